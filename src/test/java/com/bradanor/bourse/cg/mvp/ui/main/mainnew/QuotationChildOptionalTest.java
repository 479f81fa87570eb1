/*
 * Checks the favourites page of the quotes screen across two hostings. A pair long-pressed in the
 * hot list and confirmed appears there, and a fresh page instance reads it back from shared
 * preferences. A confirmed long press then removes it. setUp overwrites the stored favourites so
 * each run starts with the empty view shown.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bradanor.bourse.cg.mvp.ui.main.mainnew.QuotationChildFragmentTest.list;
import static com.bradanor.bourse.cg.mvp.ui.main.mainnew.QuotationChildFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J10: pairs added by a long press show under 自选, stay after a restart, and a long press removes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuotationChildOptionalTest {

    @Before
    public void setUp() {
        StandInServer.start();
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("sp_optional_data", "");
    }

    /**
     * Returns the view of the favourites child fragment, or fails the test when the page holds
     * none.
     */
    private static View mine(MainSecondChildFragment page) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof QuotationChildOptional) {
                return child.getView();
            }
        }
        throw new AssertionError("no 自选 page");
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_alert_common_ok).performClick();
        // The short pump lets the confirmed action run before its toast is read.
        AppDriver.pump(100);
    }

    @Test
    public void keepsAddedPairsAcrossARestartUntilRemoved() {
        MainSecondChildFragment page = MainSecondChildFragment.newInstance();
        FragmentHost.host(page);
        View empty = mine(page).findViewById(R.id.view_frg_quotation_optional);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The button on the empty favourites view moves the pager from the favourites page to page
        // 1.
        mine(page).findViewById(R.id.btn_frg_quotation_child_mine).performClick();
        ViewPager pager = page.getView().findViewById(R.id.frg_second_view_pager);
        assertEquals(1, pager.getCurrentItem());

        RecyclerView hot = list(page, 3);
        assertTrue(AppDriver.pumpUntil(() -> hot.getChildCount() > 0, 10000));
        // The title is kept to match the row later on the favourites page and after the restart.
        String title = text(hot.getChildAt(0), R.id.item_rank_title);
        hot.getChildAt(0).performLongClick();
        confirm();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // Page 0 is the favourites page; it should now list the one pair added.
        pager.setCurrentItem(0);
        RecyclerView stored = mine(page).findViewById(R.id.recycle_view);
        assertTrue(AppDriver.pumpUntil(() -> stored.getChildCount() == 1, 3000));
        assertEquals(title, text(stored.getChildAt(0), R.id.item_rank_title));

        // A second instance is built from scratch, so the row it shows can only come from what was
        // stored.
        MainSecondChildFragment again = MainSecondChildFragment.newInstance();
        FragmentHost.host(again);
        RecyclerView kept = mine(again).findViewById(R.id.recycle_view);
        assertTrue(AppDriver.pumpUntil(() -> kept.getChildCount() == 1, 3000));
        assertEquals(title, text(kept.getChildAt(0), R.id.item_rank_title));

        kept.getChildAt(0).performLongClick();
        assertEquals("确认从自选中移除?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_common_msg)).getText().toString());
        confirm();
        assertEquals("移除成功!", ShadowToast.getTextOfLatestToast());
        // With the only pair removed, the empty view shows again.
        assertEquals(View.VISIBLE, mine(again).findViewById(R.id.view_frg_quotation_optional).getVisibility());
    }
}
