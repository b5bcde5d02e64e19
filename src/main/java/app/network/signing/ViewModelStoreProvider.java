/*
 * Function0 passed as the second argument of ApiServiceProvider's AppModel lazy, and each invoke
 * returns the store that StoreHolder.getViewModelStore gives for the stored application.
 */
package app.network.signing;

import android.app.Application;

import viewmodel.store.StoreHolder;

import v.n.g0;

import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends k implements Function0<g0> {
    public final Application application;

    @Override
    public g0 invoke() {
        return StoreHolder.getViewModelStore(application);
    }

    public ViewModelStoreProvider(Application application) {
        super(0);
        this.application = application;
    }
}
