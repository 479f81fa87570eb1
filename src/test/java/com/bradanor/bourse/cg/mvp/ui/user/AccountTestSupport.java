package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the account screen tests share: a user's tap, and the texts of the open dialog. */
final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /**
     * Taps the view and runs the main looper. ButterKnife's @OnClick listeners drop every click
     * while the re-enable post of the last one is pending, and a test that ended without running
     * the looper leaves that post lost, so the flag is set back first.
     */
    static void tap(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view tree, joined. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    /** Taps the close button of the last dialog's result, shown with the spinner gone. */
    static void closeDialog(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, activity.getString(R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.GONE, ((ViewGroup) found.get(0).getParent()).getChildAt(0).getVisibility());
        found.get(0).performClick();
        AppDriver.pump(100);
    }

    /** The texts of the last dialog shown. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }
}
