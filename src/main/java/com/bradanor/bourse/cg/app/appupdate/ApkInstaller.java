/*
 * Starts the system package installer on a downloaded APK and reports through its boolean whether
 * it got that far.
 */
package com.bradanor.bourse.cg.app.appupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

/**
 * Hands a downloaded APK to the system installer; false when there is no file or no installer.
 */
public class ApkInstaller {
    private final Context context;
    private final String apkPath;

    public ApkInstaller(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    public boolean install() {
        // A null or empty path, or one naming no file, returns false before any Intent is built.
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileUtils.getUri(context, new File(apkPath)),
                "application/vnd.android.package-archive");
        // The read grant lets the installer open the Uri from FileUtils.getUri; NEW_TASK allows
        // starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
