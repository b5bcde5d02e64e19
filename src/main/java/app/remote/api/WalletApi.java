/*
 * Handles wallet operations: listing pay channels for an amount, reading fund info, paging capital
 * records, creating a unified order and moving credit into funds. Each runs as a Kotlin suspend
 * call.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Capital;
import com.veldador.kirin.service.model.Credit;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.FundInfo;
import com.veldador.kirin.service.model.PayChannel;
import com.veldador.kirin.service.model.UnifiedOrder;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletApi {
    /**
     * pay_money is a primitive int and is always sent.
     */
    @GET("wallet/fund/get_paychannel_list")
    Object getPayChannelList(@Query("pay_money") int payMoney, Continuation<? super Entity<? extends List<PayChannel>>> continuation);

    @GET("wallet/fund/get_fund_info")
    Object getFundInfo(Continuation<? super Entity<FundInfo>> continuation);

    /**
     * fund_type and limit are always sent; a null latestId leaves latest_id out.
     */
    @GET("wallet/fund/get_capital_list")
    Object getCapitalList(@Query("fund_type") int fundType, @Query("latest_id") String latestId, @Query("limit") int limit, Continuation<? super Entity<? extends List<Capital>>> continuation);

    /**
     * All three numeric fields are primitives and always sent; system is omitted from the form if
     * null.
     */
    @FormUrlEncoded
    @POST("wallet/fund/unified_order")
    Object createUnifiedOrder(@Field("good_id") int goodId, @Field("pay_amount") int payAmount, @Field("pay_channel_id") int payChannelId, @Field("system") String system, Continuation<? super Entity<UnifiedOrder>> continuation);

    /**
     * amounts is a long written into the form as its decimal string, and the response decodes to
     * Credit.
     */
    @FormUrlEncoded
    @POST("wallet/fund/credit_to_fund")
    Object creditToFund(@Field("amounts") long amounts, Continuation<? super Entity<Credit>> continuation);
}
