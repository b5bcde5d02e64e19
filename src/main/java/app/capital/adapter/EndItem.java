/*
 * Closing row marker with adapter view type 4, matched by identity when diffing.
 */
package app.capital.adapter;

/**
 * 列表末尾项
 */
public final class EndItem extends ListItem {
  public static final EndItem instance = new EndItem();

  public EndItem() {
  }
}
