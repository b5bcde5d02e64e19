/*
 * Watches successful responses that have a body for the server's login-expired statuses, without
 * consuming the body. It buffers the full body and reads a clone, decompressing it first when it
 * is gzip-encoded, then parses it as an Entity. On status 410000, 410001 or 410002 it clears the
 * saved token and posts main-thread work that clears AppModel data and may post 0 to the int
 * LiveDataCache channel. Every path returns the original response.
 */
package app.network.signing;

import app.home.AppModel;
import app.util.LiveDataCache;

import com.veldador.kirin.service.model.Entity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import v.u.s;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import kotlin.jvm.internal.Intrinsics;

public final class AuthInterceptor implements Interceptor {
    public final ApiServiceProvider service;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful() || !HttpHeaders.promisesBody(response)) {
            return response;
        }

        ResponseBody responseBody = response.body();
        Intrinsics.checkNotNull(responseBody);
        BufferedSource source = responseBody.source();
        // Loads the whole body into the source's buffer, and reading clones of that buffer leaves
        // the body intact for the caller.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();

        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            // GzipSource consumes the clone, and buffer is then replaced by the decompressed
            // bytes, so the compressed buffer stays whole.
            GzipSource gzippedResponseBody = new GzipSource(buffer.clone());
            try {
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    s.e0(gzippedResponseBody, th);
                }
            }
            s.e0(gzippedResponseBody, null);
        }

        ResponseBody responseBody2 = response.body();
        Intrinsics.checkNotNull(responseBody2);
        MediaType contentType = responseBody2.contentType();
        Charset charset = StandardCharsets.UTF_8;
        // charset(UTF_8) gives the declared charset, or UTF-8 when none is declared.
        if (contentType != null && (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "StandardCharsets.UTF_8");
        }

        ResponseBody responseBody3 = response.body();
        Intrinsics.checkNotNull(responseBody3);
        // A length of -1, which means unknown, as with chunked bodies, also passes this check;
        // only an explicit 0 skips parsing.
        if (responseBody3.contentLength() != 0) {
            String json = buffer.clone().readString(charset);
            Entity entity;
            try {
                entity = (Entity) NetworkHolder.Companion.createGson().fromJson(json, new EntityTypeToken().getType());
            } catch (RuntimeException e) {
                return response;
            }
            if (entity == null) {
                return response;
            }
            int status = entity.getStatus();
            // Statuses the server returns when the login is no longer valid
            if (status == 410000 || status == 410001 || status == 410002) {
                // The token is cleared on the OkHttp thread, before the posted task runs.
                service.tokenStore.saveToken(null);
                service.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ((AppModel) service.viewModel.getValue()).clearData();
                        s.K2(service.application, "登录信息失效，请重新登录", 0, 0, 6);

                        // lastRedirectTime starts at 0, so the first failure always posts. With
                        // failures at t, t+500 ms and t+1200 ms, only the first and the third
                        // post.
                        service.lastAuthFailureTime = System.currentTimeMillis();
                        // Notify at most once per second
                        if (service.lastAuthFailureTime - service.lastRedirectTime > 1000) {
                            service.lastRedirectTime = service.lastAuthFailureTime;
                            LiveDataCache.companion.getInstance().with(int.class).postValue(0);
                        }
                    }
                });
            }
        }
        return response;
    }

    public AuthInterceptor(ApiServiceProvider service) {
        this.service = service;
    }
}
