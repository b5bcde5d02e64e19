/*
 * Provides the factory for MainActivity's lazy AppModel: each call to invoke returns the result of
 * b0_2.b for the activity's application.
 */
package com.veldador.kirin;

import android.app.Activity;

import v.n.b0_2;
import v.n.c0_2;

import kotlin.jvm.functions.Function0;
import x.r.c.k;

public final class ViewModelFactoryProvider extends k implements Function0<c0_2> {
    public final Activity activity;

    @Override
    public c0_2 invoke() {
        b0_2 factory = b0_2.b(this.activity.getApplication());
        return factory;
    }

    public ViewModelFactoryProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
