package com.bradanor.bourse.cg.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.app.view.BrowserLayout;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J6: the web shell, its page's prompt messages and bridge call, uploads, downloads and the native K-line. */
@RunWith(RobolectricTestRunner.class)
public class NormalWebActivityTest {

    /**
     * The server's root URL, read from the cg.server system property after the server starts.
     */
    private String base;
    private NormalWebActivity web;
    private WebView view;

    /** What the page gets back from its prompt: null until the app answers. */
    private static final class Prompt {
        String answer;
        /**
         * The callback runs when the app confirms the prompt and copies its string into answer. A
         * null answer means the prompt is still pending.
         */
        final JsPromptResult result = new JsPromptResult(r -> answer = ((JsPromptResult) r).getStringResult());
    }

    /** What the page's file input gets back; picked stays false until it is answered. */
    private static final class Chooser implements ValueCallback<Uri[]> {
        /**
         * picked tells a null answer (cancel) apart from no answer at all.
         */
        boolean picked;
        Uri[] files;

        @Override
        public void onReceiveValue(Uri[] value) {
            picked = true;
            files = value;
        }
    }

    @Before
    public void setUp() {
        StandInServer.start();
        base = System.getProperty("cg.server");
        // The camera and storage permissions are granted, so the activity's permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileProvider keeps its folders per authority for the process; each test has new ones.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private void open(String address) throws Exception {
        // The address must be stored before start. An empty string makes the activity fall back to
        // the base URL, as the second test shows.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("sp_ev_address", address);
        web = (NormalWebActivity) AppDriver.start(AppDriver.route("/app/NormalWebActivity"));
        view = ((BrowserLayout) web.findViewById(R.id.frg_common_browser_layout)).getWebView();
        // Pumps until the WebView has loaded some URL, failing here after 3000 ms rather than in a
        // later assertion.
        assertTrue(AppDriver.pumpUntil(() -> shadowOf(view).getLastLoadedUrl() != null, 3000));
    }

    /** The page finishing a load, as the WebView reports it. */
    private void pageShown(String url) {
        // Calls onPageStarted and then onPageFinished in the order a real load does.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    private Prompt prompt(String message) {
        Prompt prompt = new Prompt();
        // onJsPrompt must return true, meaning the app takes the prompt over and will confirm the
        // result itself.
        assertTrue(shadowOf(view).getWebChromeClient().onJsPrompt(view, base + "/wap/index.html", message, "", prompt.result));
        return prompt;
    }

