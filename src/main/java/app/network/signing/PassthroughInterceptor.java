package app.network.signing;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import x.r.c.j;

public final class PassthroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        j.f(chain, "chain");
        return chain.proceed(chain.request());
    }
}
