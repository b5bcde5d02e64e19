/*
 * Reads app configuration, navigation, adverts, member levels and version information, and uploads
 * a device token. Each call is a Kotlin suspend call resolved under the Retrofit base URL.
 */
package app.remote.api;

import com.veldador.kirin.service.model.Advert;
import com.veldador.kirin.service.model.Configs;
import com.veldador.kirin.service.model.Entity;
import com.veldador.kirin.service.model.MemberLevel;
import com.veldador.kirin.service.model.Navigation;
import com.veldador.kirin.service.model.Version;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SystemApi {
    @GET("system/commons/get_config")
    Object getConfig(Continuation<? super Entity<Configs>> continuation);

    @GET("system/apps/get_navigation")
    Object getNavigation(@Query("assort") String assort, Continuation<? super Entity<Navigation>> continuation);

    /**
     * A null position is left out of the query.
     */
    @GET("system/apps/get_advert_list")
    Object getAdvertList(@Query("position") String position, Continuation<? super Entity<? extends List<Advert>>> continuation);

    /**
     * Unlike its siblings this path sits directly under the base URL; platform and version are
     * sent as query values.
     */
    @GET("check_version")
    Object checkVersion(@Query("platform") String platform, @Query("version") String version, Continuation<? super Entity<Version>> continuation);

    /**
     * Sends the token as a form field; the raw Entity binds no payload type.
     */
    @FormUrlEncoded
    @POST("system/apps/upload_device_token")
    Object uploadDeviceToken(@Field("device_token") String deviceToken, Continuation<? super Entity> continuation);

    @GET("system/commons/get_member_levels")
    Object getMemberLevels(Continuation<? super Entity<? extends List<MemberLevel>>> continuation);
}
