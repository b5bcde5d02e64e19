/*
 * Reads the invite code and pages through the invite list as Kotlin suspend calls under the
 * Retrofit base URL.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.InviteInfo;
import com.veldador.kirin.service.model.InviteList;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {
    @GET("invite/code")
    Object getInviteCode(Continuation<? super Entity<InviteInfo>> continuation);

    /**
     * latestId is a primitive int, so latest_id is always sent and, unlike the boxed cursors
     * elsewhere, can't be dropped by passing null.
     */
    @GET("invite/list")
    Object getInviteList(@Query("latest_id") int latestId, @Query("limit") int limit, Continuation<? super Entity<InviteList>> continuation);
}
