/*
 * Hands out a new OverviewAdapter on each invoke call; EventOverviewFragment passes the shared
 * INSTANCE to its lazy adapter field, so the adapter is built only when first needed.
 */
package app.event.overview;

import app.ui.eventoverview.cell.OverviewAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda<OverviewAdapter> implements Function0<OverviewAdapter> {
  public static final AdapterFactory INSTANCE = new AdapterFactory();

  @Override
  public OverviewAdapter invoke() {
    return new OverviewAdapter();
  }

  public AdapterFactory() {
    super(0);
  }
}
