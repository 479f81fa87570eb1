/*
 * Opens the deposit, withdraw and payment-receipt screens by their routes with AppDriver and
 * checks how each enables its action and where its menu leads. clickAndFollow gives back the
 * Intent a click fires, so a test can check the Intent's path or start the next screen with it.
 * Button state is read two ways: isClickable for the withdraw button, and the drawable resource
 * its background was inflated from, through background(). Both record screens must list ten rows
 * in their own adapter type.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.RechargeListAdapter;
import com.bradanor.bourse.cg.mvp.adapter.WithdrawListAdapter;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bradanor.bourse.cg.AppDriver.route;
import static com.bradanor.bourse.cg.AppDriver.clickAndFollow;
import static com.bradanor.bourse.cg.AppDriver.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 deposit and J31 withdraw, each with its record screen; J32 payment-receipt forms. */
@RunWith(RobolectricTestRunner.class)
public class UserRechargeActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /**
     * Returns the drawable resource id the view's background was created from, read through
     * Robolectric's shadow, so tests compare R.drawable ids instead of drawable objects.
     */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * setText fires the screen's TextWatchers just as typing would, which is what updates the
     * buttons.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void rechargeMenuOpensRechargeRecord() throws Exception {
        Activity recharge = AppDriver.start(route("/app/UserRechargeActivity"));
        assertEquals(recharge.getString(R.string.public_recharge_BTC), title(recharge));
        // Only the route the coin selector fires is checked; that screen is not started.
        assertEquals("/app/ChooseCoinActivity", clickAndFollow(recharge, R.id.select_coin).getData().getPath());
        Intent record = clickAndFollow(recharge, R.id.public_menu_text2);
        assertEquals("/app/UserRechargeAndWithdrawRecordActivity", record.getData().getPath());
        Activity records = AppDriver.start(record);
        assertEquals(records.getString(R.string.public_recharge_record), title(records));
        RecyclerView list = records.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof RechargeListAdapter);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void withdrawButtonNeedsAllFourFieldsAndMenuOpensWithdrawRecord() throws Exception {
        Activity withdraw = AppDriver.start(route("/app/UserWithdrawActivity"));
        int[] fields = {R.id.withdraw_address_edit, R.id.withdraw_address_note_edit, R.id.withdraw_number_edit, R.id.withdraw_deal_password_edit};
        // Fills three of the four fields; the button must stay grey and unclickable until the
        // fourth is filled.
        for (int i = 0; i < 3; i++) {
            type(withdraw, fields[i], "12");
        }
        assertFalse(withdraw.findViewById(R.id.withdraw).isClickable());
        assertEquals(R.drawable.public_shape_oval_dcdcdc, background(withdraw, R.id.withdraw));
        type(withdraw, fields[3], "12");
        assertTrue(withdraw.findViewById(R.id.withdraw).isClickable());
        assertEquals(R.drawable.public_shape_oval_login_theme, background(withdraw, R.id.withdraw));
        // An amount of two spaces counts as empty and turns the button off again.
        type(withdraw, R.id.withdraw_number_edit, "  ");
        assertFalse(withdraw.findViewById(R.id.withdraw).isClickable());
        assertEquals(R.drawable.public_shape_oval_dcdcdc, background(withdraw, R.id.withdraw));

        Activity records = AppDriver.start(clickAndFollow(withdraw, R.id.public_menu_text2));
        assertEquals(records.getString(R.string.public_withdraw_record), title(records));
        RecyclerView list = records.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof WithdrawListAdapter);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void paymentFormsTurnCommitToThemeOnlyWhenEveryFieldIsFilled() throws Exception {
        Activity settings = AppDriver.start(route("/app/UserPaymentReceiveSettingActivity"));
        // Each row holds the entry button on the settings screen, then the commit button, then
        // every field of that form in order.
        int[][] forms = {
                {R.id.payment_set_bank, R.id.bank_set_commit, R.id.bank_user_name_edit, R.id.bank_number_edit,
                        R.id.bank_name_edit, R.id.bank_branch_name_edit, R.id.bank_validate_code_edit},
                {R.id.payment_set_ali, R.id.ali_set_commit, R.id.ali_user_name_edit, R.id.ali_account_edit, R.id.ali_validate_code_edit},
                {R.id.payment_set_wx, R.id.wx_set_commit, R.id.wx_nick_name_edit, R.id.wx_id_edit, R.id.wx_validate_code_edit},
        };
        for (int[] form : forms) {
            Activity screen = AppDriver.start(clickAndFollow(settings, form[0]));
            // The commit button is checked as grey before each field is filled, so the theme
            // background may appear only after the last one; the bank form, for example, is
            // checked grey five times.
            for (int i = 2; i < form.length; i++) {
                assertEquals(R.drawable.public_shape_oval_dcdcdc, background(screen, form[1]));
                type(screen, form[i], "abc");
            }
            assertEquals(R.drawable.public_shape_oval_login_theme, background(screen, form[1]));
            // Emptying only the last field turns it grey again.
            type(screen, form[form.length - 1], "");
            assertEquals(R.drawable.public_shape_oval_dcdcdc, background(screen, form[1]));
        }
    }
}
