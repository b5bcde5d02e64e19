package outline;

import android.widget.TextView;

/**
 * Short sequences the compiler moved out of the app's methods, under the name the code calls.
 */
public final class Outlines {
    private Outlines() {
    }

    /** Checks that view was found (expression names it) and starts the text to put into it. */
    public static StringBuilder checkedBuilder(TextView view, String expression) {
        x.r.c.j.d(view, expression);
        return new StringBuilder();
    }
}
