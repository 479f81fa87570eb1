package com.bradanor.bourse.cg.klinelib.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a candle time (epoch milliseconds) as "yyyy-MM-dd HH:mm" for the chart's selected-candle
 * labels.
 */
public class KLineDateFormatter {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public String format(long time) {
        return format.format(new Date(time));
    }
}
