/*
 * Callbacks for the permission library's Action type that receive a result and ignore it. Three
 * instances are shared as ZERO, ONE and TWO. Each mode only casts its argument to List, so a
 * non-List argument fails with a ClassCastException; any mode outside 0 to 2 throws.
 */
package unnamed;

import com.yanzhenjie.permission.Action;

import java.util.List;

public final class NoOpCallback<T> implements Action {
    /**
     * These instances can be shared freely because each one holds only its immutable mode.
     */
    public static final NoOpCallback ZERO = new NoOpCallback(0);
    public static final NoOpCallback ONE = new NoOpCallback(1);
    public static final NoOpCallback TWO = new NoOpCallback(2);

    public final int i;
    public NoOpCallback(int argToString) {
        this.i = argToString;

    }

    @Override
    public final void onAction(Object list)  {
        int i = this.i;
        if (i != 0) {
            if (i != 1) {
                // A mode outside 0, 1 and 2 reaches throw null and raises a NullPointerException.
                if (i != 2) {
                    throw null;
                }
                list = (List) list;
                return;
            }
            List it2 = (List) list;

            return;
        }
        List it2 = (List) list;
        return;
    }
}
