package app.ui.eventoverview.cell;

import kotlin.jvm.internal.DefaultConstructorMarker;

// Base type of all cells shown in the event overview list.
public abstract class OverviewCell {
  /**
   * All cell subclasses call this with null. It does nothing beyond the no-arg constructor.
   */
  public OverviewCell(DefaultConstructorMarker marker) {
  }

  public OverviewCell() {
  }
}
