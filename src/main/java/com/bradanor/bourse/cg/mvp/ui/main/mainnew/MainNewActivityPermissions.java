/*
 * Drives the storage permission request for MainNewActivity and routes the outcome to its
 * callbacks. requestStoragePermission calls showStorage at once if both permissions are held. It
 * offers a rationale through a StoragePermissionRequest when the system says one should be shown,
 * and otherwise asks the system directly. The activity must forward its permission result to
 * onStoragePermissionResult, which sorts it into granted, never-ask-again or denied.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainNewActivityPermissions {
    /**
     * Request code shared by the direct request, the rationale's proceed and the result handler;
     * results with any other code are ignored.
     */
    private static final int REQUEST_STORAGE = 1;

    private static final String[] storagePermissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void requestStoragePermission(MainNewActivity target) {

        if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {

            target.showStorage();

        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {

            target.showRationaleForStorage(new StoragePermissionRequest(target));

        } else {

            ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_STORAGE);

        }
    }

    /**
     * A denial after which no rationale is wanted means the user chose not to be asked again; a
     * denial that still wants a rationale is a plain refusal.
     */
    static void onStoragePermissionResult(MainNewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:

                if (PermissionUtils.verifyPermissions(grantResults)) {

                    target.showStorage();

                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, storagePermissions)) {

                    target.onStorageNeverAskAgain();

                } else {

                    target.onStorageDenied();

                }
                break;

        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel
         * do nothing once it has been collected.
         */
        private final WeakReference<MainNewActivity> weakTarget;

        private StoragePermissionRequest(MainNewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MainNewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, MainNewActivityPermissions.storagePermissions, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            MainNewActivity target = weakTarget.get();
            if (target == null) return;
            target.onStorageDenied();
        }
    }
}
