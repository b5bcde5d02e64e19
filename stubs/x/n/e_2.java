// R8 name of the merged kotlin.collections.CollectionsKt / MapsKt facade: g = first, m = last,
// n = listOf, i = mapOf, l = joinToString$default; each hands on to the real function.
package x.n;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class e_2 {
    private e_2() {
    }

    public static <T> T g(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T g(T[] array) {
        return ArraysKt.first(array);
    }

    public static <T> T m(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    @SafeVarargs
    public static <T> List<T> n(T... items) {
        return CollectionsKt.listOf(Arrays.copyOf(items, items.length));
    }

    @SafeVarargs
    public static <K, V> Map<K, V> i(x.e_2<? extends K, ? extends V>... pairs) {
        @SuppressWarnings("unchecked")
        Pair<K, V>[] real = new Pair[pairs.length];
        for (int k = 0; k < pairs.length; k++) {
            real[k] = new Pair<>(pairs[k].a, pairs[k].b);
        }
        return MapsKt.mapOf(real);
    }

    public static String l(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1<Object, ? extends CharSequence> transform, int defaults) {
        return CollectionsKt.joinToString(items, (defaults & 1) != 0 ? ", " : separator,
                (defaults & 2) != 0 ? "" : prefix, (defaults & 4) != 0 ? "" : postfix,
                (defaults & 8) != 0 ? -1 : limit, (defaults & 16) != 0 ? "..." : truncated,
                (defaults & 32) != 0 ? null : transform);
    }
}
