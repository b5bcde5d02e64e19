/*
 * Inflates the cell layout for one event in the horizontal events list; EventsAdapter fills in its
 * views when binding.
 */
package app.feed.item.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

public final class EventHolder extends RecyclerView.ViewHolder {

  public EventHolder(ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_home_event, parent, false));
  }
}
