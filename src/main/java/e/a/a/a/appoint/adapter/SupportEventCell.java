/*
 * Wraps one SupportEvent so the adapter gives it view type 1 and an appointment row.
 */
package e.a.a.a.appoint.adapter;

import com.veldador.kirin.service.model.SupportEvent;

public final class SupportEventCell extends Cell {
  public final SupportEvent item;

  public SupportEventCell(SupportEvent item) {
    super();
    this.item = item;
  }
}
