/*
 * Fetches with OkHttp's blocking execute and saves the body under the image cache folder. The file
 * is named after the URL's last path segment, or after the current milliseconds when there is
 * none. Null comes back when there is no activity, the status is not successful, or any exception
 * occurs.
 */
package com.bradanor.bourse.cg.app.utils;

import android.app.Activity;
import android.net.Uri;

import com.bradanor.bourse.cg.app.config.AppUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.armscomponent.commonsdk.utils.FileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a file into the image cache folder; runs on the caller's (background) thread.
 */
public class FileDownloader {
    private final Activity activity;

    public FileDownloader(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return the saved file, or null when the download fails
     */
    public File download(String url) {
        // The activity is needed by FileUtils.getDir to locate the folder.
        if (activity == null) {
            return null;
        }
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                // A response with an unsuccessful status is closed here to release its connection
                // before returning null.
                response.close();
                return null;
            }
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(FileUtils.getDir(activity, AppUrls.StoragePaths.imageCacheDir),
                    name == null ? String.valueOf(System.currentTimeMillis()) : name);
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            // Network, parse and write errors all end here as a printed trace and null.
            e.printStackTrace();
            return null;
        }
    }
}
