// R8 name of com.bumptech.glide.RequestManager with the calls the decompiled code makes under R8
// names (q = load(url), m = asDrawable, k = as(class) …). The builders it makes load through the real
// RequestManager of its context.
package e.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

@SuppressWarnings({"rawtypes", "unchecked"})
public class i {
    /** The options of asBitmap(). */
    public static final e.d.a.r.e_2 l = (e.d.a.r.e_2) new e.d.a.r.e_2().g(Bitmap.class).f_4();

    public final c a_4;
    public final Context b;
    private RequestManager real;

    public i(c glide, e.d.a.o.h lifecycle, e.d.a.o.m treeNode, Context context) {
        this.a_4 = glide;
        this.b = context;
    }

    i(c glide, RequestManager real, Context context) {
        this.a_4 = glide;
        this.real = real;
        this.b = context;
    }

    /** The real RequestManager the loads go through. */
    public RequestManager real() {
        if (real == null) {
            real = Glide.with(b);
        }
        return real;
    }

    /** setRequestOptions(options) */
    public void t(e.d.a.r.e_2 options) {
        real().applyDefaultRequestOptions(options.options);
    }

    /** as(resourceClass) */
    public h k(Class resourceClass) {
        return new h(a_4, this, resourceClass, b);
    }

    /** asBitmap() */
    public h l() {
        return k(Bitmap.class).D_2(l);
    }

    /** asDrawable() */
    public h m() {
        return k(Drawable.class);
    }

    /** load(bitmap) */
    public h o(Bitmap bitmap) {
        return m().I(bitmap);
    }

    /** load(file) */
    public h p(File file) {
        return m().J(file);
    }

    /** load(url) */
    public h q(String url) {
        return m().L(url);
    }
}
