// R8 name of kotlin.text.StringsKt, as the decompiled Java calls it; hands on to the real class.
package x.w;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    /** isBlank */
    public static boolean m(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf$default(text, string, startIndex, ignoreCase, mask) */
    public static int k(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, string, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) != 0 ? false : ignoreCase);
    }
}
