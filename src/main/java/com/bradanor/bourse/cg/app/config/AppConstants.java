package com.bradanor.bourse.cg.app.config;

import com.bradanor.bourse.cg.R;

public class AppConstants {
    /** Sent as "marketName" and "channel" with the version request. */
    public static final String channelName = "official";
    public static final int versionCode = 1;

    /** Bottom bar colours. */
    public static final int whiteColorRes = R.color.public_white;
    public static final int grayColorRes = R.color.public_color_C8C8C8;
    public static final int themeColorRes = R.color.public_app_theme_color;
}
