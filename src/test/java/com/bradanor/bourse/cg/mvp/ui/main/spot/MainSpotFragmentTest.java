/*
 * Hosts the spot page the way the main screen does and drives its panels. It covers the coin
 * panel's switch between buy and sell and the links to the K-line and asset screens. It also
 * covers the pair selector opened for a result, and the swap between coin and contract panels that
 * the selector's result code triggers. setUp builds a fresh page for each test, and both tests
 * find panels through findChildFragment.
 */
package com.bradanor.bourse.cg.mvp.ui.main.spot;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.adapter.HomeRankAdapter;
import com.bradanor.bourse.cg.mvp.ui.main.coin.CoinMainFragment;
import com.bradanor.bourse.cg.mvp.ui.main.contract.ContractMainFragment;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42: the spot page, hosted as the main screen hosts its pages: coin panel, pair selector, contract panel. */
@RunWith(RobolectricTestRunner.class)
public class MainSpotFragmentTest {

    private FragmentActivity host;
    private MainSpotFragment page;

    @Before
    public void setUp() {
        StandInServer.start();
        page = new MainSpotFragment();
        host = FragmentHost.host(page);
        // The pump lets the hosted page finish its first loads before a test reads it.
        AppDriver.pump(200);
    }

    /**
     * Counts adapter items, not laid-out rows, of the list inside the given pager child, so rows
     * off screen count too.
     */
    private static int rows(ViewPager pager, int page) {
        return ((RecyclerView) pager.getChildAt(page).findViewById(R.id.recycle_view)).getAdapter().getItemCount();
    }

    /**
     * Fails unless the panel's tab bar has exactly these titles in this order.
     */
    private static void assertTabs(View panel, String... titles) {
        TabLayout tabs = panel.findViewById(R.id.tabs);
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void coinPanelSwapsBuyAndSell() throws Exception {
        View coin = page.findChildFragment(CoinMainFragment.class).getView();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.k_line).getVisibility());
        assertEquals(15, ((RecyclerView) coin.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertTabs(coin, "挂单", "历史");
        ViewPager pager = coin.findViewById(R.id.projectPager);
        assertEquals(2, rows(pager, 0));
        assertEquals(2, rows(pager, 1));
        Button buy = coin.findViewById(R.id.coin_buy);
        // The close-position side turns the buy button into a sell button with the red oval
        // background. It also shows the close-position price row in place of the open-position
        // one.
        AppDriver.clickAndFollow(coin, R.id.spot_close_opisition);
        assertEquals(host.getString(R.string.public_sell_out), buy.getText().toString());
        assertEquals(R.drawable.public_shape_oval_login_ff5e5e, shadowOf(buy.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, coin.findViewById(R.id.close_position_price_rl).getVisibility());
        assertEquals(View.GONE, coin.findViewById(R.id.open_position_price_rl).getVisibility());
        // Switching back restores the buy text and the open-position price row.
        AppDriver.clickAndFollow(coin, R.id.spot_open_opisition);
        assertEquals(host.getString(R.string.public_buy_into), buy.getText().toString());
        assertEquals(View.VISIBLE, coin.findViewById(R.id.open_position_price_rl).getVisibility());
        // The K-line screen opens for the default pair, BTC/USDT, and stays open.
        Activity kLine = AppDriver.start(AppDriver.clickAndFollow(page.getView(), R.id.k_line));
        assertFalse(kLine.isFinishing());
        assertEquals("BTC/USDT", ((TextView) kLine.findViewById(R.id.public_toolbar_title)).getText().toString());
        assertEquals("/app/UserAssetActivity", AppDriver.clickAndFollow(page.getView(), R.id.spot_asset).getData().getPath());
    }

    @Test
    public void pairSelectorRowOpensKLineAndResultSwapsToContractPanel() throws Exception {
        page.getView().findViewById(R.id.spot_title).performClick();
        AppDriver.pump(100);
        // The title starts the selector for a result; the pending request is kept so a result can
        // be delivered to it later.
        ShadowActivity.IntentForResult select = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SpotSelectActivity.class.getName(), select.intent.getComponent().getClassName());

        Activity selector = AppDriver.start(select.intent);
        AppDriver.pump(200);
        assertTabs(selector.getWindow().getDecorView(), "自选", "合约区", "主币区", "通证区");
        RecyclerView list = ((ViewPager) selector.findViewById(R.id.projectPager)).getChildAt(0).findViewById(R.id.recycle_view);
        // The first tab's list starts empty, so a pair is put in by hand. The list is then
        // measured and laid out, since a row only exists as a child after a layout pass.
        assertEquals(0, list.getAdapter().getItemCount());
        QuotationItem pair = new QuotationItem();
        pair.setName("BTC/USDT");
        pair.setTurnover("1.5");
        ((HomeRankAdapter) list.getAdapter()).setNewData(Collections.singletonList(pair));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals("/app/NewKLineActivity", AppDriver.nextStartedActivity().getData().getPath());

        // Result code 200 replaces the coin panel with the contract panel, whose three pages hold
        // 2, 5 and 5 rows.
        shadowOf(host).receiveResult(select.intent, 200, new Intent());
        AppDriver.pump(300);
        Fragment contract = page.findChildFragment(ContractMainFragment.class);
        View panel = contract.getView();
        assertTabs(panel, "持仓", "委托", "历史");
        ViewPager pager = panel.findViewById(R.id.projectPager);
        assertEquals(2, rows(pager, 0));
        assertEquals(5, rows(pager, 1));
        assertEquals(5, rows(pager, 2));
        // On the close side both contract buttons change text, and the open side restores the buy
        // label.
        AppDriver.clickAndFollow(panel, R.id.spot_close_opisition);
        assertEquals(host.getString(R.string.public_buy_do_null), ((Button) panel.findViewById(R.id.contract_buy)).getText().toString());
        assertEquals(host.getString(R.string.public_sell_do_more), ((Button) panel.findViewById(R.id.contract_sell)).getText().toString());
        AppDriver.clickAndFollow(panel, R.id.spot_open_opisition);
        assertEquals(host.getString(R.string.public_buy_more), ((Button) panel.findViewById(R.id.contract_buy)).getText().toString());

        page.getView().findViewById(R.id.spot_title).performClick();
        AppDriver.pump(100);
        // A second selection answered with result code 300 puts the coin panel back and removes
        // the contract panel.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, 300, new Intent());
        AppDriver.pump(300);
        assertTrue(page.findChildFragment(CoinMainFragment.class) != null && page.findChildFragment(ContractMainFragment.class) == null);
    }
}
