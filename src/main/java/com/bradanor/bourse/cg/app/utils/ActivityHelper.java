package com.bradanor.bourse.cg.app.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup for screens that host web pages: hardware acceleration for the page's canvas and video.
 */
public class ActivityHelper {

    public static void init(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
