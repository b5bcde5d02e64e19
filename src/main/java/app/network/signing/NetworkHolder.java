package app.network.signing;

import android.app.Application;

import e.g.b.k;
import e.g.b.l;

import java.text.SimpleDateFormat;

import x.r.c.f;
import x.r.c.j;

public abstract class NetworkHolder {
    public abstract <Api> Api createService(Class<Api> clazz);
    public abstract TokenStore getTokenStore();
    
    public static volatile NetworkHolder instance;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(f marker) {
        }

        public final NetworkHolder getInstance(Application application) {
            j.e(application, "application");
            NetworkHolder instance = NetworkHolder.instance;
            if (instance == null) {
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

        public final k createGson() {
            l builder = new l();
            builder.i = true;
            builder.c = e.g.b.d.LOWER_CASE_WITH_UNDERSCORES;
            builder.k = true;
            k gson = builder.a();
            j.d(gson, "GsonBuilder()\n          \u2026                .create()");
            return gson;
        }

    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyymmddHHmmss");
}
