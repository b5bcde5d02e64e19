/*
 * Adds identifying and signing headers to each outgoing OkHttp request, then returns the server
 * response re-pointed at the unsigned request. intercept first settles a device id through a chain
 * of fallbacks. It then builds one DES/ECB cipher that encrypts three values in turn: the
 * timestamped bearer token, a random nonce and the joined signature string. The signature mixes
 * fixed app fields with the request path and with query parameters and text form fields, which are
 * gathered into one map and sorted by name. isProbablyUtf8 and KeyComparator serve only that
 * gathering and sorting step.
 */
package app.network.signing

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import device.network.WifiMacAddress
import app.home.AppModel
import app.util.ChannelReader
import com.veldador.kirin.service.model.Userinfo
import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import kotlin.random.Random

class SignInterceptor(private val config: ApiServiceProvider) : Interceptor {
    /**
     * Samples at most 64 bytes and 16 code points, returning false on any control character other
     * than whitespace, or when a multi-byte sequence is cut off and readUtf8CodePoint throws
     * EOFException.
     */
    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = minOf(buffer.size, 64L)
            // copyTo leaves the source buffer unread, so the caller can still read the full value
            // afterwards.
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    return true
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }

    /**
     * Orders entries by key alone in natural String order and ignores the values; keys come from a
     * map, so no two entries tie.
     */
    internal class KeyComparator : Comparator<Map.Entry<String, List<String?>>> {
        override fun compare(
            o1: Map.Entry<String, List<String?>>,
            o2: Map.Entry<String, List<String?>>
        ): Int {
            val keyA = o1.key
            val keyB = o2.key
            return compareValues(keyA, keyB)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val newBuilder = originalRequest.newBuilder()
        val context = config.application
        // Device id: IMEI, then Wi-Fi MAC, then ANDROID_ID, then a generated id stored in preferences
        var imei: String? = null
        // A result of 0 means the permission is granted; the IMEI is only read on SDK 28 or lower,
        // and any exception leaves it null.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_PHONE_STATE"
            ) == 0
        ) {
            if (Build.VERSION.SDK_INT <= 28) {
                imei = try {
                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    @Suppress("DEPRECATION")
                    telephonyManager.deviceId
                } catch (error: Exception) {
                    null
                }
            }
        }
        if (imei.isNullOrEmpty()) {
            // Below SDK 23 the WifiManager address is tried first and WifiMacAddress only as a
            // backup; newer releases go straight to WifiMacAddress.
            if (Build.VERSION.SDK_INT < 23) {
                imei = try {
                    val wifiManager =
                        context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    @Suppress("DEPRECATION")
                    wifiManager.connectionInfo?.macAddress
                } catch (_: Exception) {
                    null
                }
                if (imei.isNullOrEmpty() || imei == "02:00:00:00:00:00") {
                    imei = WifiMacAddress.getWifiMacAddress()
                }
            } else {
                imei = WifiMacAddress.getWifiMacAddress()
            }
            // This fixed address is treated like no address, so the ANDROID_ID fallback runs.
            if (imei == "02:00:00:00:00:00") {
                imei = null
            }
        }
        if (imei.isNullOrEmpty()) {
            imei = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            // This particular ANDROID_ID value is discarded as well, which drops through to the
            // stored id.
            if (imei == "9774d56d682e549c") {
                imei = null
            }
        }
        if (imei.isNullOrEmpty()) {
            // The generated UUID is saved on first use, so later requests and restarts send the
            // same id.
            val sharedPrefs = context.getSharedPreferences("fake_sn", 0)
            imei = sharedPrefs.getString("serial_number", null as String?)
            if (imei.isNullOrEmpty()) {
                imei = UUID.randomUUID().toString()
                sharedPrefs.edit().putString("serial_number", imei).apply()
            }
        }
        newBuilder.header("imei", imei)
        // doFinal returns the cipher to its initialised state, so the single instance encrypts the
        // token, nonce and signature independently; in ECB mode equal plaintexts give equal
        // ciphertexts.
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        val encodedSecretKey = "NXo0U2hKUXM=".decodeBase64()
        val secretKeySpec = SecretKeySpec(encodedSecretKey!!.toByteArray(), "DES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        // Seconds since the epoch; the same string goes into the timestamp header, the authorize
        // plaintext and the signature, where it appears twice.
        val timeStamp: String =  (System.currentTimeMillis() / 1000).toString()
        val jwtToken = config.tokenStore.loadToken()
        var timeStampTokenEncode: String? = null
        // For timestamp T and token abc the plaintext is "T|Bearer abc"; without a valid token no
        // authorize header is sent and the signature omits that field.
        if (jwtToken != null && jwtToken.isValid()) {
            val tokenExpiredFormat = "%s|%s %s"
            var formatToken = String.format(
                tokenExpiredFormat,
                timeStamp,
                "Bearer",
                jwtToken.token
            )
            var bytes = formatToken.toByteArray(StandardCharsets.UTF_8)
            bytes = cipher.doFinal(bytes)
            timeStampTokenEncode = ByteString.of(*bytes).base64()
            newBuilder.header("authorize", timeStampTokenEncode)
        }

        // header replaces any existing value while addHeader appends, so platform, version,
        // bundle-id, channel-id and api-access can repeat if the original request already carries
        // them.
        newBuilder.addHeader("platform", "Android")
        newBuilder.header("timestamp", timeStamp)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // A missing versionName becomes an empty string, which still takes its slot in the
        // signature.
        val version: String = packageInfo.versionName ?: ""
        newBuilder.addHeader("version", version)
        val appDevice = Build.MANUFACTURER + " " + Build.MODEL
        newBuilder.header("device", appDevice)
        val appBundleId = config.application.packageName
        newBuilder.addHeader("bundle-id", appBundleId)
        val appChannel: String = ChannelReader.readChannel(
            config.application
        )
        newBuilder.addHeader("channel-id", appChannel)
        val appModel by config.viewModel
        // Nonce: prefix + date + user id + 5..8 random alphanumeric characters, DES-encrypted
        var signaturePhrase: String? = "NONCE_PREFIX"
        // The uid is null when no user info is loaded, and then the nonce carries no user id.
        val userInfo: Userinfo? = (appModel as AppModel).userInfo.value
        val userUID: Long? = userInfo?.uid
        val sb = StringBuilder(signaturePhrase)
        // The formatter is shared, and OkHttp can run interceptors on several threads at once, so
        // access is serialised on it.
        val dateSet = synchronized(NetworkHolder.dateFormat) { NetworkHolder.dateFormat.format(Date()) }
        sb.append(dateSet)
        if (userUID != null) {
            val uidStr = java.lang.String.valueOf(userUID)
            sb.append(uidStr)
        }
        val upperCase = 'A'..'Z'
        val lowerCase = 'a'..'z'
        val digits = '0'..'9'
        // The pool holds 62 characters, so two requests in the same second and date still get
        // different nonces.
        val charPool = upperCase + lowerCase + digits
        val suffixLength: Int = Random.nextInt(5, 9)
        var i: Int = 1
        val suffixChars: MutableList<Char> = mutableListOf()
        while (i <= suffixLength) {
            suffixChars.add(charPool.random());
            i += 1;
        }
        val suffix: String = suffixChars.joinToString("")
        sb.append(suffix)
        signaturePhrase = sb.toString()
        var bytesEncode: ByteArray = signaturePhrase.toByteArray(StandardCharsets.UTF_8)
        bytesEncode = cipher.doFinal(bytesEncode)
        val nonce: String = ByteString.of(*bytesEncode).base64()
        newBuilder.header("nonce", nonce);
        // Query parameters plus text form fields take part in the signature
        val urlParamMap = LinkedHashMap<String, MutableList<String?>>()
        for (name in originalRequest.url.queryParameterNames) {
            val values = mutableListOf<String?>()
            values.addAll(originalRequest.url.queryParameterValues(name))
            urlParamMap[name] = values
        }
        val method = originalRequest.method
        if (okhttp3.internal.http.HttpMethod.permitsRequestBody(method)) {
            val body = originalRequest.body
            // Repeated form names append to the same list rather than replacing earlier values.
            if (body is FormBody) {
                val size = body.size
                for (index in 0 until size) {
                    val name = body.name(index)
                    val value = body.value(index)
                    val list = urlParamMap.getOrPut(name) { mutableListOf<String?>() }
                    list.add(value)
                }
            } else if (body is MultipartBody) {
                for (part in body.parts) {
                    if (part.headers != null) {
                        val requestBody: RequestBody = part.body
                        // Only type and subtype are compared, so "text/plain" with any charset or
                        // none qualifies; file and other parts never enter the signature.
                        val mediaType: MediaType? = requestBody.contentType()
                        if (mediaType != null &&
                            mediaType.type == "text/plain; charset=UTF-8".toMediaType().type &&
                            mediaType.subtype == "text/plain; charset=UTF-8".toMediaType().subtype
                        ) {
                            val contentDisposition = part.headers!!["Content-Disposition"]
                            if (!contentDisposition.isNullOrEmpty()) {
                                // A header such as form-data; name="title" yields the key title,
                                // because substring strips the first and last character, which are
                                // taken to be the quotes.
                                val contentDispositionStringList =
                                    contentDisposition.split("; ")
                                if (contentDispositionStringList.size >= 2 &&
                                    contentDispositionStringList[0] == "form-data"
                                ) {
                                    for (i in 1 until contentDispositionStringList.size) {
                                        val disposition = contentDispositionStringList[i]
                                        val e = disposition.split("=")
                                        // Parameters that do not split into exactly two pieces on
                                        // "=", such as filename entries or values containing "=",
                                        // are skipped.
                                        if (e.size != 2) continue;
                                        if (e[0] != "name") continue;
                                        val formKey = e[1].substring(1, e[1].length - 1)
                                        val temp = Buffer()
                                        // The part body is written into a scratch buffer to read
                                        // its text; values that do not look like UTF-8 text are
                                        // left out.
                                        requestBody.writeTo(temp)
                                        val charset = mediaType.charset(StandardCharsets.UTF_8)
                                            ?: StandardCharsets.UTF_8
                                        val isUtf8 = isProbablyUtf8(temp)
                                        if (isUtf8) {
                                            val formValue = temp.readString(charset)
                                            val list =
                                                urlParamMap.getOrPut(formKey) { mutableListOf<String?>() }
                                            list.add(formValue)
                                        }
                                        // Only the first name parameter is used; the loop stops
                                        // whether or not its value was added.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Signature: the fields joined with "|", DES-encrypted, Base64, then MD5 hex
        val genSignArr = mutableListOf<String>()
        // Field order is fixed, and the server side can only reproduce the signature if both sides
        // join the same fields in the same order.
        genSignArr.add("Android")
        genSignArr.add(timeStamp)
        genSignArr.add(version)
        genSignArr.add(appDevice)
        genSignArr.add(appBundleId)
        val secretUtf8 = "MlJmDXSmUjT1V3bErep7AB=="
        val secretBytes = secretUtf8.decodeBase64()
        val secret = secretBytes!!.utf8()
        genSignArr.add(secret)
        genSignArr.add(timeStamp)
        genSignArr.add(appChannel)
        genSignArr.add("66")
        var url = originalRequest.url.encodedPath
        // Every "/api/" occurrence is removed, so "/api/user/info" becomes "user/info"; an empty
        // result adds no field at all, which changes the number of separators.
        url = url.replace("/api/", "")
        if (url.isNotEmpty()) {
            genSignArr.add(url)
        }
        // For a=[1,3] and b=[2] this yields "a=1&a=3&b=2"; keys and values are neither encoded nor
        // escaped, and a null value is written as "null".
        val entryList = urlParamMap.entries.sortedWith(KeyComparator())

        val kvPairList = mutableListOf<String>()
        for (entry in entryList) {
            val tempKVs = mutableListOf<String>()
            for (value in entry.value) {
                val kvString = entry.key + "=" + value
                tempKVs.add(kvString)
            }
            val kvString = tempKVs.joinToString(separator = "&")
            kvPairList.add(kvString)
        }
        val kvString = kvPairList.joinToString("&")

        if (kvString.isNotEmpty()) {
            genSignArr.add(kvString)
        }
        genSignArr.add(nonce)
        // The Base64 ciphertext from the authorize header closes the list only when a valid token
        // was found.
        if (!timeStampTokenEncode.isNullOrEmpty()) {
            genSignArr.add(timeStampTokenEncode)
        }
        val genSignUrl = genSignArr.joinToString("|")
        val signPlainBytes = genSignUrl.toByteArray(StandardCharsets.UTF_8)
        val signByteArray = cipher.doFinal(signPlainBytes)
        val signEncode = ByteString.of(*signByteArray).base64()
        // The MD5 is taken over the Base64 text, not the raw ciphertext, and hex() gives 32
        // lowercase characters.
        val sign = signEncode.encodeUtf8().md5().hex()
        newBuilder.header("api-sign", sign)
        val value = "clJoeUlPYUJQWEZJRFdmQlcxbldmYmh0UldXRWxMOHY=".decodeBase64()
        // The api-access value is fixed, the same for every request.
        val apiKey = value!!.utf8()
        newBuilder.addHeader("api-access", apiKey)
        // The response keeps the request it was built from, without the added headers, so later
        // handlers see the request as it was first made.
        val response = chain.proceed(newBuilder.build())
        // Hand the unsigned original request back on the response
        return response.newBuilder()
            .request(originalRequest)
            .build()
    }
}
