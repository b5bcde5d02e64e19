/*
 * Data-free cell for the "more" row, shared through INSTANCE.
 */
package e.a.a.a.appoint.adapter;

public final class MoreCell extends Cell {
  public static final MoreCell INSTANCE = new MoreCell();
  public MoreCell() {
  }
}
