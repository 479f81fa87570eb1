/*
 * Runs the asset screens with StandInServer started before each test. The first test follows one
 * chain of taps, each taken with clickAndFollow and then started. The chain goes from the overview
 * to contract account details (type 3), then to the contract money record and its end-date dialog,
 * then to the filter screen. The second test starts the details route with types 0, 1 and 2 and
 * with no type. For each it checks the record extra, the adapter and the visible views.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.AssetContractListAdapter;
import com.bradanor.bourse.cg.mvp.adapter.AssetListAdapter;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.bradanor.bourse.cg.AppDriver.route;
import static com.bradanor.bourse.cg.AppDriver.clickAndFollow;
import static com.bradanor.bourse.cg.AppDriver.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J29: asset overview, account details, money record with its date dialog, filter screen. */
@RunWith(RobolectricTestRunner.class)
public class UserAssetActivityTest {

    @Before
    public void setUp() {
        // The server is started before any screen is opened, and every ten-row count asserted
        // below is read after that.
        StandInServer.start();
    }

    @Test
    public void overviewOpensDetailsThenRecordWithDateDialogAndFilter() throws Exception {
        Activity overview = AppDriver.start(route("/app/UserAssetActivity"));
        // clickAndFollow taps the view and returns the intent it started. It returns null when
        // nothing starts, which the second test depends on.
        Intent details = clickAndFollow(overview, R.id.asset_contract);
        assertEquals("/app/UserAssetDetailsActivity", details.getData().getPath());
        // The contract entry passes type 3, and with that type the account screen below is
        // expected to use AssetContractListAdapter.
        assertEquals(3, details.getIntExtra("type", -1));

        Activity account = AppDriver.start(details);
        assertEquals(account.getString(R.string.public_account_contract), title(account));
        RecyclerView list = account.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof AssetContractListAdapter);
        assertEquals(10, list.getAdapter().getItemCount());
        Intent record = clickAndFollow(account, R.id.asset_details_record);
        assertEquals("/app/UserAssetMoneyRecordActivity", record.getData().getPath());
        // The record extra names the kind of record: "Contract" here, "Money" and "Coin" in the
        // second test.
        assertEquals("Contract", record.getStringExtra("record"));

        Activity records = AppDriver.start(record);
        assertEquals(records.getString(R.string.public_contract_record), title(records));
        assertEquals(10, ((RecyclerView) records.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        records.findViewById(R.id.end_time).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((DatePicker) dialog.getCustomView().findViewById(R.id.datePicker)).updateDate(2019, 2, 5);
        // The date only reaches the field through the positive button, and the pump afterwards
        // lets its callback update the text.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.pump(100);
        assertEquals("2019年3月5日", ((TextView) records.findViewById(R.id.end_time)).getText().toString());

        Intent filter = clickAndFollow(records, R.id.select_coin);
        assertEquals("/app/AssetOperationFiltrateActivity", filter.getData().getPath());
        Activity types = AppDriver.start(filter);
        assertEquals(10, ((RecyclerView) types.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void detailsFollowTheAccountType() throws Exception {
        // The array index is the type extra: type 0 records "Money", type 2 records "Coin", and
        // null marks type 1, which has no record screen.
        String[] records = {"Money", null, "Coin"};
        for (int type = 0; type < records.length; type++) {
            Activity account = AppDriver.start(route("/app/UserAssetDetailsActivity").putExtra("type", type));
            assertTrue(((RecyclerView) account.findViewById(R.id.recycle_view)).getAdapter() instanceof AssetListAdapter);
            Intent record = clickAndFollow(account, R.id.asset_details_record);
            if (records[type] == null) {
                // For type 1 the record tap starts nothing. The totals row asset_all_ll is hidden,
                // and the c2c withdraw button leads to the payment receive setting screen instead.
                assertNull(record);
                assertEquals(View.GONE, account.findViewById(R.id.asset_all_ll).getVisibility());
                assertEquals("/app/UserPaymentReceiveSettingActivity",
                        clickAndFollow(account, R.id.asset_details_withdraw_c2c).getData().getPath());
            } else {
                assertEquals(records[type], record.getStringExtra("record"));
            }
        }
        // Without a type extra the details screen shows the all-assets title.
        Activity all = AppDriver.start(route("/app/UserAssetDetailsActivity"));
        assertEquals(all.getString(R.string.public_asset_all), title(all));
        // hide_small_coin toggles the list: the first tap hides it and the second shows it again.
        all.findViewById(R.id.hide_small_coin).performClick();
        assertEquals(View.GONE, all.findViewById(R.id.recycle_view).getVisibility());
        all.findViewById(R.id.hide_small_coin).performClick();
        assertEquals(View.VISIBLE, all.findViewById(R.id.recycle_view).getVisibility());
    }
}
