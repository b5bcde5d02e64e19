/*
 * Declares the Retrofit endpoints for match events and betting: match analysis, videos, info,
 * status lists and counters, booking a match, placing a bet and reading betting orders. Each
 * method ends in a Continuation, so Retrofit runs it as a Kotlin suspend call and delivers the
 * decoded Entity through that continuation. The Object return carries either the suspension marker
 * or the result. Paths have no leading slash, so each one resolves under the Retrofit base URL.
 * The list calls page with a latest_id cursor plus a limit.
 */
package app.remote.api;

import com.veldador.kirin.service.model.BettingOrder;
import com.veldador.kirin.service.model.BettingOrderInfo;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.EventInfo;
import com.veldador.kirin.service.model.EventOverview;
import com.veldador.kirin.service.model.EventStatusCounter;
import com.veldador.kirin.service.model.Events;
import com.veldador.kirin.service.model.Game;
import com.veldador.kirin.service.model.SupportEvent;
import com.veldador.kirin.service.model.Video;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EventApi {
    @GET("market/event/get_match_analyze")
    Object getMatchAnalyze(@Query("match_id") String matchId, Continuation<? super Entity<EventOverview>> continuation);

    @GET("market/event/get_video_list")
    Object getVideoList(@Query("match_id") String matchId, Continuation<? super Entity<? extends List<Video>>> continuation);

    /**
     * latestId is boxed, so passing null drops latest_id from the query, while the primitive limit
     * is always sent.
     */
    @GET("market/event/get_appointment_list")
    Object getAppointmentList(@Query("latest_id") Integer latestId, @Query("limit") int limit, Continuation<? super Entity<? extends List<SupportEvent>>> continuation);

    /**
     * status_id, is_bet and limit are primitives and always appear in the query; a null assort,
     * game_ids or latest_id is omitted by Retrofit rather than sent empty.
     */
    @GET("market/event/get_status_support_list")
    Object getStatusSupportList(@Query("status_id") int statusId, @Query("assort") String assort, @Query("game_ids") String gameIds, @Query("is_bet") int isBet, @Query("latest_id") String latestId, @Query("limit") int limit, Continuation<? super Entity<? extends List<SupportEvent>>> continuation);

    @GET("market/event/get_game_list")
    Object getGameList(@Query("assort") String assort, Continuation<? super Entity<? extends List<Game>>> continuation);

    /**
     * Sends op_type and match_id as a form body; the raw Entity binds no payload type, so only its
     * outer fields can be read.
     */
    @FormUrlEncoded
    @POST("market/event/appointment")
    Object bookAppointment(@Field("op_type") String opType, @Field("match_id") String matchId, Continuation<? super Entity> continuation);

    @GET("market/betting/get_order_info")
    Object getBettingOrderInfo(@Query("id") String id, Continuation<? super Entity<BettingOrderInfo>> continuation);

    /**
     * A null status leaves the status filter out of the query entirely.
     */
    @GET("market/betting/get_order_list")
    Object getBettingOrderList(@Query("status") Integer status, @Query("latest_id") String latestId, @Query("limit") int limit, Continuation<? super Entity<? extends List<BettingOrder>>> continuation);

    @GET("market/event/get_info")
    Object getEventInfo(@Query("match_id") String matchId, Continuation<? super Entity<EventInfo>> continuation);

    /**
     * POST with neither fields nor a body parameter, so Retrofit sends an empty request body.
     */
    @POST("market/event/get_latest_list")
    Object getLatestEventList(Continuation<? super Entity<Events>> continuation);

    /**
     * amount is a long and goes into the form as its decimal string, with match_id, rule_id and
     * opt_key beside it.
     */
    @FormUrlEncoded
    @POST("market/event/bet")
    Object placeBet(@Field("match_id") String matchId, @Field("rule_id") String ruleId, @Field("amount") long amount, @Field("opt_key") String optKey, Continuation<? super Entity> continuation);

    /**
     * Uses the same assort, game_ids and is_bet filters as getStatusSupportList, but takes no
     * status or paging.
     */
    @GET("market/event/get_status_counter")
    Object getStatusCounter(@Query("assort") String assort, @Query("game_ids") String gameIds, @Query("is_bet") int isBet, Continuation<? super Entity<? extends List<EventStatusCounter>>> continuation);
}
