// R8 name of kotlin.LazyThreadSafetyMode: the constants the code names.
package x;

import kotlin.LazyThreadSafetyMode;

public final class c {
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;

    private c() {
    }
}
