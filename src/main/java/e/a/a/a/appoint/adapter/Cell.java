/*
 * Marker base for list rows; the adapter picks the holder by subclass.
 */
package e.a.a.a.appoint.adapter;

public abstract class Cell {
  public Cell() {
  }
}
