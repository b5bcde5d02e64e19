/*
 * Holder for the MoreItem row. It inflates adapter_more and binds no data. Its bind only checks
 * that fragment and app are non-null and casts current to MoreItem, which throws
 * ClassCastException for any other item.
 */
package app.capital.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.home.AppModel;
import ui.base.BaseFragment2;

import com.veldador.kirin.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link MoreItem}单元格的view holder
 */
public final class MoreViewHolder extends ItemViewHolder {
  public void bind(BaseFragment2 baseFragment, AppModel appModel, ListItem listItem, ListItem listItem2, ListItem listItem3) {
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    Intrinsics.checkNotNullParameter((MoreItem) listItem2, "current");
  }

  public MoreViewHolder(ViewGroup viewGroup) {
    super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_more, viewGroup, false));
  }
}
