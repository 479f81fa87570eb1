/*
 * Hosts a BridgeWebView that fills the layout, with a thin progress bar pinned over its top. It
 * configures the web settings and reports page events to the host through WebCommonListener and
 * JsDialogListener. The WebViewClient updates startUrl, finishedUrl, loading and ready across page
 * start, finish and error callbacks, so getCurUrl can name a page even after a failed load. File
 * inputs go through onShowFileChooser, which stores the callback and opens showChooser. The host
 * acts on onPickSource and finishes with deliverResult, while cancelling the dialog clears the
 * callback. After release, the null checks turn most public calls into no-ops.
 */
package com.bradanor.bourse.cg.app.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bradanor.bourse.cg.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class BrowserLayout extends RelativeLayout {

    private final String tag = "BrowserLayout Tag";

    /**
     * Set by ChromeClient.onShowFileChooser, then answered and nulled by deliverResult or
     * clearFileCallbacks.
     */
    ValueCallback<Uri[]> filePathCallback = null;//取图回调，上传图片
    ValueCallback<Uri> uriCallback = null;//取图回调，上传图片

    private Context context = null;
    private BridgeWebView webView = null;

    /**
     * This value is in dp and is turned into pixels by RouterUtils.dp2px when the bar is laid out.
     */
    private float progressHeight = 2;
    private ProgressBar progressBar = null;

    /**
     * getCurUrl falls back to this when no start URL is known. Only loadHome sets it, and only
     * with a non-empty URL.
     */
    private String homeUrl = "";
    private boolean loading = false;
    /**
     * This flag turns false after about:blank finishes or a main-frame load fails, and true again
     * when any page starts. While it is false, onPageFinished records no finishedUrl.
     */
    private boolean ready = true;

    private String finishedUrl;//上一次加载完成的url
    private String startUrl;//当前准备加载的url

    private JsDialogListener jsListener = null;


    public BrowserLayout(Context context) {
        super(context);
        initWebView(context);
    }

    public BrowserLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    private void initWebView(Context context) {
        commonListener = null;
        this.context = context;
        webView = new BridgeWebView(context);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setBackgroundColor(Color.parseColor("#ffffff"));
        webView.setBackgroundColor(Color.parseColor("#ffffff"));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");   //文字编码
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);//加载图片
        settings.setAllowFileAccess(true);
        // On API 16 and up, file URLs may not read other files or other origins, while plain file
        // access stays on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        String appversion = me.jessyan.armscomponent.commonsdk.utils.DeviceUtils.getVersionName(context);
        // The agent reads "android Native_Android Native_BundleId:" followed by the package name,
        // then " Native_V" followed by the value from DeviceUtils.getVersionName.
        settings.setUserAgentString("android Native_Android Native_BundleId:" + context.getPackageName() + " Native_V" + appversion);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        settings.setSupportZoom(true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setBuiltInZoomControls(true);
        }
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        settings.setBlockNetworkImage(false);
        // On API 21 and up, a secure page may not load insecure http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        LayoutParams webParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webParams);
        this.addView(webView);

        //加载进度条
        LayoutInflater inflater = LayoutInflater.from(context);
        // The bar is inflated without a parent, so its layout params are set by hand. It is added
        // after the WebView, so it draws on top of it.
        progressBar = (ProgressBar) inflater.inflate(R.layout.public_webview_progress_horizontal, null);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        int height = RouterUtils.dp2px(context, progressHeight);
        LayoutParams progressParam = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        progressParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        progressBar.setLayoutParams(progressParam);
        this.addView(progressBar);

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // super runs first so the bridge client sees every URL. The value returned here
                // comes only from the scheme check below.
                super.shouldOverrideUrlLoading(view, url);
                LogUtils.log(tag, "BrowserLayout shouldOverrideUrlLoading url==" + url);

                // http and https return false, so the WebView loads them itself. Any other scheme
                // is consumed and not loaded.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else {
                    canGoBack();
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Both flags are reset on each start: loading makes getCurUrl prefer startUrl, and
                // ready is re-armed after an earlier failure or blank page.
                loading = true;
                ready = true;
                // about:blank, which release loads, must not overwrite the URL of the real page.
                if (!url.equals("about:blank")) {
                    startUrl = url;
                }
                Log.e(tag, "--HorizontalWebView---start url = " + url);
                if (commonListener != null) {
                    // 1: loading
                    commonListener.onPageState(1);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading = false;
                // A finish after a failed load is not recorded because onLoadFailed cleared ready,
                // so finishedUrl keeps the last page that loaded.
                if (ready && !url.equals("about:blank")) {
                    finishedUrl = url;
                }
                if (url.equals("about:blank")) {
                    ready = false;
                }
                if (commonListener != null) {
                    // 2: finished
                    commonListener.onPageState(2);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures mark the page as failed; errors for images or scripts
                // inside it are only logged. The super call afterwards forwards main-frame errors
                // to the older overload below.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.e(tag, "--HorizontalWebView---ErrorCode=" + request.getUrl() + "---description=" + error);
                    if (request.isForMainFrame()) {
                        onLoadFailed();
                    }
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up, the newer overload has already run onLoadFailed and its super
                // call lands here, so returning early keeps one failure from being reported twice.
                // Older devices reach only this overload.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                Log.e(tag, "--HorizontalWebView---ErrorCode=" + errorCode + "---description="
                        + description + "---failingUrl=" + failingUrl);
                onLoadFailed();
            }

            // Clearing startUrl makes getCurUrl fall back to homeUrl when no page has finished
            // loading yet.
            private void onLoadFailed() {
                ready = false;
                startUrl = "";
                if (commonListener != null) {
                    // 3: error
                    commonListener.onPageState(3);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Only the status is logged; HTTP error responses change no page state and do not
                // call onLoadFailed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!request.isForMainFrame())
                        Log.e(tag, "favicon.ico 请求错误1=" + errorResponse.getStatusCode() + "," + errorResponse.getReasonPhrase());
                    else
                        Log.e(tag, "favicon.ico 请求错误2=" + errorResponse.getReasonPhrase());
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // certificate errors are never bypassed
                handler.cancel();
            }
        });
        // Download links are not fetched in the WebView; they go to openExternal.
        webView.setDownloadListener(new DownloadHandler());
    }


    /**
     * Downloads are handed to whatever app handles ACTION_VIEW, if one does. NEW_TASK is needed
     * because context may not be an Activity.
     */
    private void openExternal(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no installed app handles the url's scheme
            }
        }
    }

    /**
     * After release this does nothing, since webView is then null.
     */
    private void loadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    private void takePhoto() {
        if (commonListener != null) {
            // The host decides how to obtain the image: 5001 marks the camera choice in
            // showChooser and 5002 the gallery choice.
            commonListener.onPickSource(5001);
        }
    }

    private void pickFromGallery() {
        if (commonListener != null) {
            commonListener.onPickSource(5002);
        }
    }

    /**
     * Prefers the URL being loaded. That URL is empty before any load and after a failure, and
     * then homeUrl stands in.
     */
    private String getStartUrl() {
        if (TextUtils.isEmpty(startUrl)) {
            return homeUrl;
        } else {
            return startUrl;
        }
    }

    public void clearFileCallbacks() {
        LogUtils.debug("======setChoicePicNull()==================");
        // Answering with null tells the page its file input was cancelled. Each callback is nulled
        // so it is not answered twice.
        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
            uriCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void loadHome(String url) {
        // An empty url keeps the previous homeUrl but is still passed to loadUrl, which rejects
        // only null.
        if (!TextUtils.isEmpty(url)) {
            homeUrl = url;
        }
        loadUrl(url);
    }

    public void release(boolean clear) {
        if (webView != null) {
            // Clearing wipes history, cache and every cookie in the app-wide CookieManager, so
            // other WebViews in the app lose their cookies too. CookieSyncManager.createInstance
            // must run before its getInstance, which otherwise throws.
            if (clear) {
                webView.clearHistory();
                webView.clearCache(true);
                CookieSyncManager.createInstance(getContext());
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            // about:blank replaces the current page before teardown. The WebView is then detached
            // from its parent and its clients are cleared before destroy runs last.
            webView.loadUrl("about:blank");
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            // With webView null, loadUrl, goBack and setBackgroundColor do nothing, canGoBack
            // returns false and getWebView returns null.
            webView = null;
        }
    }

    /**
     * filePathCallback takes precedence over uriCallback. Whichever one is answered is cleared, so
     * it fires only once; a null uri answers it as a cancel. With neither pending, a toast is shown
     * instead.
     */
    public void deliverResult(boolean success, Uri uri) {
        LogUtils.debug("onActivityCallBack uri=" + uri);
        if (filePathCallback != null) {
            Uri[] value = uri == null ? null : new Uri[]{uri};
            filePathCallback.onReceiveValue(value);
            filePathCallback = null;
            LogUtils.debug("onActivityCallBack uri=111111111111");
        } else if (uriCallback != null) {
            uriCallback.onReceiveValue(uri);
            uriCallback = null;
            LogUtils.debug("onActivityCallBack uri=222222222222");
        } else {
            Toast.makeText(context, "无法获取数据", Toast.LENGTH_LONG).show();
        }
    }


    public void showChooser() {//上传照片对话框
        final String[] items = new String[2];
        items[0] = "拍照";
        items[1] = "图库";

        // Choosing an item does not fire the cancel listener, so the stored callback stays pending
        // until deliverResult. Only backing out of the dialog clears it, through CancelHandler.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new CancelHandler());
        builder.setTitle("选择");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Without camera permission, the request is made with request code 3 and
                    // takePhoto is not called, so the host's permission result must carry on from
                    // there. context has to be an Activity here, or the cast throws
                    // ClassCastException.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 3);
                    } else {
                        takePhoto();
                    }
                } else {
                    pickFromGallery();
                }
            }
        });
        builder.show();
    }


    public boolean isReady() {
        return ready;
    }

    public boolean canGoBack() {
        return webView != null ? webView.canGoBack() : false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public String getCurUrl() {
        if (loading) {
            return getStartUrl();
        } else {
            if (TextUtils.isEmpty(finishedUrl)) {
                return getStartUrl();
            } else {
                return finishedUrl;
            }
        }
    }

    public BridgeWebView getWebView() {
        return webView != null ? webView : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the WebView's background changes, not this layout's. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public void setBackgroundColor(String color) {
        if (webView != null) {
            webView.setBackgroundColor(Color.parseColor(color));
        }
    }


    // 扩展区域
    private WebCommonListener commonListener;

    /**
     * onPageState receives 1, 2 or 3 from page start, page finish and main-frame failure.
     * onTitleChanged gets each title the page reports, and onPickSource gets 5001 or 5002 from
     * showChooser.
     */
    public interface WebCommonListener {

        public void onPageState(int state);

        public void onTitleChanged(String title);

        public void onPickSource(int type);
    }

    public void setCommonWebListener(WebCommonListener listener) {
        commonListener = listener;
    }

    /**
     * When a listener is set, each JavaScript dialog goes to it and its boolean is returned to the
     * WebView. Otherwise WebChromeClient's default handling applies.
     */
    public interface JsDialogListener {
        public boolean onJsAlert(WebView view, String url, String message, JsResult result);

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

        public boolean onJsConfirm(WebView view, String url, String message, JsResult result);
    }

    public void setJsDialogListener(JsDialogListener listener) {
        jsListener = listener;
    }


    private class CancelHandler implements DialogInterface.OnCancelListener {//取消拍照

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            clearFileCallbacks();
        }
    }

    private class DownloadHandler implements DownloadListener {//处理下载资源
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openExternal(url);
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (jsListener != null) {
                return jsListener.onJsAlert(view, url, message, result);
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (jsListener != null) {
                return jsListener.onJsConfirm(view, url, message, result);
            }
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (jsListener != null) {
                return jsListener.onJsPrompt(view, url, message, defaultValue, result);
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100, and any lower value shows it again, so each new load brings it
            // back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (commonListener != null) {
                commonListener.onTitleChanged(title);
            }
            super.onReceivedTitle(view, title);

        }

        //For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this callback will be invoked later, by
            // deliverResult or clearFileCallbacks.
            BrowserLayout.this.filePathCallback = filePathCallback;
            showChooser();
            return true;
        }
    }

}
