package me.jessyan.armscomponent.commonsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns used across the app and small date-to-text helpers.
 */
public class DateUtils {

    /** e.g. 2019-03-05 */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /** e.g. 03月05日 */
    public static final String MONTH_DAY_FORMAT = "MM月dd日";
    /** e.g. 2019-03-05 14:08 */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /** e.g. 03-05 14:08 */
    public static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";
    /** e.g. 14:08:33 */
    public static final String TIME_FORMAT = "HH:mm:ss";

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    /**
     * @return the current time in the given pattern
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * @return "今天" or "昨天" for a time (ms) of today or yesterday, otherwise its weekday
     * ("星期一" ...)
     */
    public static String getTimeText(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return "今天";
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(day, today)) {
            return "昨天";
        }
        return WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
