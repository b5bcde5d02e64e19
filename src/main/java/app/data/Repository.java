package app.data;

import android.app.Application;

import app.network.signing.NetworkHolder;
import app.network.signing.TokenStore;

/**
 * The network holder under the name the invite screens use: every call goes to the one
 * NetworkHolder of the application.
 */
public final class Repository extends NetworkHolder {
    public static final Companion Companion = new Companion();

    private final NetworkHolder holder;

    private Repository(NetworkHolder holder) {
        this.holder = holder;
    }

    @Override
    public <Api> Api createService(Class<Api> clazz) {
        return holder.createService(clazz);
    }

    @Override
    public TokenStore getTokenStore() {
        return holder.getTokenStore();
    }

    public static final class Companion {
        public Repository getInstance(Application application) {
            return new Repository(NetworkHolder.Companion.getInstance(application));
        }
    }
}
