/*
 * Drives the phone-change screen against StandInServer. A user id and a bound phone are put in
 * SharedPrefs before the activity is built, so the screen reads them on setup and shows the number
 * masked. The test sends codes to both the bound and the new number and reads back the codes the
 * server issued. It then saves twice: first with the two codes swapped, which must leave the
 * screen open with an error dialog, then correctly, which must rewrite the stored phone and finish
 * the activity once the dialog is closed.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.widget.EditText;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.closeDialog;
import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19: codes to the old and the new phone, then the bound phone changes. */
@RunWith(RobolectricTestRunner.class)
public class UserAutenticationPhoneActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.resetAccounts();
    }

    @Test
    public void changesBoundPhoneWithBothCodes() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // These values must be in place before buildActivity below, because the screen reads them
        // during setup.
        prefs.putInt("sp_user_id", 10001);
        prefs.putString("sp_user_phone", "13800138000");
        UserAutenticationPhoneActivity activity = Robolectric.buildActivity(UserAutenticationPhoneActivity.class).setup().get();
        // The mask keeps the first three and last four digits, so 13800138000 is shown as
        // 138****8000.
        assertEquals("138****8000", ((TextView) activity.findViewById(R.id.act_update_phone_tv_phone)).getText().toString());
        TextView send1 = activity.findViewById(R.id.act_update_phone_btn_send1);
        TextView send2 = activity.findViewById(R.id.act_update_phone_btn_send2);
        EditText newPhone = activity.findViewById(R.id.act_update_phone_et_newphone);
        EditText code1 = activity.findViewById(R.id.act_update_phone_et_code1);
        EditText code2 = activity.findViewById(R.id.act_update_phone_et_code2);

        // With the new-phone field still empty, sending to the new phone only shows the new-phone
        // hint toast.
        send2.performClick();
        assertEquals(activity.getString(R.string.public_hint_new_phone_num), ShadowToast.getTextOfLatestToast());
        newPhone.setText("13700137000");
        send1.performClick();
        send2.performClick();
        // Both send buttons turning disabled is the sign that both codes went out; the condition
        // is pumped for up to 6000 ms.
        assertTrue(AppDriver.pumpUntil(() -> !send1.isEnabled() && !send2.isEnabled(), 6000));
        String oldCode = StandInServer.lastSmsCode("13800138000");
        String newCode = StandInServer.lastSmsCode("13700137000");

        // The codes go in swapped here, so the save must fail with the dialog about the old
        // phone's code.
        code1.setText(newCode);
        code2.setText(oldCode);
        activity.findViewById(R.id.act_update_phone_btn_save).performClick();
        assertTrue(AppDriver.pumpUntil(() -> dialogText().contains("原手机验证码错误"), 6000));
        closeDialog(activity);
        // A failed save leaves the screen open for another try.
        assertFalse(activity.isFinishing());

        code1.setText(oldCode);
        code2.setText(newCode);
        activity.findViewById(R.id.act_update_phone_btn_save).performClick();
        assertTrue(AppDriver.pumpUntil(() -> dialogText().contains("修改成功"), 6000));
        // A successful save writes the new number into the same prefs key the screen read at
        // start.
        assertEquals("13700137000", prefs.getString("sp_user_phone", ""));
        closeDialog(activity);
        // Closing the success dialog finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
