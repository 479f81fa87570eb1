/*
 * A client binds with the URL extra, sets a callback on the returned DownloadBinder and calls
 * startDownload. That method copies the URL and runs the download on a new thread. All progress is
 * posted back through a main-looper Handler. The service stops itself when the download ends,
 * whether or not it succeeded.
 */
package com.bradanor.bourse.cg.app.appupdate;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.armscomponent.commonsdk.utils.FileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK named by the "download_apkurl" extra into the app's files and reports
 * progress to the bound AppUpdateChecker: an Integer percent with the bytes read and the length,
 * then "finish" once apkPath holds the whole file.
 */
public class VersionService extends Service {
    /**
     * Static and written only after the whole body is copied, so a failed download leaves any
     * earlier value in place.
     */
    public static String apkPath;

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Callbacks go through this handler so listener code runs on the main thread, not the download
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Guards against a null intent; START_NOT_STICKY keeps the system from restarting the
            // service after it is killed.
            apkUrl = intent.getStringExtra("download_apkurl");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also records the URL, so a client that only binds still has one for
        // startDownload.
        apkUrl = intent.getStringExtra("download_apkurl");
        return binder;
    }

    public class DownloadBinder extends Binder {
        private AppUpdateChecker.UpdateCallback listener;

        public void setListener(AppUpdateChecker.UpdateCallback listener) {
            this.listener = listener;
        }

        public void startDownload() {
            // The URL is read when startDownload is called, but the listener field is read only
            // when the thread runs.
            final String url = apkUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, listener);
                }
            }).start();
        }
    }

    private void download(String url, final AppUpdateChecker.UpdateCallback listener) {
        File file = FileUtils.getDir(this, "update.apk");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            // contentLength is -1 when no length is sent; max is then not positive and every
            // report carries 0 percent. Example: with max 4,000,000 and current 1,000,000, the
            // percent is 100,000,000 / 4,000,000 = 25.
            final int max = (int) response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int current = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                post(listener, max > 0 ? current * 100 / max : 0, current, max);
            }
            out.close();
            in.close();
            apkPath = file.getAbsolutePath();
            post(listener, "finish", current, max);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf();
    }

    private void post(final AppUpdateChecker.UpdateCallback listener, final Object state, final int current, final int max) {
        // Without a listener nothing is queued on the handler.
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgressEvent(state, current, max);
            }
        });
    }
}
