/*
 * Exercises the K-line screen against StandInServer, whose log of received requests and socket
 * messages is read back through got(). route() opens the screen through RouterUtils, the way the
 * quote rows open it. webShell() sets sp_ev_flag false and starts it with an explicit intent.
 * tearDown destroys the started activities and sets the flag back to true so tests do not affect
 * one another. Candles, depth, deals and favourites arrive asynchronously, so most checks poll
 * with AppDriver.pumpUntil under a time limit. Chart content is checked by drawing the chart onto
 * a recording Canvas and matching its text labels.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.bradanor.bourse.cg.app.config.AppConfig;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J11, J12 and the intent contract of the K-line screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NewKLineActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        // Server accounts are reset before each test, so favourites changed by one test's taps do
        // not carry into the next.
        StandInServer.resetAccounts();
    }

    @After
    public void tearDown() {
        AppDriver.destroyStarted();
        // Restores the flag that webShell clears, so a later route() opening is not treated as a
        // web shell one.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("sp_ev_flag", true);
    }

    /**
     * The pair's symbol is stored through setLastPrice and its display title through setName. The
     * symbol is what the requests asserted later carry, for example btc_usdt.
     */
    private static Bundle pair(String symbol, String title) {
        QuotationItem item = new QuotationItem();
        item.setLastPrice(symbol);
        item.setName(title);
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewKLineActivity.dataExtraKey, item);
        return bundle;
    }

    /** Opened as the quote rows open it: the route with the pair under dataExtraKey. */
    private NewKLineActivity route(Bundle bundle) throws Exception {
        // navigation only fires the intent. It is captured and its path checked before launch, so
        // a wrong route fails here and not later.
        RouterUtils.navigation(RuntimeEnvironment.getApplication(), "/app/NewKLineActivity", bundle);
        Intent intent = AppDriver.nextStartedActivity();
        assertEquals("/app/NewKLineActivity", intent.getData().getPath());
        return launch(intent);
    }

    private NewKLineActivity launch(Intent intent) throws Exception {
        // Resolving through the package manager checks that the intent really names
        // NewKLineActivity before AppDriver starts it.
        assertEquals(NewKLineActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return (NewKLineActivity) AppDriver.start(intent);
    }

    /** Opened as the web shell's openKLinePage opens it (sp_ev_flag false). */
    private NewKLineActivity webShell(Bundle bundle) throws Exception {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("sp_ev_flag", false);
        return launch(new Intent(RuntimeEnvironment.getApplication(), NewKLineActivity.class).putExtras(bundle));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only log entries from index from onward are scanned, so a request logged before that point
     * cannot satisfy a later check. Entries match by text prefix, such as "GET /market/..." or "WS
     * {...}".
     */
    private static boolean got(int from, String prefix) {
        List<String> all = StandInServer.received();
        for (String line : all.subList(from, all.size())) {
            if (line.startsWith(prefix)) return true;
        }
        return false;
    }

    /** The texts the chart draws. */
    private static List<String> chartTexts(View chart) {
        final List<String> texts = new ArrayList<>();
        // The chart is drawn onto a bitmap-backed Canvas whose drawText override records each
        // label before drawing it. Only this String overload of drawText is recorded. The chart
        // must be laid out first, since a zero width or height makes createBitmap throw.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }

    private static boolean drawsPrefix(View chart, String prefix) {
        for (String t : chartTexts(chart)) {
            if (t.startsWith(prefix)) return true;
        }
        return false;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // The 300 pump after the click lets the tap's posted work and any menu change run.
        press(list, text);
        AppDriver.pump(300);
    }

    /** Taps the row and runs nothing after it. */
    private static void press(RecyclerView list, String text) {
        // Only rows attached as children are searched, so the target must be on screen. The test
        // fails if no row shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (FragmentHost.findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    @Test
    public void j11ShowsThePairAndItsCandles() throws Exception {
        // from marks the log size before opening, so only traffic caused by this screen counts.
        int from = StandInServer.received().size();
        final NewKLineActivity a = route(pair("btc_usdt", "BTC/USDT"));
        assertEquals("BTC/USDT", text(a, R.id.public_toolbar_title));
        // Waits for 300 candles, the same limit the candle request asks for, and for a non-empty
        // price, giving up after 8000.
        assertTrue(AppDriver.pumpUntil(() -> a.klineAdapter.getSize() == 300 && !text(a, R.id.tv_act_k_line_port_price).isEmpty(), 8000));
        assertTrue(got(from, "GET /market/candles/btc_usdt/M15?start=0&limit=300"));
        assertTrue(got(from, "WS {\"event\":\"subscribe\",\"channel\":\"btc_usdt.candle.M15\"}"));
        // The shown price must lie between the shown low and high, and the volume must be
        // positive.
        double price = Double.parseDouble(text(a, R.id.tv_act_k_line_port_price));
        assertTrue(Double.parseDouble(text(a, R.id.tv_act_k_line_port_low)) <= price
                && price <= Double.parseDouble(text(a, R.id.tv_act_k_line_port_high)));
        assertTrue(Double.parseDouble(text(a, R.id.tv_act_k_line_port_vol)) > 0);
        View chart = a.findViewById(R.id.kLineChartView);
        // MA and MACD are the indicators drawn before any setting is changed.
        assertTrue(drawsPrefix(chart, "MA30:") && drawsPrefix(chart, "MACD(12,26,9)"));

        // live candles from the feed replace (or follow) the last candle
        final KLineEntity loaded = a.klineAdapter.getLastItem();
        // The candle object loaded first must be replaced by a different one from the feed.
        assertTrue(AppDriver.pumpUntil(() -> a.klineAdapter.getLastItem() != loaded, 6000));

        // period bar: 1时
        from = StandInServer.received().size();
        tapRow((RecyclerView) a.findViewById(R.id.kline_bar_recycle_view), "1时");
        // The lambda needs an effectively final copy of from.
        final int afterBar = from;
        assertTrue(AppDriver.pumpUntil(() -> got(afterBar, "GET /market/candles/btc_usdt/H1?"), 5000));
        // Changing period must unsubscribe the old candle channel as well as subscribe the new
        // one.
        assertTrue(got(from, "WS {\"event\":\"unsubscribe\",\"channel\":\"btc_usdt.candle.M15\"}"));
        assertTrue(got(from, "WS {\"event\":\"subscribe\",\"channel\":\"btc_usdt.candle.H1\"}"));
        // The test tells which period is loaded by the date text: hourly candles must show a '-',
        // and weekly ones must lack ':'.
        assertTrue(AppDriver.pumpUntil(() -> a.klineAdapter.getLastItem().date.contains("-"), 5000));

        // 更多 -> 1周
        a.findViewById(R.id.tv_kline_more).performClick();
        AppDriver.pump(300);
        tapRow((RecyclerView) a.moreMenu.getContentView().findViewById(R.id.recycle_view), "1周");
        // got(0, ...) scans the whole log, since from was not moved before this step.
        assertTrue(AppDriver.pumpUntil(() -> got(0, "GET /market/candles/btc_usdt/W1?"), 5000));
        assertTrue(AppDriver.pumpUntil(() -> !a.klineAdapter.getLastItem().date.contains(":"), 5000));
        // The more button's label takes the period chosen from its menu.
        assertEquals("1周", text(a, R.id.tv_kline_more));

        // 指标: BOLL on the main chart, KDJ below
        a.findViewById(R.id.tv_kline_setting).performClick();
        AppDriver.pump(300);
        // BOLL is picked first, then the menu is opened again for KDJ. The asserts below check
        // both that the new labels are drawn and that the MA and MACD labels are gone.
        a.settingMenu.getContentView().findViewById(R.id.text_view_boll).performClick();
        a.findViewById(R.id.tv_kline_setting).performClick();
        a.settingMenu.getContentView().findViewById(R.id.text_view_kdj).performClick();
        AppDriver.pump(300);
        assertTrue(drawsPrefix(chart, "BOLL:") && drawsPrefix(chart, "KDJ(9,3,3)"));
        assertFalse(drawsPrefix(chart, "MA30:") || drawsPrefix(chart, "MACD(12,26,9)"));

        // full screen turns to landscape
        a.findViewById(R.id.full_screen).performClick();
        // Full screen requests landscape, and a second tap requests portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        AppDriver.pump(100);
        a.findViewById(R.id.full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

        // the title menu switches to another pair (the first tap fetches the coin list)
        a.findViewById(R.id.public_toolbar_title).performClick();
        // The first title tap is taken to have fetched the coin list once sp_quotation_json in
        // shared preferences is no longer empty.
        assertTrue(AppDriver.pumpUntil(() -> !SharedPrefs.getInstance(a).getString("sp_quotation_json", "").isEmpty(), 5000));
        // the day change reads in percent, as the coin list gives it
        Matcher listed = Pattern.compile("\"name\":\"btc_usdt\"[^}]*\"change\":\"([-0-9.]+)\"")
                .matcher(SharedPrefs.getInstance(a).getString("sp_quotation_json", ""));
        assertTrue(listed.find());
        assertEquals(Double.parseDouble(listed.group(1)), Double.parseDouble(text(a, R.id.tv_act_k_line_port_change).replace("%", "")), 0.1);
        a.quotationMenu.dismiss();
        // the menu shut within half a second leaves the screen undimmed
        a.findViewById(R.id.public_toolbar_title).performClick();
        // idleMainLooper runs only the tasks already due, so the dismiss comes before any delayed
        // ones. The 800 pump then lets those run, and the window alpha must still be 1.
        ShadowLooper.idleMainLooper();
        a.quotationMenu.dismiss();
        AppDriver.pump(800);
        assertEquals(1f, a.getWindow().getAttributes().alpha, 0f);
        a.findViewById(R.id.public_toolbar_title).performClick();
        AppDriver.pump(800);
        // Left open through the same 800 pump, the menu dims the window to 0.6.
        assertEquals(0.6f, a.getWindow().getAttributes().alpha, 0.01f);
        RecyclerView units = a.quotationMenu.getContentView().findViewById(R.id.right_header_recycle_view);
        tapRow(units, "USDT");
        // the pair switched while 4时 is still loading for BTC/USDT
        press((RecyclerView) a.findViewById(R.id.kline_bar_recycle_view), "4时");
        from = StandInServer.received().size();
        tapRow((RecyclerView) a.quotationMenu.getContentView().findViewById(R.id.right_content_recycle_view), "ETH/USDT");
        assertEquals("ETH/USDT", text(a, R.id.public_toolbar_title));
        final int afterPair = from;
        // The new pair is loaded with the period picked last, H4, and the ticker channel moves
        // from btc_usdt to eth_usdt.
        assertTrue(AppDriver.pumpUntil(() -> got(afterPair, "GET /market/candles/eth_usdt/H4?"), 5000));
        assertTrue(got(from, "WS {\"event\":\"unsubscribe\",\"channel\":\"btc_usdt.ticker\"}"));
        assertTrue(got(from, "WS {\"event\":\"subscribe\",\"channel\":\"eth_usdt.ticker\"}"));

        // 1时 was loaded for BTC/USDT: after the switch it loads ETH/USDT's candles
        assertTrue(AppDriver.pumpUntil(() -> a.klineAdapter.getLastItem().close < 10000, 5000));
        tapRow((RecyclerView) a.findViewById(R.id.kline_bar_recycle_view), "1时");
        assertTrue(AppDriver.pumpUntil(() -> got(afterPair, "GET /market/candles/eth_usdt/H1?"), 5000));
        assertTrue(AppDriver.pumpUntil(() -> a.klineAdapter.getLastItem().date.contains(":") && a.klineAdapter.getLastItem().close < 10000, 5000));
    }

    @Test
    public void j12WebShellExtrasAndResults() throws Exception {
        Bundle bundle = pair("btc_usdt", "BTC/USDT");
        // The user id extra is what lets the favourite taps below reach the server; without it a
        // fav tap finishes the screen with type 3.
        bundle.putString(NewKLineActivity.userIdExtraKey, "10001");
        final NewKLineActivity a = webShell(bundle);
        // In web shell mode the lower pager block is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.kline_pager_ll).getVisibility());
        // Waits for ten depth rows and at least one attached deal row before the tabs are checked.
        assertTrue(AppDriver.pumpUntil(() -> a.depthFragment.adapter.getItemCount() == 10
                && a.recentDealFragment.getView().<RecyclerView>findViewById(R.id.recycle_view).getChildCount() > 0, 8000));
        ViewPager pager = a.findViewById(R.id.projectPager);
        // Three tabs for a spot pair, against two for a contract pair in
        // j12ContractShowsThePosition.
        assertEquals(3, pager.getAdapter().getCount());
        // out of full screen: the chart's own height, the tabs and the buy/sell bar come back
        a.findViewById(R.id.full_screen).performClick();
        AppDriver.pump(100);
        a.findViewById(R.id.full_screen).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.kline_pager_ll).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.kline_bottom_ll).getVisibility());
        // The restored chart height must be 398dp converted to pixels.
        assertEquals(RouterUtils.dp2px(a, 398f), a.findViewById(R.id.kline_ll).getLayoutParams().height);
        // two batches of deals in a row both stay
        a.recentDealFragment.addDeals(Collections.singletonList(deal("111.1")));
        a.recentDealFragment.addDeals(Collections.singletonList(deal("222.2")));
        // The two test prices must appear twice in total in the adapter data, so the second batch
        // did not drop the first.
        assertTrue(AppDriver.pumpUntil(() -> a.recentDealFragment.adapter.getData().stream().filter(t -> t.getPrice().equals("111.1")
                || t.getPrice().equals("222.2")).count() == 2, 3000));
        // buy column: bids below the sell column's asks
        RecyclerView depth = a.depthFragment.getView().findViewById(R.id.recycle_view);
        AppDriver.pump(200);
        View row = depth.getChildAt(0);
        double bid = Double.parseDouble(((TextView) row.findViewById(R.id.deep_price_buy)).getText().toString());
        double ask = Double.parseDouble(((TextView) row.findViewById(R.id.deep_price_sell)).getText().toString());
        // The message shows both prices when the check fails.
        assertTrue(bid + " < " + ask, bid < ask);
        // Recent deals must be requested with a limit of 10.
        assertTrue(got(0, "GET /market/trades/btc_usdt?start=0&limit=10"));
        // the intro tab from currencyIntroUrl
        assertTrue(AppDriver.pumpUntil(() -> a.introFragment.getView().<TextView>findViewById(R.id.coin_name).getText().toString().equals("BTC"), 3000));
        assertTrue(a.introFragment.getView().<TextView>findViewById(R.id.coin_issue_number).getText().toString().endsWith("21000000"));

        // favourite: btc_usdt is in the user's list, so the first tap removes, the second adds
        int from = StandInServer.received().size();
        a.findViewById(R.id.public_menu_fav).performClick();
        // The wait also needs favoriteBusy to clear, so the second tap is not made while the first
        // is still pending.
        assertTrue(AppDriver.pumpUntil(() -> got(0, "POST /api/collect/del") && !a.favoriteBusy, 5000));
        assertTrue(AppDriver.pumpUntil(() -> shadowOf(a.favIcon.getDrawable()).getCreatedFromResId() == R.drawable.public_ic_fav_normal, 3000));
        a.findViewById(R.id.public_menu_fav).performClick();
        final int afterDel = from;
        // The add request must carry a JSON body, seen as its text after the path starting with
        // '{'.
        assertTrue(AppDriver.pumpUntil(() -> got(afterDel, "POST /api/collect/add {") , 5000));
        assertTrue(AppDriver.pumpUntil(() -> shadowOf(a.favIcon.getDrawable()).getCreatedFromResId() == R.drawable.public_ic_fav_selected, 3000));

        a.findViewById(R.id.kline_btn_buy).performClick();
        // Buy finishes with result type 1. The later cases each open a new screen, since every one
        // of these actions finishes the one it is on.
        assertResult(a, 1, "btc_usdt");
        NewKLineActivity sell = webShell(pair("eth_usdt", "ETH/USDT"));
        sell.findViewById(R.id.kline_btn_sell).performClick();
        assertResult(sell, 2, "eth_usdt");
        NewKLineActivity back = webShell(pair("eth_usdt", "ETH/USDT"));
        back.findViewById(R.id.public_toolbar_back).performClick();
        assertResult(back, 0, "eth_usdt");
        // pair() adds no user id, so the fav tap finishes with type 3 instead of calling the
        // server.
        NewKLineActivity guest = webShell(pair("eth_usdt", "ETH/USDT"));
        guest.findViewById(R.id.public_menu_fav).performClick();
        assertResult(guest, 3, "eth_usdt");

        // 自选 on screen follows the favourites, though the last pick came from USDT
        guest.findViewById(R.id.public_toolbar_title).performClick();
        assertTrue(AppDriver.pumpUntil(() -> !SharedPrefs.getInstance(guest).getString("sp_quotation_json", "").isEmpty(), 5000));
        // This screen carries the user id again, so its fav tap below goes to the server.
        NewKLineActivity menu = webShell(bundle);
        menu.findViewById(R.id.public_toolbar_title).performClick();
        AppDriver.pump(300);
        RecyclerView units = menu.quotationMenu.getContentView().findViewById(R.id.right_header_recycle_view);
        RecyclerView rows = menu.quotationMenu.getContentView().findViewById(R.id.right_content_recycle_view);
        tapRow(units, "USDT");
        tapRow(rows, "ETH/USDT");
        menu.findViewById(R.id.public_toolbar_title).performClick();
        AppDriver.pump(300);
        tapRow(units, "自选");
        assertTrue(AppDriver.pumpUntil(() -> FragmentHost.findText(rows, "ETH/USDT") != null, 3000));
        // The shown pair is now ETH/USDT, so the fav tap removes it and the 自选 rows must drop it.
        menu.findViewById(R.id.public_menu_fav).performClick();
        assertTrue(AppDriver.pumpUntil(() -> got(0, "POST /api/collect/del") && FragmentHost.findText(rows, "ETH/USDT") == null, 5000));
    }

    /**
     * Only the price varies between test deals. Amount and time are fixed.
     */
    private static TradeItem deal(String price) {
        TradeItem item = new TradeItem();
        item.setPrice(price);
        item.setAmount("1");
        item.setTime("12:00:00");
        return item;
    }

    /**
     * Checks what the web shell gets back: the screen finishing with RESULT_OK, the type (0 back,
     * 1 buy, 2 sell, 3 favourite without a user) and the pair symbol.
     */
    private static void assertResult(Activity a, int type, String symbol) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(type, shadowOf(a).getResultIntent().getIntExtra("type", -1));
        assertEquals(symbol, shadowOf(a).getResultIntent().getStringExtra("symbol"));
    }

    /** Logs in at the stand-in server as the web page would and returns the session id. */
    private static String login(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");
        okhttp3.Response captcha = client.newCall(new Request.Builder().url(AppConfig.ApiUrls.getCodeUrl).build()).execute();
        // Keeps the part of the cookie before the first ';' and strips the "PHPSESSID=" prefix. A
        // response without Set-Cookie makes header() return null and this line throw.
        String session = captcha.header("Set-Cookie").split(";")[0].substring("PHPSESSID=".length());
        captcha.close();
        client.newCall(new Request.Builder().url(AppConfig.ApiUrls.sendMessageUrl).header("PHPSESSID", session)
                .post(RequestBody.create(type, "{\"mobile\":\"" + phone + "\",\"picCode\":\"" + StandInServer.lastCaptcha() + "\"}")).build()).execute().close();
        client.newCall(new Request.Builder().url(AppConfig.ApiUrls.userLoginUrl).header("PHPSESSID", session)
                .post(RequestBody.create(type, "{\"mobile\":\"" + phone + "\",\"msgCode\":\"" + StandInServer.lastSmsCode(phone) + "\"}")).build()).execute().close();
        return session;
    }

    @Test
    public void j12ContractShowsThePosition() throws Exception {
        Bundle bundle = pair("btcswap_usdt", "BTC永续/USDT");
        bundle.putString(NewKLineActivity.userIdExtraKey, "10001");
        // The session comes from a real login at the server, and the contract flag switches the
        // screen to contract mode.
        bundle.putString(NewKLineActivity.sessionIdExtraKey, login("13800138000"));
        bundle.putBoolean(NewKLineActivity.isContractExtraKey, true);
        final NewKLineActivity a = webShell(bundle);
        // Waits for the open-positions field to reach 12.5 before checking its exact text and the
        // contract button labels.
        assertTrue(AppDriver.pumpUntil(() -> text(a, R.id.tv_act_k_line_open_positions).endsWith("12.5"), 8000));
        assertEquals("持仓量  12.5", text(a, R.id.tv_act_k_line_open_positions));
        assertEquals("买涨", text(a, R.id.kline_btn_buy));
        assertEquals("买跌", text(a, R.id.kline_btn_sell));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.projectPager)).getAdapter().getCount());
    }

    @Test
    public void withoutAPairItCloses() throws Exception {
        // Navigating with no bundle gives the screen no pair, and it must finish at once.
        RouterUtils.navigation(RuntimeEnvironment.getApplication(), "/app/NewKLineActivity");
        assertTrue(launch(AppDriver.nextStartedActivity()).isFinishing());
    }
}
