/*
 * Opens each account screen on its own with Robolectric and checks what its inputs enable and
 * where its buttons lead. Navigation is read from the next started activity and feedback from the
 * latest toast. Every tap goes through the shared helper, which resets ButterKnife's click
 * debounce and idles the main looper, so each click is handled before the assertions run.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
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

import static com.bradanor.bourse.cg.AppDriver.title;
import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33-J37, J45: the security centre, the register / find-password / email forms and the small account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Puts the same text in every listed field, so a form can be filled one group at a time and
     * the button state checked between groups.
     */
    private static void type(Activity activity, String text, int... ids) {
        for (int id : ids) {
            ((EditText) activity.findViewById(id)).setText(text);
        }
    }

    @Test
    public void securityCentreOpensAuthScreens() throws Exception {
        Activity activity = Robolectric.buildActivity(UserSecurityActivity.class).setup().get();
        assertEquals(activity.getString(R.string.public_security), title(activity));
        tap(activity.findViewById(R.id.auth_real_name));
        // Real-name opens a screen that is started to read its title; phone and deal-password are
        // only checked by the path of their intent.
        Activity realName = AppDriver.start(AppDriver.nextStartedActivity());
        assertEquals(activity.getString(R.string.public_auth_real_name), title(realName));
        tap(activity.findViewById(R.id.auth_phone));
        assertEquals("/app/UserAutenticationPhoneActivity", AppDriver.nextStartedActivity().getData().getPath());
        tap(activity.findViewById(R.id.auth_pass_deal));
        assertEquals("/app/UserAutenticationDealPassActivity", AppDriver.nextStartedActivity().getData().getPath());
        tap(activity.findViewById(R.id.auth_google));
        // The Google entry starts no screen.
        assertNull(AppDriver.nextStartedActivity());
    }

    @Test
    public void registerFormNeedsEveryFieldAndSwapsModes() {
        Activity activity = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        View form = activity.findViewById(R.id.register_input_data);
        // Agreeing to the protocol hides it and shows the form.
        tap(activity.findViewById(R.id.register_agreee));
        assertEquals(View.GONE, activity.findViewById(R.id.register_protocol_ll).getVisibility());
        assertEquals(View.VISIBLE, form.getVisibility());
        View register = activity.findViewById(R.id.register);
        type(activity, "13800138000", R.id.register_input_acccount);
        type(activity, "x", R.id.register_input_validate_code, R.id.register_input_password, R.id.register_input_password_again);
        // With the invite field still empty the register button stays off; any text there turns it
        // on, so every field is needed.
        assertFalse(register.isEnabled());
        type(activity, "abc", R.id.register_input_invite);
        assertTrue(register.isEnabled());
        EditText account = activity.findViewById(R.id.register_input_acccount);
        // the mode on screen tapped again keeps what was typed
        tap(activity.findViewById(R.id.phone));
        assertEquals("13800138000", account.getText().toString());

        // The email mode clears the account field and swaps the hint, icon and country code,
        // leaving register disabled with the account empty.
        tap(activity.findViewById(R.id.email));
        assertEquals("", account.getText().toString());
        assertEquals(activity.getString(R.string.public_hint_email), account.getHint().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_email).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.country_code).getVisibility());
        assertFalse(register.isEnabled());
        // Going back to phone brings the typed number back and re-enables register, so each mode
        // keeps its own account text.
        tap(activity.findViewById(R.id.phone));
        assertEquals("13800138000", account.getText().toString());
        assertTrue(register.isEnabled());

        tap(register);
        // Register starts no screen with this input; the menu's second text leads to login.
        assertNull(AppDriver.nextStartedActivity());
        tap(activity.findViewById(R.id.public_menu_text2));
        assertEquals("/app/UserLoginActivity", AppDriver.nextStartedActivity().getData().getPath());
    }

    @Test
    public void findPasswordCommitWaitsForAllFieldsAndShowsNothing() {
        Activity activity = Robolectric.buildActivity(UserPasswordFindActivity.class).setup().get();
        View commit = activity.findViewById(R.id.password_find_commit);
        type(activity, "x", R.id.password_find_input_account, R.id.password_find_input_photo_code,
                R.id.password_find_input_validate_code, R.id.password_find_input_password);
        // Commit stays off until the fifth field, the repeated password, is filled; tapping it
        // then shows no toast and keeps the screen open.
        assertFalse(commit.isEnabled());
        type(activity, "x", R.id.password_find_input_password_again);
        assertTrue(commit.isEnabled());
        tap(commit);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changeEmailShowsStoredEmailAndSavesWithoutChecks() {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("sp_user_email", "trader@mail.example");
        Activity activity = Robolectric.buildActivity(SafetyEmailUpdateActivity.class).setup().get();
        // The current email comes from the sp_user_email preference written before the screen is
        // built. Saving shows a success toast and finishes the screen with no checks on the input.
        assertEquals("trader@mail.example", ((TextView) activity.findViewById(R.id.act_update_email_tv_email)).getText().toString());
        tap(activity.findViewById(R.id.act_update_email_btn_save));
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteShowsRecordIconAndCopyShareStayEmpty() {
        Activity activity = Robolectric.buildActivity(UserInviteFriendActivity.class).setup().get();
        assertEquals(activity.getString(R.string.public_invite_friend), title(activity));
        View record = activity.findViewById(R.id.public_menu_text2);
        // The record menu item is drawn from the record icon; it, copy and share all start nothing
        // and toast nothing.
        assertEquals(R.drawable.public_ic_record, shadowOf(record.getBackground()).getCreatedFromResId());
        tap(activity.findViewById(R.id.copy_qr_code));
        tap(activity.findViewById(R.id.share_qr_code));
        tap(record);
        assertNull(AppDriver.nextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void chooseCoinAndAddCommunityShowTheirTitles() {
        // Both screens are only checked for their toolbar titles.
        Activity coin = Robolectric.buildActivity(ChooseCoinActivity.class).setup().get();
        assertEquals(coin.getString(R.string.public_choose_coin), title(coin));
        Activity community = Robolectric.buildActivity(UserAddCommunityActivity.class).setup().get();
        assertEquals(community.getString(R.string.public_add_group), title(community));
    }
}
