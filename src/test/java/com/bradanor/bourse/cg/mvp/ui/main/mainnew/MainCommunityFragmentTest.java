package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.ui.activity.WebViewActivity;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J14: one tab per strategy type, each listing its articles, paged by pull up; a row opens its page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainCommunityFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void tabsPerStrategyTypeListPageAndOpenArticles() throws Exception {
        // a gateway error page instead of the types: the error view, then a retry
        StandInServer.setBroken(true);
        MainCommunityFragment page = MainCommunityFragment.newInstance();
        Activity activity = FragmentHost.host(page);
        View retry = activity.findViewById(R.id.public_view_error_retry);
        assertTrue(AppDriver.pumpUntil(retry::isShown, 8000));
        StandInServer.setBroken(false);
        retry.performClick();
        ViewPager pager = activity.findViewById(R.id.frg_community_view_pager);
        assertTrue(AppDriver.pumpUntil(() -> pager.getAdapter() != null, 8000));
        AppDriver.pump(1500);

        // the types whose name holds 策略, in the server's order; 平台公告 gets no tab
        assertEquals(3, pager.getAdapter().getCount());
        View strip = activity.findViewById(R.id.frg_community_magic_indicator);
        assertNotNull(FragmentHost.findText(strip, "趋势策略"));
        assertNotNull(FragmentHost.findText(strip, "网格策略"));
        assertNull(FragmentHost.findText(strip, "平台公告"));
        View first = page.adapter.getItem(0).getView();
        assertNotNull(FragmentHost.findText(first, "均线突破追踪 BTC 趋势"));
        assertNotNull(FragmentHost.findText(first, "1280  点击"));

        // tapping the second title shows the arbitrage articles
        FragmentHost.findText(strip, "套利策略").performClick();
        AppDriver.pump(500);
        assertEquals(1, pager.getCurrentItem());
        View second = page.adapter.getItem(1).getView();
        RecyclerView list = second.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(FragmentHost.findText(second, "永续合约与现货的基差套利"));
        assertTrue(StandInServer.received().stream().anyMatch(l -> l.startsWith("GET /api/strategy/page?")
                && l.contains("pageNum=20&currentPage=1&channelId=2")));

        // pull ups that fail, by the network and by an error page, then one that asks for page 2, which is empty
        FragmentHost.failingPullUps(second.findViewById(R.id.springview), list);
        FragmentHost.pullUp(second.findViewById(R.id.springview), list);
        assertTrue(AppDriver.pumpUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(StandInServer.received().stream().anyMatch(l -> l.contains("currentPage=2&channelId=2")));
        assertEquals(2, list.getAdapter().getItemCount());

        // a row opens the article's detail page in the in-app browser
        AppDriver.pump(500);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = AppDriver.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://portal.example/s_detail?id=512&strategyTypeId=2&hidehead=1", intent.getStringExtra("url"));
    }
}
