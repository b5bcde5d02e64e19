/*
 * Posts user feedback text with up to three file attachments as one multipart request, run as a
 * Kotlin suspend call.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Entity;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackApi {
    /**
     * Retrofit skips any attachment passed as null, so zero to three files can go with the
     * content.
     */
    @Multipart
    @POST("suggest/feedback")
    Object submitFeedback(@Part("content") String content, @Part MultipartBody.Part attachment1, @Part MultipartBody.Part attachment2, @Part MultipartBody.Part attachment3, Continuation<? super Entity> continuation);
}
