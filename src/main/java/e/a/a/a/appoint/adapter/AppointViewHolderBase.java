/*
 * Common base for the list's holders: the adapter casts every holder to it and calls bind with the
 * fragment, the app model and the cell typed by C.
 */
package e.a.a.a.appoint.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseFragment2;
import app.home.AppModel;

public abstract class AppointViewHolderBase<C extends Cell> extends RecyclerView.ViewHolder {
  public AppointViewHolderBase(View itemView) {
    super(itemView);
  }

  public abstract void bind(BaseFragment2 baseFragment2,
                            AppModel appModel,
                            C c);
}
