/*
 * Holder for the closing EndItem row. It inflates adapter_end, and its bind only checks its
 * arguments and binds no data. The cast on current throws ClassCastException if any item other
 * than an EndItem reaches this holder.
 */
package app.capital.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.home.AppModel;
import ui.base.BaseFragment2;

import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 列表末尾{@link EndItem}的View Holder
 */
public final class CapitalTradeViewHolder extends ItemViewHolder {
  public void bind(BaseFragment2 baseFragment, AppModel appModel, ListItem listItem, ListItem listItem2, ListItem listItem3) {
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    Intrinsics.checkNotNullParameter((EndItem) listItem2, "current");
  }

  public CapitalTradeViewHolder(ViewGroup viewGroup) {
    super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_end, viewGroup, false));
  }
}
