/*
 * Marker for the more row, with adapter view type 3, compared by identity.
 */
package app.capital.adapter;

/**
 * {@link MoreViewHolder}单元格的数据
 */
public final class MoreItem extends ListItem {
  public static final MoreItem instance = new MoreItem();

  public MoreItem() {
  }
}
