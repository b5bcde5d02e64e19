/*
 * Reads message lists, bet result notices and the latest message, and marks a message read, each
 * as a Kotlin suspend GET.
 */
package app.remote.api;

import com.veldador.kirin.service.model.BetNotice;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.Message;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageApi {
    @GET("base/message/get_list")
    Object getMessageList(@Query("assort") int assort, Continuation<? super Entity<? extends List<Message>>> continuation);

    @GET("base/message/get_bet_result_notice")
    Object getBetResultNotices(Continuation<? super Entity<? extends List<BetNotice>>> continuation);

    /**
     * Shares its path with getLatestMessages; this variant adds the assort query, and both decode
     * a single Message.
     */
    @GET("base/message/get_latest_list")
    Object getLatestMessageList(@Query("assort") int assort, Continuation<? super Entity<Message>> continuation);

    /**
     * Marking read is done with a GET carrying the id as a query, not with a form POST.
     */
    @GET("base/message/read")
    Object markMessageRead(@Query("id") int id, Continuation<? super Entity> continuation);

    @GET("base/message/get_latest_list")
    Object getLatestMessages(Continuation<? super Entity<Message>> continuation);
}
