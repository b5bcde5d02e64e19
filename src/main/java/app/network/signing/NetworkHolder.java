/*
 * Base for the app's Retrofit service source, with one instance per process. getInstance,
 * getRepository and Companion.getInstance all return the same ApiServiceProvider, created on the
 * first call, and get and create both defer to createService. createGson gives the JSON settings
 * that responses, AuthInterceptor and the token store share.
 */
package app.network.signing;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import x.r.c.f;
import kotlin.jvm.internal.Intrinsics;

public abstract class NetworkHolder {
    public abstract <Api> Api createService(Class<Api> clazz);
    public abstract TokenStore getTokenStore();

    public <Api> Api get(Class<Api> clazz) {
        return createService(clazz);
    }

    public <Api> Api create(Class<Api> clazz) {
        return createService(clazz);
    }
    
    /**
     * volatile, so a thread that sees it non-null also sees the fully constructed provider. It is
     * read once outside the lock and again inside it.
     */
    public static volatile NetworkHolder instance;

    public static final Companion Companion = new Companion(null);
    public static final Companion companion = Companion;

    public static NetworkHolder getInstance(Application application) {
        return Companion.getInstance(application);
    }

    public static NetworkHolder getRepository(Application application) {
        return Companion.getInstance(application);
    }

    public static final class Companion {
        public Companion(f marker) {
        }

        public final NetworkHolder getInstance(Application application) {
            Intrinsics.checkNotNullParameter(application, "application");
            NetworkHolder instance = NetworkHolder.instance;
            if (instance == null) {
                // Checked again under the lock, so two threads that both pass the first check do
                // not create two providers.
                synchronized (this) {
                    instance = NetworkHolder.instance;
                    if (instance == null) {
                        instance = new ApiServiceProvider(application);
                        NetworkHolder.instance = instance;
                    }
                }
            }
            return instance;
        }

        public final Gson createGson() {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .setLenient()
                    .create();
            Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          \u2026                .create()");
            return gson;
        }

    }

    /**
     * Fourteen digits from year down to second, with no separators.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
}
