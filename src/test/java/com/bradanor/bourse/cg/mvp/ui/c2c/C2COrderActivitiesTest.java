/*
 * Checks three C2C screens opened by router path through AppDriver.open, with StandInServer
 * started before each test. The publish screen has buy and sell tabs whose selected text colour
 * follows the chosen tab. The hang-order list has rows that expand, collapse and link to complaint
 * and collection screens. The order list has three custom tabs of five rows each, and the selected
 * tab's title is drawn larger. Colours are compared against colour resources, and sizes against sp
 * values converted with the screen's display metrics.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bradanor.bourse.cg.AppDriver.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J39 publish an ad, J40 hang orders, J41 order list. */
@RunWith(RobolectricTestRunner.class)
public class C2COrderActivitiesTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * The colour is taken for the selected state, with 0 as the fallback when the colour list has
     * no such entry. It is read again after each tab change because the publish screen swaps it
     * per tab.
     */
    static int selectedColor(TabLayout tabs) {
        return tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0);
    }

    @Test
    public void publishTabsOpenBuyAndSellPages() throws Exception {
        Activity publish = AppDriver.open("/app/OrderPublishActivity");
        TabLayout tabs = publish.findViewById(R.id.tabs);
        ViewPager pager = publish.findViewById(R.id.projectPager);
        assertEquals("我要买入", tabs.getTabAt(0).getText().toString());
        assertEquals(publish.getResources().getColor(R.color.public_color_12c532), selectedColor(tabs));
        // Selecting the tab moves the pager, and the pump lets that change finish before the page
        // index is read.
        tabs.getTabAt(1).select();
        AppDriver.pump(200);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我要卖出", tabs.getTabAt(1).getText().toString());
        assertEquals(publish.getResources().getColor(R.color.public_color_ff5e5e), selectedColor(tabs));
        // After the switch both pages must be attached to the pager as children.
        assertEquals(2, pager.getChildCount());
    }

    @Test
    public void hangRowsExpandCollapseAndOpenComplaintAndCollection() throws Exception {
        Activity hang = AppDriver.open("/app/C2COrderHangActivity");
        RecyclerView list = hang.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        AppDriver.clickAndFollow(row, R.id.hang_order_show);
        // The row is fetched again after the tap, so the checks do not rely on the earlier view
        // object still being the one shown.
        row = list.getChildAt(1);
        // The expanded block is taken as the row's last child. It must be visible and hold two
        // lines, and a second tap on hang_order_show must hide that same view.
        ViewGroup lines = (ViewGroup) ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertEquals(2, lines.getChildCount());
        AppDriver.clickAndFollow(row, R.id.hang_order_show);
        assertEquals(View.GONE, lines.getVisibility());

        // Both links come from the first row, and each returned intent is checked by path before
        // it is started for its title.
        Intent complaint = AppDriver.clickAndFollow(list.getChildAt(0), R.id.appeal);
        assertEquals("/app/C2COrderComplaintActivity", complaint.getData().getPath());
        Intent collection = AppDriver.clickAndFollow(list.getChildAt(0), R.id.ensure_order);
        assertEquals("/app/OrderEnsureCollectionActivity", collection.getData().getPath());
        assertEquals(hang.getString(R.string.public_order_ensure_collection), title(AppDriver.start(collection)));
        assertEquals(hang.getString(R.string.public_order_complaint), title(AppDriver.start(complaint)));
    }

    @Test
    public void orderListHasThreeTabsOfFiveRowsAndSelectedTabIsLarger() throws Exception {
        Activity orders = AppDriver.open("/app/C2COrderListActivity");
        TabLayout tabs = orders.findViewById(R.id.tabs);
        ViewPager pager = orders.findViewById(R.id.projectPager);
        // The array index is the tab position. Each tab's title comes from its custom view's
        // tab_title, and each page's list must hold five rows.
        String[] titles = {"未完成", "已完成", "已取消"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText().toString());
            assertEquals(5, ((RecyclerView) pager.getChildAt(i).findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        }
        tabs.getTabAt(2).select();
        AppDriver.pump(200);
        // The selected tab must be drawn at 17sp and the others at 13sp. Both are compared in
        // pixels within 0.01 after conversion.
        assertEquals(sp(orders, 17), ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_title)).getTextSize(), 0.01);
        assertEquals(sp(orders, 13), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title)).getTextSize(), 0.01);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycle_view);
        // Tapping a row of the first tab must start no activity.
        list.getChildAt(0).performClick();
        assertNull(AppDriver.nextStartedActivity());
    }

    /**
     * Converts sp to pixels with this activity's display metrics, so the result matches
     * getTextSize, which reports pixels.
     */
    private static float sp(Activity activity, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, activity.getResources().getDisplayMetrics());
    }
}
