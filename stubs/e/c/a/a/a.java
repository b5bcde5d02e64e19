// R8's outline class (code R8 moved out of several methods into one place), with the outlines
// the code calls: J formats and sets a text, w and y start a StringBuilder, x inflates a layout.
package e.c.a.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public final class a {
    private a() {
    }

    public static void J(Object[] args, int count, String format, String expression, TextView view) {
        String text = String.format(format, Arrays.copyOf(args, count));
        x.r.c.j.d(text, expression);
        view.setText(text);
    }

    public static StringBuilder w(Object value, String expression) {
        x.r.c.j.d(value, expression);
        return new StringBuilder();
    }

    public static View x(View parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder y(String start) {
        return new StringBuilder(start);
    }
}
