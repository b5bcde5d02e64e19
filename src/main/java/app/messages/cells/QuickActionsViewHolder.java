/*
 * Renders a Navigation's items as a grid three tiles wide. Each bind clears the card, slices the
 * item list into groups of three, inflates one row layout per group and fills its three slots.
 * Slots past the last item are hidden. Each filled slot gets an icon loaded through Glide, a title
 * and a QuickActionClickListener.
 */
package app.messages.cells;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veldador.kirin.R;
import com.veldador.kirin.service.model.Navigation;

import java.util.List;

import app.home.AppModel;
import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class QuickActionsViewHolder extends CellViewHolder<QuickNavigationCell> {

    public QuickActionsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_me_quickly, parent, false));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, QuickNavigationCell cell) {
        ViewGroup cardView = (ViewGroup) ResultUtils.findViewById(this, R.id.card);
        // Holders are reused, so the old rows must be removed or each rebind would append a second
        // grid.
        cardView.removeAllViews();
        List<Navigation.Item> rows = cell.navigation.getRows();
        // Items are laid out in rows of three
        int count = rows.size() % 3 == 0 ? rows.size() / 3 : rows.size() / 3 + 1;
        // count is size divided by three, rounded up. For example, 7 items give 7 % 3 = 1, so 2 +
        // 1 = 3 rows, and the last row holds only item 6. Six items give exactly 2 rows, and an
        // empty list gives none.
        for (int i = 0; i < count; i++) {
            // The end index is capped at the list size so the final partial group does not run
            // past the end.
            List<Navigation.Item> items = rows.subList(
                i * 3,
                (i + 1) * 3 > rows.size() ? rows.size() : (i + 1) * 3
            );

            View contentView = LayoutInflater.from(cardView.getContext())
                .inflate(R.layout.ll_adapter_me_quickly_list_tile, cardView, false);
            // Slot 0 is always filled, since every group within the computed count holds at least
            // one item.
            bindItem(fragment, app, contentView.findViewById(R.id.item_0), items.get(0));
            bindItem(fragment, app, contentView.findViewById(R.id.item_1), items.size() > 1 ? items.get(1) : null);
            bindItem(fragment, app, contentView.findViewById(R.id.item_2), items.size() > 2 ? items.get(2) : null);
            cardView.addView(contentView);
        }
    }

    @SuppressLint("LogNotTimber")
    public final void bindItem(BaseFragment2 fragment, AppModel app, View container, Navigation.Item item) {
        if (item != null) {
            ImageView icon = container.findViewById(com.umeng.umcrash.R.id.icon);
            Glide.with(icon).load(item.getIcon()).into(icon);
            ((TextView) container.findViewById(com.umeng.umcrash.R.id.text)).setText(item.getTitle());
            container.setOnClickListener(
                new QuickActionClickListener(
                    item,
                    app,
                    fragment
                )
            );
        } else {
            // Empty slot in an incomplete row keeps its space
            container.setVisibility(View.INVISIBLE);
        }
    }
}
