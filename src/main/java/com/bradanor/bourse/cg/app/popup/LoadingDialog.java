/*
 * Builds the dialog content in code: a vertical, centred, white, 24dp-padded column holding a
 * spinner, the message and a hidden OK button. Callers show it and may change the text with
 * setMessage while work runs. They then call updateMessage, which hides the spinner and reveals
 * the button. The button and dismiss() both go through the Dialog's own dismiss listener, which
 * forwards to the DismissListener when one is set.
 */
package com.bradanor.bourse.cg.app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * A progress dialog whose message follows the request; updateMessage turns it into the request's
 * result with a button that closes it. The dismiss listener hears every close.
 */
public class LoadingDialog {
    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final Button closeButton;
    /**
     * Read only when the dialog closes, so it may be set or replaced at any time before that; null
     * means no callback.
     */
    private DismissListener dismissListener;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.public_dialog);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        int padding = RouterUtils.dp2px(activity, 24);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity);
        messageView = new TextView(activity);
        // The leading 0xFF alpha makes the text colour fully opaque.
        messageView.setTextColor(0xFF202025);
        messageView.setGravity(Gravity.CENTER);
        closeButton = new Button(activity);
        closeButton.setText(R.string.ok);
        // GONE rather than INVISIBLE, so the hidden button takes no space until updateMessage
        // shows it.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss(), so a button close reaches the dismiss listener like any
                // other close.
                dismiss();
            }
        });
        layout.addView(progressBar);
        layout.addView(messageView);
        layout.addView(closeButton);
        dialog.setContentView(layout);
        // Registered on the Dialog itself, so closes that do not come through this class, such as
        // the back key, also reach the listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Does not close the dialog; after this the user closes it with the now-visible button.
     */
    public void updateMessage(String message) {
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
        closeButton.setVisibility(View.VISIBLE);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
