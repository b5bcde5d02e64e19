// R8 name of kotlin.collections.EmptyList: a_4 is the empty list (serializable, as the real one is).
package x.n;

import java.util.Collections;
import java.util.List;

public final class i {
    public static final List a_4 = Collections.emptyList();

    private i() {
    }
}
