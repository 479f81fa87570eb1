/*
 * Presses the send button on two screens in turn against StandInServer and checks both ends of the
 * socket exchange: the toast that shows the reply, and the subscribe frame the server logged.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.bradanor.bourse.cg.mvp.ui.user.AccountTestSupport.tap;
import static org.junit.Assert.assertTrue;

/** J44: both socket test screens subscribe to btc_usdt.ticker and toast the message text. */
@RunWith(RobolectricTestRunner.class)
public class UserSocketTestActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        // Destroys every activity AppDriver started, since this test starts two.
        AppDriver.destroyStarted();
    }

    @Test
    public void sendSubscribesTickerAndShowsTheMessage() throws Exception {
        for (String route : new String[]{"/app/UserLoginActivity", "/app/UserDealActivity"}) {
            Activity activity = AppDriver.start(AppDriver.route(route));
            // Counting the logged lines first limits the check below to frames sent by this
            // screen, not by the one before it.
            int before = StandInServer.received().size();
            // Clearing the toasts keeps the first screen's toast from satisfying the second
            // screen's wait.
            ShadowToast.reset();
            tap(activity.findViewById(R.id.send));
            assertTrue(route, AppDriver.pumpUntil(() -> {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("成功: ") && toast.contains("\"type\":\"btc_usdt.ticker\"");
            }, 6000));
            assertTrue(route, StandInServer.received().subList(before, StandInServer.received().size()).stream()
                    .anyMatch(line -> line.startsWith("WS ") && line.contains("\"subscribe\"") && line.contains("\"btc_usdt.ticker\"")));
        }
    }
}
