/*
 * Base holder that ties a view holder to one Cell subtype through its type parameter and rejects a
 * null item view.
 */
package app.event.bet.cell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppModel;
import ui.base.BaseFragment2;
import x.l;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public abstract class CellViewHolder<C extends Cell> extends RecyclerView.ViewHolder {
    /**
     * The adapter calls this on every bind, passing the fragment, app model and refresh callback
     * it holds.
     */
    public abstract void bind(BaseFragment2 fragment, AppModel app, C cell, Function0<l> fetchRefresh);

    public CellViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
