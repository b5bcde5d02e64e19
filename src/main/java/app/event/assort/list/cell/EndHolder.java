/*
 * Inflates the adapter_end layout for an EndCell row. Its bind changes nothing, so the row always
 * shows the layout exactly as inflated.
 */
package app.event.assort.list.cell;

import android.view.ViewGroup;

import com.veldador.kirin.R;

import app.home.AppModel;
import outline.Outlines;
import ui.base.BaseFragment2;

public final class EndHolder extends CellHolder<EndCell> {
    public EndHolder(ViewGroup parent) {
        super(Outlines.inflate(parent, "parent", R.layout.adapter_end, parent, false,
                "LayoutInflater.from(pare\u2026apter_end, parent, false)"));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, EndCell cell) {
    }
}
