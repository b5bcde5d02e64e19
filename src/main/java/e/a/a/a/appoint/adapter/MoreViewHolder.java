/*
 * Shows the "more" row from adapter_more for view type 2; bind is empty because MoreCell has no
 * fields, so only the layout's own content appears.
 */
package e.a.a.a.appoint.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.veldador.kirin.R;

import ui.base.BaseFragment2;
import app.home.AppModel;

public final class MoreViewHolder extends AppointViewHolderBase<MoreCell> {
  public MoreViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more, parent, false));
  }

  @Override public void bind(BaseFragment2 baseFragment2,
                             AppModel appModel,
                             MoreCell moreCell) {
  }
}
