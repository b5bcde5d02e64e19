/*
 * Fetches the mall goods list with one parameterless suspend GET, wrapped in Entity.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Goods;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface GoodsApi {
    @GET("mall/goods/get_list")
    Object getGoodsList(Continuation<? super Entity<? extends List<Goods>>> continuation);
}
