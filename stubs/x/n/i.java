// R8 name of kotlin.collections.EmptyList: a_4 = the empty list.
package x.n;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class i {
    @SuppressWarnings("rawtypes")
    public static final List a_4 = CollectionsKt.emptyList();

    private i() {
    }
}
