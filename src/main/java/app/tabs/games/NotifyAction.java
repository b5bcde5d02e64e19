package app.tabs.games;

import kotlin.jvm.functions.Function0;

/**
 * Passed as the click callback, so every row, including the "all" row, rebinds after a toggle.
 */
public final class NotifyAction extends x.r.c.k implements Function0<x.l> {
    public final GameFilterAdapter adapter;

    public NotifyAction(GameFilterAdapter gameFilterAdapter) {
        super(0);
        this.adapter = gameFilterAdapter;
    }

    // Tells the adapter's observers that the whole data set changed
    @Override
    public x.l invoke() {
        this.adapter.notifyDataSetChanged();
        return x.l.a;
    }
}
