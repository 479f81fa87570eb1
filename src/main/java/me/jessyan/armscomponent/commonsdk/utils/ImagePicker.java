/*
 * Offers a choice between the camera and the gallery and reports the chosen image to an
 * ImageSelectListener. Both paths launch their intent through PhotoUtils.ResultFragment, so the
 * host activity needs no result handling of its own. The camera path saves the returned bitmap as
 * a JPEG in the cache directory, and the gallery path reuses PhotoUtils.pickImage and
 * toAlbumFiles. The listener is read when the result comes back, not when show is called.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.callback.ImageSelectListener;

/**
 * Lets the user take a photo or pick one from the gallery.
 */
public class ImagePicker {

    private ImagePicker() {
    }

    public static class PickerBuilder {

        private final Activity activity;
        private ImageSelectListener listener;

        public PickerBuilder(Activity activity) {
            this.activity = activity;
        }

        public PickerBuilder setListener(ImageSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the choice camera / gallery. A photo arrives as a JPEG file path in
         * onCameraResult, a picked image in onAlbumResult; a cancelled pick reports nothing.
         */
        public void show() {
            new AlertDialog.Builder(activity)
                    .setItems(new CharSequence[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 is the first entry, the camera. Any other index opens the
                            // gallery.
                            if (which == 0) {
                                takePhoto();
                            } else {
                                pickFromAlbum();
                            }
                        }
                    })
                    .show();
        }

        private void takePhoto() {
            // With no output file set, the camera app returns the picture as a small Bitmap under
            // the "data" extra, which is what onResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            PhotoUtils.ResultFragment.start(activity, intent, new PhotoUtils.ResultFragment.Callback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    // A cancelled shot, an empty result or a missing listener ends here without
                    // any callback.
                    if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
                        return;
                    }
                    Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
                    if (shot instanceof Bitmap) {
                        String path = save((Bitmap) shot);
                        if (path != null) {
                            listener.onCameraResult(path);
                        }
                    }
                }
            });
        }

        /**
         * Unlike PhotoUtils.Builder, a null from toAlbumFiles (a cancel or no app) is dropped
         * rather than reported as a cancel.
         */
        private void pickFromAlbum() {
            PhotoUtils.pickImage(activity, new PhotoUtils.ResultFragment.Callback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    ArrayList<AlbumFile> files = PhotoUtils.toAlbumFiles(activity, resultCode, data);
                    if (files != null && listener != null) {
                        listener.onAlbumResult(files);
                    }
                }
            });
        }

        @Nullable
        private String save(Bitmap bitmap) {
            // The millisecond timestamp in the name keeps successive shots from overwriting one
            // another, unless two land in the same millisecond.
            File file = new File(activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality is 90 of 100. The stream is closed in finally whether the write succeeds
                // or throws, and a failed close is ignored.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                return file.getPath();
            } catch (IOException e) {
                LogUtils.debug("ImagePicker", "cannot save photo: " + e);
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
