/*
 * Hosts the information page and checks its news and blockchain tabs against StandInServer: each
 * tab's first page, switching tabs, paging and opening a row. A tab's list is reached through
 * page.newsAdapter.getItem(i).getView(), which exists only once the pager has created that page,
 * so the test pumps after hosting and after switching. Paging uses FragmentHost helpers:
 * failingPullUps first, then one pullUp whose empty second page must end in the no-more-data
 * toast.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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
import static org.junit.Assert.assertTrue;

/** J26: the news and blockchain tabs list their articles, page by pull up, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainInfomationFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void twoTabsListPageAndOpenArticles() throws Exception {
        MainInfomationFragment page = new MainInfomationFragment();
        Activity activity = FragmentHost.host(page);
        // A fixed 2000 ms pump gives the first news page time to load and bind before its view is
        // read.
        AppDriver.pump(2000);
        View news = page.newsAdapter.getItem(0).getView();
        assertNotNull(FragmentHost.findText(news, "多家机构发布二季度数字资产报告"));
        // The news tab's first page must hold three articles.
        assertEquals(3, ((RecyclerView) news.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // the blockchain tab
        TabLayout tabs = activity.findViewById(R.id.home_item_news_tabs);
        assertEquals(2, tabs.getTabCount());
        // the tab's own view holds the custom view (icon over title)
        ((View) FragmentHost.findText(tabs, activity.getString(R.string.public_chain)).getParent().getParent()).performClick();
        AppDriver.pump(500);
        View chain = page.newsAdapter.getItem(1).getView();
        RecyclerView list = chain.findViewById(R.id.recycle_view);
        // Selected position 1 proves the click on the custom tab view actually switched tabs.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertNotNull(FragmentHost.findText(chain, "什么是区块链的共识机制"));
        assertEquals(2, list.getAdapter().getItemCount());

        // pull ups that fail, by the network and by an error page, then one that asks for page 2, which is empty
        FragmentHost.failingPullUps(chain.findViewById(R.id.springview), list);
        FragmentHost.pullUp(chain.findViewById(R.id.springview), list);
        assertTrue(AppDriver.pumpUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // The exact request line must be logged, proving the pull up asked for currentPage=2 of
        // the blockchain list.
        assertTrue(StandInServer.received().contains("GET /api/article/blockchain?pageNum=20&currentPage=2"));

        // The pump lets the list settle after the toast so the second row's view holder is laid
        // out; otherwise findViewHolderForAdapterPosition can return null.
        AppDriver.pump(500);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = AppDriver.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The url extra is built from the article's id and type, with hidehead=1 added.
        assertEquals("https://portal.example/new_detail?id=402&newType=blockchain&hidehead=1", intent.getStringExtra("url"));
    }
}
