package com.bradanor.bourse.cg.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Disables the send-code view for 60 seconds, counting the seconds down on it when it shows
 * text, and gives back its text and its click at the end.
 */
public class CountdownTimer<T extends View> {
    private static final long TOTAL_MS = 60000L;
    private final T view;
    private CharSequence text;
    private CountDownTimer timer;

    public CountdownTimer(T view) {
        this.view = view;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText();
        }
        view.setEnabled(false);
        timer = new CountDownTimer(TOTAL_MS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (view instanceof TextView) {
                    ((TextView) view).setText((millisUntilFinished / 1000L) + "s");
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                view.setEnabled(true);
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }.start();
    }
}
