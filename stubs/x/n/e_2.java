// R8 name of kotlin.collections.CollectionsKt merged with MapsKt: n = listOf, i = mapOf,
// g = first, m = last; hands on to the real functions.
package x.n;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class e_2 {
    private e_2() {
    }

    @SafeVarargs
    public static <T> List<T> n(T... items) {
        return CollectionsKt.listOf(items);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> i(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** mapOf for the pairs in their R8 form. */
    @SafeVarargs
    public static <K, V> Map<K, V> i(x.e_2<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (x.e_2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static <T> T g(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T m(List<? extends T> list) {
        return CollectionsKt.last(list);
    }
}
