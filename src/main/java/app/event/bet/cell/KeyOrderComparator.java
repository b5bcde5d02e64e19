package app.event.bet.cell;

import java.util.Comparator;
import java.util.Map;

public final class KeyOrderComparator<T> implements Comparator {
    // Compares map entries by their numeric keys; an entry whose key is 2 always compares greater.
    @Override
    public int compare(final Object a, final Object b) {
        final Map.Entry it = (Map.Entry) a;
        final Map.Entry rit = (Map.Entry) b;
        // Keys must be Numbers, or the cast throws. Keys 1 and 3 give -2; a first key of 2 against
        // 0 gives 1.
        final int ka = ((Number) it.getKey()).intValue();
        final int kb = ((Number) rit.getKey()).intValue();
        return (ka == kb) ? 0 : (ka == 2) ? 1 : (kb == 2) ? -1
                : (ka - kb);
    }

    public static final KeyOrderComparator INSTANCE = new KeyOrderComparator();
}
