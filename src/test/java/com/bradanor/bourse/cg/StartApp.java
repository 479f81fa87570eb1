/*
 * Runs the whole app under Robolectric and saves a PNG of each screen it reaches. start launches
 * the package's launcher intent and follows each intent the current screen starts. On the last
 * screen it clicks the bottom tabs and hosts each HOSTED page. It then opens each manifest
 * activity by class name, and last the K-line screen through RouterUtils. The shared step field
 * numbers every picture in the order taken. Most failures are printed and the run goes on; nothing
 * is asserted.
 */
package com.bradanor.bourse.cg;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in server, then the launcher activity through the real
 * CgApplication, following each activity the app starts and saving a picture of each screen
 * under target/screens; then the main screen's tabs, every routed screen opened by its route,
 * and the pages no class of the app creates, hosted as the app hosts its pages.
 * -Dcg.web=true makes the server send testFlag false (the web shell).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /** Main-screen tabs: bottom bar ids. */
    private static final int[] TABS = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};

    /** Pages that no class of the app creates; they are hosted in the main screen's container. */
    private static final String[] HOSTED = {
            "com.bradanor.bourse.cg.mvp.ui.main.MainQuotationFragment",
            "com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainInfomationFragment",
            "com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainHomeFragmentNew",
            "com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainWebFragment",
            "com.bradanor.bourse.cg.mvp.ui.main.MainCourtFragment",
            "com.bradanor.bourse.cg.mvp.ui.main.spot.MainSpotFragment",
    };

    /**
     * Count of pictures taken; it also caps the follow loop: after the launcher picture it is 1
     * and each followed screen adds 1, so at most nine screens are followed.
     */
    private int step;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // Boolean.getBoolean is true only when the system property cg.web equals "true", ignoring
        // case.
        if (Boolean.getBoolean("cg.web")) {
            StandInServer.setTestFlag(false);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = AppDriver.start(launch);
        AppDriver.pump(300);
        picture(activity, "");
        while (step < 10) {
            // The 2.5 s of wall time let the screen's timers and replies run; a null next intent
            // means it started nothing in that time, and the chain ends.
            AppDriver.pump(2500);
            Intent next = AppDriver.nextStartedActivity();
            if (next == null) {
                break;
            }
            // An intent naming another package is consumed and skipped; one with no package counts
            // as the app's own.
            if (next.getPackage() != null && !next.getPackage().equals(activity.getPackageName())) {
                continue; // a system screen, such as the permission request
            }
            // A failed start ends the chain, and activity stays the last screen that did start,
            // which the tab stage then uses.
            try {
                activity = AppDriver.start(next);
            } catch (Throwable e) {
                System.out.println("start: " + next + " failed: " + e);
                break;
            }
            AppDriver.pump(2000);
            picture(activity, "");
        }
        // In web mode the run stops after the launch chain.
        if (Boolean.getBoolean("cg.web")) {
            return;
        }
        for (int tab : TABS) {
            View view = activity.findViewById(tab);
            if (view != null) {
                try {
                    view.performClick();
                    AppDriver.pump(2000);
                } catch (Throwable e) {
                    System.out.println("start: tab failed: " + e);
                }
                picture(activity, "-" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(tab));
            }
            // The search runs after every tab, but its result is used only after tab_1, where the
            // first shown TextView with this text is clicked for one more picture.
            TextView rising = FragmentHost.findText(activity.getWindow().getDecorView(), "涨幅");
            if (tab == R.id.tab_1 && rising != null) {
                rising.performClick();
                AppDriver.pump(2000);
                picture(activity, "-tab_1-rising");
            }
        }
        // Each page replaces the content of fl_container in the current screen; if that screen
        // lacks the container or is no FragmentActivity, host prints the failure and goes on.
        for (String name : HOSTED) {
            host(activity, name);
        }
        routes();
        kline();
    }

    /** The K-line screen with a pair, opened as the quote rows open it. */
    private void kline() {
        try {
            // setLastPrice takes the pair code and setName its title, the same fields
            // parseQuotations fills from name and title.
            com.bradanor.bourse.cg.app.bean.QuotationItem item = new com.bradanor.bourse.cg.app.bean.QuotationItem();
            item.setLastPrice("btc_usdt");
            item.setName("BTC/USDT");
            Bundle bundle = new Bundle();
            bundle.putSerializable(com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity.dataExtraKey, item);
            // The application context is no Activity, so navigation adds FLAG_ACTIVITY_NEW_TASK;
            // Robolectric records the intent, and the next line takes it and builds the screen. If
            // no activity resolves, nothing is recorded, start gets null, and the throw is caught
            // below.
            me.jessyan.armscomponent.commonsdk.utils.RouterUtils.navigation(RuntimeEnvironment.getApplication(), "/app/NewKLineActivity", bundle);
            Activity activity = AppDriver.start(AppDriver.nextStartedActivity());
            AppDriver.pump(3000);
            picture(activity, "-btc_usdt");
        } catch (Throwable e) {
            System.out.println("start: K-line failed: " + e);
        }
    }

    /** Every other activity of the manifest, opened on its own. */
    private void routes() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // These two screens are skipped by class-name suffix.
            if (info.name.endsWith("SplashActivity") || info.name.endsWith("MainNewActivity")) {
                continue;
            }
            try {
                Activity activity = AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name));
                AppDriver.pump(1500);
                picture(activity, "");
                // Drops one intent the screen may have started, so kline does not take it for the
                // one it asks for.
                AppDriver.nextStartedActivity();
            } catch (Throwable e) {
                System.out.println("start: " + info.name + " failed: " + e);
            }
        }
    }

    private void host(Activity main, String name) {
        try {
            Fragment page = (Fragment) Class.forName(name).newInstance();
            page.setArguments(new Bundle());
            ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, page).commitNowAllowingStateLoss();
            AppDriver.pump(2500);
            picture(main, "-" + page.getClass().getSimpleName());
        } catch (Throwable e) {
            System.out.println("start: hosting " + name + " failed: " + e);
        }
    }

    private void picture(Activity activity, String suffix) {
        step++;
        try {
            // %02d pads the count: step 7 on MainNewActivity with suffix -tab_2 gives
            // 07-MainNewActivity-tab_2. step is already advanced, so a failed picture still uses
            // up its number.
            AppDriver.screenshot(activity, String.format("%02d-%s%s", step, activity.getClass().getSimpleName(), suffix));
        } catch (Throwable e) {
            System.out.println("start: picture of " + activity + " failed: " + e);
        }
    }
}
