/*
 * Launches the camera or the gallery through startActivityForResult, and keeps the image Uri in
 * one static field shared by both paths. takePhoto sets the Uri before the camera starts, so the
 * result can be found where the camera wrote it. setImageUri replaces that Uri, for example with a
 * picked image.
 */
package com.bradanor.bourse.cg.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

/**
 * Camera (request 5001) and gallery (request 5002) sources for the web page's file chooser; the
 * picked or captured image's Uri is kept for the result.
 */
public class PhotoUtils {
    private static Uri imageUri;

    public static void takePhoto(Activity activity) {
        // Falls back to the internal cache when external storage is unavailable; the millisecond
        // name makes each capture a new file.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        imageUri = FileUtils.getUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The write grant lets the camera app write to the FileUtils Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 5001);
    }

    public static void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 5002);
    }

    public static Uri getImageUri() {
        return imageUri;
    }

    public static void setImageUri(Activity activity, Uri uri) {
        imageUri = uri;
    }
}
