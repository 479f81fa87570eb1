/*
 * Wraps one SharedPreferences file behind a lazily created shared instance, with get and put pairs
 * for String, int, long and boolean. The SharedPreferences and its single Editor come from the
 * Context first passed to getInstance; contexts passed later are ignored. Every put commits at
 * once, so the write reaches storage before the call returns.
 */
package com.bradanor.bourse.cg.app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences prefs;
    private static String prefsName;
    private SharedPreferences.Editor editor;
    private static SharedPrefs instance;

    public static SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    private SharedPrefs(Context context) {
        prefsName = "cg_share_data";
        initPrefs(context);
    }

    /**
     * Runs only while prefs or editor is still null. An exception from getSharedPreferences is
     * swallowed, leaving both null.
     */
    public void initPrefs(Context context) {
        if (prefs == null || editor == null) {
            try {
                prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                editor = prefs.edit();
            } catch (Exception e) {
            }
        }
    }

    // String
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    // int
    public void putInt(String key, int value) {
        // putInt alone checks the editor and silently skips the write when it is null.
        if (editor != null) {
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    // long
    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    // boolean
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
