package app.capital.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.AppModel;
import ui.base.BaseFragment2;

import kotlin.jvm.internal.Intrinsics;

/**
 * 为RecyclerView的adapter提供view holder
 *
 * @param C 用来构造View Holder的数据
 */
public abstract class ItemViewHolder<C extends ListItem> extends RecyclerView.ViewHolder {

  /**
   * @param fragment 上级宿主
   * @param app view model
   * @param previous 上一个{@link ListItem}
   * @param current 当前{@link ListItem}
   * @param next 下一个{@link ListItem}
   */
  public abstract void bind(
      BaseFragment2 fragment,
      AppModel app,
      ListItem previous,
      C current,
      ListItem next
  );

  /**
   * Each subclass inflates its own layout and passes the root here. Its bind may receive a null
   * previous or next item at the list edges.
   */
  public ItemViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "itemView");
  }
}
