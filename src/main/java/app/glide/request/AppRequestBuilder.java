/*
 * Extends h so that chained configuration calls return AppRequestBuilder, with most overrides
 * calling the superclass method and casting its result back to this class. The source setters L,
 * I, K and J each store their argument in the inherited field F and set the flag I. The Bitmap
 * setter also merges the options from e_2.C(k.a_4) through D_2. C appends non-null d objects to
 * the inherited list G and creates that list on first use. clone and f_4 both go through
 * super.clone.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import e.d.a.f;
import e.d.a.h;
import e.d.a.i;
import e.d.a.n.n;
import e.d.a.n.s;
import e.d.a.n.u.k;
import e.d.a.n.w.c.m;
import e.d.a.n.w.c.r_2;
import e.d.a.r.d;
import e.d.a.r.e_2;

import java.io.File;
import java.util.ArrayList;

public class AppRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {
    public AppRequestBuilder(e.d.a.c o, i o1, Class<TranscodeType> aClass, Context context) {
        super(o, o1, aClass, context);
    }

    @Override
    public h<TranscodeType> C(d o) {
        // A null argument is dropped without effect, so G never gains null entries and stays null
        // until the first non-null call.
        if (o != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(o);
        }
        return this;
    }

    @Override
    public h<TranscodeType> L(String o) {
        F = o;
        I = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public h<TranscodeType> I(Bitmap bitmap) {
        F = bitmap;
        I = true;
        // Unlike the other source setters, this one returns the result of D_2 rather than this,
        // after merging the options from e_2.C(k.a_4).
        return (AppRequestBuilder<TranscodeType>) D_2(e_2.C(k.a_4));
    }

    @Override
    public h<TranscodeType> K(Object o) {
        F = o;
        I = true;
        return this;
    }

    @Override
    public h<TranscodeType> J(File o) {
        F = o;
        I = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a d() {
        // This cast and those below succeed only when the superclass returns an AppRequestBuilder,
        // such as this object or a copy of it; any other result throws ClassCastException.
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    @SuppressWarnings("unchecked")
    @Override
    public h<TranscodeType> D_2(e.d.a.r.a o) {
        return (AppRequestBuilder<TranscodeType>) super.D_2(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public h<TranscodeType> c() {
        return (AppRequestBuilder<TranscodeType>) super.c();
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a j() {
        // j sets y on the object returned by z(m.a, new r_2()), not on this, so the cast depends
        // on z returning this class.
        e.d.a.r.a options = z(m.a, new r_2());
        options.y = true;
        return (AppRequestBuilder<TranscodeType>) options;
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a e() {
        return (AppRequestBuilder<TranscodeType>) super.e();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public e.d.a.r.a f_4() {
        return clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a g(Class o) {
        return (AppRequestBuilder<TranscodeType>) super.g(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a h(k o) {
        return (AppRequestBuilder<TranscodeType>) super.h(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a x(s strategy) {
        // Always passes true as the second argument of y, so callers of x cannot pick that flag.
        return (AppRequestBuilder<TranscodeType>) super.y(strategy, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a B(boolean o) {
        return (AppRequestBuilder<TranscodeType>) super.B(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a a(e.d.a.r.a o) {
        // Routes to super.D_2, the same call D_2 makes, so on this class a and D_2 behave alike.
        return (AppRequestBuilder<TranscodeType>) super.D_2(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a i(m o) {
        return (AppRequestBuilder<TranscodeType>) super.i(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a m() {
        return (AppRequestBuilder<TranscodeType>) super.m();
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a n() {
        return (AppRequestBuilder<TranscodeType>) super.n();
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a o() {
        return (AppRequestBuilder<TranscodeType>) super.o();
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a r(int o, int o1) {
        return (AppRequestBuilder<TranscodeType>) super.r(o, o1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a s(f o) {
        return (AppRequestBuilder<TranscodeType>) super.s(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a u(n o, Object o1) {
        return (AppRequestBuilder<TranscodeType>) super.u(o, o1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a v(e.d.a.n.m o) {
        return (AppRequestBuilder<TranscodeType>) super.v(o);
    }

    @SuppressWarnings("unchecked")
    @Override
    public e.d.a.r.a w(boolean o) {
        return (AppRequestBuilder<TranscodeType>) super.w(o);
    }
}
