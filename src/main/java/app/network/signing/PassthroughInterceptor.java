package app.network.signing;

import java.io.IOException;

import x.r.c.j;

import z.a0_2;
import z.k0;

public final class PassthroughInterceptor implements a0_2 {

    @Override
    public k0 intercept(a0_2.a chain) throws IOException {
        j.f(chain, "chain");
        return chain.a(chain.S());
    }
}
