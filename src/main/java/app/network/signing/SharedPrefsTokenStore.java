package app.network.signing;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldador.kirin.service.model.Token;

import e.g.b.k;

import kotlin.jvm.internal.Intrinsics;

/**
 * Very simple {@link TokenStore} implementation using {@link SharedPreferences}
 */
public final class SharedPrefsTokenStore implements TokenStore {
    public final SharedPreferences prefs;

    public SharedPrefsTokenStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        prefs = context.getSharedPreferences("token_persistor", Context.MODE_PRIVATE);
    }

    @Override
    public void saveToken(Token token) {
        SharedPreferences.Editor editor;
        if (token != null) {
            k gson = NetworkHolder.Companion.createGson();
            String json = gson.g(token);
            editor = prefs.edit().putString("token", json);
        } else {
            editor = prefs.edit().remove("token");
        }
        editor.apply();
    }

    @Override
    public Token loadToken() {
        String token = prefs.getString("token", null);
        if (token == null || token.length() == 0) {
            return null;
        }
        k gson = NetworkHolder.Companion.createGson();
        return gson.b(token, Token.class);
    }
}
