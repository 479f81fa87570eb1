/*
 * Shows a web page inside a BrowserLayout and answers requests the page sends as JavaScript
 * prompts: it opens the NewKLineActivity screen, downloads an image, or waits for a result that
 * comes back under the codedContent extra. initData reads the address from the launch extras,
 * wires the page-state, prompt and reload listeners, asks for camera and storage permissions,
 * starts a background fetch whose body is stored in shared preferences, and creates an image cache
 * directory. A prompt that cannot be answered at once is kept in pendingPromptResult and is
 * confirmed later by onActivityResult or by the download task. Results from the NewKLineActivity
 * screen come back as JavaScript calls into the page.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.CgApplication;
import com.bradanor.bourse.cg.app.appupdate.AppUpdateChecker;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.utils.ActivityHelper;
import com.bradanor.bourse.cg.app.utils.FileDownloader;
import com.bradanor.bourse.cg.app.utils.PhotoUtils;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.CoinInfoParser;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.app.view.BrowserLayout;
import com.bradanor.bourse.cg.dialog.RationaleDialog;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.jessyan.armscomponent.commonres.view.CustomTextView;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.NetworkUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/app/NormalWebActivity")
@RuntimePermissions
public class NormalWebActivity extends BaseActivity implements DialogInterface.OnKeyListener {
	/**
	 * These four fields are filled by NormalWebActivity_ViewBinding from the layout that initView
	 * returns, so they are null until binding has run.
	 */
	@BindView(R.id.frg_common_browser_layout)
	BrowserLayout browserLayout;
	@BindView(R.id.frg_common_browser_error_view)
	View errorContentView;
	@BindView(R.id.btn_reload)
	CustomTextView btnReload;
	@BindView(R.id.view_error)
	View errorView;

	private final String logTag = "Webview Tag";
	/**
	 * Set in initWebView when the caller passed no title; onTitleChanged checks it but does
	 * nothing with it.
	 */
	private boolean titleEmpty;
	private String title = "";
	private String url = "";
	private boolean showMore = false;
	/**
	 * Static, so every instance shares it. openKLinePage clears it, and onBackAction reloads the
	 * page only when something has set it back to true.
	 */
	public static boolean shouldRefresh;

	/**
	 * The answers that the download flow writes to a pending prompt: "0" for failure or cancel and
	 * "1" for success.
	 */
	private final String resultCancel = "0";
	private final String resultOk = "1";
	/**
	 * Guards the reload button. A click clears it and the finished page state sets it again, so
	 * clicks made while a reload is still running are ignored.
	 */
	private boolean pageLoaded = true;
	/**
	 * The time of the last back press that only showed the exit toast; exitApp compares the next
	 * press against it.
	 */
	private long lastBackTime = 0;

	/**
	 * The request code used to start NewKLineActivity, matched again in onActivityResult.
	 */
	private final int klineRequestCode = 1000;
	/**
	 * The time of the last accepted klinepage prompt, used to drop repeated taps that come within
	 * 1500 ms.
	 */
	private long lastKlineClickTime = 0;

	/**
	 * Holds at most one prompt that is waiting for a later answer. A new scanQRCode or
	 * downloadImage prompt replaces it, and confirmJsPrompt or cancelJsPrompt clears it after
	 * answering.
	 */
	private JsPromptResult pendingPromptResult = null;

	@Override
	public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.fragment_home_webview;
	}

	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {

	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so page inputs are
		// not hidden behind it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		ActivityHelper.init(this);
		initWebView();

		NormalWebActivityPermissions.requestPermissions(this);

		// The request runs asynchronously, so startup does not wait for it.
		fetchQuotationJson();

		// A failure to create the image cache directory is caught and only printed, so the screen
		// still opens.
		try {
			File storageDir = FileUtils.getDir(this, AppUrls.StoragePaths.imageCacheDir);
			String dirPath = storageDir.getPath();
			LogUtils.log("緩存文件目錄==" + dirPath);
			FileUtils.createDir(dirPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getContainerId() {
		return 0;
	}

	@Override
	public FragmentAnimator onCreateFragmentAnimator() {
		return new DefaultHorizontalAnimator();
	}

	@SuppressWarnings({"unchecked"})
	protected void initWebView() {
		// Missing extras leave the field defaults: empty title, empty url and showMore false.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			title = bundle.getString("title", "");
			url = bundle.getString("url", "");
			showMore = bundle.getBoolean("isShowMore", false);
		}

		// A url the caller gives is opened as it is; else the stored address or the base url.
		String fromMkt = SharedPrefs.getInstance(this).getString("sp_ev_address", "");
		// For example, with no url extra and an empty sp_ev_address, the page opened is
		// AppUrls.WapUrls.baseUrl.
		if (TextUtils.isEmpty(url)) {
			if (TextUtils.isEmpty(fromMkt)) {
				url = AppUrls.WapUrls.baseUrl;
			} else {
				url = fromMkt;
			}
		}

		if (!TextUtils.isEmpty(title)) {
			titleEmpty = false;
		} else {
			titleEmpty = true;
		}

		// Returning here also skips every listener, the bridge handler and the reload button set
		// up below, so the screen stays inert.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "加载错误", Toast.LENGTH_SHORT).show();
			return;
		}

		LogUtils.log(logTag, "WebViewActivity webUrl == " + url);
		LogUtils.log("WebViewActivity webUrl == " + url);
		if (!TextUtils.isEmpty(url)) {
			loadUrl(url);
		}

		browserLayout.setCommonWebListener(new BrowserLayout.WebCommonListener() {
			@Override
			public void onTitleChanged(String title) {
				if (titleEmpty) {
				}

			}

			@Override
			public void onPickSource(int result) {
				NormalWebActivityPermissions.requestPermissions(NormalWebActivity.this);
				// The permission request and the camera or gallery call are made one after the
				// other, and the photo call does not wait for the grant. A result of 5001 takes a
				// photo; any other value opens the gallery.
				if (result == 5001) {
					PhotoUtils.takePhoto(NormalWebActivity.this);
				} else {
					PhotoUtils.pickFromGallery(NormalWebActivity.this);
				}

			}


			@Override
			public void onPageState(int state) {
				// State 1 is only logged. State 2 marks the load finished, which re-enables
				// reload, and shows the page if the layout reports ready. State 3 steps back in
				// history when it can and shows the full error page.
				switch (state) {
					case 1:
						Log.e(logTag, "-------webview-----start-------");
						break;
					case 2:
						pageLoaded = true;
						Log.e(logTag, "-------webview-----finished-------");
						if (browserLayout.isReady()) {
							showWebView();
						}
						break;
					case 3:
						LogUtils.log(logTag, "-------webview-----load error-------");
						if (browserLayout.canGoBack()) {
							LogUtils.log(logTag, "-------1111111111111111111111-------");
							browserLayout.goBack();
						}
						showErrorPage();
						break;
				}
			}
		});


		// The handler only logs what the page sends and never calls the callback. Native
		// navigation to NewKLineActivity is done through the klinepage prompt below.
		browserLayout.getWebView().registerHandler("jumpToNativeKlineVc", new com.github.lzyzsd.jsbridge.BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction callback) {
				LogUtils.log("handler = jumpToNativeKlineVc, data from web = " + data);
			}
		});

		browserLayout.setJsDialogListener(new BrowserLayout.JsDialogListener() {
			@Override
			public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
				LogUtils.log("onJsAlert == url:" + url + ",message:" + message);
				return false;
			}

			@Override
			public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
				LogUtils.log("onJsPrompt == url: " + url + ",message: " + message);
				// 使用 Uri 解析 jsoncontent
				Uri uri = Uri.parse(message);

				String scheme = uri.getScheme();
				String authority = uri.getAuthority();
				LogUtils.log("111getScheme == " + scheme);
				LogUtils.log("111getAuthority() == " + authority);
				LogUtils.log("uri.getHost() == " + uri.getHost() + ",uriQuery == " + uri.getQuery());

				//打印 uri 的所有参数
				Set<String> collection = uri.getQueryParameterNames();
				LogUtils.log("collection size == " + collection.size() + "," + collection.toString());
				Iterator<String> iterator = collection.iterator();
				while (iterator.hasNext()) {
					LogUtils.log("collection str == " + iterator.next());
				}

				if ("cg".equals(scheme) && "web".equals(authority)) {
					List<String> pathSegments = uri.getPathSegments();
					int pathSegmentsSize = pathSegments.size();
					LogUtils.log("pathSegments size == " + pathSegments.size() + "," + collection.toString());

					if (pathSegmentsSize > 0) {
						String method = pathSegments.get(0);
						String uriQuery = uri.getQuery();
						switch (method) {
							// The prompt stays open until the activity result with request code
							// 111 answers it with the returned content, or with an empty string.
							case "scanQRCode": {
								pendingPromptResult = result;
								RationaleDialog.getInstance().show(NormalWebActivity.this);
								return true;
							}

							// The query must be JSON text with a url key. If parsing throws, the
							// prompt is answered "0" at once; otherwise downloadImage or the task
							// answers it later.
							case "downloadImage": {
								pendingPromptResult = result;
								try {
									JSONObject json = JSON.parseObject(uriQuery);
									String imgUrl = json.getString("url");
									downloadImage(imgUrl);
								} catch (Exception e) {
									e.toString();
									confirmJsPrompt(resultCancel);
								}
								return true;
							}

							// If parseCoinInfo returns null, no screen is opened and the prompt is
							// still confirmed with an empty string after the switch.
							case "klinepage": {
								HashMap<String, String> coinMap = CoinInfoParser.getInstance().parseCoinInfo(uriQuery, 2);
								if (coinMap != null) {
									String coinTitle = coinMap.get("coinTitle");
									String coinName = coinMap.get("coinName");
									String language = coinMap.get("language");
									try {
										JSONObject jsonObject = JSON.parseObject(uriQuery);
										String userId = jsonObject.getString("userId");
										String collectId = jsonObject.getString("collectId");
										boolean isCollected = jsonObject.getBooleanValue("isCollected");
										boolean isContract = jsonObject.getBooleanValue("isContract");
										String sessionId = jsonObject.getString("sessionId");
										LogUtils.log("handler = jumpToNativeKlineVc, title = " + coinTitle + ", name = " + coinName);
										long now = System.currentTimeMillis();
										// For example, a tap at 10 000 ms after an accepted one at
										// 9 000 ms gives a gap of 1000, which is not above 1500,
										// so it is only logged.
										if (now - lastKlineClickTime > 1500) {
											lastKlineClickTime = now;
											openKLinePage(coinTitle, coinName, SortIconHelper.parseType(language, 0), userId, collectId, isCollected, isContract, sessionId);
										} else {
											LogUtils.log("重复点击了----");
										}
									} catch (Exception e) {
										e.toString();
										// A query that is not valid JSON answers "0" here, so the
										// empty confirm below is not reached.
										result.confirm(resultCancel);
										return true;
									}
								}

								break;
							}
						}

						// Unknown methods and klinepage both end here, so the page's prompt call
						// returns an empty string right away.
						result.confirm("");
						return true;
					}
				}
				// Reached when the scheme or authority differs or there is no path segment.
				return false;
			}

			@Override
			public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
				LogUtils.log("onJsConfirm == url:" + url + ",message:" + message);
				return false;
			}
		});

		btnReload.setTextColors(R.color.public_color_404040, R.color.public_color_989898);
		btnReload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Needs both a network connection and a finished previous load; it reloads the
				// layout's current URL, not the one the screen started with.
				if (NetworkUtils.isNetworkAvailable(NormalWebActivity.this)
						&& pageLoaded) {
					pageLoaded = false;
					loadUrl(browserLayout.getCurUrl());
				}
			}
		});
	}

	/**
	 * Posting runs loadHome from the view's message queue rather than inside the caller's stack.
	 */
	private void loadUrl(final String urlStr) {
		browserLayout.post(new Runnable() {
			@Override
			public void run() {
				browserLayout.loadHome(urlStr);
			}
		});

	}

	/**
	 * Two back presses within 2000 ms exit the screen. For example, presses at 0 and 1500 ms exit,
	 * while a second press at 2500 ms only shows the toast again and restarts the window.
	 */
	public void exitApp() {
		if ((System.currentTimeMillis() - lastBackTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		} else {
			// 这里如果finish的话，会执行onDestroy；否则会执行onStop方法
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
			// Clears the static CgApplication.updateChecked flag when leaving.
			CgApplication.updateChecked = false;
			System.gc();
		}
	}

	/**
	 * coinTitle and coinName travel in a QuotationItem as its name and last price; the other
	 * values go in as separate extras under NewKLineActivity's keys.
	 */
	private void openKLinePage(String coinTitle, String coinName, int type, String userId, String collectId, boolean isCollected, boolean isContract, String sessionId) {
		LogUtils.log("handler = jumpopenKLinePage=========111============");
		shouldRefresh = false;
		Bundle bundle = new Bundle();

		QuotationItem item = new QuotationItem();
		item.setName(coinTitle);
		item.setLastPrice(coinName);

		bundle.putSerializable(NewKLineActivity.dataExtraKey, item);
		bundle.putInt(NewKLineActivity.languageExtraKey, type);
		bundle.putString(NewKLineActivity.userIdExtraKey, userId);
		bundle.putString(NewKLineActivity.sessionIdExtraKey, sessionId);
		bundle.putString(NewKLineActivity.collectIdExtraKey, collectId);
		bundle.putBoolean(NewKLineActivity.isCollectedExtraKey, isCollected);
		bundle.putBoolean(NewKLineActivity.isContractExtraKey, isContract);

		Intent intent = new Intent(this, NewKLineActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, klineRequestCode);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.log(TAG, "requestCode=" + requestCode);
		switch (requestCode) {
			// Answers the pending prompt with the codedContent extra when the result is OK and the
			// content is non-empty. Every other outcome falls through to cancelJsPrompt, which
			// answers with an empty string.
			case 111:
				if (resultCode == RESULT_OK) {
					LogUtils.log("扫描二维码结束-------------------------111111111111111111");
					if (data != null) {
						String content = data.getStringExtra("codedContent");
						LogUtils.log("扫描二维码结束-------------------------content==" + content);
						if (!TextUtils.isEmpty(content)) {
							confirmJsPrompt(content);
							return;
						}
					}
				} else {
					LogUtils.log("扫描二维码结束-------------------------2222222222222222222");
				}
				cancelJsPrompt();

				break;

			case klineRequestCode:
				if (resultCode == RESULT_OK && data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						// A type of 0 may refresh the page. A type of 3 calls the page's
						// quickLogin. Any other type calls clickBuy when the type is 1 and
						// clickSell otherwise; for example, a type of 2 with symbol abc runs
						// clickSell("abc").
						int callResult = bundle.getInt("type", 0);
						if (callResult == 0) {
							onBackAction();
						} else if (callResult == 3) {
							showErrorView();
							quickLogin();
						} else {
							showErrorView();
							sendTradeAction(callResult == 1, bundle.getString("symbol", ""));
						}
					}
				}
				break;

			// On OK, hands the URI kept by PhotoUtils to the layout with false. A null URI or a
			// thrown exception clears the layout's file callbacks instead, and so does any result
			// that is not OK.
			case 5001: {
				if (resultCode == RESULT_OK) {
					if (resultCode == RESULT_CANCELED) {
						browserLayout.clearFileCallbacks();
						PhotoUtils.setImageUri(this, PhotoUtils.getImageUri());
						return;
					}
					try {
						if (PhotoUtils.getImageUri() != null) {
							browserLayout.deliverResult(false, PhotoUtils.getImageUri());
						} else {
							browserLayout.clearFileCallbacks();
							Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						browserLayout.clearFileCallbacks();
						e.printStackTrace();
					}
				} else {
					browserLayout.clearFileCallbacks();
				}
			}
			break;
			// On OK with data, stores the returned URI in PhotoUtils and hands it to the layout
			// with true. Missing data, a failure or a result that is not OK clears the file
			// callbacks.
			case 5002: {
				if (resultCode == RESULT_OK) {
					if (resultCode == RESULT_CANCELED) {
						browserLayout.clearFileCallbacks();
						return;
					}
					if (data != null) {
						try {
							Uri imageUri = data.getData();
							PhotoUtils.setImageUri(this, imageUri);
							LogUtils.log("imageUri == " + imageUri + ", imageUri22 == " + PhotoUtils.getImageUri());
							browserLayout.deliverResult(true, PhotoUtils.getImageUri());
						} catch (Exception e) {
							browserLayout.clearFileCallbacks();
							e.printStackTrace();
						}
					} else {
						browserLayout.clearFileCallbacks();
					}
				} else {
					browserLayout.clearFileCallbacks();
				}
			}
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity; onResume resumes it in the matching
		// order.
		browserLayout.getWebView().onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		browserLayout.getWebView().onResume();
		// Runs on every resume, not only on the first start.
		checkAppUpdate();
	}

	public void checkAppUpdate() {
		AppUpdateChecker checker = new AppUpdateChecker(this);
		checker.checkUpdate(true, AppUrls.ApiUrls.versionUrl, this);
	}

	@Override
	protected void onDestroy() {
		// The layout is released before super.onDestroy.
		browserLayout.release(false);
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to the generated helper, which calls whichever of the annotated
		// permission methods below fits the outcome.
		NormalWebActivityPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				exitApp();
			}
			return true;
		}
		return false;
	}

	@SuppressWarnings({"unchecked", "deprecation"})
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			String curUrl = browserLayout.getCurUrl();
			// On the home URL, or when no URL is known, back goes to the exit check instead of
			// page history.
			if (curUrl == null || curUrl.equals(AppUrls.WapUrls.homeUrl)) {
				exitApp();

			} else {
				if (browserLayout.canGoBack()) {//网页是否能后退
					Log.e(logTag, "-------1111111111111111111111-------");
					browserLayout.goBack();

				} else {
					exitApp();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called by the generated helper once camera and storage access are granted; it only logs.
	 */
	@NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onPermissionGranted() {
		LogUtils.log("已经同意相关权限");
	}

	/**
	 * Shows RationaleDialog with the permission tips and passes the request on, so the dialog can
	 * continue or drop the request.
	 */
	@OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void showRationale(PermissionRequest request) {
		RationaleDialog.show(this, getResources().getString(R.string.camera_storage_permission_tips), request);
	}

	@OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onPermissionNeverAskAgain() {
		ToastUtils.show(this, "需要相关权限");
	}

	@OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void onPermissionDenied() {
		ToastUtils.show(this, "没有相关权限");
	}

	/**
	 * From KitKat on, the script is run with evaluateJavascript and its return value is ignored;
	 * older versions load the javascript: URL instead.
	 */
	private void runJavascript(String script) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			browserLayout.getWebView().evaluateJavascript(script, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
			});
		} else {
			browserLayout.getWebView().loadUrl(script);
		}
	}

	private void quickLogin() {
		runJavascript("javascript:quickLogin()");
	}

	/**
	 * Answers the pending prompt once and clears it, so a later call with nothing pending does
	 * nothing.
	 */
	private void confirmJsPrompt(String result) {
		if (pendingPromptResult != null) {
			pendingPromptResult.confirm(result);
			pendingPromptResult = null;
		}
	}

	/**
	 * Answers with an empty string, not resultCancel, so the page sees the same empty value it
	 * gets from an unknown method.
	 */
	private void cancelJsPrompt() {
		if (pendingPromptResult != null) {
			pendingPromptResult.confirm("");
			pendingPromptResult = null;
		}
	}

	/**
	 * Downloads on a background thread and answers the pending prompt on the UI thread. The weak
	 * reference lets a destroyed activity be collected while a download is still running.
	 */
	private class DownloadImageTask extends AsyncTask<String, String, File> {
		private WeakReference<NormalWebActivity> activityRef;

		DownloadImageTask(NormalWebActivity activity) {
			super();
			activityRef = new WeakReference<>(activity);
		}

		protected File downloadFile(String... urls) {
			FileDownloader downloader = new FileDownloader(activityRef.get());
			return downloader.download(urls[0]);
		}

		/**
		 * The prompt gets "1" and the file is opened only when a file came back and the activity
		 * is still live. A null file or a finishing activity answers "0".
		 */
		protected void onFileDownloaded(File result) {
			NormalWebActivity activity = activityRef.get();
			if (activity != null && !activity.isFinishing()) {
				if (result == null) {//load failure
					confirmJsPrompt(resultCancel);

				} else {//load success
					confirmJsPrompt(resultOk);
					LogUtils.log("load success path == " + result.getPath());
					RouterUtils.openFile(activity, result);
				}
			} else {
				confirmJsPrompt(resultCancel);
			}

		}

		@Override
		protected File doInBackground(String... urls) {
			return downloadFile(urls);
		}

		@Override
		protected void onPostExecute(File result) {
			onFileDownloaded(result);
		}
	}

	/**
	 * An empty URL answers "0" at once without starting a task.
	 */
	private void downloadImage(String url) {
		LogUtils.log("执行下载图片,Url == " + url);
		if (TextUtils.isEmpty(url)) {
			confirmJsPrompt(resultCancel);

		} else {
			new DownloadImageTask(this).execute(url);
		}
	}

	/**
	 * JSON.toJSONString turns the symbol into a quoted and escaped string literal; for example,
	 * btc becomes "btc", so the script reads javascript:clickBuy("btc"). An empty symbol sends
	 * nothing.
	 */
	private void sendTradeAction(boolean isBuy, String symbol) {
		LogUtils.log("BuyAction isBuy == " + isBuy + ", symbol == " + symbol);
		if (TextUtils.isEmpty(symbol)) {
			return;
		}
		String quotedSymbol = JSON.toJSONString(symbol);
		String script = "javascript:clickBuy(" + quotedSymbol + ")";
		if (!isBuy) {
			script = "javascript:clickSell(" + quotedSymbol + ")";
		}
		runJavascript(script);
	}

	/**
	 * Does nothing unless shouldRefresh was set while NewKLineActivity was open; otherwise it
	 * shows the error view and calls the page's refreshH5.
	 */
	private void onBackAction() {
		LogUtils.log("backAction ==== ");
		LogUtils.log("buy url == " + browserLayout.getCurUrl());
		if (shouldRefresh) {

			showErrorView();
			runJavascript("javascript:refreshH5()");
		}
	}


	/**
	 * Unlike showErrorPage, this leaves the error content hidden and shows only the outer error
	 * view.
	 */
	private void showErrorView() {
		errorView.setVisibility(View.VISIBLE);
		errorContentView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Makes the layout visible and hides both error views.
	 */
	private void showWebView() {
		if (browserLayout.getVisibility() != View.VISIBLE) {
			browserLayout.setVisibility(View.VISIBLE);
		}
		if (browserLayout.getVisibility() != View.INVISIBLE) {
			errorView.setVisibility(View.INVISIBLE);
			errorContentView.setVisibility(View.INVISIBLE);
		}
	}

	private void showErrorPage() {
		errorView.setVisibility(View.VISIBLE);
		errorContentView.setVisibility(View.VISIBLE);
	}

	/**
	 * A failure is only logged, so whatever sp_quotation_json held before stays in place.
	 */
	private void fetchQuotationJson() {
		OkHttpClient client = new OkHttpClient();

		Request request = new Request.Builder()
				.url(AppUrls.ServiceUrls.coinInfoUrl)
				.get()
				.build();
		Call call = client.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e(TAG, "onFailure: ");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// This runs on the HTTP client's thread and reads the whole body into one string
				// before storing it.
				String jsonStr = response.body().string();
				try {
					SharedPrefs.getInstance(NormalWebActivity.this).putString("sp_quotation_json", jsonStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
