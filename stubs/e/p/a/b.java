// R8 name of com.yanzhenjie.permission.AndPermission: c = with(Context), d = with(Fragment). The
// served AndPermission's with() overloads name the old support Fragment, which is not here, so the
// option is built as with() builds it; a fragment's request goes through its activity, where the
// answer arrives either way.
package e.p.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.Boot;
import com.yanzhenjie.permission.source.ActivitySource;
import com.yanzhenjie.permission.source.ContextSource;

public final class b {
    private b() {
    }

    public static c c(Context context) {
        return new c(new Boot(context instanceof Activity ? new ActivitySource((Activity) context) : new ContextSource(context)));
    }

    public static c d(Fragment fragment) {
        return new c(new Boot(new ActivitySource(fragment.requireActivity())));
    }
}
