// Stand-in for ImmersionBar: sets a window's status bar colour and icon shade, lets content run under the
// status bar when asked, and pads a title bar view by the status bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Title bars already padded, so a second init() does not pad them again. */
    private static final Set<View> PADDED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity activity;
    private final Fragment fragment;
    private Integer statusBarColorRes;
    private boolean darkFont;
    private int titleBarId;
    private boolean keyboardEnable;
    private Boolean fitsSystemWindows;
    private boolean transparentBar;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar transparentBar() {
        transparentBar = true;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Content is laid under the status bar only for transparentBar or a title bar, whereas
        // ImmersionBar sets the layout-fullscreen flags on every init().
        boolean underStatusBar = transparentBar || titleBarId != 0;
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusBarColorRes != null) {
                window.setStatusBarColor(activity.getResources().getColor(statusBarColorRes));
            } else if (underStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (transparentBar) {
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            if (underStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
        } else if (underStatusBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(fitsSystemWindows);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    root.requestApplyInsets();
                } else {
                    root.requestFitSystemWindows();
                }
            }
        }
        if (titleBarId != 0) {
            padTitleBar();
        }
    }

    private void padTitleBar() {
        View bar = null;
        if (fragment != null && fragment.getView() != null) {
            bar = fragment.getView().findViewById(titleBarId);
        }
        if (bar == null) {
            bar = activity.findViewById(titleBarId);
        }
        if (bar == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !PADDED.add(bar)) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // Only a fixed height grows here. For WRAP_CONTENT or MATCH_PARENT, ImmersionBar waits for
        // layout and then sets the height to the measured height plus the status bar height.
        if (params != null && params.height > 0) {
            params.height += height;
            bar.setLayoutParams(params);
        }
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + height, bar.getPaddingRight(), bar.getPaddingBottom());
    }
}
