/*
 * Builds and runs the custom update dialog: a version line, an optional message, one button and a
 * hidden progress area. buildDialog must run first because it inflates the layout and creates the
 * Dialog that the setters and show use. A tap on the button first runs the caller's listener;
 * then, for update type 2, the dialog switches to the progress view, tries to install the finished
 * download, or closes. updateProgress and onDownloadFinished change the views only while the
 * dialog is showing.
 */
package com.bradanor.bourse.cg.app.appupdate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;


public class UpdateDialogBuilder {

    /**
     * Set by onDownloadFinished. After that, a type-2 tap installs instead of downloading, and
     * AppUpdateChecker skips starting another download.
     */
    private boolean ready = false;

    /**
     * True once setMessage has received text; show() reveals the message view only then.
     */
    private boolean hasMessage = false;
    /**
     * True for forced updates: a type-2 tap then swaps the button for the progress area instead of
     * closing the dialog.
     */
    private boolean downloadPending = false;
    /**
     * Read on each button tap, after the caller's listener has run, so the listener can change it
     * first.
     */
    private int updateType = 2;
    /**
     * Used only by openBrowserFallback when installing fails.
     */
    private String downloadUrl = "";

    private Context context;
    private LinearLayout layout;
    private TextView versionText;
    private TextView messageText;
    private TextView okButton;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView currentText;
    private Dialog dialog;

    private Display display;
    private View progressLayout;


    public UpdateDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    private void showMessageView() {
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same install-then-browser sequence as in AppUpdateChecker, using the URL from
     * setDownloadUrl. Nothing is shown if the install succeeds or no URL is set.
     */
    private void openBrowserFallback() {
        ApkInstaller installer = new ApkInstaller(context, VersionService.apkPath);
        if (!installer.install() && !TextUtils.isEmpty(downloadUrl)) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("安装失败, 是否跳转浏览器下载")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(downloadUrl)));
                        }
                    })
                    .show();
        }
    }


    /**
     * The version, message and progress views start hidden. Both the content layout and the dialog
     * window are sized to 75% of the screen width.
     */
    public UpdateDialogBuilder buildDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_version_update, null);
        layout = view.findViewById(R.id.layout_dialog_upgrade);
        versionText = view.findViewById(R.id.tv_dialog_upgrade_version);
        versionText.setVisibility(View.GONE);
        messageText = view.findViewById(R.id.tv_dialog_upgrade_msg);
        messageText.setVisibility(View.GONE);
        okButton = view.findViewById(R.id.btn_dialog_upgrade_ok);
        com.jess.arms.utils.ArmsUtils.dip2px(context, 30.0F);
        int windowWidth = (int) (com.jess.arms.utils.ArmsUtils.getScreenWidth(context) * 0.75F);
        progressLayout = view.findViewById(R.id.view_dialog_upgrade_progress);
        progressLayout.setVisibility(View.GONE);
        progressBar = view
                .findViewById(R.id.progress);
        percentText = view.findViewById(R.id.txt_progress);
        currentText = view
                .findViewById(R.id.updateCurrentTextView);
        dialog = new Dialog(context, R.style.public_AlertDialogStyle);
        dialog.setContentView(view);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75F), ViewGroup.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = windowWidth;

        dialog.getWindow().setAttributes(params);
        return this;
    }

    public UpdateDialogBuilder setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        // Silently ignored when listener is null or buildDialog has not run yet.
        if (listener != null && dialog != null) {
            dialog.setOnKeyListener(listener);
        }
        return this;
    }

    public UpdateDialogBuilder setVersion(CharSequence version) {
        // null leaves the line empty and hidden. Otherwise the version sits between the
        // last_new_version and update_info strings, separated by two spaces before it and a
        // newline after it.
        if (version == null) {

            versionText.setText("");

        } else {
            versionText.setVisibility(View.VISIBLE);
            Resources res = context.getResources();
            version = res.getString(R.string.last_new_version) + "  " + version + "\n" + res.getString(R.string.update_info);
            versionText.setText(version);
        }
        return this;
    }

    public UpdateDialogBuilder setDownloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    public UpdateDialogBuilder setButton(String text, final View.OnClickListener listener) {
        // Only an exactly empty label is replaced with the default text; null is passed through to
        // setText.
        if ("".equals(text)) {
            okButton.setText("确定");
        } else {
            okButton.setText(text);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, so changes it makes, such as setUpdateType(1),
                // decide the branch below.
                if (listener != null) {
                    listener.onClick(v);
                }
                // For other types, only the caller's listener acts and the dialog stays open.
                if (updateType == 2) {
                    if (ready) {
                        openBrowserFallback();
                    } else if (downloadPending) {
                        // The button stays hidden behind the progress area until
                        // onDownloadFinished brings it back.
                        okButton.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        currentText.setText("准备下载");
                    } else {
                        // Optional updates close here after the download has been started, so
                        // later progress and finish calls find no dialog and do nothing.
                        dismiss();
                    }
                }
            }
        });
        return this;
    }

    public UpdateDialogBuilder setDownloadPending(boolean downloadPending) {
        this.downloadPending = downloadPending;
        return this;
    }

    public void updateProgress(int progress, String currentTo) {
        // Ignored once the dialog is dismissed or not showing.
        if (dialog != null && dialog.isShowing()) {
            progressBar.setProgress(progress);
            percentText.setText(progress + "%");
            currentText.setText(currentTo);
        }
    }

    public UpdateDialogBuilder setMessage(CharSequence message) {
        if (message == null) {
            messageText.setText("");
        } else {
            hasMessage = true;
            messageText.setText(message);
        }
        return this;
    }

    public UpdateDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    public UpdateDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Switches back to the button, relabelled for install. With ready set, the next type-2 tap
     * goes to openBrowserFallback.
     */
    public void onDownloadFinished() {
        if (dialog != null && dialog.isShowing()) {
            progressBar.setProgress(100);
            percentText.setText("100%");
            currentText.setText("下载完成");
            ready = true;
            okButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            okButton.setText("点击安装");
        }
    }

    public void show() {
        showMessageView();
        dialog.show();
    }

    /**
     * The dialog reference is dropped, so a dismissed builder is not reused. Progress and finish
     * calls become no-ops, and a new dialog needs a new buildDialog.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
