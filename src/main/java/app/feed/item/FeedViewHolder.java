package app.feed.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppModel;

import ui.base.BaseFragment2;

/**
 * Base class for [FeedItem] item layout holder.
 *
 * See [ArticleHolder], [VideoHolder], ...
 */
public abstract class FeedViewHolder<C extends FeedItem> extends RecyclerView.ViewHolder {

    /**
     * itemView must not yet have a parent, since RecyclerView attaches it itself. bind also
     * receives the neighbouring items, which are null at either end of the list.
     */
    public FeedViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Bind the view with a new item.
     *
     * @param fragment         The [Fragment] that this layout will be attached to.
     * @param app              The [AppModel] instance
     * @param adapterPosition  The adapter position
     * @param prev             The previous item in the list of [FeedItem], might be null.
     * @param current          The current item in the list of [FeedItem], should not null.
     * @param next             The next item in the list of [FeedItem], might be null.
     */
    public abstract void bind(BaseFragment2 fragment, AppModel app, int adapterPosition,
              FeedItem prev, C current, FeedItem next);
}
