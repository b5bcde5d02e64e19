/*
 * Holder for LoadingItem rows: it inflates the adapter_more layout and binds nothing, since the
 * loading row carries no data.
 */
package app.feed.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldador.kirin.R;

import app.home.AppModel;

import ui.base.BaseFragment2;

public final class MoreViewHolder extends FeedViewHolder<LoadingItem> {
    public MoreViewHolder(ViewGroup parent) {
        // Passing false leaves attaching the view to RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, int adapterPosition, FeedItem prev,
                     LoadingItem current, FeedItem next) {
        // The loading layout has no item data to bind.
    }
}
