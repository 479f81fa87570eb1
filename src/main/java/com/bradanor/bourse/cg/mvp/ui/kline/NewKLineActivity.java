/*
 * Shows one market pair's detail screen: a ticker header, a candlestick chart with a period bar
 * and popups, and, outside EV mode, depth, recent-trade and intro tabs plus buy and sell buttons.
 * initData reads the launch extras, binds views, wires the popups and the period bar, builds the
 * chart, connects the socket through NetworkManager and fetches up to 300 history candles over
 * HTTP. Socket messages are matched to channels of the current pair, parsed on an io thread and
 * posted to uiHandler with a numeric code, and live candles are merged into the chart adapter by
 * time. curSymbol, curPeriod, the per-period candle caches and the loading flag are shared by
 * every switch: old channels are unsubscribed before these fields change, and period or pair
 * switches are refused while a history load is running. The screen closes through setResult with a
 * type code and the current symbol.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.DeepItem;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.popup.BasePopup;
import com.bradanor.bourse.cg.app.popup.KlineIndicatorPopup;
import com.bradanor.bourse.cg.app.popup.KlineTitlesPopup;
import com.bradanor.bourse.cg.app.popup.MaTimePopup;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.app.parser.MarketDataParser;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.klinechart.ScrollView;
import com.bradanor.bourse.cg.klinelib.adapter.KLineAdapter;
import com.bradanor.bourse.cg.klinelib.draw.Status;
import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;
import com.bradanor.bourse.cg.klinelib.formatter.KLineDateFormatter;
import com.bradanor.bourse.cg.klinelib.utils.KLineCalc;
import com.bradanor.bourse.cg.klinelib.utils.NumberUtils;
import com.bradanor.bourse.cg.klinelib.view.KLineChartView;
import com.bradanor.bourse.cg.mvp.adapter.KLineHeaderAdapter;
import com.bradanor.bourse.cg.mvp.handler.MessageHandler;
import com.bradanor.bourse.cg.mvp.ui.activity.NormalWebActivity;
import com.bradanor.bourse.cg.network.socket.NetworkManager;
import com.bradanor.bourse.cg.network.socket.SocketCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.liaoinstan.springview.widget.SpringView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Registered under this route path; callers pass the pair and user state as extras under the
 * static keys declared below.
 */
