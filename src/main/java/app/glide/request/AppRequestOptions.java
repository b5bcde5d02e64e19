/*
 * Subclasses e_2 with overrides that call the superclass and cast the result back to
 * AppRequestOptions, so chained calls keep this type; the casts throw ClassCastException if the
 * superclass returns some other class. GlideRequests uses transitionWith to turn any e_2 into this
 * class.
 */
package app.glide.request;

import e.d.a.f;
import e.d.a.n.n;
import e.d.a.n.s;
import e.d.a.n.u.k;
import e.d.a.n.w.c.m;
import e.d.a.r.e_2;

public final class AppRequestOptions extends e_2 implements Cloneable {
    public AppRequestOptions() {
        super();
    }

    @Override
    public e.d.a.r.a g(Class o) {
        return (AppRequestOptions) super.g(o);
    }

    @Override
    public e.d.a.r.a h(k o) {
        return (AppRequestOptions) super.h(o);
    }

    @Override
    public e.d.a.r.a x(s strategy) {
        // x always passes true as the second argument of y.
        return (AppRequestOptions) super.y(strategy, true);
    }

    @Override
    public e.d.a.r.a B(boolean o) {
        return (AppRequestOptions) super.B(o);
    }

    @Override
    public e.d.a.r.a a(e.d.a.r.a o) {
        return (AppRequestOptions) super.a(o);
    }

    @Override
    public e.d.a.r.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public e.d.a.r.a i(m o) {
        return (AppRequestOptions) super.i(o);
    }

    @Override
    public e.d.a.r.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public e.d.a.r.a n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public e.d.a.r.a o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public e.d.a.r.a r(int o, int o1) {
        return (AppRequestOptions) super.r(o, o1);
    }

    @Override
    public e.d.a.r.a s(f o) {
        return (AppRequestOptions) super.s(o);
    }

    @Override
    public e.d.a.r.a u(n o, Object o1) {
        return (AppRequestOptions) super.u(o, o1);
    }

    @Override
    public e.d.a.r.a v(e.d.a.n.m o) {
        return (AppRequestOptions) super.v(o);
    }

    @Override
    public e.d.a.r.a w(boolean o) {
        return (AppRequestOptions) super.w(o);
    }

    @Override
    public e.d.a.r.a l() {
        // Sets t directly and returns this without calling the superclass method.
        t = true;
        return this;
    }

    @Override
    public e.d.a.r.a f_4() {
        return (AppRequestOptions) super.f_4();
    }

    @Override
    public Object clone() {
        // Copies through f_4 instead of Object.clone, so both copy paths give the same result.
        return (AppRequestOptions) super.f_4();
    }

    public AppRequestOptions transitionWith(e.d.a.r.a<?> o) {
        // Merges o through super.a and casts the result; merging into a fresh instance is how
        // GlideRequests converts other options.
        return (AppRequestOptions) super.a(o);
    }
}
