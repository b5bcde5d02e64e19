package app.network.signing;

import com.veldador.kirin.service.model.Token;

/**
 * Simple storage interface for persisting and loading {@link Token}
 */
public interface TokenStore {

    void saveToken(Token token);

    Token loadToken();

    default Token getToken() {
        return loadToken();
    }

    default void save(Token token) {
        saveToken(token);
    }
}
