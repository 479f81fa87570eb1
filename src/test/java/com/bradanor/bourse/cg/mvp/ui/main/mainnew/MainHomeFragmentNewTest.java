/*
 * Exercises the home dashboard and its socket presenter by adding a WatchedHome into the main
 * shell's container, the way the shell adds its own pages. The first test waits for banners,
 * notices and the coin rank list. It then checks volume sorting, a banner's target page and the
 * user photo opening the end drawer. The second test swaps RxJava's computation scheduler for a
 * TestScheduler, so the presenter's polling moves only when virtual time is advanced, and counts
 * subscribe frames in the server log. tearDown resets RxJavaPlugins so the swap does not leak into
 * other tests.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppConfig;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24 home dashboard and J53 its socket presenter, the page hosted in the main shell as the shell hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentNewTest {

    /** The dashboard, noting what its socket presenter hands it. */
    public static class WatchedHome extends MainHomeFragmentNew {
        /**
         * Collects each bean the presenter passes in, in arrival order, for the ticker assertion
         * at the end of the socket test.
         */
        final List<SocketBean> received = new ArrayList<>();

        @Override
        public void onSocketReceived(SocketBean bean) {
            // The superclass handles the bean first, so the page updates as normal before the bean
            // is recorded.
            super.onSocketReceived(bean);
            received.add(bean);
        }
    }

    private MainNewActivity main;

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private WatchedHome host() {
        // setup() takes the activity through create, start and resume, and the pump lets the shell
        // attach its fragments before findFragment looks for it.
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        AppDriver.pump(300);
        MainFragmentNew shell = main.findFragment(MainFragmentNew.class);
        WatchedHome home = new WatchedHome();
        // commitNow adds the page synchronously so its view exists when this returns;
        // showHideFragment then brings it to the front as the shell does for its own pages.
        shell.getChildFragmentManager().beginTransaction().add(R.id.fl_container, home).commitNow();
        shell.showHideFragment(home);
        return home;
    }

    /**
     * A sign of -1 demands non-increasing volumes and +1 non-decreasing: for 30, 20, 10 with -1,
     * compare(20, 30) gives -1, times -1 is 1, so the pair passes.
     */
    private static boolean volumesInOrder(List<QuotationItem> items, int sign) {
        for (int i = 1; i < items.size(); i++) {
            if (sign * Double.compare(Double.parseDouble(items.get(i).getVolume()), Double.parseDouble(items.get(i - 1).getVolume())) < 0) {
                return false;
            }
        }
        // A list of zero or one item returns false, so an almost empty rank list can never count
        // as sorted.
        return items.size() > 1;
    }

    @Test
    public void showsBannersNoticesAndSortableRanksAndOpensPages() {
        WatchedHome home = host();
        RecyclerView banners = home.getView().findViewById(R.id.banner_view);
        // Waits for two banners, a created rank fragment and at least one laid-out rank row, all
        // loaded asynchronously.
        assertTrue(AppDriver.pumpUntil(() -> banners.getAdapter().getItemCount() == 2
                && home.coinRankFragment != null && home.coinRankFragment.recycle_view.getChildCount() > 0, 8000));
        AppDriver.pump(500);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.springview).getVisibility());
        // The banner image URL is built from AppConfig.baseUrl plus the relative path, and the
        // next line proves the image was actually requested.
        assertEquals(AppConfig.baseUrl + "/media/banner/1.png", home.bannerAdapter.getItem(0).getImageUrl());
        assertTrue(AppDriver.pumpUntil(() -> StandInServer.received().contains("GET /media/banner/1.png"), 5000));
        // The first child of the notice flipper must carry the first notice's title.
        assertEquals("系统维护通知", ((TextView) ((android.widget.ViewFlipper) home.getView().findViewById(R.id.affiche)).getChildAt(0)).getText().toString());
        ViewPager ranks = home.getView().findViewById(R.id.projectPager);
        assertEquals(2, ranks.getAdapter().getCount());

        // Volume header: a new column starts with the most traded first; a second tap flips it.
        assertEquals("涨跌幅", ((TextView) home.getView().findViewById(R.id.public_bar_item2)).getText().toString());
        assertEquals("成交量", ((TextView) home.getView().findViewById(R.id.public_bar_item3)).getText().toString());
        home.getView().findViewById(R.id.public_bar_item3).performClick();
        AppDriver.pump(300);
        // A first tap on the volume header puts the most traded coin first; the second tap
        // reverses it.
        assertTrue(volumesInOrder(home.coinRankFragment.items, -1));
        home.getView().findViewById(R.id.public_bar_item3).performClick();
        AppDriver.pump(300);
        assertTrue(volumesInOrder(home.coinRankFragment.items, 1));

        // The banner click must start a page that carries its link in the url extra.
        banners.getLayoutManager().findViewByPosition(0).performClick();
        Intent page = AppDriver.nextStartedActivity();
        assertEquals("https://portal.example/activity/1", page.getExtras().getString("url"));

        home.getView().findViewById(R.id.user_photo).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 700, android.graphics.Bitmap.Config.ARGB_8888));
        // The drawer slide advances only as the window is drawn, so each poll draws the decor view
        // onto an offscreen 400 by 700 bitmap until the END drawer reports open.
        assertTrue(AppDriver.pumpUntil(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(Gravity.END);
        }, 3000));
    }

    @Test
    public void socketPresenterPollsEveryHeartbeatAndHandsTickersToItsView() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        WatchedHome home = host();
        String subscribe = "{\"event\":\"subscribe\",\"channel\":\"btc_usdt.ticker\"}";
        // The socket is subscribed before polling starts so the polled frames have a connection to
        // go out on.
        home.socketPresenter.subscribeSocket();
        // The poll waits 1 second, then repeats every heartbeatInterval seconds.
        home.socketPresenter.startPolling(1L, AppUrls.WebSocketConfig.heartbeatInterval, subscribe);
        // Other subscribes may already be in the log, so counts are taken relative to this
        // baseline.
        int before = sent(subscribe);
        // With an interval of N seconds, frames fall at 1 s, 1+N s and so on: after 1 s there is
        // one frame, after N more seconds minus one still one, and one second later two.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(AppDriver.pumpUntil(() -> sent(subscribe) == before + 1, 5000));
        clock.advanceTimeBy(AppUrls.WebSocketConfig.heartbeatInterval - 1, TimeUnit.SECONDS);
        AppDriver.pump(500);
        assertEquals(before + 1, sent(subscribe));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(AppDriver.pumpUntil(() -> sent(subscribe) == before + 2, 5000));
        // a second start replaces the first poll, and unsubscribe() stops it
        home.socketPresenter.startPolling(1L, AppUrls.WebSocketConfig.heartbeatInterval, "{}");
        // Started twice on purpose: if the first poll survived the second start, unsubscribe would
        // leave a frame still going out.
        home.socketPresenter.startPolling(1L, AppUrls.WebSocketConfig.heartbeatInterval, "{}");
        home.socketPresenter.unsubscribe();
        clock.advanceTimeBy(AppUrls.WebSocketConfig.heartbeatInterval, TimeUnit.SECONDS);
        // assertFalse on pumpUntil means the "{}" frame must not appear at all within 1500 ms,
        // even after a full interval of virtual time.
        assertFalse(AppDriver.pumpUntil(() -> sent("{}") > 0, 1500));

        // Ticker beans from the live socket must reach the view through the presenter's callback.
        assertTrue(AppDriver.pumpUntil(() -> home.received.stream().anyMatch(b -> "btc_usdt.ticker".equals(b.getChannel())), 8000));
    }

    private static int sent(String message) {
        // Returns a count of exact matches, not a boolean, so the polling test can see each added
        // frame.
        return (int) StandInServer.received().stream().filter(line -> line.equals("WS " + message)).count();
    }
}
