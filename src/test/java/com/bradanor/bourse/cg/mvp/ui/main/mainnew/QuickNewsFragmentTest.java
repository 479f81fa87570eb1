package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeQuickNewsBean;
import com.bradanor.bourse.cg.mvp.adapter.HomeQuickNewsAdapter;
import com.bradanor.bourse.cg.mvp.ui.common.GalleryActivity;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J13: the news tab lists the flash news under date rows, pages by the id cursor, reloads, and opens an item's pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class QuickNewsFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * Lists the item type of every adapter row in display order; the assertions read type 1 as a
     * date row, 0 as a news row and 2 as the coin row after a news item.
     */
    private static List<Integer> rowTypes(HomeQuickNewsAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (HomeQuickNewsBean bean : adapter.getData()) {
            types.add(bean.getItemType());
        }
        return types;
    }

    @Test
    public void listsNewsUnderDateRowsPagesReloadsAndOpensPictures() throws Exception {
        // a gateway error page instead of the news: the error view, then a retry
        StandInServer.setBroken(true);
        Activity activity = FragmentHost.host(MainSecondFragment.newInstance());
        View retry = activity.findViewById(R.id.public_view_error_retry);
        // With the server broken the first request fails, so the retry view must show before the
        // server is healed; the retry click issues the first successful page request.
        assertTrue(AppDriver.pumpUntil(retry::isShown, 8000));
        StandInServer.setBroken(false);
        retry.performClick();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        HomeQuickNewsAdapter adapter = (HomeQuickNewsAdapter) list.getAdapter();
        // Waits until the retried request fills the adapter, then pumps a little longer so rows
        // are laid out before their text is searched.
        assertTrue(AppDriver.pumpUntil(() -> adapter.getData().size() > 0, 8000));
        AppDriver.pump(300);
        assertTrue(StandInServer.received().contains("GET /v4/live/list?limit=20&id=0&flag=down"));

        // a date row first, the first 20 news newest first, one coin row after each of the 2 news with coins
        List<Integer> types = rowTypes(adapter);
        assertEquals(Integer.valueOf(1), types.get(0));
        List<String> news = new ArrayList<>();
        for (HomeQuickNewsBean bean : adapter.getData()) {
            // Only item type 0 rows are news, and getType holds the id the paging cursor uses:
            // 1008 at the top down to 989 at the bottom gives 1008 − 989 + 1 = 20 rows.
            if (bean.getItemType() == 0) {
                news.add(String.valueOf(bean.getType()));
            }
        }
        assertEquals(20, news.size());
        assertEquals("1008", news.get(0));
        assertEquals("989", news.get(19));
        assertEquals(2, types.stream().filter(t -> t == 2).count());
        assertTrue(types.stream().filter(t -> t == 1).count() >= 2);
        // The first news row is followed at once by a coin row, so the newest item is one of the
        // two that carry coins.
        assertEquals(Integer.valueOf(2), types.get(types.indexOf(0) + 1));
        assertNotNull(FragmentHost.findText(list, "【行情】BTC 短线拉升，一小时内上涨 1.2%。"));
        assertNotNull(FragmentHost.findText(list, "BTC"));
        assertNotNull(FragmentHost.findText(list, "+1.20%"));

        // pull up: the next page after the last id shows the older news; then the feed has no more
        int rows = adapter.getData().size();
        FragmentHost.pullUp(activity.findViewById(R.id.springview), list);
        // The older page is appended, so the wait ends once the last row is news 981; its request
        // sends the last loaded id, 989, as cursor.
        assertTrue(AppDriver.pumpUntil(() -> adapter.getData().get(adapter.getData().size() - 1).getType() == 981, 8000));
        assertTrue(StandInServer.received().contains("GET /v4/live/list?limit=20&id=989&flag=down"));
        int allRows = adapter.getData().size();
        list.scrollToPosition(allRows - 1);
        AppDriver.pump(300);
        assertNotNull(FragmentHost.findText(list, "某机构发布年度数字资产行业研究报告。"));
        assertNull(FragmentHost.findText(list, "BTC 行情")); // a reused row drops the source of its old item
        FragmentHost.pullUp(activity.findViewById(R.id.springview), list);
        // Asking past 981 returns nothing: a no-more-data toast shows and the row count stays the
        // same.
        assertTrue(AppDriver.pumpUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(StandInServer.received().contains("GET /v4/live/list?limit=20&id=981&flag=down"));
        assertEquals(allRows, adapter.getData().size());

        // pull down: from the top again, the list is replaced, not doubled
        list.scrollToPosition(0);
        AppDriver.pump(600);
        // Only requests logged after this index count, since the same first-page request is
        // already in the log.
        int before = StandInServer.received().size();
        FragmentHost.pullDown(activity.findViewById(R.id.springview));
        assertTrue(AppDriver.pumpUntil(() -> StandInServer.received().subList(before, StandInServer.received().size())
                .contains("GET /v4/live/list?limit=20&id=0&flag=down"), 8000));
        AppDriver.pump(600);
        // Equal to the size before the first pull-up: the reload replaced the appended older rows
        // instead of stacking the first page on top.
        assertEquals(rows, adapter.getData().size());

        // the picture of news 1005 opens the gallery with its two pictures
        int row = 0;
        // Walks to the news row with id 1005; the item type check keeps any non-news row carrying
        // the same value from matching. If none exists, get throws and the test fails.
        while (adapter.getData().get(row).getType() != 1005 || adapter.getData().get(row).getItemType() != 0) {
            row++;
        }
        list.scrollToPosition(row);
        AppDriver.pump(300);
        // The row is scrolled to and pumped first, as a RecyclerView only returns holders for rows
        // laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        holder.itemView.findViewById(R.id.item_home_quick_iv_cover).performClick();
        Intent intent = AppDriver.nextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        Activity gallery = AppDriver.start(intent);
        TextView count = gallery.findViewById(R.id.act_gallery_tv_count);
        // The counter is one-based over the item's pictures and follows the pager from 1 / 2 to 2
        // / 2.
        assertEquals("1 / 2", count.getText().toString());
        ViewPager pager = gallery.findViewById(R.id.common_gallery_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2 / 2", count.getText().toString());
        gallery.findViewById(R.id.common_gallery_photoview).performClick();
        assertTrue(gallery.isFinishing());
    }
}
