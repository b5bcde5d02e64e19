package app.mall;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Goods;
import com.veldador.kirin.service.model.UnifiedOrder;

import java.util.List;

import app.network.signing.NetworkHolder;
import livedata.event.Event2;
import v.n.r_2;

/**
 * The mall's view model (PayViewModel) under the names the mall screen and its tasks use; each
 * name is the same object as the PayViewModel field it stands for.
 */
public final class MallViewModel extends PayViewModel {
    public final NetworkHolder apiClient = repository;
    public final r_2<x.f<Entity<List<Goods>>>> goodsList = goods;
    @SuppressWarnings("rawtypes")
    public final r_2 payChannelLiveData = payChannels;
    @SuppressWarnings("rawtypes")
    public final r_2 unifiedOrderLiveData = order;
    public final LiveData<Event2<x.f<Entity<UnifiedOrder>>>> unifiedOrder = order;

    public MallViewModel(Application application) {
        super(application);
    }
}
