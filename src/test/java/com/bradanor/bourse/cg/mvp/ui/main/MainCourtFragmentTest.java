/*
 * Drives the C2C market page inside a host activity against StandInServer, checking its ticker-fed
 * list, its buy and sell tabs and its buttons. Each test builds a fresh fragment, hosts it through
 * FragmentHost, then waits with AppDriver.pumpUntil for socket or HTTP work before asserting. The
 * sent helper searches the server's log of received lines to prove which socket channel the page
 * subscribed to. The buy test follows one started intent after another, starting each screen to
 * reach the next, down to the photo picker dialog.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.bradanor.bourse.cg.AppDriver.clickAndFollow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J38: the C2C market page, hosted as the main screen hosts its pages, with its socket list and the buy chain. */
@RunWith(RobolectricTestRunner.class)
public class MainCourtFragmentTest {

    /**
     * Holds the activity from FragmentHost.host; the sell-tab test reads its colour resource
     * through it.
     */
    private Activity host;

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * Matches the exact JSON text of a subscribe frame behind a "WS " prefix, so any change in key
     * order or spacing in what the page sends makes it false.
     */
    private boolean sent(String channel) {
        return StandInServer.received().contains("WS {\"event\":\"subscribe\",\"channel\":\"" + channel + "\"}");
    }

    @Test
    public void tickerFeedFillsBuyListAndRowLeadsToUploadPicker() throws Exception {
        MainCourtFragment page = new MainCourtFragment();
        host = FragmentHost.host(page);
        RecyclerView list = page.viewPager.getChildAt(0).findViewById(R.id.recycle_view);
        // The ticker rows arrive asynchronously, so this waits up to 8000 ms for at least ten of
        // them.
        assertTrue(AppDriver.pumpUntil(() -> list.getAdapter().getItemCount() >= 10, 8000));
        assertTrue(sent("btc_usdt.ticker"));
        // A measure and layout pass with 1080 by 1920 bounds makes the RecyclerView create its row
        // views; without it getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.name);
        // The name text must be a decimal, optionally in exponent form such as 1.5E10; the text
        // itself is the failure message so a mismatch shows the value.
        assertTrue(first.getText().toString(), first.getText().toString().matches("\\d+\\.\\d+(E\\d+)?"));

        list.getChildAt(0).performClick();
        Intent buySell = AppDriver.nextStartedActivity();
        assertEquals("/app/C2CBuyOrSellActivity", buySell.getData().getPath());
        // clickAndFollow clicks the id on the started screen and returns the intent it starts
        // next, so each step feeds the next one.
        Intent pay = clickAndFollow(AppDriver.start(buySell), R.id.buy);
        assertEquals("/app/C2COrderPayActivity", pay.getData().getPath());
        Intent upload = clickAndFollow(AppDriver.start(pay), R.id.upload_credentials);
        assertEquals("/app/UserUploadCredentialsActivity", upload.getData().getPath());
        clickAndFollow(AppDriver.start(upload), R.id.select_photo);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // The picker must offer exactly two entries.
        assertEquals(2, picker.getListView().getAdapter().getCount());
    }

    @Test
    public void sellTabSubscribesCandleAndTurnsRed() {
        MainCourtFragment page = new MainCourtFragment();
        host = FragmentHost.host(page);
        assertEquals("买入", page.tabs.getTabAt(0).getText().toString());
        assertEquals("卖出", page.tabs.getTabAt(1).getText().toString());
        page.tabs.getTabAt(1).select();
        // Selecting the second tab must subscribe to the one-minute candle channel within 5000 ms.
        assertTrue(AppDriver.pumpUntil(() -> sent("btc_usdt.candle.M1"), 5000));
        int red = host.getResources().getColor(R.color.public_color_ff5e5e);
        // The selected-state text colour must equal the red resource; 0 is only the fallback when
        // no state matches.
        assertEquals(red, page.tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        host = FragmentHost.host(new MainCourtFragment());
        // ids and routes are parallel arrays: ids[i] must lead to routes[i], so both need the same
        // length and order.
        int[] ids = {R.id.fab, R.id.hang_order, R.id.order, R.id.spot_title, R.id.spot_asset};
        String[] routes = {"/app/OrderPublishActivity", "/app/C2COrderHangActivity", "/app/C2COrderListActivity",
                "/app/ChooseCoinActivity", "/app/UserAssetActivity"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(routes[i], clickAndFollow(host, ids[i]).getData().getPath());
        }
    }
}
