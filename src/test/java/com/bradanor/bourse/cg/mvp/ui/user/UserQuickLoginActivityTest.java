/*
 * Walks the quick-login screen through its checks in order: empty phone, a ten-digit phone, a
 * valid phone without the picture code, then a valid send that starts a countdown on the send
 * button. The picture code and the SMS code are read back from StandInServer. A wrong SMS code is
 * tried first, and the login flag is cleared before the right code is entered, so the final checks
 * can pass only from the profile that the second attempt writes into SharedPrefs.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowToast;

import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.closeDialog;
import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.dialogText;
import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J17: quick login with the picture code from the stand-in and the SMS code it issues. */
@RunWith(RobolectricTestRunner.class)
public class UserQuickLoginActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.resetAccounts();
    }

    @Test
    public void logsInWithPictureAndSmsCode() {
        UserQuickLoginActivity activity = Robolectric.buildActivity(UserQuickLoginActivity.class).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_image_right_right);
        // Waits for the picture to arrive, because the code read later with lastCaptcha belongs to
        // this request.
        assertTrue(AppDriver.pumpUntil(() -> picture.getDrawable() != null, 6000));
        EditText phone = activity.findViewById(R.id.account_edit);
        EditText picCode = activity.findViewById(R.id.image_edit);
        EditText smsCode = activity.findViewById(R.id.password_edit);
        TextView send = activity.findViewById(R.id.tv_login_recover_pwd);
        View login = activity.findViewById(R.id.login);

        tap(send);
        assertEquals(activity.getString(R.string.public_hint_phone_num), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short, gives the phone-format error rather than the empty-phone hint.
        phone.setText("1380013800");
        tap(send);
        assertEquals(activity.getString(R.string.public_format_phone_error), ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        tap(send);
        // Only this toast is pumped for; the two before it are checked right after the tap.
        assertTrue(AppDriver.pumpUntil(() -> "请输入图形验证码".equals(ShadowToast.getTextOfLatestToast()), 6000));

        picCode.setText(StandInServer.lastCaptcha());
        tap(send);
        assertTrue(AppDriver.pumpUntil(() -> !send.isEnabled(), 6000));
        String code = StandInServer.lastSmsCode("13800138000");
        assertNotNull(code);
        // After a little over a second the countdown has ticked, so the button text ends in the
        // seconds suffix s.
        AppDriver.pump(1100);
        assertTrue(send.getText().toString().endsWith("s"));

        // Login stays disabled until the SMS field has text.
        assertFalse(login.isEnabled());
        // Picks a six-digit code that is sure to differ from the issued one: 222222 if the server
        // sent 111111, otherwise 111111.
        smsCode.setText(code.equals("111111") ? "222222" : "111111");
        assertTrue(login.isEnabled());
        tap(login);
        assertTrue(AppDriver.pumpUntil(() -> dialogText().contains("短信验证码错误"), 6000));
        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        // Clearing the flag means the true value checked below must come from the successful login
        // and not from anything the failed one wrote.
        prefs.putBoolean("sp_is_login", false);

        smsCode.setText(code);
        tap(login);
        assertTrue(AppDriver.pumpUntil(() -> dialogText().contains(activity.getString(R.string.login_success)), 6000));
        assertTrue(prefs.getBoolean("sp_is_login", false));
        assertEquals("13800138000", prefs.getString("sp_user_phone", ""));
        // The profile values are the account the server holds for 13800138000.
        assertEquals(10001, prefs.getInt("sp_user_id", 0));
        assertEquals(1, prefs.getInt("sp_user_pwd_state", 0));
        assertEquals(1, prefs.getInt("sp_user_email_state", 0));
        assertEquals("trader@mail.example", prefs.getString("sp_user_email", ""));
        assertEquals(1514764800000L, prefs.getLong("sp_user_create_date", 0L));
        // The success dialog keeps the screen open until it is closed.
        assertFalse(activity.isFinishing());
        closeDialog(activity);
        assertTrue(activity.isFinishing());
    }
}
