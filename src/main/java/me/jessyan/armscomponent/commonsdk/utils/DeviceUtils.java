package me.jessyan.armscomponent.commonsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app and the device.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * @return the versionName of the app's package, or "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * @return the platform name sent to the server with requests
     */
    public static String getPlatform(Context context) {
        return "android";
    }
}
