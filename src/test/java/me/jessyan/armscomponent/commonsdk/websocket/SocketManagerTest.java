/*
 * Checks SocketManager against StandInServer, whose address the cg.ws system property holds.
 * listen must deliver SocketBean messages for a channel, send must reach the server's log, and
 * messages on a port with nothing listening must end through the error callback.
 */
package me.jessyan.armscomponent.commonsdk.websocket;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void deliversTheServersMessagesAndSendsBack() {
        String url = System.getProperty("cg.ws");
        List<SocketBean> beans = new ArrayList<>();
        // The listener is subscribed before the send so that the ticker reply has a receiver.
        Disposable subscription = SocketManager.listen(url).subscribe(beans::add);
        // Counting the logged lines first limits the check at the end to frames sent during this
        // test.
        int before = StandInServer.received().size();
        SocketManager.send(url, "{\"event\":\"subscribe\",\"channel\":\"eth_usdt.ticker\"}");
        assertTrue(AppDriver.pumpUntil(() -> beans.stream().anyMatch(b -> "eth_usdt.ticker".equals(b.getChannel())), 6000));
        subscription.dispose();
        SocketBean ticker = beans.stream().filter(b -> "eth_usdt.ticker".equals(b.getChannel())).findFirst().get();
        assertEquals("eth_usdt.ticker", ticker.getType());
        // data is checked only for its runtime shape: an ArrayList whose first entry is a Double.
        assertTrue(ticker.getData() instanceof ArrayList);
        assertTrue(((ArrayList<?>) ticker.getData()).get(0) instanceof Double);
        assertTrue(StandInServer.received().subList(before, StandInServer.received().size())
                .contains("WS {\"event\":\"subscribe\",\"channel\":\"eth_usdt.ticker\"}"));
    }

    @Test
    public void connectionFailureEndsTheStreamWithAnError() {
        List<Throwable> errors = new ArrayList<>();
        // Nothing listens on port 1 here, so the connection fails and the stream must end in
        // onError rather than stay open.
        SocketManager.messages("ws://localhost:1").subscribe(text -> { }, errors::add);
        assertTrue(AppDriver.pumpUntil(() -> !errors.isEmpty(), 6000));
    }
}
