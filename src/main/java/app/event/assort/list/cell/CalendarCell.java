package app.event.assort.list.cell;

import java.util.Calendar;

import x.r.c.j;

/**
 * Date header row; the calendar must not be null.
 */
public final class CalendarCell extends Cell {
    public final Calendar calendar;

    public CalendarCell(Calendar calendar) {
        j.e(calendar, "calendar");
        this.calendar = calendar;
    }
}
