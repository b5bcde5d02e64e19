/*
 * Wraps a token string and its status, and turns the token into Base64 text with DES under a fixed
 * companion key.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

@Keep
data class Token(
    val token: String,
    val status: Int
) {

    /**
     * Only emptiness counts here, so the status never affects validity.
     */
    fun isValid(): Boolean = token.isNotEmpty()

    fun encrypt(): String {
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(DES_KEY.toByteArray(Charsets.UTF_8), "DES")
        )
        // PKCS5 padding rounds the UTF-8 bytes up to a multiple of 8, so a 5-byte token gives 8
        // bytes and an 8-byte token gives 16.
        val encryptedData = cipher.doFinal(token.toByteArray(Charsets.UTF_8))
        // Wrap the cipher output in the shrunk byte-string type and encode it as text
        return okio.ByteString.of(*encryptedData).base64()
    }

    companion object {
        private const val DES_KEY = "CHANGEME"
    }
}
