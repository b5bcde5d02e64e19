/*
 * Inflates the adapter_more layout for a MoreCell row. Its bind changes nothing, so the row always
 * shows the layout exactly as inflated.
 */
package app.event.assort.list.cell;

import android.view.ViewGroup;

import com.veldador.kirin.R;

import app.home.AppModel;
import outline.Outlines;
import ui.base.BaseFragment2;

public final class MoreHolder extends CellHolder<MoreCell> {
    public MoreHolder(ViewGroup parent) {
        super(Outlines.inflate(parent, "parent", R.layout.adapter_more, parent, false,
                "LayoutInflater.from(pare\u2026pter_more, parent, false)"));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, MoreCell cell) {
    }
}
