/*
 * Checks a remote endpoint for a newer app version and carries the update through. checkUpdate
 * posts the device's package and version as JSON with OkHttp. The reply is parsed on an RxJava io
 * thread and handled on the main thread, where the installed and remote version strings are
 * compared; if the remote one is newer, an UpdateDialogBuilder dialog is shown. The dialog's
 * button either opens the download URL in a browser or starts and binds VersionService. The
 * service's progress events come back through serviceCallback and are marshalled through
 * progressHandler into the dialog, ending in an install attempt that can fall back to the browser.
 * The requesting flag and CgApplication.updateChecked stop a new request while one is in flight or
 * after a reply has been parsed.
 */
package com.bradanor.bourse.cg.app.appupdate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.CgApplication;
import com.bradanor.bourse.cg.app.bean.UpdateInfo;
import com.bradanor.bourse.cg.app.config.AppConstants;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.BaseParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import me.jessyan.armscomponent.commonsdk.utils.DeviceUtils;
import me.jessyan.armscomponent.commonsdk.utils.PermissionCheckUtils;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds state shared by the HTTP callbacks, the dialog and the service callbacks. The context is
 * used for dialogs, activities, starting and binding the service, so it must stay usable until the
 * download finishes.
 */
public class AppUpdateChecker {
    private Context context;
    /**
     * Download address from the last handled reply. promptBrowserDownload offers it when
     * installing fails, and it stays empty, so no offer is made, until a reply is handled.
     */
    private String updateUrl = "";
    UpdateDialogBuilder updateDialog = null;
    /**
     * When true, the "already latest" and request-error toasts are skipped. It is overwritten on
     * every checkUpdate call.
     */
    private boolean silent = false;
    /**
     * Set just before the request is sent and cleared in both OkHttp callbacks, so a checkUpdate
     * made while a request is in flight only logs.
     */
    private boolean requesting = false;
    DialogInterface.OnKeyListener keyListener = null;
    /**
     * Static, so one value is shared by every instance. While true, progress events are dropped
     * before they reach the dialog; executeAction clears it before each download start.
     */
    public static boolean progressSuppressed;
    /**
     * True from onServiceConnected until a disconnect or the finish event, so the finish handler
     * unbinds only a live connection.
     */
    private boolean serviceBound;
    private VersionService.DownloadBinder downloadService;

