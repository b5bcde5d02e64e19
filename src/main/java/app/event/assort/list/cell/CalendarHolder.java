/*
 * Renders a date-header row into a single TextView. The text is built from three parts: the cell's
 * calendar as dash-separated year, month and day; a relative day word when that date lies near
 * today; and a weekday label. The text is rebuilt on every bind, using the wall clock at that
 * moment.
 */
package app.event.assort.list.cell;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.umcrash.R;

import app.home.AppModel;
import outline.Outlines;
import ui.base.BaseFragment2;
import app.util.ResultUtils;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarHolder extends CellHolder<CalendarCell> {
    /**
     * Shared by every holder, and all fields are zero-padded, so month 3 and day 5 print as 03 and
     * 05.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    public CalendarHolder(ViewGroup parent) {
        super(Outlines.inflate(parent, "parent", com.veldador.kirin.R.layout.adapter_event_calendar, parent, false,
                "LayoutInflater.from(pare\u2026_calendar, parent, false)"));
    }

    @Override
    public void bind(BaseFragment2 fragment, AppModel app, CalendarCell cell) {
        // The raw current instant goes to the relative-span call, while the normalized today below
        // is used only for the near-today test.
        long time = System.currentTimeMillis();
        Calendar refer = ResultUtils.startOfDay(cell.calendar);
        Calendar today = ResultUtils.startOfDay(Calendar.getInstance());

        View view = ResultUtils.findView(this, R.id.time);
        Intrinsics.checkNotNull(view);
        TextView time_ = (TextView) view;

        ArrayList<CharSequence> texts = new ArrayList<>();

        String yyyy_MM_dd = DATE_FORMAT.format(new Date(refer.getTimeInMillis()));
        Intrinsics.checkNotNullExpressionValue(yyyy_MM_dd, "DATE_FORMAT.format(Date(refer.timeInMillis))");
        texts.add(yyyy_MM_dd); // 展示 yyyy-MM-dd

        // Integer division truncates, so any gap under two full days passes. A 36-hour gap gives
        // 129600000 / 86400000 = 1 and passes, while a 48-hour gap gives 2 and fails.
        if ((Math.abs(refer.getTimeInMillis() - today.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS) <= 1) {
            CharSequence date = DateUtils.getRelativeTimeSpanString(refer.getTimeInMillis(), time,
                    DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
            Intrinsics.checkNotNullExpressionValue(date, "DateUtils.getRelativeTim…IVE\n                    )");
            texts.add(date); // 展示 今天 / 明天 / 昨天
        }

        String date = DateUtils.formatDateTime(time_.getContext(), refer.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY);
        Intrinsics.checkNotNullExpressionValue(date, "DateUtils.formatDateTime…WEEKDAY\n                )");
        texts.add(date); // 展示 周日

        // The list holds its entries in the order they were added: the date, then the optional
        // relative word, then the weekday.
        time_.setText(x.n.e_2.l(texts, " ", null, null, 0, null, null, 62));
    }
}
