/*
 * Opens the event behind an appointment row: on a tap it builds a Navigator from the stored
 * fragment and passes it, with the event id, to s.X1. AppointViewHolder attaches one per bound
 * row.
 */
package e.a.a.a.appoint.adapter;

import android.view.View;

import com.veldador.kirin.service.model.SupportEvent;

import ui.base.BaseFragment2;
import app.nav.Navigator;
import v.u.s;

public final class AppointClickListener implements View.OnClickListener {
  public final BaseFragment2 fragment;
  public final SupportEvent event;

  public AppointClickListener(BaseFragment2 fragment, SupportEvent event) {
    super();
    this.fragment = fragment;
    this.event  = event;
  }

  @Override public final void onClick(View v) {
    BaseFragment2 fragment = this.fragment;
    s.X1(new Navigator(fragment, null), event.getId());
  }
}
