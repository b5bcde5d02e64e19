/*
 * Covers account actions against the user endpoints: login, quick login and its check, SMS
 * sending, password update and reset, identity verification, profile read and update, and
 * activation. Two of the calls return a Token, and most writes return a raw Entity with no bound
 * payload. Each runs as a Kotlin suspend call.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.SmsSend;
import com.veldador.kirin.service.model.Token;
import com.veldador.kirin.service.model.Userinfo;
import com.veldador.kirin.service.model.VerifyInfo;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApi {
    @FormUrlEncoded
    @POST("base/user/login")
    Object login(@Field("account") String account, @Field("password") String password, Continuation<? super Entity<Token>> continuation);

    /**
     * The netToken argument is sent under the form field name nettoken, next to name and number.
     */
    @FormUrlEncoded
    @POST("base/user/verification")
    Object verifyIdentity(@Field("name") String name, @Field("number") String number, @Field("nettoken") String netToken, Continuation<? super Entity> continuation);

    @GET("base/user/get_verification")
    Object getVerifyInfo(Continuation<? super Entity<VerifyInfo>> continuation);

    /**
     * The current and new passwords go as two form fields in one request.
     */
    @FormUrlEncoded
    @POST("base/user/update_password")
    Object updatePassword(@Field("password") String password, @Field("new_password") String newPassword, Continuation<? super Entity> continuation);

    /**
     * Activation is a parameterless GET whose path has no base/ prefix.
     */
    @GET("user/active")
    Object activateUser(Continuation<? super Entity> continuation);

    @GET("base/user/profile")
    Object getProfile(Continuation<? super Entity<Userinfo>> continuation);

    /**
     * Same phone, password and invite_code fields as checkQuickLogin, plus code; this one returns
     * a Token.
     */
    @FormUrlEncoded
    @POST("base/user/quick_login")
    Object quickLogin(@Field("phone") String phone, @Field("password") String password, @Field("invite_code") String inviteCode, @Field("code") String code, Continuation<? super Entity<Token>> continuation);

    /**
     * Multipart update: a null filePart is skipped, and null nickname, sex, birthday or email
     * parts are left out, so only the given values are sent.
     */
    @Multipart
    @POST("base/user/update")
    Object updateProfile(@Part MultipartBody.Part filePart, @Part("nickname") String nickname, @Part("sex") Integer sex, @Part("birthday") String birthday, @Part("email") String email, Continuation<? super Entity> continuation);

    /**
     * Sends phone as a form field and decodes an SmsSend payload.
     */
    @FormUrlEncoded
    @POST("base/user/sms_send")
    Object sendSms(@Field("phone") String phone, Continuation<? super Entity<SmsSend>> continuation);

    @FormUrlEncoded
    @POST("base/user/reset")
    Object resetPassword(@Field("account") String account, @Field("password") String password, @Field("code") String code, Continuation<? super Entity> continuation);

    /**
     * Takes quickLogin's fields without code and returns a raw Entity.
     */
    @FormUrlEncoded
    @POST("base/user/check_quick_login")
    Object checkQuickLogin(@Field("phone") String phone, @Field("password") String password, @Field("invite_code") String inviteCode, Continuation<? super Entity> continuation);
}
