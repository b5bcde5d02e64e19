/*
 * Function0 passed as the third argument of ApiServiceProvider's AppModel lazy, and each invoke
 * returns b0_2.b applied to the stored application.
 */
package app.network.signing;

import android.app.Application;

import v.n.b0_2;
import v.n.c0_2;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider extends k implements Function0<c0_2> {
    public final Application application;

    @Override
    public c0_2 invoke() {
        return b0_2.b(application);
    }

    public ViewModelFactoryProvider(Application application) {
        super(0);
        this.application = application;
    }
}
