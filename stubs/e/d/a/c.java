// R8 name of com.bumptech.glide.Glide as the code calls it: f(view) and e(context) = Glide.with,
// c(context).g(fragment) = Glide.with(fragment) (through the request-manager retriever).
package e.d.a;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class c {
    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static i f(View view) {
        return new i(Glide.with(view), view.getContext());
    }

    public static i e(Context context) {
        return new i(Glide.with(context), context);
    }

    /** The retriever for context; g(fragment) gives the fragment's request manager. */
    public static c c(Context context) {
        return new c(context);
    }

    public i g(Fragment fragment) {
        return new i(Glide.with(fragment), context);
    }
}
