// R8 name of kotlin.Pair: a real Pair, with first and second also under the R8 field names.
package x;

import kotlin.Pair;

public final class e_2<A, B> {
    public final A a;
    public final B b;

    public e_2(A first, B second) {
        this.a = first;
        this.b = second;
    }

    /** The same pairs as kotlin.Pair, for the Kotlin side. */
    @SuppressWarnings("unchecked")
    public static <A, B> Pair<A, B>[] pairs(e_2<A, ? extends B>[] pairs) {
        Pair<A, B>[] result = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            result[i] = new Pair<>(pairs[i].a, pairs[i].b);
        }
        return result;
    }
}
