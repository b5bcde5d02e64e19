// R8 name of kotlin.ranges.RangesKt: a = coerceAtMost.
package x.t;

import kotlin.ranges.RangesKt;

public final class g {
    private g() {
    }

    public static long a(long value, long maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
