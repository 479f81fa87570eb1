package com.bradanor.bourse.cg.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradanor.bourse.cg.R;

import permissions.dispatcher.PermissionRequest;

/**
 * Explains why a permission is asked for before the system asks, and goes on or stops as the user answers.
 */
public class RationaleDialog {
    private static final RationaleDialog INSTANCE = new RationaleDialog();

    public static RationaleDialog getInstance() {
        return INSTANCE;
    }

    public static void show(Activity activity, String message, final PermissionRequest request) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    /**
     * The camera notice shown where the app has no scanner of its own.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.camera_storage_permission_tips)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
