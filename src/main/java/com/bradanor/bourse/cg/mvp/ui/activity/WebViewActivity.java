/*
 * Shows a URL inside a BrowserLayout with a toolbar title. The title comes from the launch intent,
 * or from the loaded page when the intent gave none. Callers use the start overloads, which put
 * the title, url and isShowMore extras. onCreate then runs initBrowser, which reads the extras,
 * loads the page and listens for title changes. The web view's pause, resume and release follow
 * the activity lifecycle.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.BrowserLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private BrowserLayout browserLayout;

    @BindView(R.id.public_toolbar_title)
    TextView mTvTitle; //页面标题

    private String title = "";
    private String url = "";
    /**
     * Start activity
     */
    public static void start(Activity mContext, String url) {
        // An empty title makes the page's own title show in the toolbar.
        start(mContext, "", url);
    }

    /**
     * Start activity
     */
    public static void start(Activity mContext, String title, String url) {
        start(mContext, title, url, false);
    }

    /**
     * Start activity
     */
    public static void start(Activity mContext, String title, String url, boolean showMoreBtn) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isShowMore", showMoreBtn);
        intent.setClass(mContext, WebViewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * True when no title extra was given; only then does onTitleChanged write to the toolbar.
     */
    private boolean titleFromPage;//标题来自H5？

    /**
     * 普通链接打开
     *
     * @param url String
     */
    private void loadUrl(final String url) {
        // post hands the load to the UI thread's message queue instead of running it inside
        // initBrowser.
        browserLayout.post(new Runnable() {
            @Override
            public void run() {
                browserLayout.loadHome(url);
            }
        });
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBrowser();
    }

    /**
     * 初始化的web控件
     */
    protected void initBrowser() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys default to "", so the checks below treat a missing value and an empty
            // one alike.
            title = bundle.getString("title", "");
            url = bundle.getString("url", "");
        }


        browserLayout = findViewById(R.id.act_common_browser_layout);

        ImmersionBar.with(this).statusBarColor(R.color.public_app_theme_color).statusBarDarkFont(false).init();
        // Example: start(activity, "News", url) shows "News" and ignores page titles.
        // start(activity, url) passes "", so titleFromPage becomes true.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            titleFromPage = false;
        } else {
            titleFromPage = true;
        }
        // With an empty url nothing loads and the title listener is never registered.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        loadUrl(url); //加载页面

        browserLayout.setCommonWebListener(new BrowserLayout.WebCommonListener() {
            @Override
            public void onTitleChanged(String title) {
                if (titleFromPage) {
                    mTvTitle.setText(title);
                }
            }

            @Override
            public void onPageState(int state) {
                switch (state) {
                    case 3:
                        browserLayout.getWebView();
                        break;

                }

            }

            @Override
            public void onPickSource(int type) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        browserLayout.release(true);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes pause and resume on to the WebView, so its page work follows the activity's
        // visibility.
        browserLayout.getWebView().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        browserLayout.getWebView().onResume();
    }


}
