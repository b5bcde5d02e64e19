/*
 * Base holder for one cell type; each bind receives the hosting fragment and the app model along
 * with the cell.
 */
package app.messages.cells;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppModel;
import ui.base.BaseFragment2;

public abstract class CellViewHolder<C extends Cell> extends RecyclerView.ViewHolder {
    public CellViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseFragment2 fragment, AppModel app, C cell);
}
