package com.bradanor.bourse.cg;

import android.app.Activity;
import android.content.Intent;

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
 * under target/screens. -Dcg.web=true makes the server send testFlag false (the web shell).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        if (Boolean.getBoolean("cg.web")) {
            StandInServer.setTestFlag(false);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = AppDriver.start(launch);
        AppDriver.pump(300);
        int step = 1;
        AppDriver.screenshot(activity, step + "-" + activity.getClass().getSimpleName());
        Intent next;
        while (step < 10) {
            AppDriver.pumpUntil(() -> false, 2500);
            next = AppDriver.nextStartedActivity();
            if (next == null) {
                break;
            }
            activity = AppDriver.start(next);
            AppDriver.pump(2000);
            step++;
            AppDriver.screenshot(activity, step + "-" + activity.getClass().getSimpleName());
        }
    }
}
