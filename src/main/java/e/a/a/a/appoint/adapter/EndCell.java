/*
 * Cell for the list's closing row; INSTANCE lets callers reuse one object.
 */
package e.a.a.a.appoint.adapter;

public final class EndCell extends Cell {
  public static final EndCell INSTANCE = new EndCell();
  public EndCell() {
  }
}
