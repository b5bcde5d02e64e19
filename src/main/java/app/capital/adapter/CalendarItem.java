/*
 * Item that carries a Calendar for a month header row, which CalendarViewHolder formats.
 */
package app.capital.adapter;

import java.util.Calendar;

/**
 * 当前日期（月）
 */
public final class CalendarItem extends ListItem {

  public final Calendar calendar;

  public CalendarItem(Calendar calendar) {
    this.calendar = calendar;
  }
}
