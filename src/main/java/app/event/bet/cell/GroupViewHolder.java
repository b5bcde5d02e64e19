package app.event.bet.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;

import app.home.AppModel;
import ui.base.BaseFragment2;
import v.u.s;
import x.l;

/**
 * Shows a TitleCell as a group header; only the title is displayed, and the other bind arguments
 * are only null-checked.
 */
public final class GroupViewHolder extends CellViewHolder<TitleCell> {
    @Override
    public void bind(final BaseFragment2 fragment, final AppModel app, final TitleCell cell, final x.r.b.a<l> fetchRefresh) {
        x.r.c.j.e(fragment, "fragment");
        x.r.c.j.e(app, "app");
        x.r.c.j.e(cell, "cell");
        x.r.c.j.e(fetchRefresh, "fetchRefresh");
        // The row layout must contain group_name, since the view is cast to TextView.
        final View view = s.E0(this, R.id.group_name);
        x.r.c.j.c(view);
        final TextView groupName = (TextView) view;
        groupName.setText(cell.title);
    }

    public GroupViewHolder(final ViewGroup parent) {
        // Inflates in the super call because the base holder needs its item view at construction.
        super(inflateItemView(parent));
    }

    // Inflates the group row layout into the parent without attaching it.
    private static View inflateItemView(final ViewGroup parent) {
        x.r.c.j.e(parent, "parent");
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event_bet_group, parent, false);
        x.r.c.j.d(itemView, "LayoutInflater.from(pare…bet_group, parent, false)");
        return itemView;
    }
}