@Route(path = "/app/NewKLineActivity")
public class NewKLineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to Log.e and LogUtils in the network and socket callbacks.
     */
    private final String pageTag = "NewKLinePage";
    /**
     * Flipped by the full_screen click in doKLine; true while the chart is in landscape and the
     * other panels are hidden.
     */
    private boolean fullScreen = false;
    /**
     * The pair on screen. initData finishes the activity when the extras carry none; it supplies
     * curSymbol through getLastPrice, the title, and the unit sent with favorites.
     */
    QuotationItem quotationItem = null;
    /**
     * Prefix of every socket channel name and part of the candle, trade and position URLs, so it
     * must change only after the old channels have been unsubscribed.
     */
    private String curSymbol = "";     // 交易對
    private String curTitle = "";
    /**
     * One of the period codes declared below; empty until initData sets M15, and used to pick the
     * candle cache and the date format.
     */
    private String curPeriod = "";// K线周期
    /**
     * Read from the sp_ev_flag preference before bindViews; when true the tabs, buy and sell
     * buttons and favorite icon are hidden and no depth or trade channels are subscribed.
     */
    private boolean isEvMode = true;
    /**
     * Written by the scroll polling handler in setupListeners; while true, incoming depth and
     * trade lists are dropped instead of redrawn.
     */
    private boolean isScrolling = false;    // 是否正在滚动
    /**
     * View fields are filled by bindViews, which must run before any method that touches them.
     */
    View rootView;
    View backButton;
    TextView titleText;
    SpringView springView;
    ScrollView scrollView;
    /**
     * Popup for periods not shown on the bar; its listener maps positions 0 to 4 onto M1, M5, M30,
     * H6 and W1.
     */
    MaTimePopup moreMenu;
    KlineTitlesPopup quotationMenu;
    KlineIndicatorPopup settingMenu;
    ImageView favIcon;
    TextView menuText;
    RelativeLayout topLayout;
    LinearLayout bottomLayout, barLayout, klineLayout, pagerLayout;
    TabLayout tabLayout;
    ViewPager viewPager;
    RelativeLayout timeLayout, timeParentLayout;
    KLineChartView klineChart;
    /**
     * Created in setupChart; holds the candles the chart draws, with the last item treated as the
     * newest candle.
     */
    KLineAdapter klineAdapter;
    RecyclerView klineBarRecycler;
    /**
     * Created in initBarList; its entries are the minute line and the four common periods.
     */
    KLineHeaderAdapter klineBarAdapter;
    TextView moreText, settingText;
    /**
     * Ticker header views written by updateTicker.
     */
    TextView portPriceText, portChangeText, portCnyPriceText, portHighText, portLowText, portVolText;
    TextView buyButton, sellButton;
    /**
     * Shown only after loadOpenPositions runs with a non-empty session; hidden otherwise.
     */
    TextView openPositionsText;

    /**
     * Each label array holds three entries in the order given by languageIndex, and is always read
     * as array[languageIndex].
     */
    private String[] highLabels = {"24h 最高", "24h 最高", "High"};
    private String[] lowLabels = {"24h 最低", "24h 最低", "Low"};
    private String[] volumeLabels = {"24h 量", "24h 量", "Volume"};
    private String[] indexLabels = {"指标", "指標", "Index"};

    /**
     * The bar shows the minute line, 15 min, 1 hour, 4 hour and 1 day; the More popup shows 1, 5
     * and 30 min, 6 hour and 1 week.
     */
    private String[] minLineLabels = {"分时", "分時", "MinLine"};
    private String[] m1Labels = {"1分", "1分", "1min"};
    private String[] m5Labels = {"5分", "5分", "5min"};
    private String[] m15Labels = {"15分", "15分", "15min"};
    private String[] m30Labels = {"30分", "30分", "30min"};
    private String[] h1Labels = {"1时", "1時", "1hour"};
    private String[] h4Labels = {"4时", "4時", "4hour"};
    private String[] h6Labels = {"6时", "6時", "6hour"};
    private String[] d1Labels = {"1天", "1天", "1day"};
    private String[] w1Labels = {"1周", "1周", "1week"};

    private String[] depthLabels = {"交易深度", "交易深度", "Transaction depth"};
    private String[] recentDealLabels = {"最近成交", "最近成交", "Recent deal"};
    private String[] buyingLabels = {"买入", "買入", "Buying"};
    private String[] sellingLabels = {"卖出", "賣出", "Selling"};
    private String[] risingLabels = {"买涨", "買漲", "Rising"};
    private String[] fallingLabels = {"买跌", "買跌", "Falling"};
    private String[] aboutLabels = {"币种简介", "幣種簡介", "About"};
    private String[] optionalLabels = {"自选", "自選", "Optional"};
    private String[] moreLabels = {"更多", "更多", "More"};
    private String[] openPositionLabels = {"持仓量", "持倉量", "Open Position"};


    private int languageIndex = 0;  // 0简体 1繁体 2英语
    /**
     * Empty means no logged-in user: favorite and coin-info requests are skipped and a favorite
     * tap closes the screen with type 3.
     */
    private String userId = "";
    /**
     * Id of the server-side favorite record; removeFavorite does nothing without it, and
     * loadCoinInfo refreshes it.
     */
    private String collectId = "";
    /**
     * Sent as the PHPSESSID header when the open-position amount is requested.
     */
    private String sessionId = "";
    private boolean isCollected = false;  // 当期是否被收藏
    /**
     * Launch flag choosing the coin list in loadQuotationMenu and the button labels in refreshUi;
     * loadCoinInfo uses the server's own flag in a local variable and leaves this field as it is.
     */
    private boolean isContract = false;
    /**
     * Extra keys read in initData; the launching screen must use the same keys.
     */
    public static String dataExtraKey = "kline_data";
    public static String languageExtraKey = "kline_language";
    public static String userIdExtraKey = "kline_user_id";
    public static String sessionIdExtraKey = "kline_session_id";
    public static String collectIdExtraKey = "kline_collect_id";
    public static String isCollectedExtraKey = "kline_is_collected";
    public static String isContractExtraKey = "kline_is_contract";

    /**
     * Tab fragments are created once in setupTabs and reused when the pager is rebuilt.
     */
    KLineDealDeepFragment depthFragment = null;
    KLineRecentDealFragment recentDealFragment = null;
    KLineIntroFragment introFragment = null;
    /**
     * 0 means no pager adapter has been set yet; setupTabs compares against it so the pager is
     * only rebuilt when the mode changes.
     */
    private int tabState = 0;   // 2：深度+成交，3：深度+成交+简介
    org.java_websocket.client.WebSocketClient webSocket = null;
    boolean socketClosing = false;
    /**
     * Bar positions 0 to 4 for bar entries and 7 to 11 for More periods, so after a More choice
     * every bar entry is tappable again; e.g. picking 1 min stores 7, so tapping 15 min (1) is no
     * longer a repeat.
     */
    private int selectedBarIndex = 0;
    /**
     * Width handed to the bar adapter, measured in initBarList with a screen-based fallback.
     */
    int barWidth = 0;

    /**
     * A subscription message is a JSON object {"event": "subscribe" or "unsubscribe", "channel":
     * name}, where the name is the symbol plus a suffix; for symbol xyz at M15 the candle channel
     * is xyz.candle.M15.
     */
    private final String eventKey = "event";
    private final String channelKey = "channel";
    private final String subscribeEvent = "subscribe";
    private final String unsubscribeEvent = "unsubscribe";
    private final String tickerSuffix = ".ticker";
    private final String candleSuffix = ".candle.";
    private final String deepSuffix = ".deep";
    private final String tradeSuffix = ".trade";
    /**
     * Period codes used in candle channel names, in the history URL path and to select the
     * per-period cache.
     */
    private final String m1Period = "M1";
    private final String m5Period = "M5";
    private final String m15Period = "M15";
    private final String m30Period = "M30";
    private final String h1Period = "H1";
    private final String h4Period = "H4";
    private final String h6Period = "H6";
    private final String d1Period = "D1";
    private final String w1Period = "W1";

    /**
     * Socket results are posted here with codes 11 (ticker), 22 (candle), 23 (depth) and 24
     * (trades) from handleSocketMessage.
     */
    private MessageHandler uiHandler = new MessageHandler(this);

    /**
     * The last list given to the chart; bar entry 0 redraws it as a line without a new request.
     */
    List<KLineEntity> currentCandles = new ArrayList<>();
    /**
     * Passed to the bar adapter and the More popup to clear their selection.
     */
    private final int invalidIndex = -1;

    public NewKLineActivity() {
    }

    /**
     * Builds the three popups, fills the More titles in the order its listener expects, loads the
     * pair menu from the cached JSON and the first favorites page, then wires the listeners;
     * languageIndex must already be set.
     */
    public void initControllers() {
        moreMenu = new MaTimePopup(NewKLineActivity.this);
        quotationMenu = new KlineTitlesPopup(NewKLineActivity.this);
        settingMenu = new KlineIndicatorPopup(NewKLineActivity.this);

        // The title order here must match the position switch in the listener below.
        ArrayList<String> moreTitles = new ArrayList<>();
        moreTitles.add(m1Labels[languageIndex]);
        moreTitles.add(m5Labels[languageIndex]);
        moreTitles.add(m30Labels[languageIndex]);
        moreTitles.add(h6Labels[languageIndex]);
        moreTitles.add(w1Labels[languageIndex]);
        moreMenu.setTitles(moreTitles);

        loadQuotationMenu();
        loadOptionalPage(1);

        moreMenu.setOnItemSelectedListener(new BasePopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BasePopup popup, Object bean, int index) {
                // Each case resets the chart, returns to candle mode and calls switchPeriod with
                // an index of 7 to 11, which lies outside the bar's 0 to 4, then marks the More
                // label with the period name.
                if (NewKLineActivity.this.klineChart != null) {
                    switch (index) {
                        case 0:
                            NewKLineActivity.this.klineChart.reset();
                            NewKLineActivity.this.klineChart.setMainDrawLine(false);
                            NewKLineActivity.this.switchPeriod(m1Period, 7);
                            NewKLineActivity.this.setMoreLabel(m1Labels[languageIndex], true);
                            break;
                        case 1:
                            NewKLineActivity.this.klineChart.reset();
                            NewKLineActivity.this.klineChart.setMainDrawLine(false);
                            NewKLineActivity.this.switchPeriod(m5Period, 8);
                            NewKLineActivity.this.setMoreLabel(m5Labels[languageIndex], true);
                            break;
                        case 2:
                            NewKLineActivity.this.klineChart.reset();
                            NewKLineActivity.this.klineChart.setMainDrawLine(false);
                            NewKLineActivity.this.switchPeriod(m30Period, 9);
                            NewKLineActivity.this.setMoreLabel(m30Labels[languageIndex], true);
                            break;
                        case 3:
                            NewKLineActivity.this.klineChart.reset();
                            NewKLineActivity.this.klineChart.setMainDrawLine(false);
                            NewKLineActivity.this.switchPeriod(h6Period, 10);
                            NewKLineActivity.this.setMoreLabel(h6Labels[languageIndex], true);
                            break;
                        case 4:
                            NewKLineActivity.this.klineChart.reset();
                            NewKLineActivity.this.klineChart.setMainDrawLine(false);
                            NewKLineActivity.this.switchPeriod(w1Period, 11);
                            NewKLineActivity.this.setMoreLabel(w1Labels[languageIndex], true);
                            break;
                    }
                }

                // switchPeriod highlighted index 7 to 11 in the bar adapter; clearing it leaves no
                // bar entry marked while a More period is active.
                NewKLineActivity.this.klineBarAdapter.setSelectedIndex(invalidIndex);
            }
        });

        // A null bean is ignored; otherwise the tapped pair replaces the current one with all its
        // subscriptions.
        quotationMenu.setOnItemSelectedListener(new BasePopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BasePopup popup, Object bean, int index) {
                if (bean == null) {
                    return;
                }
                QuotationItem quotationBean = (QuotationItem) bean;
                NewKLineActivity.this.switchSymbol(false, quotationBean);
            }
        });

        // Positions 0 to 2 pick the main overlay (MA, BOLL, none), 3 to 6 pick sub-chart index 0
        // to 3, and 7 hides the selected-candle marker; the chart is reset first in every case.
        settingMenu.setOnItemSelectedListener(new BasePopup.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BasePopup popup, Object bean, int index) {
                if (NewKLineActivity.this.klineChart == null) return;
                NewKLineActivity.this.klineChart.reset();
                switch (index) {
                    case 0:
                        NewKLineActivity.this.klineChart.setMainStatus(Status.MA);
                        break;
                    case 1:
                        NewKLineActivity.this.klineChart.setMainStatus(Status.BOLL);
                        break;
                    case 2:
                        NewKLineActivity.this.klineChart.setMainStatus(Status.NONE);
                        break;
                    case 3:
                        NewKLineActivity.this.klineChart.setChildDraw(0);
                        break;
                    case 4:
                        NewKLineActivity.this.klineChart.setChildDraw(1);
                        break;
                    case 5:
                        NewKLineActivity.this.klineChart.setChildDraw(2);
                        break;
                    case 6:
                        NewKLineActivity.this.klineChart.setChildDraw(3);
                        break;
                    case 7:
                        NewKLineActivity.this.klineChart.hideSelectedItem();
                        break;
                }
            }
        });
    }

    // 更新Ticker最新行情
    public void onTickerData(Object object) {
        // Expects the ticker list layout that updateTicker reads, with values at positions 0 and 6
        // to 9.
        List<Double> values = (List<Double>) object;
        updateTicker(values);
    }

    // 更新K线蜡烛图
    public void onCandleData(Object object) {
        // Merges one live candle into the chart. A newer time appends it with its open set to the
        // previous close; an equal or older time replaces the last candle and keeps that candle's
        // open. E.g. last candle time 1000, open 5, close 6: an update at 1000 closing at 7
        // replaces it with open 5; an update at 1060 is appended with open 6. Nothing happens
        // while the adapter holds no candles.
        final KLineEntity bean = (KLineEntity) object;
        if (bean != null) {
            LogUtils.debug("K线数据来了---时间==" + SortIconHelper.formatTime(bean.getTime(), "yyyy-MM-dd HH:mm:ss"));
            // The adapter is changed on the UI thread because this callback may arrive from
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    KLineEntity lastItem = NewKLineActivity.this.klineAdapter.getLastItem();
                    if (NewKLineActivity.this.klineAdapter != null && lastItem != null) {
                        if (bean.getTime() > lastItem.time) {
                            bean.open = lastItem.close;
                            NewKLineActivity.this.klineAdapter.addItem(bean);
                        } else {
                            bean.open = lastItem.open;
                            NewKLineActivity.this.klineAdapter.setItem(NewKLineActivity.this.klineAdapter.getSize() - 1, bean);
                        }
                    }
                }
            });
        }
    }

    // 交易深度数据来啦！！！
    public void onDepthData(Object object) {
        // depthFragment exists by now because refreshUi calls setupTabs before the socket is
        // subscribed in initData.
        if (isScrolling) return;
        List<DeepItem> deeps = (List<DeepItem>) object;
        depthFragment.setDeepList(deeps);
    }

    // 交易记录数据来啦！！！
    public void onTradeData(Object object) {
        // Same scroll rule as depth; recentDealFragment is created by the same setupTabs call.
        if (isScrolling) return;
        List<TradeItem> trades = (List<TradeItem>) object;
        recentDealFragment.addDeals(trades);
    }

    /**
     * Turns a missing or empty value into "" so callers can compare and concatenate without null
     * checks.
     */
    private String getSafeString(JSONObject json, String key) {
        String text = json.getString(key);
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Groups pairs by unit, keeping list order inside each group; group order follows HashMap and
     * is unspecified. An exception, such as a null list, is logged and the map built so far is
     * returned.
     */
    private Map<String, List<QuotationItem>> groupByUnit(List<QuotationItem> quotationItemList) {
        Map<String, List<QuotationItem>> groupedUnit = new HashMap<>();
        try {
            for (QuotationItem quotationItem : quotationItemList) {
                if (groupedUnit.containsKey(quotationItem.getUnit())) {
                    groupedUnit.get(quotationItem.getUnit()).add(quotationItem);
                } else {
                    List<QuotationItem> quotationItems = new ArrayList<>();
                    quotationItems.add(quotationItem);
                    groupedUnit.put(quotationItem.getUnit(), quotationItems);
                }
            }
        } catch (Exception e) {
            LogUtils.debug("按照Unit分组时出现异常" + e);
        }
        return groupedUnit;
    }

    /**
     * Returns RESULT_OK with a type code and the current symbol to the caller: 0 back, 1 buy, 2
     * sell, 3 favorite tapped while logged out.
     */
    private void finishWithType(int type) {
        try {
            Intent intent = new Intent(NewKLineActivity.this, NormalWebActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("symbol", this.curSymbol);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the period bar. The width is read now and again after layout, because before layout
     * getWidth returns 0; the fallback is the screen width minus 75 dp, e.g. 1080 px at density 3
     * gives about 1080 − 225 = 855 px.
     */
    private void initBarList(final Context context) {
        setMoreLabel(moreLabels[languageIndex], false);
        // The posted runnable runs after this method returns, so klineBarAdapter, assigned further
        // down, exists when it is used.
        klineBarRecycler.post(new Runnable() {
            @Override
            public void run() {
                barWidth = klineBarRecycler.getWidth();
                LogUtils.debug("=========================1111==" + barWidth);
                if (barWidth > 0) {
                    klineBarAdapter.setTotalWidth(barWidth);
                }
            }
        });
        barWidth = klineBarRecycler.getWidth();
        LogUtils.debug("=========================0000==" + barWidth);
        // Any width of 10 px or less is treated as not yet measured.
        if (barWidth <= 10) {
            barWidth = com.jess.arms.utils.ArmsUtils.getScreenWidth(context) - com.jess.arms.utils.ArmsUtils.dip2px(context, 75.0F);
            LogUtils.debug("=========================2222==" + barWidth);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        klineBarRecycler.setLayoutManager(manager);
        klineBarAdapter = new KLineHeaderAdapter(context, barWidth, R.color.public_color_738eb1, R.color.public_color_1880d1);
        klineBarRecycler.setItemAnimator(new DefaultItemAnimator());
        klineBarRecycler.setAdapter(klineBarAdapter);

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu.showAsDropDown(klineBarRecycler, 0, 0, Gravity.BOTTOM);
            }
        });

        settingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingMenu.showAsDropDown(klineBarRecycler, 0, 0, Gravity.BOTTOM);
            }
        });

        // Tapping the selected entry does nothing. Entry 0 shows currentCandles as a line with no
        // request and no channel change; entries 1 to 4 go through switchPeriod. Afterwards the
        // More popup loses its selection and its label returns to the plain More text.
        klineBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedBarIndex == position) return;

                switch (position) {
                    case 0:
                        selectedBarIndex = position;
                        klineBarAdapter.setSelectedIndex(selectedBarIndex);
                        klineChart.reset();
                        klineChart.setMainDrawLine(true);
                        // curPeriod is left unchanged here, so the line is drawn from whichever
                        // period was loaded last, M15 at start.
                        klineAdapter.setData(currentCandles);
                        break;
                    case 1:
                        klineChart.reset();
                        klineChart.setMainDrawLine(false);
                        switchPeriod(m15Period, position);
                        break;
                    case 2:
                        klineChart.reset();
                        klineChart.setMainDrawLine(false);
                        switchPeriod(h1Period, position);
                        break;
                    case 3:
                        klineChart.reset();
                        klineChart.setMainDrawLine(false);
                        switchPeriod(h4Period, position);
                        break;
                    case 4:
                        klineChart.reset();
                        klineChart.setMainDrawLine(false);
                        switchPeriod(d1Period, position);
                        break;
                }

                moreMenu.selectItem(invalidIndex);
                setMoreLabel(moreLabels[languageIndex], false);
            }
        });

        // Order must match the position switch in the click listener above.
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add(minLineLabels[languageIndex]);
        stringList.add(m15Labels[languageIndex]);
        stringList.add(h1Labels[languageIndex]);
        stringList.add(h4Labels[languageIndex]);
        stringList.add(d1Labels[languageIndex]);
        klineBarAdapter.setNewData(stringList);

        // Matches curPeriod, which initData sets to M15 before this method runs.
        selectedBarIndex = 1;
        klineBarAdapter.setSelectedIndex(selectedBarIndex);
    }

    /**
     * Ignored while a history load is running, so nothing changes then. The old candle channel is
     * unsubscribed using curPeriod before curPeriod is overwritten; e.g. going from M15 to H1
     * sends unsubscribe xyz.candle.M15, then subscribe xyz.candle.H1, then loads H1 from the cache
     * or the network.
     */
    private void switchPeriod(String period, int index) {
        if (loading) return;
        klineChart.setMainDrawLine(false);

        selectedBarIndex = index;
        klineBarAdapter.setSelectedIndex(selectedBarIndex);
        subscribeCandle(true, curSymbol, curPeriod);
        subscribeCandle(false, curSymbol, period);
        curPeriod = period;
        loadCandles(true);
    }

    /**
     * Selected state uses the highlight color and arrow; unselected restores the normal color and
     * arrow. Empty text leaves the label as it is.
     */
    private void setMoreLabel(String text, boolean isSelected) {
        if (TextUtils.isEmpty(text)) return;
        moreText.setText(text);
        if (isSelected) {
            moreText.setTextColor(getResources().getColor(R.color.public_color_1880d1));
            SortIconHelper.setDrawableEnd(moreText, R.mipmap.public_kline_arrow_selected, 5);
        } else {
            moreText.setTextColor(getResources().getColor(R.color.public_color_738eb1));
            SortIconHelper.setDrawableEnd(moreText, R.mipmap.public_kline_arrow_normal, 5);
        }
    }

    // 切換交易對，storeOnly 为 true 时只记录行情项
    private void switchSymbol(boolean storeOnly, QuotationItem item) {
        // The full switch unsubscribes the old pair's channels while curSymbol still names it,
        // drops every period cache so no candles from the old pair are reused, and lets
        // changeSymbol load fresh history; refreshSubscriptions then subscribes the new pair's
        // channels and loadCoinInfo refreshes the favorite state and tabs.
        if (item == null) return;
        if (storeOnly) {
            quotationItem = item;
        } else {
            // These unsubscribes must come before curSymbol changes, because the channel names are
            // built from it.
            subscribeTicker(true, curSymbol);
            subscribeCandle(true, curSymbol, curPeriod);
            if (!isEvMode) {
                subscribeDeep(true, curSymbol);
                subscribeTrade(true, curSymbol);
            }
            // Null makes loadCandles treat every period as a cache miss for the new pair.
            m1Candles = m5Candles = m15Candles = m30Candles = h1Candles = h4Candles = h6Candles = d1Candles = w1Candles = null;
            changeSymbol(item.getLastPrice());
            quotationItem = item;
            // Set again here because changeSymbol returns early while a load is running; the
            // load's result then sees the changed symbol and requests the new pair's candles.
            curSymbol = item.getLastPrice();
            curTitle = item.getName();
            setTitle(curTitle);
            if (depthFragment != null) {
                depthFragment.updateTitle(curTitle);
            }
            if (recentDealFragment != null) {
                recentDealFragment.setTitle(curTitle);
            }
            refreshSubscriptions();
            loadCoinInfo();
        }
    }

    private void setTitle(String title) {
        // Skipped when the title view is not bound yet or the title is empty.
        if (titleText == null || TextUtils.isEmpty(title)) return;
        titleText.setText(title);
    }

    // 更新文字颜色
    private void updateTicker(List<Double> arrays) {
        // Reads the ticker list by position: 0 last price, 6 the reference price for the change, 7
        // high, 8 low, 9 volume. E.g. last 105 and reference 100 give a rate of 5, shown as
        // "+5.00%" in green with an up arrow; a rate of exactly 0 falls into the else branch and
        // shows "0.00%" in red with a down arrow.
        double lastPrice = arrays.get(0);
        double lastClosePrice = arrays.get(6);
        double rate = (lastPrice - lastClosePrice) / lastClosePrice * 100;
        String fRate = String.format("%.2f", rate);
        if (rate > 0) {
            portChangeText.setText("+" + fRate + "%");
            portChangeText.setTextColor(getResources().getColor(R.color.public_color_85bf85));
            portPriceText.setTextColor(getResources().getColor(R.color.public_color_85bf85));
            SortIconHelper.setDrawableEnd(portPriceText, R.drawable.public_ic_p_up);
        } else {
            portChangeText.setText(fRate + "%");
            portChangeText.setTextColor(getResources().getColor(R.color.public_color_ff5e5e));
            portPriceText.setTextColor(getResources().getColor(R.color.public_color_ff5e5e));
            SortIconHelper.setDrawableEnd(portPriceText, R.drawable.public_ic_p_down);
        }

        // The yuan line is getCnyRate times the last price, e.g. 7.1 × 105 = 745.50.
        double rmbRate = this.getCnyRate();
        double cnyMoney = rmbRate * lastPrice;
        String cnyString = String.format("%.2f", cnyMoney);
        portCnyPriceText.setText(" ≈ ￥" + cnyString + " CNY");

        double high = arrays.get(7);
        double low = arrays.get(8);

        portPriceText.setText("" + NumberUtils.format(lastPrice, 8));
        portHighText.setText("" + NumberUtils.format(high, 8));
        portLowText.setText("" + NumberUtils.format(low, 8));

        // Volume is shown with two decimals, while price, high and low go through NumberUtils with
        // 8 as the second argument.
        double volume = arrays.get(9);
        portVolText.setText("" + String.format("%.2f", volume));
    }

    public float getCnyRate() {
        // Built-in default returned when the preference is empty or cannot be parsed.
        float result = 6.7568f;
        try {
            String content = SharedPrefs.getInstance(this).getString("sp_coin_rate", "");
            if (TextUtils.isEmpty(content)) {
                return result;
            }
            // Rounds the stored rate to four decimals: "7.123456" → 71234.56 → 71235 → 7.1235. A
            // parse failure is swallowed and the default above is kept.
            result = Math.round(Float.parseFloat(content) * 10000f) / 10000f;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Builds the depth and recent-trade tabs, plus the intro tab in spot mode. The fragments are
     * created once; the tabState check returns early when the requested mode is already shown, so
     * only a change between 2 and 3 tabs rebuilds the pager.
     */
    private void setupTabs(boolean isDeepMode) {
        if (depthFragment == null) {
            depthFragment = KLineDealDeepFragment.newInstance(curTitle, languageIndex);
        }
        if (recentDealFragment == null) {
            recentDealFragment = KLineRecentDealFragment.newInstance(curTitle, languageIndex);
        }
        if (introFragment == null) {
            // The intro fragment is created with a fixed channel argument and filled later by
            // updateInfo in loadCoinInfo.
            introFragment = KLineIntroFragment.newInstance("btc_usdt.candle.M5");
        }

        if (isDeepMode) {
            if (tabState == 2) return;  // 避免重复创建
        } else {
            if (tabState == 3) return;  // 避免重复创建
        }

        ArrayList<FragmentBean> fragmentBeans = new ArrayList<>();
        fragmentBeans.add(new FragmentBean(depthLabels[languageIndex], depthFragment));
        fragmentBeans.add(new FragmentBean(recentDealLabels[languageIndex], recentDealFragment));
        if (isDeepMode) {
            tabState = 2;
        } else {
            tabState = 3;
            fragmentBeans.add(new FragmentBean(aboutLabels[languageIndex], introFragment));
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentBeans));
        // A limit of size − 1 keeps every tab page alive, so the depth and trade fragments can
        // receive updates while another tab is shown.
        viewPager.setOffscreenPageLimit(fragmentBeans.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Finds every view and sets the static labels in the chosen language. EV mode hides the tabs
     * and buttons; otherwise the buttons are wired to onClick and the tabs get the dark theme.
     * isEvMode and languageIndex must be set before this runs.
     */
    private void bindViews() {
        this.rootView = findViewById(R.id.view_act_new_kline_root);
        this.backButton = findViewById(R.id.public_toolbar_back);
        this.titleText = findViewById(R.id.public_toolbar_title);
        this.springView = findViewById(R.id.springview);
        this.scrollView = findViewById(R.id.home_scroll);
        this.favIcon = findViewById(R.id.public_menu_fav);
        this.menuText = findViewById(R.id.public_menu_text2);
        this.topLayout = findViewById(R.id.kline_ll_top);
        this.bottomLayout = findViewById(R.id.kline_bottom_ll);
        this.barLayout = findViewById(R.id.kline_bar);
        this.klineLayout = findViewById(R.id.kline_ll);
        this.pagerLayout = findViewById(R.id.kline_pager_ll);
        this.tabLayout = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.projectPager);
        this.timeLayout = findViewById(R.id.time_rl);
        this.timeParentLayout = findViewById(R.id.time_rl_parent);
        this.klineChart = findViewById(R.id.kLineChartView);
        this.klineBarRecycler = findViewById(R.id.kline_bar_recycle_view);
        this.moreText = findViewById(R.id.tv_kline_more);
        this.settingText = findViewById(R.id.tv_kline_setting);
        this.portPriceText = findViewById(R.id.tv_act_k_line_port_price);
        this.portChangeText = findViewById(R.id.tv_act_k_line_port_change);
        this.portCnyPriceText = findViewById(R.id.tv_act_k_line_port_ch_price);
        this.portHighText = findViewById(R.id.tv_act_k_line_port_high);
        this.portLowText = findViewById(R.id.tv_act_k_line_port_low);
        this.portVolText = findViewById(R.id.tv_act_k_line_port_vol);
        this.openPositionsText = findViewById(R.id.tv_act_k_line_open_positions);
        this.buyButton = findViewById(R.id.kline_btn_buy);
        this.sellButton = findViewById(R.id.kline_btn_sell);

        TextView infoHighText = findViewById(R.id.act_k_line_info_high);
        TextView infoLowText = findViewById(R.id.act_k_line_info_low);
        TextView infoVolText = findViewById(R.id.act_k_line_info_vol);

        infoHighText.setText(highLabels[languageIndex]);
        infoLowText.setText(lowLabels[languageIndex]);
        infoVolText.setText(volumeLabels[languageIndex]);
        buyButton.setText(buyingLabels[languageIndex]);
        sellButton.setText(sellingLabels[languageIndex]);

        // setupListeners later replaces this listener with its own favorite handler.
        this.favIcon.setOnClickListener(this);
        LogUtils.debug("NewKLine isEvText2222==" + isEvMode);
        if (isEvMode) {
            pagerLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            pagerLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            buyButton.setOnClickListener(this);
            sellButton.setOnClickListener(this);
            setTabTheme(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Title arrow is added here because the title opens the pair menu.
        SortIconHelper.setDrawableEnd(this.titleText, R.drawable.public_ic_arrow_down_white, 5);

        if (isEvMode) {
            this.favIcon.setVisibility(View.INVISIBLE);
        }

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewKLineActivity.this.onBackClick();
            }
        });

        // The menu is rebuilt from the cached JSON and shown after the pending layout pass;
        // loadQuotationJson then refreshes the cache in the background, so fresh data appears on
        // the next opening.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewKLineActivity.this.loadQuotationMenu();
                NewKLineActivity.this.titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        NewKLineActivity.this.quotationMenu.showAtLocation(rootView, 0, 0, Gravity.LEFT);
                    }
                });
                NewKLineActivity.this.loadQuotationJson();
            }
        });

        // No action in EV mode. Without a user the screen closes with type 3; otherwise the
        // favorite is toggled and NormalWebActivity is told to refresh.
        this.favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEvMode) return;
                if (TextUtils.isEmpty(userId)) {
                    finishWithType(3);
                } else {
                    NormalWebActivity.shouldRefresh = true;
                    LogUtils.debug("當前收藏狀態==" + isCollected);
                    if (isCollected) {
                        NewKLineActivity.this.removeFavorite();
                    } else {
                        NewKLineActivity.this.addFavorite();
                    }
                }
            }
        });

        // Pulling is disabled and both refresh callbacks are empty; the loaders still call
        // onFinishFreshAndLoadDelay after each response.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setEnable(false);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));

        // Detects scrolling after the finger lifts: every 5 ms the scroll position is sampled, and
        // while it keeps changing isScrolling stays true; two equal samples in a row set it false.
        // E.g. 120, 160, 170, 170 ends the polling on the last sample. Returning false lets the
        // scroll view handle the touch itself.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastScrollY = 0;
            // Arbitrary message code that tags the polling messages on this handler.
            private int scrollWhat = -9983761;
            Handler scrollHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View view = (View) (msg.obj);
                    if (msg.what == scrollWhat) {
                        if (lastScrollY == view.getScrollY()) {
                            NewKLineActivity.this.isScrolling = false;
                        } else {
                            NewKLineActivity.this.isScrolling = true;
                            // 隔多少毫秒获取一次y轴位置
                            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollWhat, view), 5);
                            lastScrollY = view.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollWhat, v), 5);
                }
                return false;
            }
        });
    }

    /**
     * In these four helpers a true flag sends unsubscribe and false sends subscribe for the
     * channel built from the symbol and suffix.
     */
    private void subscribeTicker(boolean unsubscribe, String symbol) {
        String channel = symbol + tickerSuffix;
        sendSubscription(unsubscribe, channel);
    }

    private void subscribeDeep(boolean unsubscribe, String symbol) {
        String channel = symbol + deepSuffix;
        sendSubscription(unsubscribe, channel);
    }

    private void subscribeTrade(boolean unsubscribe, String symbol) {
        String channel = symbol + tradeSuffix;
        sendSubscription(unsubscribe, channel);
    }

    private void subscribeCandle(boolean unsubscribe, String symbol, String candle) {
        String channel = symbol + candleSuffix + candle;
        sendSubscription(unsubscribe, channel);
    }

    /**
     * 切換交易對
     */
    private void changeSymbol(String symbol) {
        // Ignored while a history load runs. The candle channel for the old curSymbol is
        // unsubscribed before curSymbol changes, then fresh history is requested without the
        // cache; with bar entry 0 selected the chart returns to line mode.
        if (loading) return;
        klineChart.setMainDrawLine(false);
        klineBarAdapter.setSelectedIndex(selectedBarIndex);
        subscribeCandle(true, curSymbol, curPeriod);
        subscribeCandle(false, symbol, curPeriod);
        curSymbol = symbol;
        loadCandles(false);
        if (selectedBarIndex == 0) {
            klineChart.setMainDrawLine(true);
        }

    }

    // useCache 为 true 时优先使用当前周期已缓存的K线数据
    private void loadCandles(boolean useCache) {
        // Caches are picked by curPeriod, any unmatched code falling through to the weekly one; a
        // null or empty list counts as a miss and goes to the network.
        if (!useCache) {
            LogUtils.debug("請求K线数据,请求新数据(111)");
            loadHistoryCandles();
            return;
        }
        LogUtils.debug("請求K线数据,请求数据(使用緩存数据)");
        List<KLineEntity> cachedCandles;
        if (curPeriod.equals(m1Period)) {
            cachedCandles = m1Candles;
        } else if (curPeriod.equals(m5Period)) {
            cachedCandles = m5Candles;
        } else if (curPeriod.equals(m15Period)) {
            cachedCandles = m15Candles;
        } else if (curPeriod.equals(m30Period)) {
            cachedCandles = m30Candles;
        } else if (curPeriod.equals(h1Period)) {
            cachedCandles = h1Candles;
        } else if (curPeriod.equals(h4Period)) {
            cachedCandles = h4Candles;
        } else if (curPeriod.equals(h6Period)) {
            cachedCandles = h6Candles;
        } else if (curPeriod.equals(d1Period)) {
            cachedCandles = d1Candles;
        } else {
            cachedCandles = w1Candles;
        }
        if (cachedCandles != null && cachedCandles.size() != 0) {
            showCandles(cachedCandles);
            return;
        }
        loadHistoryCandles();
    }

    private void loadQuotationMenu() {
        // Builds the pair popup from the JSON stored by loadQuotationJson; nothing changes when
        // none is stored yet.
        String content = SharedPrefs.getInstance(this).getString("sp_quotation_json", "");
        if (!TextUtils.isEmpty(content)) {
            JSONObject json = JSON.parseObject(content);
            if (json != null) {
                List<QuotationItem> usdtCoins = HomeDataParser.getInstance().parseQuotations(json, "extendCoinArr");
                List<QuotationItem> btcCoins = HomeDataParser.getInstance().parseQuotations(json, "mainCoinArr");
                List<QuotationItem> ethCoins = HomeDataParser.getInstance().parseQuotations(json, "assitsCoinArr");

                List<QuotationItem> list = new ArrayList<>();
                // Contract mode lists only the extendCoinArr pairs; otherwise the mainCoinArr and
                // assitsCoinArr pairs are combined.
                if (isContract) {
                    list.addAll(usdtCoins);
                } else {
                    list.addAll(btcCoins);
                    list.addAll(ethCoins);
                }

                Map<String, List<QuotationItem>> groupedMap = this.groupByUnit(list);
                String optionalText = "";
                // In EV mode the favorites section is given an empty title.
                if (!isEvMode) {
                    optionalText = optionalLabels[languageIndex];
                }
                quotationMenu.setData(optionalText, groupedMap);
            }
        }
    }

    /**
     * Builds the subscription JSON, e.g. {"event":"unsubscribe","channel":"xyz.ticker"}; it goes
     * to webSocket only when that field is set and open, and is also passed to NetworkManager.
     * JSON or send errors are printed and swallowed.
     */
    private void sendSubscription(boolean unsubscribe, String channel) {
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put(eventKey, unsubscribe ? unsubscribeEvent : subscribeEvent);
            obj.put(channelKey, channel);
            String msg = obj.toString();

            if (webSocket != null && webSocket.isOpen()) {
                webSocket.send(msg);
            }
            sendSocketMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadOpenPositions(String session) {
        // An empty session hides the position label without a request; loadCoinInfo passes "" for
        // spot pairs.
        if (TextUtils.isEmpty(session)) {
            openPositionsText.setVisibility(View.GONE);
            return;
        }
        String url = AppUrls.ServiceUrls.positionUrl + curSymbol;
        LogUtils.debug("請求持仓量数据==" + url);
        // The session is sent as a header named PHPSESSID on a GET to the position URL ending with
        // the symbol.
        Request request = new Request.Builder().url(url).header("PHPSESSID", session).get().build();
        Call call = new OkHttpClient().newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    LogUtils.debug("請求持仓量数据完成 json == " + body);
                    JSONObject json = JSON.parseObject(body);
                    if (json != null) {
                        JSONArray data = json.getJSONArray("data");
                        // A missing or empty data array is shown as 0; otherwise the first
                        // element's amount is used.
                        if (data == null || data.size() == 0) {
                            showOpenPositions("");
                            return;
                        }
                        JSONObject first = data.getJSONObject(0);
                        if (first != null) {
                            String amount = getSafeString(first, "amount");
                            showOpenPositions(amount);
                        }
                    }
                } catch (IOException e) {
                    showOpenPositions("");
                    e.printStackTrace();
                } catch (Exception e) {
                    showOpenPositions("");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the UI thread because it is called from OkHttp callbacks; an empty amount is written
     * as 0, e.g. label + "  0".
     */
    private void showOpenPositions(final String amount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openPositionsText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(amount)) {
                    openPositionsText.setText(openPositionLabels[languageIndex] + "  0");
                } else {
                    openPositionsText.setText(openPositionLabels[languageIndex] + "  " + amount);
                }
            }
        });
    }

    /**
     * Subscribes every channel for the current pair and period, and outside EV mode also loads a
     * trade snapshot; called again on each "hello" so the server gets the subscriptions after
     * every connect.
     */
    private void refreshSubscriptions() {
        subscribeTicker(false, curSymbol);
        subscribeCandle(false, curSymbol, curPeriod);
        if (!isEvMode) {
            subscribeDeep(false, curSymbol);
            subscribeTrade(false, curSymbol);
            loadRecentTrades();
        }
    }

    /**
     * Minute periods give "HH:mm", hour periods give "MM-dd HH:mm", and D1, W1 or an empty period
     * give "yyyy-MM-dd"; both history and live candles use it for their date text.
     */
    private String getDateFormat() {
        if (curPeriod.equals(m1Period) || curPeriod.equals(m5Period) || curPeriod.equals(m15Period)
                || curPeriod.equals(m30Period)) {
            return "HH:mm";
        } else if (curPeriod.equals(h1Period) || curPeriod.equals(h4Period) || curPeriod.equals(h6Period)) {
            return "MM-dd HH:mm";
        }
        return "yyyy-MM-dd";
    }

    /**
     * Falls back to "" when there is no pair or it has no unit.
     */
    private String getUnit() {
        if (this.quotationItem != null) {
            String unit = this.quotationItem.getUnit();
            if (!TextUtils.isEmpty(unit)) {
                return unit;
            }
        }
        return "";
    }

    /**
     * The flag blocks a second request until the first finishes. The POST body is {userId, title,
     * name, unit}; WriteMapNullValue keeps null entries as null instead of dropping them.
     */
    private void addFavorite() {
        if (addingFavorite) {
            LogUtils.debug("正在添加收藏");
            return;
        }
        addingFavorite = true;
        String json = null;
        Map map = new HashMap();
        map.put("userId", SortIconHelper.parseUserId(userId, 0));
        map.put("title", curTitle);
        map.put("name", curSymbol);
        map.put("unit", getUnit());

        JSONObject requestJson = new JSONObject();
        requestJson.putAll(map);
        json = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        LogUtils.debug("添加收藏請求json==" + json);
        OkHttpClient client = new OkHttpClient();
        MediaType jsonType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonType, json);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(AppUrls.ApiUrls.addCollectUrl)
                .post(body)
                .build();

        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The flag is cleared on both callbacks so a failed request does not block later
                // taps.
                addingFavorite = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                addingFavorite = false;
                try {
                    String responseBody = response.body().string();
                    LogUtils.debug("收藏接口調用完成 json == " + responseBody);
                    JSONObject json = JSON.parseObject(responseBody);
                    if (json != null) {
                        // The server message is toasted whatever the status; only status 200
                        // changes the favorite state.
                        int status = json.getIntValue("status");
                        final String msg = getSafeString(json, "msg");
                        if (!TextUtils.isEmpty(msg)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                        if (status == 200) {
                            // OkHttp callbacks run off the UI thread, so the icon update is
                            // posted.
                            isCollected = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateFavIcon(isCollected);
                                }
                            });
                            // The favorites list is reloaded, and loadCoinInfo fetches the new
                            // collectId that removeFavorite needs.
                            loadOptionalPage(1);
                            loadCoinInfo();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses its own busy flag. Without a collectId it returns before the flag is set, so later taps
     * can try again.
     */
    private void removeFavorite() {
        if (favoriteBusy) {
            LogUtils.debug("正在取消收藏");
            return;
        }
        if (TextUtils.isEmpty(collectId)) return;
        favoriteBusy = true;
        String json = null;
        Map map = new HashMap();
        map.put("userId", SortIconHelper.parseUserId(userId, 0));
        map.put("collectId", collectId);

        JSONObject requestJson = new JSONObject();
        requestJson.putAll(map);
        json = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        LogUtils.debug("取消收藏請求json==" + json);
        OkHttpClient client = new OkHttpClient();
        MediaType jsonType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonType, json);
        //创建一个Request
        final Request request = new Request.Builder()
                .url(AppUrls.ApiUrls.delCollectUrl)
                .post(body)
                .build();

        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                favoriteBusy = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                favoriteBusy = false;
                try {
                    String responseBody = response.body().string();
                    LogUtils.debug("取消收藏接口調用完成 json == " + responseBody);
                    JSONObject json = JSON.parseObject(responseBody);
                    if (json != null) {
                        int status = json.getIntValue("status");
                        final String msg = getSafeString(json, "msg");
                        LogUtils.debug("111111111111111==" + msg);
                        if (!TextUtils.isEmpty(msg)) {
                            LogUtils.debug("22222222222222222222==" + msg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(msg);
                                }
                            });
                        }
                        // On status 200 the icon switches to the normal state and the favorites
                        // menu is reloaded; collectId is left as it was.
                        if (status == 200) {
                            isCollected = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateFavIcon(isCollected);
                                }
                            });
                            loadOptionalPage(1);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Busy flags for add and remove; set on the UI thread and cleared in the OkHttp callbacks.
     */
    boolean addingFavorite = false;
    boolean favoriteBusy = false;

    /**
     * Fetches one page of the user's favorites, up to 60 pairs, and hands them to the pair menu on
     * the UI thread. Skipped without a user; errors and an empty body only log.
     */
    private void loadOptionalPage(final int currentPage) {
        if (TextUtils.isEmpty(userId)) return;

        OkHttpClient client = new OkHttpClient();
        int pageNum = 60;
        String overUrl = "?userId=" + userId + "&pageNum=" + pageNum + "&currentPage=" + currentPage;
        String url = AppUrls.ApiUrls.getCollectUrl + overUrl;
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    LogUtils.debug("自選接口調用完成 json == " + json);
                    if (TextUtils.isEmpty(json)) return;
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject != null) {
                        final List<QuotationItem> list = HomeDataParser.getInstance().parseQuotationList(jsonObject);
                        LogUtils.debug("自選列表數據大小==" + list.size());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                quotationMenu.setQuotations(list);
                            }
                        });
                    }
                } catch (IOException e) {
                    LogUtils.debug("請求自選接口異常E1==" + e);
                    e.printStackTrace();
                } catch (Exception e) {
                    LogUtils.debug("請求自選接口異常E2==" + e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server about the current pair for this user. The data object supplies the favorite
     * state and collectId, the intro fields and a contract flag. Contract pairs show the open
     * position and two tabs; spot pairs hide the position and get the intro tab only when both
     * release and circulating totals are present, otherwise the tabs stay as they are.
     */
    private void loadCoinInfo() {
        if (TextUtils.isEmpty(userId)) return;
        OkHttpClient client = new OkHttpClient();
        String overUrl = "?userId=" + userId + "&name=" + curSymbol;
        String url = AppUrls.ApiUrls.currencyIntroUrl + overUrl;
        LogUtils.debug("币种信息請求json==" + url);
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseBody = response.body().string();
                    LogUtils.debug("币种信息調用完成 json == " + responseBody);
                    JSONObject json = JSON.parseObject(responseBody);
                    if (json != null) {
                        JSONObject object = json.getJSONObject("data");
                        if (object != null) {
                            // These two fields are written on the OkHttp thread before the UI
                            // runnable reads them.
                            isCollected = object.getBooleanValue("isCollected");
                            collectId = getSafeString(object, "collectId");
                            final String coin = getSafeString(object, "coin");
                            final String releaseTime = getSafeString(object, "releaseTime");
                            final String releaseTotal = getSafeString(object, "releaseTotal");
                            final String circulateTotal = getSafeString(object, "circulateTotal");
                            final String website = getSafeString(object, "coinWeb");
                            final String whitePaper = getSafeString(object, "whitePaper");
                            final boolean isContract = object.getBooleanValue("isContract");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateFavIcon(isCollected);
                                    if (isContract) {    // 期货合约
                                        loadOpenPositions(sessionId);
                                        setupTabs(true);
                                    } else {    // 币币交易
                                        loadOpenPositions("");
                                        if (!TextUtils.isEmpty(releaseTotal) && !TextUtils.isEmpty(circulateTotal)) {
                                            setupTabs(false);
                                            if (NewKLineActivity.this.introFragment != null) {
                                                NewKLineActivity.this.introFragment.updateInfo(coin, releaseTime, releaseTotal, circulateTotal, website, whitePaper);
                                            }
                                        }
                                    }
                                    if (isContract) {
                                        buyButton.setText(risingLabels[languageIndex]);
                                        sellButton.setText(fallingLabels[languageIndex]);
                                    } else {
                                        buyButton.setText(buyingLabels[languageIndex]);
                                        sellButton.setText(sellingLabels[languageIndex]);
                                    }
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the icon change, so it can be called from any thread; even a caller already on the UI
     * thread sees the change one message later.
     */
    private void updateFavIcon(final boolean isFavorite) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    NewKLineActivity.this.favIcon.setImageResource(R.drawable.public_ic_fav_selected);
                } else {
                    NewKLineActivity.this.favIcon.setImageResource(R.drawable.public_ic_fav_normal);
                }
            }
        });
    }

    /**
     * Applies the launch extras before the server answers: icon, two tabs and button labels, then
     * loadCoinInfo may switch to the intro layout. Creating the tabs here gives the socket
     * handlers their target fragments.
     */
    private void refreshUi() {
        updateFavIcon(isCollected);
        setupTabs(true);
        if (isContract) {
            buyButton.setText(risingLabels[languageIndex]);
            sellButton.setText(fallingLabels[languageIndex]);
        } else {
            buyButton.setText(buyingLabels[languageIndex]);
            sellButton.setText(sellingLabels[languageIndex]);
        }

        loadCoinInfo();
    }

    private void setupChart() {
        klineAdapter = new KLineAdapter();
        // The adapter must be attached before any candles arrive, since showCandles and
        // onCandleData write to it.
        klineChart.setAdapter(klineAdapter);
        klineChart.setDateTimeFormatter(new KLineDateFormatter());
        klineChart.setGridRows(4);
        klineChart.setGridColumns(4);
        klineChart.setMainDrawLine(false);
        // Allows scrolling past the chart edge by a fifth of the display width, e.g. 1080 px gives
        // 216 px.
        klineChart.setOverScrollRange(getWindowManager().getDefaultDisplay().getWidth() / 5);
    }


    /**
     * Configures the shared NetworkManager builder with the socket URL, a client and a timeout of
     * 180; it must run before subscribeSocket connects.
     */
    protected void initHttp() {
        OkHttpClient okHttpClient = new OkHttpClient();
        String host = AppUrls.WebSocketConfig.wsUrl;

        NetworkManager.getBuilder()
                .setBaseUrl(host)
                .setClient(okHttpClient)
                .setTimeout(180L);
    }

    /**
     * 订阅socket消息
     */
    @SuppressLint("CheckResult")
    public void subscribeSocket() {
        // Connects, then passes each message to handleSocketMessage; exceptions from handling are
        // caught and logged so they do not reach the callback.
        NetworkManager.getInstance().connect();
        NetworkManager.getInstance().observeMessages().subscribeWith(new SocketCallback<String>() {
            @Override
            public void onMessage(final String response) {
                try {
                    NewKLineActivity.this.handleSocketMessage(response);
                } catch (Exception e) {
                    LogUtils.debug(NewKLineActivity.this.pageTag, "Socket消息處理錯誤 e==" + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.debug(NewKLineActivity.this.pageTag, e.toString());
            }
        });
    }


    public void closeSocket() {
        NetworkManager.getInstance().disconnect();
    }

    /**
     * Channel changes go through this path as well as through the webSocket field.
     */
    public void sendSocketMessage(String msg) {
        NetworkManager.getInstance().send(msg);
    }

    /**
     * Dark mode gives a dark background with white tab text; light mode gives white with grey
     * text. The selected-tab color is the same in both.
     */
    public void setTabTheme(boolean dark) {
        tabLayout.setBackgroundColor(dark ? getResources().getColor(R.color.public_color_171B30)
                : getResources().getColor(R.color.public_white));
        tabLayout.setTabTextColors(ContextCompat.getColor(this,
                !dark ? R.color.public_color_616161 : R.color.public_white),
                ContextCompat.getColor(this, R.color.public_color_52C1DF));
    }

    /**
     * Loads the latest ten trades for the current pair; parsing runs on an io thread and the list
     * reaches the tab on the main thread. An empty list leaves the tab unchanged.
     */
    private void loadRecentTrades() {
        String url = AppUrls.ServiceUrls.tradesUrl + this.curSymbol + "?start=0&limit=10";
        Log.e(this.pageTag, "请求历史交易列表数据Url==" + url);
        Request request = new Request.Builder().url(url).get().build();
        Call call = new OkHttpClient().newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(NewKLineActivity.this.pageTag, "onFailure: ");
                springView.onFinishFreshAndLoadDelay(100);
                // showCandles(null) changes nothing but the loading flag.
                showCandles(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                springView.onFinishFreshAndLoadDelay(100);
                final String body = response.body().string();
                Observable<List<TradeItem>> observable = Observable.create(new ObservableOnSubscribe<List<TradeItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<TradeItem>> e) throws Exception {
                        List<TradeItem> trades = MarketDataParser.getInstance().parseTrades(body);
                        if (trades == null) trades = new ArrayList<>();
                        if (trades != null) {
                            e.onNext(trades);
                            e.onComplete();
                        } else {
                            e.onError(new RuntimeException("no data"));
                        }
                    }
                });
                Consumer<List<TradeItem>> onNext = new Consumer<List<TradeItem>>() {
                    @Override
                    public void accept(List<TradeItem> tradeItems) throws Exception {
                        if (tradeItems != null && tradeItems.size() > 0 && recentDealFragment != null) {
                            recentDealFragment.setData(tradeItems);
                        }
                    }
                };
                Consumer<Throwable> onError = new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NewKLineActivity.this.showCandles(null);
                    }
                };
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onNext, onError);
            }
        });
    }

    /**
     * True from the start of a history request until showCandles runs; while set, switchPeriod,
     * changeSymbol and loadHistoryCandles return early.
     */
    private boolean loading = false;

    /**
     * Fetches up to 300 candles for curSymbol and curPeriod, e.g. candleUrl +
     * "xyz/M15?start=0&limit=300". The symbol is captured so a result for a pair that has since
     * been replaced can be discarded.
     */
    private void loadHistoryCandles() {
        if (loading) return;
        final String symbol = curSymbol;

        loading = true;
        // The chart shows its loading state until data is set; failures only clear the flag.
        klineChart.showLoading();
        String start = "0";
        String pageSize = "300";
        String url = AppUrls.ServiceUrls.candleUrl + curSymbol + "/" + curPeriod + "?start="
                + start + "&limit=" + pageSize;
        Log.e(this.pageTag, "请求历史K线Url==" + url);
        Request request = new Request.Builder().url(url).get().build();
        Call call = new OkHttpClient().newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(NewKLineActivity.this.pageTag, "onFailure: ");
                springView.onFinishFreshAndLoadDelay(100);
                showCandles(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                springView.onFinishFreshAndLoadDelay(100);
                final String body = response.body().string();
                Observable<List<KLineEntity>> observable = Observable.create(new ObservableOnSubscribe<List<KLineEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<KLineEntity>> e) throws Exception {
                        List<KLineEntity> lineEntities = MarketDataParser.getInstance().parseKLines(body,
                                getDateFormat());
                        if (lineEntities == null) lineEntities = new ArrayList<>();
                        // The chart and onCandleData treat the last item as the newest candle, so
                        // the parsed list is reversed to end with the latest one.
                        Collections.reverse(lineEntities);
                        if (lineEntities != null) {
                            e.onNext(lineEntities);
                            e.onComplete();
                        } else {
                            e.onError(new RuntimeException("no data"));
                        }
                    }
                });

                Consumer<List<KLineEntity>> onNext = new Consumer<List<KLineEntity>>() {
                    @Override
                    public void accept(List<KLineEntity> candleBeans) throws Exception {
                        // The pair was switched while loading: its own candles are asked for.
                        if (!symbol.equals(curSymbol)) {
                            loading = false;
                            loadHistoryCandles();
                        } else if (candleBeans != null && candleBeans.size() > 0) {
                            showCandles(candleBeans);
                        } else {
                            showCandles(null);
                        }
                    }
                };
                Consumer<Throwable> onError = new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showCandles(null);
                    }
                };
                // Parsing runs on an io thread; the result is handled on the main thread where the
                // symbol check compares against curSymbol.
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onNext, onError);
            }
        });
    }

    /**
     * One cache per period for the current pair. They start as empty lists, which count as misses,
     * and are set to null on a pair switch.
     */
    List<KLineEntity> m1Candles = new ArrayList<>();
    List<KLineEntity> m5Candles = new ArrayList<>();
    List<KLineEntity> m15Candles = new ArrayList<>();
    List<KLineEntity> m30Candles = new ArrayList<>();
    List<KLineEntity> h1Candles = new ArrayList<>();
    List<KLineEntity> h4Candles = new ArrayList<>();
    List<KLineEntity> h6Candles = new ArrayList<>();
    List<KLineEntity> d1Candles = new ArrayList<>();
    List<KLineEntity> w1Candles = new ArrayList<>();

    /**
     * Clears the loading flag first, so any result, even none, lets switching resume. A non-empty
     * list replaces the chart data, is stored in the cache of curPeriod and gets its indicators
     * computed by KLineCalc on the calling thread before the UI update. curPeriod cannot change
     * during a load, so the list lands in the cache it was fetched for.
     */
    private void showCandles(final List<KLineEntity> candlesList) {
        loading = false;
        if (candlesList == null || candlesList.size() == 0) {    //数据为空时
            return;
        } else {
            klineChart.clearData();
            if (curPeriod.equals(m1Period)) {
                m1Candles = candlesList;
            } else if (curPeriod.equals(m5Period)) {
                m5Candles = candlesList;
            } else if (curPeriod.equals(m15Period)) {
                m15Candles = candlesList;
            } else if (curPeriod.equals(m30Period)) {
                m30Candles = candlesList;
            } else if (curPeriod.equals(h1Period)) {
                h1Candles = candlesList;
            } else if (curPeriod.equals(h4Period)) {
                h4Candles = candlesList;
            } else if (curPeriod.equals(h6Period)) {
                h6Candles = candlesList;
            } else if (curPeriod.equals(d1Period)) {
                d1Candles = candlesList;
            } else {
                w1Candles = candlesList;
            }
            KLineCalc.calculate(candlesList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentCandles = candlesList;
                    klineAdapter.setData(candlesList);
                    klineChart.notifyChanged();
                    klineChart.refreshView();
                    // Each new data set resets the sub-chart to index 0.
                    klineChart.setChildDraw(0);
                }
            });
        }
    }

    /**
     * Routes one socket message by its channel name. "hello" resubscribes everything; other
     * channels are matched by "contains" against the current symbol, so messages for a replaced
     * pair are ignored. E.g. "xyz.candle.M15" matches the candle branch through "xyz.candle.".
     * Each payload is parsed on an io thread and posted to uiHandler; parse errors reach an empty
     * onError and the message is dropped.
     */
    private void handleSocketMessage(final String message) {
        String channel = MarketDataParser.getInstance().parseType(message);
        if (TextUtils.isEmpty(channel)) return;
        if (channel.equals("hello")) {
            refreshSubscriptions();
        } else if (channel.contains(curSymbol + tickerSuffix)) {   // ticker
            Observable<List<Double>> observable = Observable.create(new ObservableOnSubscribe<List<Double>>() {
                @Override
                public void subscribe(ObservableEmitter<List<Double>> e) throws Exception {
                    List<Double> values = MarketDataParser.getInstance().parseSocketBean(message).getValues();
                    e.onNext(values);
                    e.onComplete();
                }
            });
            Consumer<List<Double>> onNext = new Consumer<List<Double>>() {
                @Override
                public void accept(List<Double> values) throws Exception {
                    uiHandler.sendMessage(uiHandler.obtainMessage(11, values));
                }
            };
            Consumer<Throwable> onError = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        } else if (channel.contains(curSymbol + candleSuffix)) {    //k线
            Observable<KLineEntity> observable = Observable.create(new ObservableOnSubscribe<KLineEntity>() {
                @Override
                public void subscribe(ObservableEmitter<KLineEntity> e) throws Exception {
                    List ls = MarketDataParser.getInstance().parseSocketBean(message).getValues();
                    KLineEntity entity = new KLineEntity();
                    // Candle values by position: 0 time, 1 volume, 3 open, 4 high, 5 low, 6 close;
                    // position 2 is not read. Every read value must be a Double, and the time is
                    // truncated to a whole number.
                    entity.time = new Double((Double) (ls.get(0))).longValue();
                    entity.date = SortIconHelper.formatTime(
                            entity.time, getDateFormat());
                    entity.volume = ((Double) (ls.get(1))).floatValue();
                    entity.high = ((Double) (ls.get(4))).floatValue();
                    entity.low = ((Double) (ls.get(5))).floatValue();
                    // onCandleData replaces this open with the previous close or the existing open
                    // when it merges the candle.
                    entity.open = ((Double) (ls.get(3))).floatValue();
                    entity.close = ((Double) (ls.get(6))).floatValue();
                    e.onNext(entity);
                    e.onComplete();
                }
            });
            Consumer<KLineEntity> onNext = new Consumer<KLineEntity>() {
                @Override
                public void accept(KLineEntity candleBean) throws Exception {
                    uiHandler.sendMessage(uiHandler.obtainMessage(22, candleBean));
                }
            };
            Consumer<Throwable> onError = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        } else if (channel.contains(curSymbol + deepSuffix)) {     // 交易深度
            Observable<List<DeepItem>> observable = Observable.create(new ObservableOnSubscribe<List<DeepItem>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DeepItem>> e) throws Exception {
                    List<DeepItem> deepList = MarketDataParser.getInstance().parseDepth(message);
                    e.onNext(deepList);
                    e.onComplete();
                }
            });
            Consumer<List<DeepItem>> onNext = new Consumer<List<DeepItem>>() {
                @Override
                public void accept(List<DeepItem> deeps) throws Exception {
                    uiHandler.sendMessage(uiHandler.obtainMessage(23, deeps));
                }
            };
            Consumer<Throwable> onError = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        } else if (channel.contains(curSymbol + tradeSuffix)) {    // 最近成交
            Observable<List<TradeItem>> observable = Observable.create(new ObservableOnSubscribe<List<TradeItem>>() {
                @Override
                public void subscribe(ObservableEmitter<List<TradeItem>> e) throws Exception {
                    List<TradeItem> trades = MarketDataParser.getInstance().parseTrades(message);
                    e.onNext(trades);
                    e.onComplete();
                }
            });
            Consumer<List<TradeItem>> onNext = new Consumer<List<TradeItem>>() {
                @Override
                public void accept(List<TradeItem> tradeItems) throws Exception {
                    uiHandler.sendMessage(uiHandler.obtainMessage(24, tradeItems));
                }
            };
            Consumer<Throwable> onError = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            };
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
        }
    }

    // 全屏并切换为横屏
    public void enterLandscape() {
        // The chart container gets the portrait height as its width and the portrait width as its
        // height, so after rotation it fills the screen; e.g. a 1080 × 1920 portrait screen gives
        // 1920 × 1080.
        Window window = getWindow();
        window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.jess.arms.utils.ArmsUtils.getScreenHeidth(this),
                com.jess.arms.utils.ArmsUtils.getScreenWidth(this));
        klineLayout.setLayoutParams(params);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // 退出全屏并恢复竖屏
    public void exitLandscape() {
        // Restores the fixed 398 dp chart height used in portrait.
        Window window = getWindow();
        window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        klineLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RouterUtils.dp2px(this, 398.0F)));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Stores the raw response body under sp_quotation_json for loadQuotationMenu; a failed request
     * leaves the previous cache in place.
     */
    private void loadQuotationJson() {
        Request request = new Request.Builder().url(AppUrls.ServiceUrls.coinInfoUrl).get().build();
        Call call = new OkHttpClient().newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(NewKLineActivity.this.pageTag, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    SharedPrefs.getInstance(NewKLineActivity.this).putString("sp_quotation_json", json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("CCCCCCCCCCCCCCC", "00==" + e.toString());
                }
            }
        });
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout used by the base activity for this screen.
        return R.layout.activity_new_k_line;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_171B30)
                .statusBarDarkFont(false)
                .init();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            quotationItem = (QuotationItem) bundle.getSerializable(dataExtraKey);
            languageIndex = bundle.getInt(languageExtraKey, 0);
            userId = bundle.getString(userIdExtraKey, "");
            sessionId = bundle.getString(sessionIdExtraKey, "");
            collectId = bundle.getString(collectIdExtraKey, "");
            isCollected = bundle.getBoolean(isCollectedExtraKey, false);
            isContract = bundle.getBoolean(isContractExtraKey, false);
        }

        if (quotationItem == null) {
            finish();
            return;
        }

        this.curSymbol = this.quotationItem.getLastPrice();
        this.curTitle = this.quotationItem.getName();
        this.curPeriod = m15Period;
        SharedPrefs pref = SharedPrefs.getInstance(this);
        isEvMode = pref.getBoolean("sp_ev_flag", true);
        LogUtils.debug("NewKLine isEvText1111==" + isEvMode);
        bindViews();
        setTitle(this.curTitle);
        LogUtils.debug("NewKLineAct curSymbol == " + curSymbol + ",title == " + curTitle + ",curCandle == " + curPeriod);
        setupListeners();
        initControllers();
        refreshUi();
        initBarList(this);
        setupChart();
        initHttp();
        subscribeSocket();
        loadHistoryCandles();
    }

    @Override
    public void onBackClick() {
        LogUtils.debug("NewKlineActivity ==== 执行了返回事件");
        if (isEvMode) {
            super.onBackClick();
        } else {
            finishWithType(0);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @OnClick({R.id.time_rl, R.id.ma_rl, R.id.zb_rl, R.id.set_rl, R.id.full_screen})
    void doKLine(View view) {
        // full_screen hides every panel and turns to landscape, or restores them, keeping the tabs
        // and bottom bar hidden in EV mode, and returns to portrait.
        switch (view.getId()) {
            case R.id.full_screen:
                if (fullScreen == false) {
                    pagerLayout.setVisibility(View.GONE);
                    barLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    fullScreen = true;
                    enterLandscape();

                } else {
                    pagerLayout.setVisibility(isEvMode ? View.GONE : View.VISIBLE);
                    barLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(isEvMode ? View.GONE : View.VISIBLE);
                    fullScreen = false;
                    exitLandscape();
                }

                break;
            case R.id.time_rl:
                // Replaces the More titles with twelve minute entries, "0分钟" to "11分钟"; the More
                // listener still maps positions 0 to 4 to M1, M5, M30, H6 and W1 and does nothing
                // for positions 5 to 11.
                ArrayList<String> stringList = new ArrayList<String>();
                for (int i = 0; i < 12; i++) {
                    stringList.add(i + "分钟");
                }
                this.moreMenu.setTitles(stringList);
                this.moreMenu.showAsDropDown(this.timeParentLayout, 0, 0, Gravity.BOTTOM);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kline_btn_buy:
                finishWithType(1);
                break;
            case R.id.kline_btn_sell:
                finishWithType(2);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.e("TAG", newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "当前屏幕为横屏" : "当前屏幕为竖屏");
        super.onConfigurationChanged(newConfig);
        Log.e("TAG", "onConfigurationChanged");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug("NewLineAct OnDestroy11111");
        if (webSocket != null) {
            socketClosing = true;
            webSocket.close();
        }
        closeSocket();
    }


}