    private boolean back() {
        // Returns whether the activity consumed the back key.
        return web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private Chooser choose() {
        Chooser chooser = new Chooser();
        // onShowFileChooser must return true, which commits the app to calling the chooser
        // callback later.
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, chooser, null));
        return chooser;
    }

    @Test
    public void webShellOpensTheMarketAddressAndBackWalksThePageHistory() throws Exception {
        String address = base + "/wap/index.html?language=2";
        open(address);
        assertEquals(address, shadowOf(view).getLastLoadedUrl());
        // The user agent is replaced by a fixed string carrying the package id and version.
        assertEquals("android Native_Android Native_BundleId:com.bradanor.bourse.cg Native_V1.0.0", view.getSettings().getUserAgentString());
        // After loading, quotation JSON fetched from the server ends up in preferences; the test
        // waits for it to contain btc_usdt.
        assertTrue(AppDriver.pumpUntil(() -> SharedPrefs.getInstance(web).getString("sp_quotation_json", "").contains("btc_usdt"), 3000));

        String page = base + "/wap/index.html?language=2#trade";
        ShadowWebView shadow = shadowOf(view);
        shadow.pushEntryToHistory(address);
        pageShown(address);
        shadow.pushEntryToHistory(page);
        pageShown(page);
        // With a second page in history, back calls goBack once and is consumed.
        assertTrue(back());
        assertEquals(1, shadow.getGoBackInvocations());
        // The start page is shown again, so the next back is at the root.
        pageShown(address);

        assertTrue(back());
        // At the root, the first back only shows the exit toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        back();
        // The second back finishes the activity and starts an intent with the HOME category.
        assertTrue(web.isFinishing());
        assertTrue(AppDriver.nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void withoutAddressTheBaseUrlOpensAndBackThereExitsDespiteHistory() throws Exception {
        // An empty address loads AppUrls.WapUrls.baseUrl.
        open("");
        assertEquals(AppUrls.WapUrls.baseUrl, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(base + "/wap/index.html?language=1");
        shadowOf(view).pushEntryToHistory(AppUrls.WapUrls.homeUrl);
        pageShown(AppUrls.WapUrls.homeUrl);
        back();
        // On homeUrl, back goes straight to the exit toast without goBack, even though history
        // holds an earlier page.
        assertEquals(0, shadowOf(view).getGoBackInvocations());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void klinePageOpensTheNativeChartAndItsBuyReachesThePage() throws Exception {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("sp_ev_flag", false);
        open(base + "/wap/index.html");
        String json = "{\"coinTitle\":\"BTC/USDT\",\"coinName\":\"btc_usdt\",\"language\":2,\"userId\":\"10001\","
                + "\"collectId\":\"\",\"isCollected\":false,\"isContract\":true,\"sessionId\":\"s1\"}";
        // The prompt is answered with an empty string at once. A second identical message starts
        // no second screen, as the null check below shows.
        assertEquals("", prompt("cg://web/klinepage?" + json).answer);
        assertEquals("", prompt("cg://web/klinepage?" + json).answer);

        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertNull(shadowOf(web).getNextStartedActivityForResult());
        // The chart is started for result with code 1000. Language, userId, sessionId and
        // isContract are copied from the message JSON into extras.
        assertEquals(1000, asked.requestCode);
        assertEquals(NewKLineActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(2, asked.intent.getIntExtra("kline_language", -1));
        assertEquals("10001", asked.intent.getStringExtra("kline_user_id"));
        assertEquals("s1", asked.intent.getStringExtra("kline_session_id"));
        assertTrue(asked.intent.getBooleanExtra("kline_is_contract", false));

        Activity kline = AppDriver.start(asked.intent);
        // Pumps for 500 ms so the chart screen is laid out before its buy button is clicked.
        AppDriver.pump(500);
        kline.findViewById(R.id.kline_btn_buy).performClick();
        assertTrue(kline.isFinishing());
        // Robolectric does not deliver activity results by itself, so the chart's result code and
        // intent are handed to the web shell here.
        shadowOf(web).receiveResult(asked.intent, shadowOf(kline).getResultCode(), shadowOf(kline).getResultIntent());
        // A buy result calls the page's clickBuy with coinName in quotes.
        assertEquals("javascript:clickBuy(\"btc_usdt\")", shadowOf(view).getLastEvaluatedJavascript());
        assertEquals(View.VISIBLE, web.findViewById(R.id.view_error).getVisibility());

        // The page's bridge call is only logged.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yy://handler/jumpToNativeKlineVc?data=btc_usdt"));
        assertTrue(ShadowLog.getLogsForTag("CgLog").stream().anyMatch(l -> l.msg.endsWith("data from web = btc_usdt")));
        assertNull(shadowOf(web).getNextStartedActivityForResult());
    }

    @Test
    public void klineResultsCallTheMatchingPageFunction() throws Exception {
        open(base + "/wap/index.html");
        prompt("cg://web/klinepage?{\"coinTitle\":\"ETH/USDT\",\"coinName\":\"eth_usdt\"}");
        Intent asked = shadowOf(web).getNextStartedActivityForResult().intent;
        // Result type 2 calls clickSell with the symbol extra, type 3 calls quickLogin, and type 0
        // calls quickLogin while shouldRefresh is false.
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("type", 2).putExtra("symbol", "eth_usdt"));
        assertEquals("javascript:clickSell(\"eth_usdt\")", shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("type", 3));
        assertEquals("javascript:quickLogin()", shadowOf(view).getLastEvaluatedJavascript());
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("type", 0));
        assertEquals("javascript:quickLogin()", shadowOf(view).getLastEvaluatedJavascript());
        // shouldRefresh is static and outlives the activity, so it is set back to false right
        // after use to keep later tests unaffected.
        NormalWebActivity.shouldRefresh = true;
        shadowOf(web).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("type", 0));
        assertEquals("javascript:refreshH5()", shadowOf(view).getLastEvaluatedJavascript());
        NormalWebActivity.shouldRefresh = false;
        // An unknown action is still answered, with an empty string.
        assertEquals("", prompt("cg://web/other?{}").answer);
    }

    @Test
    public void downloadImageSavesTheFileOpensItAndAnswersOne() throws Exception {
        open(base + "/wap/index.html");
        // The download answer arrives asynchronously. It is "1" once the file is saved as
        // cg/images/<last path segment> under the external files dir.
        Prompt prompt = prompt("cg://web/downloadImage?{\"url\":\"" + base + "/files/poster.png\"}");
        assertTrue(AppDriver.pumpUntil(() -> prompt.answer != null, 5000));
        assertEquals("1", prompt.answer);
        File saved = new File(web.getExternalFilesDir(null), "cg/images/poster.png");
        assertTrue(saved.length() > 0);
        assertTrue(StandInServer.received().contains("GET /files/poster.png"));
        // The saved image is then opened with ACTION_VIEW, type image/png and a content URI that
        // carries a read grant.
        Intent opened = AppDriver.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("image/png", opened.getType());
        assertEquals("content", opened.getData().getScheme());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A download link of the page goes to an app outside.
        shadowOf(view).getDownloadListener().onDownloadStart(base + "/files/cg-update.apk", "", "", "", 0);
        assertEquals(Uri.parse(base + "/files/cg-update.apk"), AppDriver.nextStartedActivity().getData());
        // a download that no installed app can open opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(view).getDownloadListener().onDownloadStart("magnet:?xt=urn:btih:1", "", "", "", 0);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertNull(AppDriver.nextStartedActivity());
        // Mixed HTTP content on HTTPS pages is never allowed.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }

    @Test
    public void downloadFailuresAnswerZero() throws Exception {
        open(base + "/wap/index.html");
        // A missing file on the server, an empty url and a query that is not JSON are each
        // answered "0".
        for (String query : new String[]{"{\"url\":\"" + base + "/files/missing.txt\"}", "{\"url\":\"\"}", "not json"}) {
            Prompt prompt = prompt("cg://web/downloadImage?" + query);
            // The query is the assertion message, so a failure names the case.
            assertTrue(query, AppDriver.pumpUntil(() -> prompt.answer != null, 5000));
            assertEquals(query, "0", prompt.answer);
        }
    }

    @Test
    public void fileInputTakesAPictureFromTheGalleryOrNothingOnCancel() throws Exception {
        open(base + "/wap/index.html");
        Chooser chooser = choose();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The chooser dialog lists the camera at index 0, used in the next test, and the gallery
        // at index 1.
        assertEquals("选择", shadowOf(dialog).getTitle().toString());
        assertEquals("图库", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(1);
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        // The gallery is started with ACTION_PICK and code 5002. The returned data URI reaches the
        // page as a one-element array.
        assertEquals(5002, asked.requestCode);
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, chooser.files);
        // the gallery hands back no picture: the page's input is cancelled
        Chooser empty = choose();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // An OK result without data still answers the chooser, with null.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(empty.picked);
        assertNull(empty.files);

        Chooser cancelled = choose();
        // Cancelling the dialog also answers null. The pump lets the dialog's cancel message reach
        // its listener.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        AppDriver.pump(100);
        assertTrue(cancelled.picked);
        assertNull(cancelled.files);
    }

    @Test
    public void cameraHandsBackItsPictureAndACancelledShotNothing() throws Exception {
        open(base + "/wap/index.html");
        Chooser chooser = choose();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        // The camera is started with code 5001 and a FileProvider URI in EXTRA_OUTPUT. A null
        // result intent still hands that output URI to the page.
        assertEquals(5001, asked.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.bradanor.bourse.cg.fileprovider", output.getAuthority());
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{output}, chooser.files);

        Chooser cancelled = choose();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // A cancelled shot answers the chooser with null.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.picked);
        assertNull(cancelled.files);
    }

    @Test
    public void scanQrCodeShowsTheCameraNoticeAndKeepsThePromptOpen() throws Exception {
        open(base + "/wap/index.html");
        // scanQRCode shows the camera and storage notice and does not confirm the prompt, so
        // answer stays null.
        Prompt prompt = prompt("cg://web/scanQRCode");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(web.getString(R.string.camera_storage_permission_tips), shadowOf(dialog).getMessage().toString());
        assertNull(prompt.answer);
    }
}
