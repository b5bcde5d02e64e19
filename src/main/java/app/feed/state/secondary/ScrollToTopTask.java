package app.feed.state.secondary;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

/**
 * Scrolls the list back to the top once the refreshed items requested
 * from {@link StateObserver} have been committed.
 */
public final class ScrollToTopTask implements Runnable {

    public final StateObserver<?> observer;
    public final boolean shouldScroll;

    public ScrollToTopTask(StateObserver<?> observer, boolean shouldScroll) {
        this.observer = observer;
        this.shouldScroll = shouldScroll;
    }

    @Override
    public final void run() {
        // shouldScroll copies the swipe refresh layout's c flag from when the result arrived; when
        // false, run() does nothing.
        if (shouldScroll) {
            RecyclerView recyclerView = (RecyclerView) observer.fragment.findCachedView(R.id.recycler_view);
            recyclerView.scrollToPosition(0);
        }
    }
}
