/*
 * Holds the data for the payment screen: a NetworkHolder obtained from the Application when the
 * model is built, and three r_2 holders for the goods list, the pay channels and the unified
 * order, with order results wrapped in Event2. Each holder is also published through a second
 * field.
 */
package app.mall;

import android.app.Application;

import androidx.lifecycle.LiveData;

import livedata.event.Event2;
import app.network.signing.NetworkHolder;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Goods;
import com.veldador.kirin.service.model.PayChannel;
import com.veldador.kirin.service.model.UnifiedOrder;

import java.util.List;

import v.n.r_2;

/**
 * Description: 支付界面
 */
public class PayViewModel extends v.n.b {
    public final NetworkHolder repository;

    //商品信息
    public final r_2<x.f<Entity<List<Goods>>>> goods;
    public final r_2 goodsLiveData;
    //支付方式
    public final r_2<x.f<Entity<List<PayChannel>>>> payChannels;
    public final LiveData<x.f<Entity<List<PayChannel>>>> payChannelsLiveData;
    //支付信息
    public final r_2<Event2<x.f<Entity<UnifiedOrder>>>> order;
    public final LiveData<Event2<x.f<Entity<UnifiedOrder>>>> orderLiveData;

    public PayViewModel(Application application) {
        super(application);
        repository = NetworkHolder.Companion.getInstance(application);

        goods = new r_2<>();
        // goodsLiveData and goods refer to one object, not a copy; the same holds for
        // payChannelsLiveData and orderLiveData.
        goodsLiveData = goods;

        payChannels = new r_2<>();
        payChannelsLiveData = payChannels;

        order = new r_2<>();
        orderLiveData = order;
    }
}
