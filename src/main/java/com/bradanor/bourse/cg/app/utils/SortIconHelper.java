/*
 * Puts a drawable before or after a TextView's text, first giving it bounds at its intrinsic size,
 * with padding converted from dp. It also formats epoch milliseconds with a pattern, rounds
 * numbers half-up to a fixed scale, and parses ints with a fallback.
 */
package com.bradanor.bourse.cg.app.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * Icons beside texts (sort arrows, rise and fall marks) and the number, time and id formats the
 * lists share.
 */
public class SortIconHelper {

    public static void setSortIcon(TextView view, int res) {
        // Sort arrows sit 2dp from the text; plain end icons get 0dp.
        setDrawableEnd(view, res, 2);
    }

    public static void setDrawableEnd(TextView view, int res) {
        setDrawableEnd(view, res, 0);
    }

    public static void setDrawableEnd(TextView view, int res, int paddingDp) {
        // Also clears any start, top or bottom drawable, since those slots are passed null.
        view.setCompoundDrawables(null, null, bounded(view, res), null);
        view.setCompoundDrawablePadding(RouterUtils.dp2px(view.getContext(), paddingDp));
    }

    public static void setTextDrawable(TextView view, int res, int paddingDp) {
        // Likewise clears any end drawable set earlier.
        view.setCompoundDrawables(bounded(view, res), null, null, null);
        view.setCompoundDrawablePadding(RouterUtils.dp2px(view.getContext(), paddingDp));
    }

    private static Drawable bounded(TextView view, int res) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), res);
        // A missing resource yields null, and the view then shows no drawable;
        // setCompoundDrawables draws nothing without bounds.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * @param time milliseconds since the epoch
     */
    public static String formatTime(long time, String pattern) {
        // A new formatter on each call, in the default locale and time zone; SimpleDateFormat is
        // not thread-safe, so none is shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String formatNumber(double value, int decimals) {
        // Example: formatNumber(1.25, 1) gives "1.3" and formatNumber(2.5, 0) gives "3";
        // toPlainString keeps small values like 0.00000001 out of exponent form.
        return new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static int parseType(String value, int defaultValue) {
        try {
            // Trims first, so " 12 " gives 12; null, empty or "1.5" throws and returns
            // defaultValue.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseUserId(String value, int defaultValue) {
        return parseType(value, defaultValue);
    }
}
