/*
 * Builds the user agent for UserAgentInterceptor. It tries WebView's default first, then the
 * http.agent property, then a string built from Build fields, and URL-encodes the result.
 */
package app.network.signing;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;
import x.r.c.k;
import kotlin.jvm.functions.Function0;

public final class UserAgentProvider extends k implements Function0<String> {
    public final ApiServiceProvider service;

    @Override
    public String invoke() {
        Application application = service.application;
        Intrinsics.checkNotNullParameter(application, "context");

        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(application);
        } catch (Exception e2) {
            userAgent = "";
        }

        if (userAgent == null || userAgent.length() == 0) {
            userAgent = System.getProperty("http.agent");
        }

        if (userAgent == null || userAgent.length() == 0) {
            userAgent = "Android/" + Build.VERSION.RELEASE
                    + "(SDK: " + Build.VERSION.SDK_INT + "); okhttp/4.8.1; " + Build.FINGERPRINT;
        }

        if (!TextUtils.isEmpty(userAgent)) {
            try {
                // UTF-8 URL encoding keeps non-ASCII characters and spaces out of the header
                // value, so "Mozilla/5.0 (Linux" becomes "Mozilla%2F5.0+%28Linux".
                userAgent = URLEncoder.encode(userAgent, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
            }
        }
        // Never null here, because the built fallback replaces any null or empty value.
        Intrinsics.checkNotNull(userAgent);
        return userAgent;
    }

    public UserAgentProvider(ApiServiceProvider service) {
        super(0);
        this.service = service;
    }
}
