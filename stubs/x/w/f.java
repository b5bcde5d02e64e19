// R8 name of kotlin.text.StringsKt, with the defaults forms the code calls: b = contains,
// w = replace, k = indexOf; hands on to the real functions.
package x.w;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    public static boolean b(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String w(String text, String oldValue, String newValue, boolean ignoreCase, int defaults) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static int k(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }
}
