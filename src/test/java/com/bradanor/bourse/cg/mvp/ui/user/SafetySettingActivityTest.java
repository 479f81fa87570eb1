/*
 * Writes the user's password, phone and email states into shared preferences before building the
 * security settings screen. It then checks the labels drawn from them and the toast that blocks
 * the email item while no security password is set. It also follows the phone item to the
 * phone-okay screen and onward.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18: the security settings show the stored states and lead to the phone screens. */
@RunWith(RobolectricTestRunner.class)
public class SafetySettingActivityTest {

    @Test
    public void showsStoredStatesAndLeadsToPhoneChange() throws Exception {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // State 0 reads as not set and state 1 as bound in the status labels checked below.
        prefs.putInt("sp_user_pwd_state", 0);
        prefs.putInt("sp_user_phone_state", 1);
        prefs.putString("sp_user_phone", "13800138000");
        prefs.putInt("sp_user_email_state", 1);
        prefs.putString("sp_user_email", "trader@mail.example");
        prefs.putLong("sp_user_create_date", 1514808000000L);

        // setup runs the full create-to-resume cycle, so the labels are already filled when read.
        SafetySettingActivity activity = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        assertEquals("未设置", ((TextView) activity.findViewById(R.id.act_safety_setting_tv_pwd_status)).getText().toString());
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.act_safety_setting_tv_phone_status)).getText().toString());
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.act_safety_setting_tv_email_status)).getText().toString());
        // The stored 11-digit number is masked to its first 3 and last 4 digits, 138****8000.
        assertEquals("138****8000", ((TextView) activity.findViewById(R.id.act_safety_setting_tv_phone)).getText().toString());
        TextView email = activity.findViewById(R.id.act_safety_setting_tv_email);
        assertEquals(View.VISIBLE, email.getVisibility());
        assertEquals("trader@mail.example", email.getText().toString());

        // With password state 0 the email item only toasts and starts nothing.
        activity.findViewById(R.id.act_safety_setting_item_email).performClick();
        assertEquals("请先设置安全密码", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStartedActivity());

        activity.findViewById(R.id.act_safety_setting_item_phone).performClick();
        Intent next = AppDriver.nextStartedActivity();
        assertEquals("/app/SafetyPhoneOkayActivity", next.getData().getPath());
        Activity okay = AppDriver.start(next);
        // The okay screen shows the full number, and the stored creation time formatted as
        // year-month-day.
        assertEquals("手机号: 13800138000", ((TextView) okay.findViewById(R.id.act_safety_phone_okay_tv1)).getText().toString());
        assertEquals("2018-01-01", ((TextView) okay.findViewById(R.id.act_safety_phone_okay_tv2)).getText().toString());
        // Its button leads to the phone authentication screen and finishes the okay screen.
        okay.findViewById(R.id.act_safety_phone_okay_btn).performClick();
        assertEquals("/app/UserAutenticationPhoneActivity", AppDriver.nextStartedActivity().getData().getPath());
        assertTrue(okay.isFinishing());
    }
}
