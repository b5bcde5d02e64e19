/*
 * Shows a group title row. The constructor inflates the group layout for the parent, and each bind
 * writes the TitleCell's title into the group_name text view.
 */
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class GroupViewHolder extends CellViewHolder<TitleCell> {
    @Override
    public void bind(final BaseFragment2 fragment, final AppModel app, final TitleCell cell, final Function0<l> fetchRefresh) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(cell, "cell");
        Intrinsics.checkNotNullParameter(fetchRefresh, "fetchRefresh");
        // The looked-up view is not kept in a field, so the lookup runs on each bind; checkNotNull
        // throws if no view comes back for group_name.
        final View view = s.E0(this, R.id.group_name);
        Intrinsics.checkNotNull(view);
        final TextView groupName = (TextView) view;
        groupName.setText(cell.title);
    }

    public GroupViewHolder(final ViewGroup parent) {
        // The layout is inflated in a static helper because Java requires the item view to exist
        // before the superclass constructor runs, and no instance code may run before it.
        super(inflateItemView(parent));
    }

    // Inflates the group row layout into the parent without attaching it.
    private static View inflateItemView(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event_bet_group, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…bet_group, parent, false)");
        return itemView;
    }
}
