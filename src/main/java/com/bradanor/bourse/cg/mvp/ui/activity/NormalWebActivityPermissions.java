/*
 * Runs the camera-and-storage permission flow for NormalWebActivity, treating camera, read storage
 * and write storage as one group. requestPermissions either reports an immediate grant, hands the
 * activity a PermissionRequest so it can show a rationale first, or asks the system directly. The
 * system's answer must be forwarded to onRequestPermissionsResult, which sorts it into granted,
 * denied or never-ask-again. Every request uses code 2 so the answer can be matched.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NormalWebActivityPermissions {
  private static final int REQUEST_STARTCAMERA = 2;

  private static final String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void requestPermissions(NormalWebActivity target) {
    // Succeeds only if all three permissions are already held; one missing permission sends the
    // flow to the rationale or request branch.
    if (PermissionUtils.hasSelfPermissions(target, permissions)) {
      target.onPermissionGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
      target.showRationale(new ActivityPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, permissions, REQUEST_STARTCAMERA);
    }
  }

  static void onRequestPermissionsResult(NormalWebActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCAMERA:
        // verifyPermissions needs every entry granted, so denying storage alone counts as a
        // denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionGranted();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, permissions)) {
          target.onPermissionNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class ActivityPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale from holding the activity; proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<NormalWebActivity> weakTarget;

    private ActivityPermissionRequest(NormalWebActivity target) {
      this.weakTarget = new WeakReference<NormalWebActivity>(target);
    }

    @Override
    public void proceed() {
      NormalWebActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, permissions, REQUEST_STARTCAMERA);
    }

    @Override
    public void cancel() {
      NormalWebActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
