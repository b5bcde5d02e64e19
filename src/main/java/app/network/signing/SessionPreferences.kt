package app.network.signing

import com.veldador.kirin.service.model.Token

/** The stored session as preferences (AppModel.preferences): getToken() is the token preference. */
class SessionPreferences(store: TokenStore) {
    private val token = TokenPreference(store)

    fun getToken(): TokenPreference = token
}

/** The session token in the token store: set(null) signs out. */
class TokenPreference(private val store: TokenStore) {
    fun get(): Token? = store.loadToken()

    fun set(token: Token?) = store.saveToken(token)
}
