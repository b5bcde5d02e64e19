// R8's outline class (GeneratedOutlineSupport): short sequences R8 moved out of the app's methods
// into one place. J formats and sets a text, w and y start a StringBuilder (w after the expression
// check), x inflates a layout, G checks the parameter fragment and makes a NavigationHelper for it.
package e.c.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.nav.NavigationHelper;

import java.util.Arrays;

import ui.base.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;

public final class a {
    private a() {
    }

    public static void J(Object[] args, int count, String format, String expression, TextView view) {
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, expression);
        view.setText(text);
    }

    public static StringBuilder w(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }

    public static View x(View parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder y(String start) {
        return new StringBuilder(start);
    }

    public static NavigationHelper G(BaseFragment2 fragment, String parameter, BaseFragment2 host, x.r.c.f marker) {
        Intrinsics.checkNotNullParameter(fragment, parameter);
        return new NavigationHelper(host, marker);
    }
}
