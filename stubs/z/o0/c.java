// R8 name of okhttp3.internal.Util (Util.kt): w = toImmutableList.
package z.o0;

import java.util.List;

import okhttp3.internal.Util;

public final class c {
    private c() {
    }

    public static <T> List<T> w(List<? extends T> list) {
        return Util.toImmutableList(list);
    }
}
