/*
 * Header cell whose string TimeViewHolder shows unchanged.
 */
package e.a.a.a.appoint.adapter;

public final class TimeCell extends Cell {
  public final String eventCount;
  public TimeCell(String eventCount) {
    super();
    this.eventCount = eventCount;
  }
}
