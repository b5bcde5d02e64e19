// R8 name of kotlin.LazyThreadSafetyMode (an enum, so its constants are handed on as fields).
package x;

import kotlin.LazyThreadSafetyMode;

public final class c {
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private c() {
    }
}
