/*
 * Kotlin one-argument function that takes a Throwable and returns null. It is shared as IGNORE and
 * IGNORE_ALT. Both modes behave the same. The argument is only cast, so a non-Throwable fails with
 * a ClassCastException, and a mode other than 0 or 1 throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnoreAction extends Lambda implements Function1 {
    public static final ThrowableIgnoreAction IGNORE = new ThrowableIgnoreAction(0);
    public static final ThrowableIgnoreAction IGNORE_ALT = new ThrowableIgnoreAction(1);
    public final int i;
    public ThrowableIgnoreAction(int nomalArraySupplier) {
        // super(1) records an arity of one, matching Function1.
        super(1);
        this.i = nomalArraySupplier;

    }

    @Override
    public final Object invoke(Object switchboard) {
        int i = this.i;
        if (i != 0) {

            // Any mode besides 0 and 1 reaches throw null and raises a NullPointerException.
            if (i != 1) {
                throw null;
            }
            Throwable it = (Throwable) switchboard;

            return null;
        }
        Throwable it2 = (Throwable) switchboard;

        return null;
    }
}