    /**
     * Receives VersionService events. A state equal to the string "finish" ends the download; any
     * other state, along with current and max, is cast to Integer, so other types would throw
     * ClassCastException.
     */
    private AppUpdateChecker.UpdateCallback serviceCallback = new UpdateCallback() {
        @Override
        public void onProgressEvent(Object state, Object current, Object max) {
            if ("finish".equals(state)) {
                // unbindService throws IllegalArgumentException for a connection that is not
                // bound, hence the flag check.
                if (serviceBound) {
                    context.unbindService(serviceConnection);
                    serviceBound = false;
                }
                // The install attempt runs first. The dialog then shows 100% and turns its button
                // into an install button, and a later tap retries through openBrowserFallback.
                promptBrowserDownload();
                if (updateDialog != null) {
                    updateDialog.onDownloadFinished();
                }
            } else {
                if (current != null && max != null && !progressSuppressed) {
                    // The Handler posts to the looper of the thread that created this object, so
                    // the dialog views are updated on that thread whichever thread the event
                    // arrives on.
                    Message msg = progressHandler.obtainMessage();
                    msg.arg1 = (Integer) current;
                    msg.arg2 = (Integer) max;
                    // what carries the percent; arg1 and arg2 carry the current and total byte
                    // counts.
                    msg.what = (Integer) state;
                    progressHandler.sendMessage(msg);
                }
            }
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        // Turns byte counts into a size label. The integer math truncates rather than rounds.
        public void handleMessage(Message msg) {
            int progress = msg.what;
            int current = msg.arg1;
            int maxCount = msg.arg2;
            try {
                // Example: maxCount 5767168 bytes is 5632 KB, so maxCountInt is 5 and the fraction
                // is (5632 - 5120) * 100 / 1024 = 50, giving 5.50MB.
                int maxCountInt = maxCount / 1024 / 1024;
                // hundredths of a megabyte, shown with two digits
                int maxCountFloat = (maxCount / 1024 - maxCountInt * 1024) * 100 / 1024;
                int currentInt = current / 1024 / 1024;
                int currentFloat = (current / 1024 - currentInt * 1024) * 100 / 1024;
                String sizeText = String.format("%d.%02dMB/%d.%02dMB", currentInt, currentFloat, maxCountInt, maxCountFloat);
                if (updateDialog != null) {
                    updateDialog.updateProgress(progress, sizeText);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Binding is what starts the download. startDownloadService binds, and only when the binder
     * arrives are the listener attached and startDownload called.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the bound service to hand back a VersionService.DownloadBinder.
            downloadService = (VersionService.DownloadBinder) service;
            LogUtils.debug("-------服务启动------------");
            serviceBound = true;
            downloadService.setListener(serviceCallback);
            downloadService.startDownload(); //开始下载
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag keeps the finish handler from unbinding a connection that has
            // dropped.
            serviceBound = false;
        }
    };


    public AppUpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * 安装APK，失败时提示跳转浏览器下载
     */
    private void promptBrowserDownload() {
        // Tries to install the APK at VersionService.apkPath. Only when install returns false and
        // a download URL is known does it show a non-cancelable dialog offering the browser; with
        // no URL, a failed install shows nothing.
        ApkInstaller installer = new ApkInstaller(context, VersionService.apkPath);
        if (!installer.install() && !TextUtils.isEmpty(this.updateUrl)) {
            new AlertDialog.Builder(this.context)
                    .setCancelable(false)
                    .setTitle("安装失败, 是否跳转浏览器下载")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(updateUrl)));
                        }
                    })
                    .show();
        }
    }

    /**
     * 对比版本号
     */
    private void handleUpdateInfo(UpdateInfo updateInfo) {
        // Runs on the main thread from the Rx onNext. A disabled update returns before updateUrl
        // is stored, so the browser fallback keeps any earlier value.
        LogUtils.log("AppUpdateInfo == " + updateInfo);
        if (!updateInfo.isUpdateEnabled()) {
            LogUtils.log("强制更新App功能未开启");
            return;
        }
        this.updateUrl = updateInfo.getDownloadUrl();
        // Compared segment by segment, a missing segment counting as 0: 1.10 is newer than 1.9.1.
        String[] remote = updateInfo.getVersion().split("\\.");
        String[] version = DeviceUtils.getVersionName(context).split("\\.");
        // order is the sign of installed minus remote at the first differing segment, so a
        // negative value means the installed version is older. A segment that is not a plain
        // integer makes parseInt throw NumberFormatException; RxJava routes that to onError, where
        // it is only logged.
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(remote.length, version.length); i++) {
            order = Integer.compare(i < version.length ? Integer.parseInt(version[i]) : 0, i < remote.length ? Integer.parseInt(remote[i]) : 0);
        }
        // A newer version with no download URL is treated like an up-to-date one: no dialog, and
        // the toast unless silent.
        if ((order < 0) && !TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
            showUpdateDialog(updateInfo);
        } else if (!this.silent) {
            ToastUtils.show("你安装的已经是最新版了!");
        }
    }

    /**
     * 应用信息请求
     */
    private void requestUpdateInfo(String url) {
        // An empty url sends nothing.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Object> map = new HashMap<>();

            String versionName = DeviceUtils.getVersionName(context);
            String packageName = context.getPackageName();
            Log.e("SplashJsonTag", "packageName ==" + packageName + "======Version======" + versionName);
            map.put("marketName", AppConstants.channelName);
            map.put("channel", AppConstants.versionCode);
            map.put("marketVersion", versionName + "");
            map.put("packageName", packageName + "");
            map.put("systemName", "android");
            JSONObject jsonObject = new JSONObject();
            jsonObject.putAll(map);
            // WriteMapNullValue keeps null entries as JSON null instead of dropping them, so a
            // missing value still sends its key.
            String json = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);


            OkHttpClient mOkHttpClient = new OkHttpClient();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
            Request.Builder requestBuilder = new Request.Builder().url(url).post(body);
            Request request = requestBuilder.build();
            Call call = mOkHttpClient.newCall(request);
            // enqueue runs both callbacks on an OkHttp background thread, which is why the UI work
            // below is moved to the main thread through RxJava.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Cleared on failure too, so a later checkUpdate can retry; updateChecked
                    // stays false on this path.
                    requesting = false;
                    if (!silent) {
                        ToastUtils.show(ResUtils.getString(R.string.public_request_error));
                    }
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    requesting = false;
                    try {
                        // The body is read here on the OkHttp thread. An IOException while reading
                        // lands in the catch below, and the check then ends with nothing shown.
                        final String responseBody = response.body().string();
                        Observable<UpdateInfo> observable = Observable.create(new ObservableOnSubscribe<UpdateInfo>() {

                            @Override
                            public void subscribe(ObservableEmitter<UpdateInfo> observableEmitter) throws Exception {
                                // A null parse result becomes an error, so onNext only ever
                                // receives parsed data.
                                UpdateInfo info = parseUpdateInfo(responseBody);
                                if (info != null) {
                                    observableEmitter.onNext(info);
                                    observableEmitter.onComplete();
                                } else {
                                    observableEmitter.onError(new RuntimeException("no data"));
                                }
                            }
                        });


                        Consumer<UpdateInfo> onNext = new Consumer<UpdateInfo>() {

                            @Override
                            public void accept(UpdateInfo updateInfo) throws Exception {
                                if (null != updateInfo) {
                                    handleUpdateInfo(updateInfo);
                                } else {
                                    LogUtils.debug("******APK更新请求失败******111");
                                }

                            }
                        };

                        Consumer<Throwable> onError = new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtils.debug("******APK更新请求失败******222");
                            }
                        };


                        // subscribeOn puts the parse on Schedulers.io, and observeOn delivers the
                        // result or error on the Android main thread, where handleUpdateInfo may
                        // show dialogs and toasts.
                        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void executeAction(boolean forceUpdate, int updateType, String url) {
        // Both branches act alike and differ only in the log line. Type 1 opens url in a browser;
        // type 2 starts the download service unless the dialog already holds a finished download;
        // any other type does nothing.
        if (forceUpdate) {
            LogUtils.debug("executeAction11 === " + updateType);
            switch (updateType) {

                case 1: {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));

                    this.context.startActivity(intent);
                    return;
                }

                case 2: {
                    boolean isReady = this.updateDialog != null && this.updateDialog.isReady();
                    if (!isReady) {
                        progressSuppressed = false;
                        startDownloadService(url);
                    }
                }

            }


        } else {
            LogUtils.debug("executeAction22 === " + updateType);
            switch (updateType) {

                case 1: {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));

                    this.context.startActivity(intent);
                    return;
                }

                case 2: {
                    boolean isReady = this.updateDialog != null && this.updateDialog.isReady();
                    if (!isReady) {
                        progressSuppressed = false;
                        startDownloadService(url);
                        return;
                    }
                }

            }
        }
    }


    /**
     * Expects a data array whose first element has a force object. A missing array or object
     * returns null; an empty array makes getJSONObject throw JSONException, which also returns
     * null.
     */
    private UpdateInfo parseUpdateInfo(String json) {
        try {
            org.json.JSONObject root = new org.json.JSONObject(json);
            JSONArray data = BaseParser.optJSONArray("data", root);
            if (data == null) {
                return null;
            }

            org.json.JSONObject force = BaseParser.optJSONObject("force", data.getJSONObject(0));
            if (force == null) {
                return null;
            }

            LogUtils.log(force.toString());
            // Set once a force object is found, before the fields are read, so checkUpdate skips
            // further requests even if the rest of the handling shows nothing.
            CgApplication.updateChecked = true;
            boolean forceUpdate = BaseParser.optBoolean("forceUpdateFlag", force);
            String version = BaseParser.optString("version", force);
            String forceVersionInfo = BaseParser.optString("forceVersionInfo", force);
            // With no update_type, the in-app download path (type 2) is used.
            int updateType = BaseParser.optInt("update_type", force, 2);
            String forceDownLoadAddr = BaseParser.optString("forceDownLoadAddr", force);

            String forceOkStr = BaseParser.optString("okay_text", force);
            String forceCancelStr = BaseParser.optString("cancel_text", force);

            // Blank button labels fall back to the ok and cancel string resources.
            String okText = TextUtils.isEmpty(forceOkStr) ? context.getResources().getString(R.string.ok) : forceOkStr;
            String cancelText = TextUtils.isEmpty(forceCancelStr) ? context.getResources().getString(R.string.cancel) : forceCancelStr;
            return new UpdateInfo(forceUpdate, true, version, "", forceVersionInfo, updateType, forceDownLoadAddr, okText, cancelText);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showUpdateDialog(final UpdateInfo updateInfo) {
        String versionInfo = updateInfo.getVersionInfo();
        // versionInfo is rendered as HTML. FROM_HTML_MODE_LEGACY on Android N and later matches
        // the single-argument fromHtml used on older versions.
        CharSequence message = TextUtils.isEmpty(versionInfo) ? updateInfo.getDescription() : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(versionInfo, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(versionInfo));
        final boolean forceUpdate = updateInfo.isForceUpdate();
        // A forced update cannot be cancelled, and after the tap it switches to the progress view.
        // An optional update closes after the tap.
        this.updateDialog = new UpdateDialogBuilder(context).buildDialog()
                .setCancelable(!forceUpdate)
                .setCanceledOnTouchOutside(false)
                .setDownloadPending(forceUpdate)
                .setUpdateType(updateInfo.getUpdateType())
                .setDownloadUrl(updateInfo.getDownloadUrl())
                .setOnKeyListener(this.keyListener)
                .setVersion("V" + updateInfo.getVersion())
                .setMessage(message)
                .setButton(context.getResources().getString(R.string.txt_now_update),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //检查权限是否开启
                                boolean permissionGranted = PermissionCheckUtils.isPermissionGranted(context);
                                LogUtils.debug("權限==" + permissionGranted + ",Type == " + updateInfo.getUpdateType());
                                // Without the permission, the update falls back to type 1 and
                                // opens the URL in a browser. Setting the dialog's type to 1 first
                                // also makes the dialog's own click handling, which runs after
                                // this listener, skip its type-2 steps.
                                if (permissionGranted) {
                                    updateDialog.setUpdateType(updateInfo.getUpdateType());
                                    executeAction(forceUpdate, updateInfo.getUpdateType(), updateInfo.getDownloadUrl());
                                } else {
                                    updateDialog.setUpdateType(1);
                                    executeAction(forceUpdate, 1, updateInfo.getDownloadUrl());
                                }
                            }
                        });

        this.updateDialog.show();
    }

    /**
     * Starts the service with the URL under download_apkurl and also binds it. Starting keeps the
     * service running after it is unbound, and the bind leads to onServiceConnected, which begins
     * the download.
     */
    private void startDownloadService(String apkUrl) {
        if (context != null) {
            Intent intent = new Intent(context, VersionService.class);
            intent.putExtra("download_apkurl", apkUrl);
            intent.setAction("com.bradanor.bourse.cg.app.appupdate.VersionService");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Entry point. silent and keyListener are stored even when no request is sent. No network, an
     * already parsed reply, or a request in flight each only log, checked in that order.
     */
    public void checkUpdate(boolean silent, String url, DialogInterface.OnKeyListener keyListener) {
        this.silent = silent;
        this.keyListener = keyListener;

        if (!NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.debug("******APK更新请求失败******网络不可用");
        } else if (CgApplication.updateChecked) {
            LogUtils.debug("******APK更新请求失败******已经请求过接口");
        } else if (requesting) {
            LogUtils.debug("******APK更新请求失败*****正在请求");
        } else {
            this.requesting = true;
            LogUtils.debug("changeVersion url == " + url);
            requestUpdateInfo(url);
        }
    }


    /**
     * The listener here treats state as either the string "finish" or an Integer percent, with
     * current and max as Integer sizes in bytes.
     */
    public interface UpdateCallback {

        void onProgressEvent(Object state, Object current, Object max);

    }
}
