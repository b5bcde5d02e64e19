/*
 * Carries the non-null Calendar for a date-header row, which CellAdapter maps to view type 0 and
 * CalendarHolder renders.
 */
package app.event.assort.list.cell;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarCell extends Cell {
    public final Calendar calendar;

    public CalendarCell(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        this.calendar = calendar;
    }
}
