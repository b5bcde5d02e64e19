/*
 * Provides the ViewModel store for MainActivity's lazy AppModel: invoke returns the store
 * StoreHolder keeps for the activity's application, not a store owned by the activity itself.
 */
package com.veldador.kirin;

import android.app.Activity;
import android.app.Application;

import viewmodel.store.StoreHolder;

import v.n.g0;

import kotlin.jvm.functions.Function0;
import x.r.c.k;

public final class ActivityViewModelStoreProvider extends k implements Function0<g0> {
    public final Activity activity;

    @Override
    public g0 invoke() {
        Application application = this.activity.getApplication();
        return StoreHolder.getViewModelStore(application);
    }

    public ActivityViewModelStoreProvider(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
