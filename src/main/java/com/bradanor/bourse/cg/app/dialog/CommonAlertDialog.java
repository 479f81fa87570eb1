/*
 * Gives BaseDialog a concrete alert layout with message, OK and cancel views and its own dialog
 * style. The base constructor inflates the layout and calls initViews before this constructor's
 * body runs.
 */
package com.bradanor.bourse.cg.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;

public class CommonAlertDialog extends BaseDialog {
    /**
     * Filled by initViews during the super constructor; because these fields have no initializers,
     * those values are not reset afterwards.
     */
    private TextView okView;
    private TextView cancelView;
    private TextView msgView;

    public CommonAlertDialog(Context context) {
        super(context);

    }

    @Override
    protected int getStyle() {
        return R.style.CustomDialogStyle;
    }

    @Override
    protected void initViews(View root) {
        this.okView = root.findViewById(R.id.btn_dialog_alert_common_ok);
        this.cancelView = root.findViewById(R.id.btn_dialog_alert_common_cancel);
        this.msgView = root.findViewById(R.id.tv_dialog_alert_common_msg);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_alert_common;
    }

    /**
     * This view receives BaseDialog's 75%-width layout params.
     */
    @Override
    protected int getContentViewId() {
        return R.id.layout_dialog_alert_common;
    }

    @Override
    protected TextView getMessageView() {
        return this.msgView;
    }

    @Override
    protected TextView getCancelView() {
        return this.cancelView;
    }

    @Override
    protected TextView getOkView() {
        return this.okView;
    }
}
