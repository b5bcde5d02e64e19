// R8 name of com.bumptech.glide.RequestManager as the code calls it: q(url) = load(String).
package e.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class i {
    public final RequestManager manager;
    private final Context context;

    public i(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public h<Drawable> q(String url) {
        return new h<>(Glide.get(context), manager, Drawable.class, context).load(url);
    }
}
