/*
 * Extends i so that builders come from k as AppRequestBuilder and options reaching super.t are
 * AppRequestOptions. o, p and q start from m() and set their source on it.
 */
package app.glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import e.d.a.h;
import e.d.a.i;
import e.d.a.o.m;
import e.d.a.r.e_2;

import java.io.File;

public class GlideRequests extends i {

    public GlideRequests(e.d.a.c o, e.d.a.o.h o1, m o2, Context context) {
        super(o, o1, o2, context);
    }

    @Override
    public void t(e_2 o) {
        if (!(o instanceof AppRequestOptions)) {
            // Options of any other class are merged into a fresh AppRequestOptions, so the
            // argument object itself is not passed on.
            o = new AppRequestOptions().transitionWith(o);
        }
        super.t(o);
    }

    @Override
    public h k(Class aClass) {
        return new AppRequestBuilder<>(a_4, this, aClass, b);
    }

    @Override
    public h l() {
        // Builds a Bitmap builder through k and applies the options held in i.l.
        return (AppRequestBuilder) k(Bitmap.class).D_2(i.l);
    }

    @Override
    public h m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public h o(Bitmap o) {
        return (AppRequestBuilder) m().I(o);
    }

    @Override
    public h p(File o) {
        h builder = m();
        builder.J(o);
        return (AppRequestBuilder) builder;
    }

    @Override
    public h q(String o) {
        h builder = m();
        builder.L(o);
        return (AppRequestBuilder) builder;
    }
}
