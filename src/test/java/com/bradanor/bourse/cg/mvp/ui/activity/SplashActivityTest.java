/*
 * Launches the splash screen against StandInServer and checks that it posts the package name and
 * market version to /api/app/version. The splash must then finish and route to the main screen or
 * the web shell, depending on the flag the server returns. The flag, and the web address when the
 * flag is false, are stored in preferences. tearDown clears the test flag so a false flag does not
 * carry into the next test.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the splash reports the app to the version endpoint and opens the screen the server's flag picks. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.setTestFlag(null);
    }

    private Intent launchAndWait() {
        // Counts the requests already logged, so only this launch's requests are searched.
        int before = StandInServer.received().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.welcome_img);
        // Checks that the welcome image comes from the launch mipmap.
        assertEquals(R.mipmap.launch, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Pumps until the splash finishes, for at most 6000 ms.
        assertTrue(AppDriver.pumpUntil(splash::isFinishing, 6000));
        String post = StandInServer.received().subList(before, StandInServer.received().size()).stream()
                .filter(line -> line.startsWith("POST /api/app/version")).findFirst().orElse("");
        assertTrue(post, post.contains("\"packageName\":\"com.bradanor.bourse.cg\"") && post.contains("\"marketVersion\":\"1.0.0\""));
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void opensMainScreenWhenFlagIsTrue() {
        Intent next = launchAndWait();
        // With the server's flag left unset, the main screen opens through its route path and the
        // stored flag is true.
        assertEquals("/app/MainNewActivity", next.getData().getPath());
        assertTrue(SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getBoolean("sp_ev_flag", false));
    }

    @Test
    public void opensWebShellWhenServerSaysFalse() {
        // A false flag routes to the web shell and stores an address ending in /wap/index.html.
        StandInServer.setTestFlag(false);
        Intent next = launchAndWait();
        assertEquals("/app/NormalWebActivity", next.getData().getPath());
        assertTrue(SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString("sp_ev_address", "").endsWith("/wap/index.html"));
    }
}
