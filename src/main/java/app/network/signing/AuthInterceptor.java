package app.network.signing;

import a0.n;

import androidx.lifecycle.LiveData;

import app.home.AppModel;
import app.util.LiveDataCache;

import com.veldador.kirin.service.model.Entity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import v.u.s;

import x.r.c.j;

import z.a0_2;
import z.b0_2;
import z.k0;
import z.l0;

public final class AuthInterceptor implements a0_2 {
    public final ApiServiceProvider service;

    @Override
    public k0 intercept(a0_2.a chain) throws IOException {
        j.e(chain, "chain");
        k0 response = chain.a(chain.S());
        if (!response.c() || !z.o0.h.e_2.a(response)) {
            return response;
        }

        l0 responseBody = response.h;
        j.c(responseBody);
        a0.i source = responseBody.source();
        source.r(Long.MAX_VALUE);
        a0.f buffer = source.e();

        if (x.w.f.d("gzip", response.g.a("Content-Encoding"), true)) {
            n gzippedResponseBody = new n(buffer.clone());
            try {
                buffer = new a0.f();
                buffer.l(gzippedResponseBody);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    s.e0(gzippedResponseBody, th);
                }
            }
            s.e0(gzippedResponseBody, null);
        }

        l0 responseBody2 = response.h;
        j.c(responseBody2);
        b0_2 contentType = responseBody2.contentType();
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null && (charset = contentType.a(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
            j.d(charset, "StandardCharsets.UTF_8");
        }

        l0 responseBody3 = response.h;
        j.c(responseBody3);
        if (responseBody3.contentLength() != 0) {
            String json = buffer.clone().b0(charset);
            Entity entity = (Entity) NetworkHolder.Companion.createGson().c(json, new EntityTypeToken().b);
            int status = entity.getStatus();
            // Statuses the server returns when the login is no longer valid
            if (status == 410000 || status == 410001 || status == 410002) {
                service.tokenStore.saveToken(null);
                service.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        ((AppModel) service.viewModel.getValue()).clearData();
                        s.K2(service.application, "登录信息失效，请重新登录", 0, 0, 6);

                        service.lastAuthFailureTime = System.currentTimeMillis();
                        // Notify at most once per second
                        if (service.lastAuthFailureTime - service.lastRedirectTime > 1000) {
                            service.lastRedirectTime = service.lastAuthFailureTime;
                            LiveDataCache.CachedLiveData liveData = LiveDataCache.Companion.getInstance().with(int.class);
                            Integer value = 0;
                            liveData.version++;
                            boolean postTask;
                            synchronized (liveData.mDataLock) {
                                postTask = liveData.mPendingData == LiveData.NOT_SET;
                                liveData.mPendingData = value;
                            }
                            if (postTask) {
                                v.c.a.a.a taskExecutor = v.c.a.a.a.c();
                                taskExecutor.a.b(liveData.mPostValueRunnable);
                            }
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
