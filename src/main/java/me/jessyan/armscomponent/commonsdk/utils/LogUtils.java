/*
 * Thin wrappers over android.util.Log: log writes at info level and debug at debug level. The
 * forms without a tag use CgLog.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "CgLog";

    private LogUtils() {
    }

    /**
     * String.valueOf turns a null message into the text null rather than passing null on.
     */
    public static void log(Object message) {
        log(DEFAULT_TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
