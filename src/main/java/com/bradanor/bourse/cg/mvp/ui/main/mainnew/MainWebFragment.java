/*
 * Shows a web page in a BrowserLayout, taking the address from the "url" argument, and shows an
 * error view with a reload button when loading fails. initData calls the no-argument initView,
 * which checks the address, starts the load, and installs the page-state listener and reload
 * handler. The listener and the reload button share the pageLoaded flag: the listener sets it when
 * a page finishes, and the button clears it and reloads the browser's current address.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.BrowserLayout;

import me.jessyan.armscomponent.commonres.view.CustomTextView;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.NetworkUtils;

public class MainWebFragment extends BaseFragment {

    /**
     * Read from the arguments in initView; it stays null when no arguments were set.
     */
    private String url;

    @BindView(R.id.frg_common_browser_layout)
    BrowserLayout browserLayout;

    @BindView(R.id.btn_reload)
    CustomTextView btnReload;

    @BindView(R.id.view_error)
    View errorView;

    private String logTag;
    /**
     * Set when a page-finished state arrives; the reload button acts only while it is true.
     */
    private boolean pageLoaded;


    /**
     * Posting queues the load on the view's message queue instead of running it at once. It
     * therefore starts after initView returns, once the page-state listener below is registered.
     */
    private void loadUrl(final String url){
        browserLayout.post(new Runnable() {
            @Override
            public void run() {
                browserLayout.loadHome(url);
            }
        });
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_webview, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Calls the no-argument overload below, not the inflating initView above.
        initView();
    }

    public void initView(){


        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");
        }

        // With no address the method returns here, so neither the page-state listener nor the
        // reload click handler is installed.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mActivity, "加载错误", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(logTag, "WebViewActivity webUrl == " + url);
        if(!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
        browserLayout.setCommonWebListener(new BrowserLayout.WebCommonListener() {

            @Override
            public void onPageState(int state) {
                switch (state){
                    case 1: // page started
                        Log.e(logTag, "-------webview-----start-------");

                        break;
                    case 2: // page finished
                        pageLoaded = true;
                        Log.e(logTag, "-------webview-----finished-------");
                        // The browser is shown and the error view hidden only when isReady reports
                        // true; otherwise a finished page leaves visibility as it was.
                        if(browserLayout.isReady()) {
                            if(browserLayout.getVisibility() != View.VISIBLE){
                                browserLayout.setVisibility(View.VISIBLE);
                            }
                            if(browserLayout.getVisibility() != View.INVISIBLE){
                                errorView.setVisibility(View.INVISIBLE);
                            }
                        }
                        break;
                    case 3: // page failed to load
                        Log.e(logTag, "-------webview-----load error-------");
                        // On failure it steps back in history when it can, then shows the error
                        // view in either case.
                        if(browserLayout.canGoBack()){
                            Log.e(logTag, "-------1111111111111111111111-------");
                            browserLayout.goBack();
                        }
                        errorView.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTitleChanged(String title) {

            }

            @Override
            public void onPickSource(int source) {

            }
        });

        // The two colour resources are handed to CustomTextView's setTextColors for the button
        // text.
        btnReload.setTextColors(R.color.public_color_404040, R.color.public_color_989898);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload needs both a network connection and a page that has finished.
                // pageLoaded is cleared before loading, so further taps do nothing until the
                // reloaded page finishes again.
                if(NetworkUtils.isNetworkAvailable(mActivity)) {
                    if(pageLoaded) {
                        pageLoaded = false;
                        loadUrl(browserLayout.getCurUrl());
                    }
                }
                else {
                    Toast.makeText(mActivity, getResources().getString(R.string.public_net_unusable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
