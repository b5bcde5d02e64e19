/*
 * Holds the order-detail state: an r_2 carrying x.f<BettingOrderInfo>, exposed through the
 * LiveData-typed field result, and a repository from NetworkHolder.Companion.getInstance. The
 * class is also a CoroutineScope whose context is taken from viewModelScope, so jobs such as
 * FetchOrderInfoJob launched on it through s.L1 are cancelled with that scope when the view model
 * is cleared.
 */
package app.order.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.network.signing.NetworkHolder;

import com.veldador.kirin.service.model.BettingOrderInfo;

import v.n.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class OrderViewModel extends v.n.b implements kotlinx.coroutines.CoroutineScope {
    public final r_2<x.f<BettingOrderInfo>> mutableResult;
    public final NetworkHolder repository;
    public final LiveData<x.f<BettingOrderInfo>> result;

    public OrderViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = NetworkHolder.Companion.getInstance(application);
        r_2<x.f<BettingOrderInfo>> mutableLiveData = new r_2<>();
        this.mutableResult = mutableLiveData;
        // Both fields point to the same object; writes go through mutableResult, while observers
        // such as OrderObserver read result.
        this.result = mutableLiveData;
    }

    /** The repository under the name the screen reads. */
    public NetworkHolder getApiFactory() {
        return repository;
    }

    /** Work launched on this view model runs in its scope. */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(this).getCoroutineContext();
    }
}
