/*
 * Builds a centered dialog from a subclass's layout and wires up its OK, cancel and message views.
 * The constructor inflates the layout at once through initDialog. That calls the subclass hooks
 * getLayoutRes, getContentViewId, initViews and getStyle before the subclass constructor body or
 * field initializers run. The button setters wrap the caller's click listener so that each tap
 * runs the listener and then dismisses the dialog. Back presses and dismissals are reported to an
 * optional DialogCallback, and dismiss drops the Dialog reference, so after it the instance has no
 * Dialog left to show.
 */
package com.bradanor.bourse.cg.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.callback.DialogCallback;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.jess.arms.utils.ArmsUtils;

import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

public abstract class BaseDialog {
    private Context context;
    private Display display;
    private View contentView;
    private Dialog dialog;
    /**
     * When null, back presses and dismissals are handled without notifying anyone.
     */
    private DialogCallback callback = null;

    public BaseDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = windowManager.getDefaultDisplay();

        // Runs subclass hooks during construction: a subclass field with its own initializer would
        // be reset after this returns, so fields filled in initViews must be declared without one.
        initDialog();
    }

    protected int getStyle() {
        return R.style.public_dialog;
    }

    protected abstract void initViews(View root);

    /**
     * A no-op when the subclass supplies no message view.
     */
    public void setMessage(String message) {
        if (this.getMessageView() != null) {
            this.getMessageView().setText(message);
        }
    }

    public void setCancelButton(String text, final View.OnClickListener listener) {
        if (this.getCancelView() != null) {
            // An empty string selects the default cancel text; null is not caught here and goes
            // straight to setText.
            if ("".equals(text))
                this.getCancelView().setText(ResUtils.getString(R.string.cancel));
            else
                this.getCancelView().setText(text);

            // The caller's listener runs before dismiss, so it still sees the dialog showing.
            this.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    protected abstract int getLayoutRes();

    public void setOkButton(String text, final View.OnClickListener listener) {

        if (this.getOkView() != null) {
            if ("".equals(text))
                this.getOkView().setText(ResUtils.getString(R.string.ok));
            else
                this.getOkView().setText(text);

            this.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    protected abstract int getContentViewId();

    protected abstract TextView getMessageView();

    protected abstract TextView getCancelView();

    protected abstract TextView getOkView();

    public void initDialog() {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied until
        // the dialog takes it as content.
        View root = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        contentView = root.findViewById(getContentViewId());
        initViews(contentView);

        // The window width is 75% of ArmsUtils.getScreenWidth(context); for example, 1080 gives 810.
        int w = (int) (0.75f * ArmsUtils.getScreenWidth(context));
        dialog = new Dialog(context, getStyle());
        dialog.setContentView(root);
        // The content view gets the same 75% share as FrameLayout params, computed from
        // Display.getWidth() rather than from ArmsUtils.
        contentView.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75f),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = w;
        dialog.getWindow().setAttributes(params);


        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed after notifying the callback. dismiss() then fires the dismiss
                // listener too, so the callback sees onBackPressed followed by onDismiss.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtils.debug("=================dialog back=======================");
                    if (callback != null) {
                        callback.onBackPressed();
                    }
                    dismiss();// 取消弹框
                    return true;
                } else { // 如果不做判断,所有的按键都会被屏蔽
                    return false;
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.debug("=================dialog onDismiss=======================");
                if (callback != null) {
                    callback.onDismiss();
                }

            }
        });
    }

    public BaseDialog self() {
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so a later show() has no Dialog to call.
        dialog = null;
    }
}
