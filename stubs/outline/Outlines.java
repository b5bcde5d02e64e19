// R8's outline class: the code shapes R8 pulled out of several methods into one place (a checked
// argument and the call it guarded), written out here.
package outline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.nav.NavigationHelper;
import ui.base.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;

public final class Outlines {
    private Outlines() {
    }

    /** checks parent, then inflates layout into root. */
    public static View inflate(ViewGroup parent, String paramName, int layout, ViewGroup root, boolean attach, String msg) {
        Intrinsics.checkNotNullParameter(parent, paramName);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
        Intrinsics.checkNotNullExpressionValue(view, msg);
        return view;
    }

    /** checks fragment, then the navigation helper of fragment2. */
    public static NavigationHelper navigationOf(BaseFragment2 fragment, String paramName, BaseFragment2 fragment2, Object marker) {
        Intrinsics.checkNotNullParameter(fragment, paramName);
        return new NavigationHelper(fragment2, null);
    }

    /** checks view, then a new builder. */
    public static StringBuilder checkedBuilder(View view, String name) {
        Intrinsics.checkNotNullParameter(view, name);
        return new StringBuilder();
    }
}
