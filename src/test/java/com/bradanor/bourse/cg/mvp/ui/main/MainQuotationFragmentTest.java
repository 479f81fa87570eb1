/*
 * Follows the zones page through a server outage and recovery. The page is hosted while
 * StandInServer is set down, the error view must show, and a sort header is tapped before any list
 * exists; then the server comes back and the retry loads three zone tabs. In the second zone the
 * list is sorted by each of the three header columns, and a pull-down must send a new coin-list
 * request and keep the row count. The column helper reads one text from each laid-out row, and
 * coinCalls counts logged coin-list requests.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.FragmentHost;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: the zones page shows the error view while the server is down, retries, sorts by each column and refreshes on a pull. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainQuotationFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Runs even when an assertion fails midway, so a later test never starts with the server
        // down.
        StandInServer.setDown(false);
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the rows currently laid out, not the whole adapter; all three rows fit
        // because of the tall screen set in the Config qualifiers.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static long coinCalls() {
        // Counts every logged line that starts with this GET, whatever query string follows it.
        return StandInServer.received().stream().filter(line -> line.startsWith("GET /market/coins")).count();
    }

    @Test
    public void retriesAfterAnErrorThenSortsAndRefreshes() {
        StandInServer.setDown(true);
        MainQuotationFragment page = new MainQuotationFragment();
        FragmentHost.host(page);
        android.view.View retry = page.getView().findViewById(R.id.public_view_error_retry);
        assertTrue(AppDriver.pumpUntil(retry::isShown, 10000));
        // a sort header tapped before any list has loaded
        page.barItem1.performClick();

        StandInServer.setDown(false);
        retry.performClick();
        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        // Both conditions are needed: three tabs mean the zones loaded, and a shown springView
        // means the content replaced the error view.
        assertTrue(AppDriver.pumpUntil(() -> tabs.getTabCount() == 3 && page.springView.isShown(), 10000));
        assertEquals("合约区", tabs.getTabAt(0).getText());
        assertEquals("通证区", tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        RecyclerView main = page.mainFragment.getView().findViewById(R.id.recycle_view);
        // The second zone must show three coins before any sorting starts.
        assertTrue(AppDriver.pumpUntil(() -> main.getChildCount() == 3, 3000));

        page.barItem1.performClick();
        // Each header tap needs a short pump so the list rebinds before its rows are read.
        AppDriver.pump(200);
        assertEquals(Arrays.asList("LTC", "ETH", "BTC"), column(main, R.id.item_rank_title));
        // A second tap on the same header reverses the order shown after the first tap.
        page.barItem1.performClick();
        AppDriver.pump(200);
        assertEquals(Arrays.asList("BTC", "ETH", "LTC"), column(main, R.id.item_rank_title));
        page.barItem2.performClick();
        AppDriver.pump(200);
        // The second column starts in the order opposite to the first column's first tap, and its
        // second tap flips it as well.
        assertEquals(Arrays.asList("BTC", "ETH", "LTC"), column(main, R.id.item_rank_title));
        page.barItem2.performClick();
        AppDriver.pump(200);
        assertEquals(Arrays.asList("LTC", "ETH", "BTC"), column(main, R.id.item_rank_title));
        page.barItem3.performClick();
        AppDriver.pump(200);
        List<String> changes = column(main, R.id.item_rank_change);
        // Checks that the change column is non-increasing, comparing each row with the one above
        // after dropping the percent sign, so "5.2%" then "-1.3%" passes.
        for (int i = 1; i < changes.size(); i++) {
            assertTrue(changes.toString(), Double.parseDouble(changes.get(i - 1).replace("%", ""))
                    >= Double.parseDouble(changes.get(i).replace("%", "")));
        }

        // Taking the count first makes the wait below look for a request made by the pull itself.
        long before = coinCalls();
        FragmentHost.pullDown(page.springView);
        assertTrue(AppDriver.pumpUntil(() -> coinCalls() > before, 5000));
        AppDriver.pump(500);
        // Still three rows after the refresh, so the reload must not add rows to the old list.
        assertEquals(3, main.getChildCount());
    }
}
