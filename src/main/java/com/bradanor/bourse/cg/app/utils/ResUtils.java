/*
 * Reads strings and colours through CgApplication's static context, so it needs no Context
 * argument but requires CgApplication.onCreate to have run.
 */
package com.bradanor.bourse.cg.app.utils;

import android.support.v4.content.ContextCompat;

import com.bradanor.bourse.cg.app.CgApplication;

public class ResUtils {

    public static String getString(int resId) {
        return CgApplication.getAppContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CgApplication.getAppContext(), resId);
    }
}
