/*
 * Interceptor that forwards each request unchanged and returns its response as it is;
 * ApiServiceProvider adds it second, after the user agent interceptor.
 */
package app.network.signing;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

public final class PassthroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return chain.proceed(chain.request());
    }
}
