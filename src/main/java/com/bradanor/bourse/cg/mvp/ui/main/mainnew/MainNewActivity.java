/*
 * Hosts the main screen: onCreate sets the content layout, applies the immersive status bar, loads
 * MainFragmentNew into fl_container and asks for storage permissions through
 * MainNewActivityPermissions. The annotated methods are that request's callbacks: a rationale
 * dialog when one should be shown, and log lines on denial or never-ask-again. The granted
 * callback is empty. onResume and onPause report the session to MobclickAgent.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.dialog.RationaleDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/app/MainNewActivity")
public class MainNewActivity extends BaseActivity {

  @Override public int initView(Bundle savedInstanceState) {
    return 0;
  }

  @Override public void setupActivityComponent(AppComponent appComponent) {

  }

  @NeedsPermission({ Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE })
  void showStorage() {
  }

  /**
   * The dialog gets request so the user's choice can proceed with or cancel the system permission
   * prompt.
   */
  @OnShowRationale({ Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE })
  void showRationaleForStorage(PermissionRequest request) {
    RationaleDialog.show(this, getResources().getString(R.string.storage_permission_tips), request);
    LogUtils.log("MainAct showRationaleForCamera ");
  }

  @OnPermissionDenied({ Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE })
  void onStorageDenied() {
    LogUtils.log("MainAct showDenied");
  }

  @Override public void initData(Bundle savedInstanceState) {

  }

  @OnNeverAskAgain({ Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE })
  void onStorageNeverAskAgain() {
    LogUtils.log("MainAct showNeverAskForCamera ");
  }

  @Override public void onLazyInit() {
    super.onLazyInit();
  }

  @Override public int getTitleBarId() {
    return 0;
  }

  /**
   * Fragment transitions in this activity slide horizontally.
   */
  @Override public FragmentAnimator getFragmentAnimator() {
    return new DefaultHorizontalAnimator();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_test);
    ImmersionBar.with(this).init();
    // Loads the root fragment only when none is attached yet, so after a configuration change or a
    // restored process the restored fragment is kept instead of a second one being stacked on it.
    if (findFragment(MainFragmentNew.class) == null) {
      loadRootFragment(R.id.fl_container, MainFragmentNew.newInstance());
    }
    MainNewActivityPermissions.requestStoragePermission(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Besides the framework call, the result is handed to MainNewActivityPermissions, which picks
    // among the annotated storage methods above.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // NOTE: delegate the permission handling to generated method
    MainNewActivityPermissions.onStoragePermissionResult(this, requestCode, grantResults);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
