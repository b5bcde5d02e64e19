package app.feed.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.item.holder.AdvertsHolder;
import app.feed.item.holder.ArticleHolder;
import app.feed.item.holder.EventsHolder;
import app.feed.item.holder.RoomsViewHolder;
import app.feed.item.holder.VideoHolder;
import app.feed.item.holder.VideoViewHolder;

import app.home.AppModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ui.base.BaseFragment2;

import java.util.List;
import java.util.ListIterator;

/**
 * Adapter for displaying a list of {@link FeedItem}s.
 */
public final class FeedAdapter extends ListAdapter<FeedItem, RecyclerView.ViewHolder> {

    public final BaseFragment2 fragment;
    public final AppModel app;

    /**
     * Callback for {@link androidx.recyclerview.widget.AsyncListDiffer} to know differences between new/old list.
     */
    public static final DiffUtil.ItemCallback<FeedItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<FeedItem>() {
        // No item class here overrides equals, so both checks compare references: a new
        // ArticleItem for the same Article is a different row, while the shared LoadingItem and
        // EmptyItem instances always match.
        @Override
        public boolean areContentsTheSame(FeedItem oldItem, FeedItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(FeedItem oldItem, FeedItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    /** Binds the row at position again, so a released video shows its cover. */
    public void releaseVideo(int position) {
        notifyItemChanged(position);
    }

    public FeedAdapter(BaseFragment2 fragment, AppModel app) {
        super(DIFF_CALLBACK);
        this.fragment = fragment;
        this.app = app;
    }

    /**
     * Return a Int for representing of a given {@link FeedItem}.
     *
     * @param position Position to query
     * @return a Int for the {@link FeedItem}
     */
    @Override
    public int getItemViewType(int position) {
        // These codes must match the cases in onCreateViewHolder; a FeedItem subclass not listed
        // throws NoWhenBranchMatchedException.
        FeedItem feedItem = getItem(position);
        if(feedItem instanceof AdvertsItem) {
            return 0;
        }else if(feedItem instanceof RoomsItem) {
            return 1;
        }else if(feedItem instanceof EventsItem) {
            return  2;
        }else if(feedItem instanceof ArticleDetailItem) {
            return 3;
        }else if(feedItem instanceof ArticleItem) {
            return 4;
        }else if(feedItem instanceof VideoItem) {
            return 5;
        }else if(feedItem instanceof LoadingItem) {
            return 6;
        }else if(feedItem instanceof  EmptyItem) {
            return 7;
        }else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates a {@link FeedViewHolder} for a given viewType, based on {@link FeedItem} layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedViewHolder viewHolder;
        // An unknown viewType throws, so a new code needs both a case here and a branch in
        // getItemViewType.
        switch (viewType) {
            case 0:
                viewHolder = new AdvertsHolder(parent);
                break;
            case 1:
                viewHolder = new RoomsViewHolder(parent);
                break;
            case 2:
                viewHolder = new EventsHolder(parent);
                break;
            case 3:
                viewHolder = new ArticleHolder(parent);
                break;
            case 4:
                viewHolder = new VideoHolder(parent);
                break;
            case 5:
                viewHolder = new VideoViewHolder(parent);
                break;
            case 6:
                viewHolder = new MoreViewHolder(parent);
                break;
            case 7:
                viewHolder = new EndViewHolder(parent);
                break;
            default:
                throw new IllegalArgumentException("未知类型");
        }
        return viewHolder;
    }

    /**
     * Binds the item at the given position, together with its neighbours, to the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseFragment2 fragment = this.fragment;
        AppModel app = this.app;
        // Neighbours are null at the ends: with 3 items, position 0 has no previous item and
        // position 2 has no next item.
        FeedItem previous = position > 0 ? getItem(position - 1) : null;
        FeedItem current = getItem(position);
        FeedItem next = position < getItemCount() - 1 ? getItem(position + 1) : null;
        ((FeedViewHolder<FeedItem>) holder).bind(fragment, app, position, previous, current, next);

    }

    /**
     * Submits a list to be diffed. After the diff completes, presents that list to a RecyclerView if
     * applicable.
     *
     * @param list     The new list of items.
     * @param callback a {@link Runnable} which will be run after the updated list has been
     *                 dispatched to the UI.
     */
    public void submitListWithCallback(List<? extends FeedItem> list, Runnable callback) {
        List<FeedItem> currentList = getCurrentList();
        // Position of the last ArticleDetailItem in the current list; it is rebound once the new list is committed.
        ListIterator iterator = currentList.listIterator(currentList.size());
        // -1 means the old list holds no ArticleDetailItem. For example, with [AdvertsItem,
        // ArticleDetailItem, ArticleItem] the backward walk stops at the detail item and
        // nextIndex() gives 1.
        int index = -1;
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            }
            if (((FeedItem) iterator.previous()) instanceof ArticleDetailItem) {
                index = iterator.nextIndex();
                break;
            }
        }
        // Effectively final copy, so the lambda can capture it.
        int changedIndex = index;
        Runnable scrollCallback = () -> {
            // The caller's callback may be null, and it runs before the detail row is rebound.
            if (callback != null) {
                callback.run();
            }
            if (changedIndex != -1) {
                // changedIndex comes from the old list and is applied as a position in the newly
                // committed list.
                notifyItemChanged(changedIndex);
            }
        };
        // ListAdapter runs scrollCallback only if this list is committed; if a later submission
        // replaces it before its diff finishes, the callback never runs.
        submitList((List<FeedItem>) list, scrollCallback);
    }
}
