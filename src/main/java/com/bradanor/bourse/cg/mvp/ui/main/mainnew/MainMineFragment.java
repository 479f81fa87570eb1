/*
 * Runs the account screen: a header that shows the stored phone number when logged in, or a
 * please-login prompt otherwise, plus rows that open other screens by router path. Login state
 * lives in SharedPrefs under sp_is_login and sp_user_phone. onResume reads both keys each time the
 * fragment returns, and logout clears the flag and resets the header. The click handlers set in
 * initData read the flag at click time rather than caching it.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.mvp.ui.activity.WebViewActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class MainMineFragment extends BaseFragment {

  @BindView(R.id.frg_mine_avatar)
  ImageView ivAvatar;
  @BindView(R.id.frg_mine_user_view)
  View userView;
  @BindView(R.id.frg_mine_tv_name)
  TextView tvUserInfo;
  @BindView(R.id.frg_mine_tv_info)
  TextView tvDesInfo;
  @BindView(R.id.frg_mine_btn_clear_cache)
  TextView btnClearCache;
  @BindView(R.id.btn_frg_mine_logout)
  View mBtnLogout;

  @BindView(R.id.frg_setting_item_safety)
  TextView btnItem1;
  @BindView(R.id.frg_setting_item_kyc)
  TextView btnItem2;
  @BindView(R.id.frg_setting_item_setting)
  TextView btnItem3;
  @BindView(R.id.frg_setting_item_policy)
  TextView btnItem4;
  @BindView(R.id.frg_setting_item_feedback)
  TextView btnItem5;
  @BindView(R.id.frg_setting_item_about)
  TextView btnItem6;

  public static MainMineFragment newInstance() {
    Bundle args = new Bundle();
    MainMineFragment fragment = new MainMineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_mine, container, false);
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    // The description is the welcome string followed directly by the app name, with no separator
    // added.
    tvDesInfo.setText(
        ResUtils.getString(R.string.public_welcome_cg) + ResUtils.getString(R.string.public_app_name));

    // Logging out shows a toast for 800 ms, then after 1200 ms calls logout and shows a second
    // toast. The Handler is built inside onClick on the main thread, so the delayed work runs
    // there too.
    mBtnLogout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ToastUtils.show("正在退出", 800);
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            logout();
            ToastUtils.show("退出成功!");
          }
        }, 1200);
      }
    });

    // Shows a toast at once and a second one from a Handler delayed by 1200 ms.
    btnClearCache.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        ToastUtils.show("正在清除", 1300);
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            ToastUtils.show("清除缓存成功!");
          }
        }, 1200);
      }
    });

    // Tapping the header opens quick login only when logged out; when logged in it does nothing.
    userView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        boolean isLogin = SharedPrefs.getInstance(mActivity)
            .getBoolean("sp_is_login", false);
        if (!isLogin) {
          RouterUtils.navigation(mActivity, "/app/UserQuickLoginActivity");
        }
      }
    });

    // Safety settings need a login: when sp_is_login is false or unset, the user is sent to quick
    // login instead.
    btnItem1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        boolean isLogin = SharedPrefs.getInstance(mActivity)
            .getBoolean("sp_is_login", false);
        if (isLogin) {
          RouterUtils.navigation(mActivity, "/app/SafetySettingActivity");
        } else {
          RouterUtils.navigation(mActivity, "/app/UserQuickLoginActivity");
        }
      }
    });

    btnItem2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        RouterUtils.navigation(mActivity, "/app/UserAutenticationRealNameActivity");
      }
    });

    btnItem3.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        RouterUtils.navigation(mActivity, "/app/CustomSettingActivity");
      }
    });
    btnItem4.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Opens a page bundled in the app's assets in WebViewActivity rather than going through
        // the router.
        WebViewActivity.start(mActivity, "file:///android_asset/agreement.html");
      }
    });
    btnItem5.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        RouterUtils.navigation(mActivity, "/app/UserFeedBackctivity");
      }
    });
    btnItem6.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        RouterUtils.navigation(mActivity, "/app/UserAboutAppActivity");
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    SharedPrefs prefs = SharedPrefs.getInstance(mActivity);
    boolean isLogin = prefs.getBoolean("sp_is_login", false);
    // Defaults to an empty string, so a missing phone key is treated the same as an empty one.
    String phoneNum = prefs.getString("sp_user_phone", "");
    if (isLogin) {
      // A login flag with no phone number is resolved by logging out. For example, sp_is_login
      // true with sp_user_phone unset gives phoneNum "", so logout runs and the header shows the
      // please-login text.
      if (TextUtils.isEmpty(phoneNum)) {
        logout();
      } else {
        tvUserInfo.setText(phoneNum);
        mBtnLogout.setVisibility(View.VISIBLE);
        ivAvatar.setVisibility(View.VISIBLE);
      }
    } else {
      tvUserInfo.setText(ResUtils.getString(R.string.public_please_login));
      // INVISIBLE keeps the logout button's space in the layout, while GONE on the avatar removes
      // it.
      mBtnLogout.setVisibility(View.INVISIBLE);
      ivAvatar.setVisibility(View.GONE);
    }
  }

  /**
   * Only the flag is set to false and sp_user_phone stays stored, so onResume's check of the flag
   * decides what is shown. The views are updated here directly, so the header changes without
   * waiting for onResume.
   */
  public void logout() {
    SharedPrefs.getInstance(mActivity)
        .putBoolean("sp_is_login", false);
    ivAvatar.setVisibility(View.GONE);
    tvUserInfo.setText(ResUtils.getString(R.string.public_please_login));
    mBtnLogout.setVisibility(View.INVISIBLE);
  }
}
