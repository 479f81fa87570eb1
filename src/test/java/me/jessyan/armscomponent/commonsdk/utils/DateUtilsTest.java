/*
 * Checks DateUtils' day labels and its pattern constants, formatting each pattern with
 * SimpleDateFormat in the default locale.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    @Test
    public void timeTextIsTodayYesterdayOrWeekday() {
        long now = System.currentTimeMillis();
        // getTimeText labels today and yesterday by name and any other day by its weekday.
        assertEquals("今天", DateUtils.getTimeText(now));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("昨天", DateUtils.getTimeText(yesterday.getTimeInMillis()));
        Calendar day = Calendar.getInstance();
        day.set(2019, Calendar.MARCH, 5, 14, 8, 33);
        // 5 March 2019 was a Tuesday; 10 March was the Sunday that ends that week.
        assertEquals("星期二", DateUtils.getTimeText(day.getTimeInMillis()));
        day.set(2019, Calendar.MARCH, 10, 0, 0, 0);
        assertEquals("星期日", DateUtils.getTimeText(day.getTimeInMillis()));
    }

    @Test
    public void patternsGiveTheirTexts() {
        Calendar day = Calendar.getInstance();
        day.set(2019, Calendar.MARCH, 5, 14, 8, 33);
        Date date = day.getTime();
        assertEquals("2019-03-05", format(DateUtils.DATE_FORMAT, date));
        // MONTH_DAY_FORMAT keeps zero padding, so 5 March gives 03月05日.
        assertEquals("03月05日", format(DateUtils.MONTH_DAY_FORMAT, date));
        assertEquals("2019-03-05 14:08", format(DateUtils.DATE_TIME_FORMAT, date));
        assertEquals("03-05 14:08", format(DateUtils.MONTH_DAY_TIME_FORMAT, date));
        assertEquals("14:08:33", format(DateUtils.TIME_FORMAT, date));
        // formatNow must match formatting the current date with the same pattern.
        assertEquals(format(DateUtils.DATE_FORMAT, new Date()), DateUtils.formatNow(DateUtils.DATE_FORMAT));
    }
}
