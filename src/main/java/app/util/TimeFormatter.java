/*
 * Turns a millisecond timestamp into a Chinese relative label measured against the current clock:
 * seconds, minutes or hours ago within a day, a yesterday time, or else a full date and time.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();

    public final String formatTimeAgo(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        // Formatting then parsing drops the milliseconds, so 10:00:05.900 becomes 10:00:05 and the
        // source time is cut to whole seconds.
        String nTime = sdf.format(time);
        Date cTime;
        try {
            cTime = sdf.parse(nTime);
        } catch (ParseException e) {
            e.printStackTrace();
            cTime = null;
        }
        if (cTime == null) {
            return "未知";
        }
        long cc = System.currentTimeMillis();
        // abs puts future times in the same bands as past ones, so a time one minute ahead also
        // reads 1分钟前.
        long dTime = Math.abs(cc - cTime.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(cTime);

        if (dTime < 60 * 1000) {
            long second = dTime / 1000;
            // Anything under one second prints 刚刚, and 45300 ms gives 45秒前.
            return second == 0 ? "刚刚" : second + "秒前";
        } else if (60 * 1000 <= dTime && dTime <= 60 * 60 * 1000 - 1) {
            long minute = dTime / (60 * 1000);
            return minute + "分钟前";
        } else if (60 * 60 * 1000 <= dTime && dTime <= 60 * 60 * 24 * 1000 - 1) {
            // Integer division truncates, so 5400000 ms (1.5 h) gives 1小时前.
            long hour = dTime / (60 * 60 * 1000);
            return hour + "小时前";
        } else if (isYesterday(calendar)) { //昨天
            // Reached only when the gap is a day or more. Minutes are padded but hours are not, so
            // 9:05 yields 昨天9:05.
            if (calendar.get(Calendar.MINUTE) < 10) {
                return "昨天" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + "0" + calendar.get(Calendar.MINUTE);
            } else {
                return "昨天" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
            }
        } else {
            sdf = new SimpleDateFormat("yyyy", Locale.SIMPLIFIED_CHINESE);
            // 现在
            long nTimes = 0L;
            try {
                Date now = sdf.parse(sdf.format(new Date()));
                nTimes = now.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);

            // Both choices use the same pattern, so anything not in the bands above prints as
            // yyyy-MM-dd HH:mm.
            sdf = nTimes < cTime.getTime()
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE)
                    : sdf;
            return sdf.format(cTime);
        }
    }

    private static boolean isYesterday(Calendar c) {
        // Comparing the year and day-of-year of now minus one day handles year changes, so
        // December 31 counts as yesterday on January 1.
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_YEAR, -1);
        return y.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && y.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR);
    }
}
