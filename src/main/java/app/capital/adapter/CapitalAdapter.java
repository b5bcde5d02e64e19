/*
 * Adapter for the capital list, whose rows are ListItem subclasses. Method g maps each item class
 * to a type number from 0 to 4, and n builds the holder for that number, so the two tables must be
 * changed together. Method l gives each holder its item plus the previous and next items. Method t
 * records where the last CapitalItem sat before handing the new list to c_3.b, then calls i on
 * that index from the completion Runnable.
 */
package app.capital.adapter;

import android.view.ViewGroup;

import app.capital.adapter.holder.CalendarViewHolder;
import app.capital.adapter.holder.CapitalRecordViewHolder;
import app.capital.adapter.holder.FundViewHolder;
import app.home.AppModel;
import ui.base.BaseFragment2;

import java.util.List;
import java.util.ListIterator;

import v.r.a.m;
import v.r.a.t_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

/**
 * 列表adapter
 *
 * @property fragment 上级宿主
 * @property app view model
 */
public final class CapitalAdapter extends t_2<ListItem, ItemViewHolder<ListItem>> {
  public final BaseFragment2 fragment;
  public final AppModel app;
  /**
   * Both checks use Intrinsics.areEqual, and no shown ListItem subclass overrides equals, so two
   * items match only when they are the same object, such as the shared EndItem.instance or
   * MoreItem.instance.
   */
  public static final m.d<ListItem> DIFF_CALLBACK = new m.d<ListItem>() {

    public boolean a(ListItem oldItem, ListItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }


    public boolean b(ListItem oldItem, ListItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(oldItem, newItem);
    }
  };

  public int g(int i) {
    ListItem listItem = c_3.f.get(i);
    if (listItem instanceof FundItem) {
      return 0;
    } else if (listItem instanceof CalendarItem) {
      return 1;
    } else if (listItem instanceof CapitalItem) {
      return 2;
    } else if (listItem instanceof MoreItem) {
      return 3;
    } else if (listItem instanceof EndItem) {
      return 4;
    } else {
      // A new ListItem subclass needs a number here and a matching branch in n.
      throw new NoWhenBranchMatchedException();
    }
  }

  public void l(ItemViewHolder itemViewHolder, int i) {
    ItemViewHolder itemViewHolder2 = itemViewHolder;
    Intrinsics.checkNotNullParameter(itemViewHolder2, "holder");
    BaseFragment2 baseFragment = fragment;
    AppModel appModel = app;
    // The previous item is null for the first row, and the next item is null unless i is below e()
    // - 1.
    ListItem listItem = i > 0 ? (ListItem) s(i - 1) : null;
    Object item = c_3.f.get(i);
    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
    ListItem listItem2 = (ListItem) item;
    itemViewHolder2.bind(baseFragment, appModel, listItem, listItem2, i < e() - 1 ? (ListItem) s(i + 1) : null);
  }

  public ItemViewHolder n(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    if (i == 0) {
      return new FundViewHolder(viewGroup);
    }
    if (i == 1) {
      return new CalendarViewHolder(viewGroup);
    }
    if (i == 2) {
      return new CapitalRecordViewHolder(viewGroup);
    }
    if (i == 3) {
      return new MoreViewHolder(viewGroup);
    }
    if (i == 4) {
      return new CapitalTradeViewHolder(viewGroup);
    }
    throw new IllegalArgumentException("未知类型");
  }

  public void t(List<ListItem> list) {
    List<ListItem> list2 = c_3.f;
    Intrinsics.checkNotNullExpressionValue(list2, "currentList");
    // Walks backwards from the end, so the first CapitalItem met is the last one, and nextIndex
    // after previous gives its index. For example, [Fund, Calendar, Capital, Capital, More] gives
    // 3, and a list with no CapitalItem leaves -1.
    ListIterator listIterator = list2.listIterator(list2.size());
    int i = -1;
    while (true) {
      if (listIterator.hasPrevious()) {
        if (listIterator.previous() instanceof CapitalItem) {
          i = listIterator.nextIndex();
          break;
        }
      } else {
        break;
      }
    }
    final int i2 = i;
    c_3.b(list, new Runnable() {

      public final void run() {
        if (i2 != -1) {
          CapitalAdapter.this.i(i2);
        }
      }
    });
  }

  public CapitalAdapter(BaseFragment2 baseFragment, AppModel appModel) {
    super(DIFF_CALLBACK);
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    this.fragment = baseFragment;
    this.app = appModel;
  }
}
