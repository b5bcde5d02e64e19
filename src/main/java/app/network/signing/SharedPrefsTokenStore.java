/*
 * Keeps the Token as JSON under the key "token" in private preferences, written and read with the
 * shared Gson settings so that field names round-trip.
 */
package app.network.signing;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldador.kirin.service.model.Token;

import com.google.gson.Gson;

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
            Gson gson = NetworkHolder.Companion.createGson();
            String json = gson.toJson(token);
            editor = prefs.edit().putString("token", json);
        } else {
            // A null token removes the key, so a later loadToken returns null.
            editor = prefs.edit().remove("token");
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    @Override
    public Token loadToken() {
        String token = prefs.getString("token", null);
        // A missing or empty value means there is no token.
        if (token == null || token.length() == 0) {
            return null;
        }
        Gson gson = NetworkHolder.Companion.createGson();
        return gson.fromJson(token, Token.class);
    }
}
