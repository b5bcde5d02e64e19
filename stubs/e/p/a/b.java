// R8 name of AndPermission: d = with(fragment), c = with(context). Requests are made through the
// served AndPermission with the fragment's or the given context.
package e.p.a;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class b {
    private b() {
    }

    public static c d(Fragment fragment) {
        return new c(new e.p.a.j.a(fragment.requireContext()));
    }

    public static c c(Context context) {
        return new c(new e.p.a.j.a(context));
    }
}
