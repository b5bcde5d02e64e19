/*
 * Shows a mixed list of header rows, appointment events, a "more" row and an end row in a
 * RecyclerView, with one holder class per cell kind. getItemViewType maps each Cell subclass to a
 * code, onCreateViewHolder turns that code into the matching holder, and onBindViewHolder hands
 * the fragment, app model and cell to that holder's bind. Event rows also get a CheckClickListener
 * on their check button, which reports back through the public listener field.
 */
package e.a.a.a.appoint.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldador.kirin.R;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseFragment2;
import app.home.AppModel;

public final class AppointAdapter extends RecyclerView.Adapter {

  public final BaseFragment2 fragment;
  public final AppModel app;
  /**
   * Mutable backing list; setItems clears and refills this same instance rather than replacing it.
   */
  public List<Cell> items;

  public AppointAdapter(BaseFragment2 fragment, AppModel app) {
    super();
    this.fragment = fragment;
    this.app = app;
    this.items = new ArrayList();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // These codes must agree with getItemViewType: 0 time, 1 event, 2 more, 4 end; 3 is unused,
    // and any other code throws.
    switch (viewType) {
      case 0:
        return new TimeViewHolder(parent);
      case 1:
        return new AppointViewHolder(parent);
      case 2:
        return new MoreViewHolder(parent);
      case 4:
        return new EndViewHolder(parent);
      default:
        throw new IllegalArgumentException("未知类型");
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder built by onCreateViewHolder extends AppointViewHolderBase, so this cast holds
    // for all four codes.
    AppointViewHolderBase listener = (AppointViewHolderBase) holder;

    listener.bind(this.fragment, this.app, this.items.get(position));

    if (this.items.get(position) instanceof SupportEventCell) {
      ((TextView) listener.itemView.findViewById(R.id.ama_check)).setOnClickListener(
          new CheckClickListener(this, listener, position));
    }


  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {
    Cell item = items.get(position);
    if (item instanceof TimeCell) {
      return 0;
    } else if (item instanceof SupportEventCell) {
      return 1;
    } else if (item instanceof MoreCell) {
      return 2;
    } else if (item instanceof EndCell) {
      return 4;
    } else {
      throw new kotlin.NoWhenBranchMatchedException();
    }
  }

  public final void setItems(List<? extends Cell> items) {
    // A null list is ignored and the current rows stay as they are.
    if (items != null) {
      this.items.clear();
      this.items.addAll(items);
    }
  }

  /** setItems under the name the list observer calls. */
  public final void submitList(List<? extends Cell> items) {
    setItems(items);
  }

  public interface OnCheckListener {
    void onCheck(int position, String id, boolean isCheck);

  }

  /**
   * Stays null until a caller sets it; CheckClickListener then drops check taps.
   */
  public OnCheckListener listener;
}
