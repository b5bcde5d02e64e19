/*
 * Shows a header row from adapter_my_appoint_time for view type 0; bind copies the TimeCell string
 * straight into the mat_text view with no formatting, so a null string leaves the text empty.
 */
package e.a.a.a.appoint.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;

import ui.base.BaseFragment2;
import app.home.AppModel;
import v.u.s;

public final class TimeViewHolder extends AppointViewHolderBase<TimeCell> {
  public TimeViewHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_appoint_time, parent, false));
  }

  @Override public void bind(BaseFragment2 baseFragment2,
                             AppModel app,
                             TimeCell timeCell) {
    String eventCount = timeCell.eventCount;
    ((TextView) s.E0(this, R.id.mat_text)).setText(eventCount);
  }
}
