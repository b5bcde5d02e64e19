/*
 * Holds the end-of-list row inflated from adapter_end, which the adapter creates for view type 4;
 * bind writes nothing, because EndCell carries no data.
 */
package e.a.a.a.appoint.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldador.kirin.R;

import ui.base.BaseFragment2;
import app.home.AppModel;

public final class EndViewHolder extends AppointViewHolderBase<EndCell> {
  public EndViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_end, parent, false));
  }

  @Override public void bind(BaseFragment2 baseFragment2,
                             AppModel app,
                             EndCell endCell) {
  }
}
