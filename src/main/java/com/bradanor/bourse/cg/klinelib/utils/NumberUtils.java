package com.bradanor.bourse.cg.klinelib.utils;

import java.math.BigDecimal;

/**
 * Number text for the K-line screen.
 */
public class NumberUtils {

    /**
     * Rounds half-up to at most the given decimals and drops trailing zeros, e.g. format(1.2300, 8)
     * is "1.23". NaN and infinities give "--".
     */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        BigDecimal b = new BigDecimal(Double.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP);
        if (b.signum() == 0) {
            return "0";
        }
        return b.stripTrailingZeros().toPlainString();
    }
}
