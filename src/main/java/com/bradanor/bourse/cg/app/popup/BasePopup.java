/*
 * Wraps a PopupWindow whose content, size and extra setup come from subclass hooks. The
 * constructor inflates getLayoutId() and resolves the size from getPopupWidth and getPopupHeight.
 * It then creates a focusable, outside-touchable window and calls onPopupReady, all before
 * subclass field initializers run. onBeforeShow is called by showAtLocation but not by
 * showAsDropDown. Subclasses report picks through the shared listener field.
 */
package com.bradanor.bourse.cg.app.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup implements PopupConfig {

    /**
     * Sets the alpha of the whole activity window; exactly 1 also clears FLAG_DIM_BEHIND, and any
     * other value sets it. A null activity is ignored.
     */
    public static void setBackgroundAlpha(Activity activity,float bgAlpha)
    {
        if(activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    protected Context context;
    private View contentView;
    private PopupWindow popupWindow;
    protected int width = 0;
    /**
     * Raw-typed and package-visible; subclasses in this package call it with their own item type.
     */
    OnItemSelectedListener listener = null;

    public BasePopup(Context context) {
        this.context = context;
        initPopup(context);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(BasePopup popup, T item, int position);
    }

    private void initPopup(Context context) {
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);

        // The Rect is empty, so the padding term is 0: a width of 0 or less becomes the full
        // display width, e.g. 1080 pixels.
        Rect pading = new Rect();
        int w = getPopupWidth();
        if (w <= 0) {
            w = context.getResources().getDisplayMetrics().widthPixels - pading.left * 2;
        }
        width = w;
        int h = getPopupHeight();
        // Only 0 maps to WRAP_CONTENT; negative layout constants such as MATCH_PARENT pass through
        // unchanged.
        if (h == 0) h = WindowManager.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(contentView, w, h);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The color has a zero alpha byte, so the background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0xffffff);
        popupWindow.setBackgroundDrawable(cd);
        onPopupReady(popupWindow);


    }


    public Context getContext() {
        return context;
    }

    protected View findViewById(int id) {
        if (contentView == null) return null;
        if (id == 0) return null;
        return contentView.findViewById(id);
    }

    public void showAtLocation(View parent, int x, int y, int gravity) {
        onBeforeShow();
        popupWindow.showAtLocation(parent, gravity, x, y);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N)
            popupWindow.update();
    }

    protected void onPopupReady(PopupWindow popupWindow) {
    }


    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    protected int getResolvedWidth() {
        return this.width;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View parent, int xOff, int yOff, int gravity) {
        try {
            // On any Throwable from the gravity overload, this falls back to the three-argument
            // form and the gravity is dropped.
            popupWindow.showAsDropDown(parent, xOff, yOff, gravity);
        } catch (Throwable e) {
            popupWindow.showAsDropDown(parent, xOff, yOff);
        }
        // Unlike showAtLocation, which calls update on every level except N, this path calls it
        // only on N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            popupWindow.update();
    }

    protected void onBeforeShow() {
    }

    public void dismiss() {
        if (this.popupWindow != null) popupWindow.dismiss();
    }

    public View getContentView() {
        return contentView;
    }
}
