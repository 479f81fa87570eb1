/*
 * Hosts the main screen: four child pages switched by a bottom tab bar, a right-hand drawer menu,
 * status bar styling and a double-press back exit. onCreateView inflates the layout, and initViews
 * sets up the status bar, bottom bar and drawer. onActivityCreated then creates or recovers the
 * four child fragments and requests a coin rate in the background. Selecting a tab maps its id to
 * an index in fragments, restyles the status bar, runs an update check and shows that page. Drawer
 * rows and header buttons open other screens through RouterUtils routes.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.CgApplication;
import com.bradanor.bourse.cg.app.appupdate.AppUpdateChecker;
import com.bradanor.bourse.cg.app.bean.MenuItem;
import com.bradanor.bourse.cg.app.config.AppConstants;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.parser.CoinRateParser;
import com.bradanor.bourse.cg.mvp.adapter.MenuAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainFragmentNew extends SupportFragment implements DialogInterface.OnKeyListener, View.OnClickListener, MainHomeFragmentNew.OnHomeActionListener {
    View statusView;
    /**
     * Set only in onBottomTabSelected, where the four tab ids map to 0 through 3; it indexes
     * fragments directly.
     */
    private int currentTab = 0;//0-第一个界面，1-第2个界面
    /**
     * The slots follow the order passed to loadMultipleRootFragment: 0 MainSecondChildFragment, 1
     * MainSecondFragment, 2 MainCommunityFragment, 3 MainMineFragment.
     */
    private SupportFragment[] fragments = new SupportFragment[4];
    /**
     * Kept so that onBottomTabSelected can reapply the status bar settings on each tab change.
     */
    ImmersionBar immersionBar = null;

    BottomBar bottomBar;
    /**
     * Bound by MainFragmentNew_ViewBinding and also assigned by findViewById in initViews;
     * mNavigationView is likewise assigned in initMenu.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    View mNavigationView;


    /**
     * Closes the right-hand drawer, then maps the menu id to a route 300 ms later. Ids 1 to 4 have
     * routes; any other id, such as 5 from the language row, leaves routerUrl empty and nothing
     * opens.
     */
    private void navigateToMenuItem(final int menuId) {
        mDrawer.closeDrawer(Gravity.END);
        mDrawer.postDelayed(new Runnable() {
            @Override
            public void run() {
                String routerUrl = "";
                FragmentActivity mActivity = _mActivity;
                switch (menuId) {
                    case 1: { // 我的财产
                        routerUrl = "/app/UserAssetActivity";
                        break;
                    }
                    case 2: { // 安全设置
                        routerUrl = "/app/UserSecurityActivity";
                        break;
                    }
                    case 3: { // 关于应用
                        routerUrl = "/app/UserAboutAppActivity";
                        break;
                    }
                    case 4: { // 邀请好友
                        routerUrl = "/app/UserAddCommunityActivity";
                        break;
                    }
                }
                if (!TextUtils.isEmpty(routerUrl)) {
                    RouterUtils.navigation(mActivity, routerUrl);
                }
            }
        }, 300);
    }

    /**
     * Forwards every tab selection to onBottomTabSelected.
     */
    private OnTabSelectListener tabSelectListener = (tabId) -> onBottomTabSelected(tabId);

    private void initViews(View viewRoot) {
        //状态栏
        statusView = viewRoot.findViewById(R.id.status_view);
        immersionBar = ImmersionBar.with(MainFragmentNew.this);
        ImmersionBar.with(MainFragmentNew.this)
                .statusBarColor(R.color.public_color_f8f8f8)
                .statusBarDarkFont(true)
                .titleBar(R.id.status_view)
                .init();
        //高度为状态栏高度
        RouterUtils.setHeight(statusView, ImmersionBar.getStatusBarHeight(_mActivity));
        //底部菜单
        bottomBar = viewRoot.findViewById(R.id.bottomBar);
        bottomBar.setBadgeBackgroundColor(getContext().getResources().getColor(AppConstants.whiteColorRes));
        bottomBar.setInActiveTabColor(getContext().getResources().getColor(AppConstants.grayColorRes));
        bottomBar.setActiveTabColor(getContext().getResources().getColor(AppConstants.themeColorRes));
        bottomBar.setOnTabSelectListener(tabSelectListener);
        bottomBar.setItems(R.xml.bottombar_tabs);

        //右侧菜单
        mDrawer = viewRoot.findViewById(R.id.drawer_layout);
        // Locked closed, so a swipe cannot open the drawer; onUserPhotoClick opens it in code,
        // which the lock mode still allows.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                _mActivity, mDrawer, R.string.public_app_name, R.string.public_notice_regeister);
        toggle.syncState();
        initMenu(viewRoot);
    }

    /**
     * Every branch applies the same status bar settings. An unknown tab id leaves currentTab
     * unchanged, so the previous page is shown again. The update check runs on each selection,
     * before the page switches.
     */
    private void onBottomTabSelected(int tabId) {
        switch (tabId) {
            case R.id.tab_1:
                currentTab = 0;
                immersionBar.statusBarColor(R.color.public_color_f8f8f8)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.tab_2:
                currentTab = 1;
                immersionBar.statusBarColor(R.color.public_color_f8f8f8)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.tab_3:
                currentTab = 2;
                immersionBar.statusBarColor(R.color.public_color_f8f8f8)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case R.id.tab_4:
                currentTab = 3;
                immersionBar.statusBarColor(R.color.public_color_f8f8f8)
                        .statusBarDarkFont(true)
                        .init();
                break;
        }
        checkUpdate();//检测版本更新
        showHideFragment(fragments[currentTab]);
    }

    /**
     * Sizes the drawer and fills its header. The row click handler finds the tapped item by its
     * position in menuItems, so this list must keep the same order as the adapter's rows.
     */
    private void initMenu(View viewRoot) {
        mNavigationView = viewRoot.findViewById(R.id.nav_view);

        int width = com.jess.arms.utils.ArmsUtils.getScreenWidth(_mActivity);
        if (width > 0) {
            // The drawer takes 60% of the screen width: a 1080-pixel screen gives 648 pixels. A
            // width of 0 or less keeps the width set in the layout.
            RouterUtils.setWidth(mNavigationView, (int) (width * .6));
        }

        ListView lvMenuHeader = viewRoot.findViewById(R.id.lv_home_menu_header);
        final List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(1, R.drawable.public_ic_asset_p, getString(R.string.public_asset)));
        menuItems.add(new MenuItem(2, R.drawable.public_ic_security_p, getString(R.string.public_security)));
        menuItems.add(new MenuItem(3, R.drawable.public_ic_aboutus_p, getString(R.string.public_about_app)));
        menuItems.add(new MenuItem(4, R.drawable.public_ic_invite_p, getString(R.string.public_add_group)));
        menuItems.add(new MenuItem(5, R.drawable.public_ic_language_p, getString(R.string.public_txt_language)));
        MenuAdapter adapter = new MenuAdapter(_mActivity, menuItems);
        lvMenuHeader.setAdapter(adapter);

        final View tvRecharge = viewRoot.findViewById(R.id.tv_main_menu_header_item1);
        View tvWithdraw = viewRoot.findViewById(R.id.tv_main_menu_header_item2);
        View tvExchange = viewRoot.findViewById(R.id.tv_main_menu_header_item3);

        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(_mActivity, "/app/UserRechargeActivity");
            }
        });
        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(_mActivity, "/app/UserWithdrawActivity");
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.navigation(_mActivity, "/app/UserMoneyExchangeActivity");
            }
        });

        // Opens the login screen route; nothing else runs on this tap.
        viewRoot.findViewById(R.id.home_menu_header_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                RouterUtils.navigation(_mActivity, "/app/UserLoginActivity");
            }
        });
        ((TextView) viewRoot.findViewById(R.id.home_menu_header_tv_version)).setText(getString(R.string.public_current_version) + me.jessyan.armscomponent.commonsdk.utils.DeviceUtils.getVersionName(_mActivity));

        lvMenuHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes menuItems directly, but the item's id picks the route, so row 0
                // gives id 1 and opens the asset screen.
                MenuItem item = menuItems.get(position);
                int menuId = item.getId();
                navigateToMenuItem(menuId);
            }
        });
    }

    /**
     * The arguments are an empty Bundle; nothing is read from them.
     */
    public static MainFragmentNew newInstance() {
        Bundle args = new Bundle();
        MainFragmentNew fragment = new MainFragmentNew();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If a MainSecondChildFragment is already a child, the fragments were restored, so their
     * references are looked up instead of loading a second set. Otherwise all four are created and
     * loaded into fl_container, with index 0 shown first.
     */
    private void initFragments() {
        SupportFragment f = findChildFragment(MainSecondChildFragment.class);
        if (f == null) {
            fragments[0] = MainSecondChildFragment.newInstance();
            fragments[1] = MainSecondFragment.newInstance();
            fragments[2] = MainCommunityFragment.newInstance();
            fragments[3] = MainMineFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_container, 0,
                    fragments[0],
                    fragments[1],
                    fragments[2],
                    fragments[3]);
        } else {
            // 这里需要拿到fragments的引用
            fragments[0] = f;
            fragments[1] = findChildFragment(MainSecondFragment.class);
            fragments[2] = findChildFragment(MainCommunityFragment.class);
            fragments[3] = findChildFragment(MainMineFragment.class);
        }
    }

    /**
     * These are separate timestamps for onBackPressedSupport() and handleBackPress, so a press through one path does
     * not arm the other.
     */
    private long backPressTime = 0;
    private long backPressTimeAlt = 0;

    /**
     * Sends a GET for the rate and hands the raw body and the activity to CoinRateParser on the
     * OkHttp worker thread. Failures are ignored, so nothing changes on a network error.
     */
    private void requestCoinRate() {
        OkHttpClient client = new OkHttpClient();
        //请求URL
        String url = AppUrls.ServiceUrls.usdtToCnyUrl;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //联网或服务器发生错误：
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //连接成功并从服务器获取数据：
                String data = response.body().string();
                CoinRateParser.getInstance().parseCoinRate(data, _mActivity);
            }
        });
    }


    /**
     * Only defers to the base class.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Passes true, the version URL and this fragment to AppUpdateChecker; the fragment also
     * implements DialogInterface.OnKeyListener through onKey.
     */
    public void checkUpdate() {
        //检测版本更新
        new AppUpdateChecker(_mActivity).checkUpdate(true, AppUrls.ApiUrls.versionUrl, this);
    }

    /**
     * 连续点击两次返回键
     */
    @Override
    public boolean onBackPressedSupport() {
        // backPressTime starts at 0, so the first press shows the toast. A press at 10,000 ms
        // followed by one at 11,500 ms differs by 1,500 and exits; a second press at 12,500 ms
        // would instead show the toast again and restart the window.
        if (System.currentTimeMillis() - backPressTime < 2000) {
            // The static updateChecked flag is cleared before the activity finishes.
            CgApplication.updateChecked = false;
            _mActivity.finish();
        } else {
            backPressTime = System.currentTimeMillis();
            Toast.makeText(_mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        // Returns true in both branches, so the back press is always consumed here.
        return true;
    }

    @Override
    public void onUserPhotoClick() {
        // Nothing happens when the drawer is already open.
        if (!mDrawer.isDrawerOpen(Gravity.END)) {
            mDrawer.openDrawer(Gravity.END);
        }
    }

    /**
     * Reached from onKey for back presses sent to a dialog. backPressTimeAlt also starts at 0, so
     * the first press shows the toast.
     */
    public void handleBackPress() {
        // This uses > while onBackPressedSupport() uses <, so a gap of exactly 2000 ms exits here but shows the toast
        // in onBackPressedSupport().
        if (System.currentTimeMillis() - backPressTimeAlt > 2000) {
            Toast.makeText(_mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backPressTimeAlt = System.currentTimeMillis();
        } else {
            CgApplication.updateChecked = false;
            _mActivity.finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so fl_container exists when the child fragments are loaded.
        initFragments();
        requestCoinRate();
    }

    @Override
    public void onClick(View v) {
        // Only img_nav is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.img_nav:
                RouterUtils.navigation(_mActivity, "/app/UserLoginActivity");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the view is returned, so the bottom bar, drawer and menu are ready
        // when the view is attached.
        View rootView = inflater.inflate(R.layout.fragment_main_test, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN calls handleBackPress, so one press with its down and up events counts
        // once. Returning true for both consumes the back key, so the dialog's own back handling
        // does not run; other keys return false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBackPress();
            }
            return true;
        } else {
            return false;
        }
    }
}
