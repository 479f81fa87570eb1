package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.bradanor.bourse.cg.app.popup.BasePopup;

import java.io.File;
import java.util.List;

/**
 * Route navigation and small view helpers.
 * <p>
 * A route path such as "/app/UserAssetActivity" is opened as the in-app link
 * cg://route/app/UserAssetActivity: each routed activity declares in the manifest an intent
 * filter with action VIEW, category DEFAULT and data scheme "cg", host "route" and its path.
 * A path that no activity declares opens nothing and is logged.
 */
public class RouterUtils {

    private static final String TAG = "RouterUtils";
    private static final String ROUTE_URI = "cg://route";

    private RouterUtils() {
    }

    public static void navigation(Context context, String path) {
        navigation(context, path, null);
    }

    /**
     * Opens the activity declared for the path, with the bundle's entries as extras.
     */
    public static void navigation(Context context, String path, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROUTE_URI + path));
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(intent, 0);
        if (targets == null || targets.isEmpty()) {
            Log.w(TAG, "No activity found for route " + path);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the file with an app that views its type (by extension), handing it over through the
     * app's FileProvider; logs when none can.
     */
    public static void openFile(Context context, File file) {
        if (file == null) {
            return;
        }
        String name = file.getName();
        String extension = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            intent.setDataAndType(FileUtils.getUri(context, file),
                    mimeType == null ? "*/*" : mimeType);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot open " + file.getPath(), e);
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Dims the window behind a popup: alpha 1 restores it.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        BasePopup.setBackgroundAlpha(activity, alpha);
    }
}
