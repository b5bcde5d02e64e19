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
}
