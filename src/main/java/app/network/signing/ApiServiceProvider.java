/*
 * Process-wide NetworkHolder that builds the app's Retrofit services and holds the state the
 * interceptors share: the token store, an AppModel reached through a Lazy, a main-thread Handler,
 * and the two times AuthInterceptor uses to space out its notices. Each createService call makes a
 * new OkHttpClient with the same interceptor chain and cookie jar and one shared disk cache. It
 * then builds a Retrofit with scalar and Gson converters on top of that client.
 */
package app.network.signing;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import app.home.AppModel;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import net.cookie.PersistentCookieJar;
import net.interceptor.OptionsInterceptor;
import net.interceptor.UserAgentInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class ApiServiceProvider extends NetworkHolder {
    public final Application application;
    public final SharedPrefsTokenStore tokenStore;
    public final Lazy viewModel;
    /**
     * Written only by AuthInterceptor's posted main-thread task, together with
     * lastAuthFailureTime, and it starts at 0, so the first notice is never held back.
     */
    public long lastRedirectTime;
    public long lastAuthFailureTime;
    /**
     * Bound to the main looper, so work posted from OkHttp's worker threads runs its AppModel
     * calls on the main thread.
     */
    public final Handler mainHandler;

    @Override
    public TokenStore getTokenStore() {
        return tokenStore;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <Api> Api createService(Class<Api> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // A fresh client is built for each call, and only the Cache below is shared between
        // clients.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added. A request passes the user
        // agent, passthrough, auth, sign and options steps before logging, and the response
        // returns through them in reverse, reaching AuthInterceptor after SignInterceptor.
        clientBuilder.addInterceptor(new UserAgentInterceptor(new UserAgentProvider(this)));
        clientBuilder.addInterceptor(new PassthroughInterceptor());
        clientBuilder.addInterceptor(new AuthInterceptor(this));
        clientBuilder.addInterceptor(new SignInterceptor(this));
        clientBuilder.addInterceptor(new OptionsInterceptor());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.cookieJar(new PersistentCookieJar(application, false));

        // Cache in <external or internal cache dir>/api, sized to a tenth of the disk, 16 MiB to 256 MiB
        Context context = application;
        String[] pairs = {"api"};
        File cacheDir = context.getExternalCacheDir();
        // When there is no external cache dir, for example because shared storage is unavailable,
        // the app's internal cache dir is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (pairs.length != 0) {
            String separator = File.separator;
            cacheDir = new File(cacheDir, s.K1(pairs, separator, null, null, 0, null, null, 62));
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }
        Intrinsics.checkNotNull(cacheDir);
        long diskSize;
        try {
            StatFs fs = new StatFs(cacheDir.getAbsolutePath());
            // Total filesystem bytes divided by ten. StatFs throws IllegalArgumentException for a
            // path it cannot read, and that case falls back to 16 MiB.
            diskSize = fs.getBlockCountLong() * fs.getBlockSizeLong() / 10;
        } catch (IllegalArgumentException e) {
            diskSize = 16777216L;
        }
        long cappedSize = x.t.g.a(diskSize, 268435456L);
        // Any cappedSize below 16 MiB is raised to 16 MiB, so a cappedSize of 10 MiB becomes 16
        // MiB.
        long cacheSize = cappedSize >= 16777216L ? cappedSize : 16777216L;
        clientBuilder.cache(cache(cacheDir, cacheSize));

        // The address written here is the default; the system property kirin.api.url points
        // runs and tests at another server.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("kirin.api.url", "https://api.service.example:8795/api/"))
                .client(clientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(NetworkHolder.Companion.createGson()))
                .build()
                .create(clazz);
    }

    private Cache cache;

    /**
     * The one cache of the clients made here: OkHttp allows one Cache per directory at a time, and
     * the calls made at once (the headlines make four) each have their own client.
     */
    private synchronized Cache cache(File directory, long maxSize) {
        // Later calls get this first Cache, whatever directory and size they pass.
        if (cache == null) {
            cache = new Cache(directory, maxSize);
        }
        return cache;
    }

    public ApiServiceProvider(Application application) {
        this.application = application;
        this.tokenStore = new SharedPrefsTokenStore(application);
        this.viewModel = new v.n.a0_2<>(Reflection.getOrCreateKotlinClass(AppModel.class), new ViewModelStoreProvider(application), new ViewModelFactoryProvider(application));
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
}
