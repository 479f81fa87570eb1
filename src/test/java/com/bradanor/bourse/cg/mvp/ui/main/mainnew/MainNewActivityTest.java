/*
 * Launches the main activity against StandInServer and checks its shell, each test covering one
 * area. The first covers the bottom tabs that show and hide child pages, the drawer menu routes
 * and the double back press to exit. The second covers the version check that runs on a tab
 * change, and the third the account tab in both login states. setUp clears the static
 * CgApplication.updateChecked flag so each test can trigger a fresh check, and tearDown clears the
 * server's version. The launch, tap and nextRoute helpers keep the steps short.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.CgApplication;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J8 main shell, J7 update check on a tab change, J16 account tab. */
@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    private MainNewActivity main;
    private MainFragmentNew shell;

    @Before
    public void setUp() {
        StandInServer.start();
        // updateChecked is static, so it survives from one test to the next unless it is cleared
        // here.
        CgApplication.updateChecked = false;
    }

    @After
    public void tearDown() {
        StandInServer.setVersion(null);
    }

    private void launch() {
        // Each call builds a new activity, which is how the account test picks up changed
        // preferences.
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The pump lets the shell fragment attach before findFragment looks for it.
        AppDriver.pump(500);
        shell = main.findFragment(MainFragmentNew.class);
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        // Pumping after each click lets the click's work run before anything is asserted.
        AppDriver.pump(300);
    }

    private String nextRoute() {
        Intent next = AppDriver.nextStartedActivity();
        // Routed screens carry their route in the data path; a screen started by class has no
        // data, so its short class name is returned, such as ".mvp.ui.activity.WebViewActivity".
        return next.getData() != null ? next.getData().getPath() : next.getComponent().getShortClassName();
    }

    @Test
    public void tabsSwitchPagesDrawerOpensRoutesAndSecondBackExits() {
        launch();
        // At launch the second child page is visible and the account page hidden; tab_4 must swap
        // the two.
        assertFalse(shell.findChildFragment(MainSecondChildFragment.class).isHidden());
        assertTrue(shell.findChildFragment(MainMineFragment.class).isHidden());
        tap(R.id.tab_4);
        assertFalse(shell.findChildFragment(MainMineFragment.class).isHidden());
        assertTrue(shell.findChildFragment(MainSecondChildFragment.class).isHidden());

        shell.onUserPhotoClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 700, Bitmap.Config.ARGB_8888));
        // The drawer slides in as it is drawn.
        assertTrue(AppDriver.pumpUntil(() -> {
            main.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(Gravity.END);
        }, 3000));
        ListView menu = main.findViewById(R.id.lv_home_menu_header);
        // The menu has five entries, but only the first four are mapped to routes below.
        assertEquals(5, menu.getAdapter().getCount());
        String[] routes = {"/app/UserAssetActivity", "/app/UserSecurityActivity", "/app/UserAboutAppActivity", "/app/UserAddCommunityActivity"};
        for (int i = 0; i < routes.length; i++) {
            // The item is clicked with a null view, using i for both the position and the id.
            menu.performItemClick(null, i, i);
            AppDriver.pump(500);
            assertEquals(routes[i], nextRoute());
        }

        main.onBackPressed();
        // The first back press only shows the exit hint and must not finish the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second back press finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabChangeShowsUpdateDialogOnlyForNewerVersion() {
        // With version 1.0.0 the check runs and sends its POST, but no dialog may appear.
        StandInServer.setVersion("1.0.0");
        launch();
        tap(R.id.tab_2);
        // The return value is ignored: this only waits for the check to finish before the dialog
        // is checked.
        AppDriver.pumpUntil(() -> CgApplication.updateChecked, 5000);
        AppDriver.pump(300);
        assertTrue(StandInServer.received().stream().anyMatch(line -> line.startsWith("POST /api/app/version")));
        assertNull(ShadowDialog.getLatestDialog());

        // The flag is cleared again so the next tab change runs another check, now against 1.0.1.
        CgApplication.updateChecked = false;
        StandInServer.setVersion("1.0.1");
        tap(R.id.tab_3);
        assertTrue(AppDriver.pumpUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String version = ((TextView) dialog.findViewById(R.id.tv_dialog_upgrade_version)).getText().toString();
        // The dialog must show the new version with a V prefix.
        assertTrue(version, version.contains("V1.0.1"));
        // Without the storage permission the button sends the user to the browser.
        dialog.findViewById(R.id.btn_dialog_upgrade_ok).performClick();
        Intent browser = AppDriver.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent must point at the update apk path.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/files/cg-update.apk"));
    }

    @Test
    public void accountTabShowsLoginStateLogsOutAndOpensItems() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        // Stored as logged out before launch, so the account tab shows the please-login text.
        prefs.putBoolean("sp_is_login", false);
        launch();
        tap(R.id.tab_4);
        TextView name = main.findViewById(R.id.frg_mine_tv_name);
        assertEquals(main.getString(R.string.public_please_login), name.getText().toString());
        tap(R.id.frg_mine_user_view);
        assertEquals("/app/UserQuickLoginActivity", nextRoute());
        // items and routes are parallel arrays; the policy item opens WebViewActivity by class, so
        // its route is a short class name.
        int[] items = {R.id.frg_setting_item_kyc, R.id.frg_setting_item_setting, R.id.frg_setting_item_policy,
                R.id.frg_setting_item_feedback, R.id.frg_setting_item_about};
        String[] routes = {"/app/UserAutenticationRealNameActivity", "/app/CustomSettingActivity", ".mvp.ui.activity.WebViewActivity",
                "/app/UserFeedBackctivity", "/app/UserAboutAppActivity"};
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            assertEquals(routes[i], nextRoute());
        }

        prefs.putBoolean("sp_is_login", true);
        prefs.putString("sp_user_phone", "13800138000");
        // Relaunched so the shell reads the login flag and phone just stored.
        launch();
        tap(R.id.tab_4);
        name = main.findViewById(R.id.frg_mine_tv_name);
        assertEquals("13800138000", name.getText().toString());
        tap(R.id.btn_frg_mine_logout);
        // The logout first shows the in-progress toast right away; after a 1500 ms pump the
        // success toast follows and the login flag is cleared.
        assertEquals("正在退出", ShadowToast.getTextOfLatestToast());
        AppDriver.pump(1500);
        assertEquals("退出成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("sp_is_login", true));
        // The same TextView must fall back to the please-login text once logged out.
        assertEquals(main.getString(R.string.public_please_login), name.getText().toString());
    }
}
