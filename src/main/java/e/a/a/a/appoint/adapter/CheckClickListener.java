/*
 * Handles taps on an event row's check button, set up by AppointAdapter with the row's position.
 * Without a valid token it hands a Navigator to s.Z1; otherwise it reads the row's id and check
 * label and passes them on to the adapter's listener.
 */
package e.a.a.a.appoint.adapter;

import android.view.View;
import android.widget.TextView;

import com.veldador.kirin.R;

import java.util.Objects;

import ui.base.BaseFragment2;
import app.nav.Navigator;
import v.u.s;

public final class CheckClickListener implements View.OnClickListener {
  public final AppointAdapter adapter;
  public final AppointViewHolderBase holder;
  public final int position;

  public CheckClickListener(AppointAdapter adapter, AppointViewHolderBase holder, int position) {
    super();
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override public final void onClick(View v) {
    if (!adapter.app.isTokenValid()) {
      // Not signed in: hand over to the navigator instead of toggling the appointment
      BaseFragment2 fragment = adapter.fragment;
      s.Z1(new Navigator(fragment, null));
    } else {
      CharSequence checkText = ((TextView) holder.itemView.findViewById(R.id.ama_check)).getText();
      String id = ((TextView) holder.itemView.findViewById(R.id.ama_id)).getText().toString();
      AppointAdapter.OnCheckListener listener = adapter.listener;
      if (listener != null) {
        // isCheck is true only when the label is 已预约, which AppointViewHolder shows for status 1;
        // with no listener set, the tap does nothing.
        listener.onCheck(this.position, id, Objects.equals(checkText, "已预约"));
      }
    }
  }
}
