/*
 * Footer holder for EmptyItem rows; binding does nothing because the row carries no data.
 */
package app.feed.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldador.kirin.R;

import app.home.AppModel;

import ui.base.BaseFragment2;

public final class EndViewHolder extends FeedViewHolder<EmptyItem> {

    public EndViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_end, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, int adapterPosition, FeedItem prev,
                     EmptyItem current, FeedItem next) {
        // The footer layout has no item data to bind.
    }

}
