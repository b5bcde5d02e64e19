/*
 * Base for row holders: each subclass inflates its own layout and fills it in bind, which
 * CellAdapter calls with its fragment, its app model and the cell at that position.
 */
package app.event.assort.list.cell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppModel;
import ui.base.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CellHolder<C extends Cell> extends RecyclerView.ViewHolder {
    public CellHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }


    public abstract void bind(BaseFragment2 fragment, AppModel app, C cell);
}
