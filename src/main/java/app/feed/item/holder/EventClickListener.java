/*
 * Opens the detail view for a match event on tap, passing the event's id to the fragment's
 * activity. requireActivity throws if the fragment has been detached by the time of the tap.
 */
package app.feed.item.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.veldador.kirin.service.model.Event;

import app.util.ResultUtils;
import ui.base.BaseFragment2;

public final class EventClickListener implements View.OnClickListener {

  public final BaseFragment2 fragment;
  public final Event event;

  public EventClickListener(BaseFragment2 fragment, Event event) {
    this.fragment = fragment;
    this.event = event;
  }

  @Override
  public final void onClick(View v) {
    BaseFragment2 fragment = this.fragment;
    FragmentActivity activity = fragment.requireActivity();
    ResultUtils.openEvent(activity, event.getId());
  }
}
