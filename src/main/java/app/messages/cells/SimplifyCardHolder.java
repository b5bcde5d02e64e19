/*
 * Binds a navigation cell into a card of rows with four tiles each, one tile per Navigation.Item,
 * showing its icon and title and carrying an ItemClickListener. bind clears the card and rebuilds
 * every row on each call, and bindItem fills or hides a single tile.
 */
package app.messages.cells;

import com.bumptech.glide.Glide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.home.AppModel;
import ui.base.BaseFragment2;
import v.u.s;
import kotlin.jvm.internal.Intrinsics;

public final class SimplifyCardHolder extends CellViewHolder {

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, Cell cell) {
        // The cast assumes this holder is only bound to NavigationListCell; any other Cell type
        // throws ClassCastException.
        NavigationListCell cell2 = (NavigationListCell) cell;
        var card = s.E0(this, R.id.card);
        Intrinsics.checkNotNull(card);
        ViewGroup card_ = (ViewGroup) card;
        // Cleared first so that rebinding a recycled holder replaces the rows instead of appending
        // to them.
        card_.removeAllViews();
        List<Navigation.Item> list = cell2.navigation.getRows();
        int size = list.size();
        // Four items per row; the last row may be shorter.
        int pageMax = size % 4 == 0 ? size / 4 : size / 4 + 1;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        for (int i = 0; i < pageMax; i++) {
            int start = i * 4;
            int end = (i + 1) * 4;
            int sizee = list.size();
            // Clamped so the last row's subList stays inside the list: with 10 items, row 2 spans
            // indexes 8 to 10.
            end  = end > sizee ? sizee : end;
            List<Navigation.Item> pageList = list.subList(start, end);
            final View contentView = LayoutInflater.from(card_.getContext())
                    .inflate(R.layout.ll_adapter_me_simplify_list_tile,
                            card_, false);

            View item0 = contentView.findViewById(R.id.item_0);
            // Index 0 always exists, because start is below size for every row the loop creates;
            // tiles 1 to 3 get null when the row is short.
            Navigation.Item item0_ = pageList.get(0);
            bindItem(fragment, app, item0, item0_);

            View item1 = contentView.findViewById(R.id.item_1);
            Navigation.Item item1_ = pageList.size() > 1 ? pageList.get(1) : null;
            bindItem(fragment, app, item1, item1_);

            View item2 = contentView.findViewById(R.id.item_2);
            Navigation.Item item2_ = pageList.size() > 2 ? pageList.get(2) : null;
            bindItem(fragment, app, item2, item2_);

            View item3 = contentView.findViewById(R.id.item_3);
            Navigation.Item item3_ = pageList.size() > 3 ? pageList.get(3) : null;
            bindItem(fragment, app, item3, item3_);

            // All rows share one layoutParams: full width and wrap-content height.
            card_.addView(contentView, layoutParams);
        }
    }

    public SimplifyCardHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_me_simplify, parent, false));
    }

    public final void bindItem(BaseFragment2 f, AppModel app,
                          View item, Navigation.Item item_) {

        if (item_ != null) {
            ImageView iv = item.findViewById(com.umeng.umcrash.R.id.icon);
            Glide.with(iv).load(item_.getIcon()).into(iv);
            TextView text = item.findViewById(com.umeng.umcrash.R.id.text);
            text.setText(item_.getTitle());
            item.setOnClickListener(new ItemClickListener(item_, f, app));
        } else {
            // INVISIBLE rather than GONE keeps the empty tile's space, so the remaining tiles stay
            // in their four-column positions.
            item.setVisibility(View.INVISIBLE);
        }
    }

}
