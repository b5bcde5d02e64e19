// R8 name of kotlin.text.StringsKt with the members the decompiled Java calls (the trailing int is
// the defaults mask of the compiled call): k = indexOf, m = isBlank, b = contains, w = replace,
// d = equals.
package x.w;

import kotlin.text.StringsKt;

public final class f {
    private f() {
    }

    public static int k(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, other, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    public static boolean m(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean b(CharSequence text, CharSequence other, boolean ignoreCase, int defaults) {
        return StringsKt.contains(text, other, (defaults & 2) == 0 && ignoreCase);
    }

    public static String w(String text, String oldValue, String newValue, boolean ignoreCase, int defaults) {
        return StringsKt.replace(text, oldValue, newValue, (defaults & 4) == 0 && ignoreCase);
    }

    public static boolean d(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }
}
