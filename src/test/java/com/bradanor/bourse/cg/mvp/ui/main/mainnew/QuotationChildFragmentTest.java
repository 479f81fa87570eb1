package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9: the quotes tab's 涨幅, 跌幅 and 热搜 lists from the stand-in's coins; a tap opens the K-line, a long press asks to add. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuotationChildFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * Finds a quote list by the pageId argument of its child fragment; the test uses 1 for rising,
     * 2 for falling and 3 for hot, and an unknown id fails the test.
     */
    static RecyclerView list(MainSecondChildFragment page, int pageId) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof QuotationChildFragment && child.getArguments().getInt("pageId") == pageId) {
                return child.getView().findViewById(R.id.recycle_view);
            }
        }
        throw new AssertionError("no page " + pageId);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static double number(View row, int id) {
        // Keeps only digits, dots and minus signs, so "+1.20%" reads as 1.20 and a falling "-3.5%"
        // stays negative.
        return Double.parseDouble(text(row, id).replaceAll("[^0-9.\\-]", ""));
    }

    @Test
    public void ranksPairsByTheirRulesAndOpensThem() {
        MainSecondChildFragment page = MainSecondChildFragment.newInstance();
        FragmentHost.host(page);
        RecyclerView rising = list(page, 1);
        RecyclerView falling = list(page, 2);
        RecyclerView hot = list(page, 3);
        // getChildCount counts only rows laid out on screen, so the tall screen in the config lets
        // all 8 hot rows appear; the 8 coins are split between rising and falling.
        assertTrue(AppDriver.pumpUntil(() -> hot.getChildCount() == 8
                && rising.getChildCount() + falling.getChildCount() == 8, 10000));

        for (int i = 0; i < rising.getChildCount(); i++) {
            assertTrue(text(rising.getChildAt(i), R.id.item_rank_change).startsWith("+"));
            assertTrue(i == 0 || number(rising.getChildAt(i - 1), R.id.item_rank_change) >= number(rising.getChildAt(i), R.id.item_rank_change));
        }
        for (int i = 0; i < falling.getChildCount(); i++) {
            assertTrue(text(falling.getChildAt(i), R.id.item_rank_change).startsWith("-"));
            // Falling changes compare as negatives, so ascending order, for example -5 before -3,
            // puts the largest drop first.
            assertTrue(i == 0 || number(falling.getChildAt(i - 1), R.id.item_rank_change) <= number(falling.getChildAt(i), R.id.item_rank_change));
        }
        for (int i = 1; i < 8; i++) {
            assertTrue(number(hot.getChildAt(i - 1), R.id.item_rank_volume) >= number(hot.getChildAt(i), R.id.item_rank_volume));
        }
        View top = hot.getChildAt(0);
        assertTrue(text(top, R.id.item_rank_child_title).startsWith(" / "));
        assertTrue(text(top, R.id.item_rank_price).matches("\\d+[.,]\\d{4}"));
        assertTrue(text(top, R.id.item_rank_china_price).matches("￥ \\d+[.,]\\d{2}"));

        top.performClick();
        Intent kline = AppDriver.nextStartedActivity();
        assertEquals("/app/NewKLineActivity", kline.getData().getPath());
        QuotationItem pair = (QuotationItem) kline.getSerializableExtra(NewKLineActivity.dataExtraKey);
        // The pair name joins the title and the child title with its spaced slash tightened, so
        // BTC and " / USDT" give BTC/USDT.
        assertEquals(text(top, R.id.item_rank_title) + text(top, R.id.item_rank_child_title).replace(" / ", "/"), pair.getName());
        assertTrue(pair.getLastPrice().matches("[a-z]+_[a-z]+"));

        top.performLongClick();
        assertEquals("确认添加到自选?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_alert_common_msg)).getText().toString());
    }
}
