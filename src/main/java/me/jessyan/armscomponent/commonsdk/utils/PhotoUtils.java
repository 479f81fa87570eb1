/*
 * Picks a single image through the system gallery without the host activity handling results
 * itself. pickImage builds the intent and ResultFragment.start attaches a headless fragment that
 * launches it. That fragment passes the outcome once to a Callback and removes itself, and
 * toAlbumFiles turns the outcome into a one-entry AlbumFile list or null. Builder reports null to
 * its listener as a cancel, and ImagePicker reuses these package-level helpers.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.callback.AlbumResultListener;

/**
 * Picks one image from the device's gallery and hands it back to an AlbumResultListener.
 */
public class PhotoUtils {

    /**
     * The text handed to onAlbumCancel for every null outcome, whether the user backed out or no
     * app could pick.
     */
    static final String CANCEL_REASON = "cancel";

    private PhotoUtils() {
    }

    public static class Builder {

        private final Activity activity;
        private AlbumResultListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setListener(AlbumResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Opens the gallery; the picked image arrives in onAlbumResult, a back press or a
         * missing gallery app in onAlbumCancel.
         */
        public void start() {
            pickImage(activity, new ResultFragment.Callback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    // The listener is read when the result arrives, so a null one drops the result
                    // silently.
                    if (listener == null) {
                        return;
                    }
                    ArrayList<AlbumFile> files = toAlbumFiles(activity, resultCode, data);
                    if (files == null) {
                        listener.onAlbumCancel(CANCEL_REASON);
                    } else {
                        listener.onAlbumResult(files);
                    }
                }
            });
        }
    }

    /**
     * Starts ACTION_PICK on the image store, or ACTION_GET_CONTENT for images when no app picks.
     */
    static void pickImage(Activity activity, ResultFragment.Callback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // resolveActivity returns null when no installed app handles ACTION_PICK on the image
        // store. GET_CONTENT with CATEGORY_OPENABLE then asks for any image that can be opened as
        // a stream. If that also fails to launch, ResultFragment.start delivers a cancel.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        ResultFragment.start(activity, intent, callback);
    }

    /**
     * @return the picked image as a one-entry list, or null when nothing was picked
     */
    @Nullable
    static ArrayList<AlbumFile> toAlbumFiles(Activity activity, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK with a returned uri counts as a pick. Anything else yields null,
        // including the cancel produced for a missing app.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        AlbumFile file = new AlbumFile();
        file.setPath(getPath(activity, uri));
        file.setMimeType(activity.getContentResolver().getType(uri));
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        file.setAddDate(System.currentTimeMillis());
        ArrayList<AlbumFile> files = new ArrayList<>();
        files.add(file);
        return files;
    }

    /**
     * @return the file path behind the uri when the media store knows it, else the uri text
     */
    private static String getPath(Activity activity, Uri uri) {
        // A file uri already carries the path. Other schemes are looked up in the media store's
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            LogUtils.debug("PhotoUtils", "no path for " + uri + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the query throws, finds no row or returns a null column. The cursor has
        // already been closed in finally on every path.
        return uri.toString();
    }

    /**
     * A view-less fragment that starts an intent for a result and passes the result on, so the
     * host activity needs no onActivityResult of its own.
     */
    public static class ResultFragment extends Fragment {

        private static final String FRAGMENT_TAG = "commonsdk_result_fragment";
        /**
         * Checked in onActivityResult so that only this fragment's own request is delivered. It
         * stays below the support library's 16-bit limit on fragment request codes.
         */
        private static final int REQUEST_CODE = 0x6C;

        interface Callback {
            void onResult(int resultCode, @Nullable Intent data);
        }

        /**
         * Held only in memory and not saved with the fragment's state, so a fragment recreated by
         * the system has none.
         */
        private Callback callback;

        static void start(Activity activity, Intent intent, Callback callback) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            ResultFragment fragment = new ResultFragment();
            fragment.callback = callback;
            // Committed now, not queued, because startActivityForResult on the next line needs the
            // fragment attached to the activity. Allowing state loss lets the commit run even
            // after the activity has saved its state.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            try {
                fragment.startActivityForResult(intent, REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                LogUtils.debug("PhotoUtils", "no app for " + intent);
                // Turns a missing app into the same cancel path as a back press, which also
                // removes the fragment.
                fragment.deliver(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null && callback == null) {
                // Restored after the process died: the listener is gone, so nothing waits.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                deliver(resultCode, data);
            }
        }

        private void deliver(int resultCode, @Nullable Intent data) {
            Callback target = callback;
            // Clearing the callback first means a second deliver reaches nobody, so each start
            // reports at most once.
            callback = null;
            // getFragmentManager returns null once the fragment is detached, and removal is
            // skipped then.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (target != null) {
                target.onResult(resultCode, data);
            }
        }
    }
}
