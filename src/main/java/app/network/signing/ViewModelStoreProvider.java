package app.network.signing;

import android.app.Application;

import viewmodel.store.StoreHolder;

import v.n.g0;

import x.r.c.k;

public final class ViewModelStoreProvider extends k implements x.r.b.a<g0> {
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
