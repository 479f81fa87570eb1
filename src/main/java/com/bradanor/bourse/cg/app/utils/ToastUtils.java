package com.bradanor.bourse.cg.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bradanor.bourse.cg.app.CgApplication;

public class ToastUtils {

    public static void show(String message) {
        show(CgApplication.getAppContext(), message);
    }

    /**
     * May be called from any thread (the network callbacks call it from OkHttp's): off the main
     * thread the toast is posted to it.
     */
    public static void show(final Context context, final String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message);
                }
            });
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message for about durationMs: a long toast is cancelled when the time is up.
     */
    public static void show(String message, int durationMs) {
        final Toast toast = Toast.makeText(CgApplication.getAppContext(), message, Toast.LENGTH_LONG);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
