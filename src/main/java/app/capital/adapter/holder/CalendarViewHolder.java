/*
 * Shows the month header. Bind takes the Calendar from a CalendarItem, passes it through s.c1, and
 * writes the resulting Date, formatted by monthFormat, into the date TextView. Any other item type
 * in current throws ClassCastException at the cast.
 */
package app.capital.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldador.kirin.R;

import app.capital.adapter.CalendarItem;
import app.capital.adapter.ItemViewHolder;
import app.capital.adapter.ListItem;
import app.home.AppModel;
import ui.base.BaseFragment2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import v.u.s;

import kotlin.jvm.internal.Intrinsics;

/**
 * 月份控件，binds {@link CalendarItem}.
 */
public final class CalendarViewHolder extends ItemViewHolder {
  /**
   * One formatter shared by every holder. The pattern gives a four-digit year and a zero-padded
   * two-digit month, so month three prints as 03, each followed by its Chinese year or month sign.
   */
  public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.SIMPLIFIED_CHINESE);

  public void bind(BaseFragment2 baseFragment, AppModel appModel, ListItem listItem, ListItem listItem2, ListItem listItem3) {
    Intrinsics.checkNotNullParameter(baseFragment, "fragment");
    Intrinsics.checkNotNullParameter(appModel, "app");
    TextView textView = (TextView) s.E0(this, R.id.date);
    Intrinsics.checkNotNull(textView);
    Calendar calendar = ((CalendarItem) listItem2).calendar;
    Date time = s.c1(calendar).getTime();
    textView.setText(monthFormat.format(time));
  }

  public CalendarViewHolder(ViewGroup viewGroup) {
    super(LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.adapter_capital_list_calendar,
        viewGroup,
        false
    ));
  }
}
