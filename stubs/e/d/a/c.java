// R8 name of com.bumptech.glide.Glide: f = with(view), e = with(context), c(context).g(fragment) =
// with(fragment) (through the request-manager retriever).
package e.d.a;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public class c {
    public final Glide glide;

    public c(Glide glide) {
        this.glide = glide;
    }

    /** with(view) */
    public static i f(View view) {
        Context context = view.getContext();
        return new i(new c(Glide.get(context)), Glide.with(view), context);
    }

    /** The retriever for context; g(fragment) gives the fragment's request manager. */
    public static c c(Context context) {
        return new c(Glide.get(context));
    }

    public i g(Fragment fragment) {
        return new i(this, Glide.with(fragment), fragment.requireContext());
    }

    /** with(context) */
    public static i e(Context context) {
        return new i(new c(Glide.get(context)), Glide.with(context), context);
    }
}
