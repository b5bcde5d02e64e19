/*
 * Row model wrapping one non-null SupportEvent. CellAdapter shows it with view type 1 and attaches
 * the appoint click handler.
 */
package app.event.assort.list.cell;

import com.veldador.kirin.service.model.SupportEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SupportCell extends Cell {
    public final SupportEvent event;

    public SupportCell(SupportEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.event = event;
    }
}
