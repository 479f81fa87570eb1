/*
 * Checks the market-feed parser against hand-built JSON messages, one test per message kind:
 * candle arrays, ticker arrays with their type field, depth books split into bid and ask rows, and
 * trade lists. Each test pairs a well-formed message with malformed ones and expects null for
 * those. The parser's contract is therefore to reject a bad message whole rather than return a
 * partly filled result.
 */
package com.bradanor.bourse.cg.app.parser;

import com.bradanor.bourse.cg.app.bean.DeepItem;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.SocketBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J51: candle, ticker, depth and trade messages of the market feed. */
@RunWith(RobolectricTestRunner.class)
public class MarketDataParserTest {

    /**
     * The shared instance from getInstance is used by every test, and no test resets it.
     */
    private final MarketDataParser parser = MarketDataParser.getInstance();

    @Test
    public void candlesAreReadByPositionAndRounded() {
        long t = 1700000000000L;
        // The seven slots are read by position as time, volume, then open, high, low and close.
        // Slot 1 lands in volume and slot 3 in open, while slot 2 (here 0) is not checked.
        List<KLineEntity> list = parser.parseKLines("{\"status\":200,\"data\":[[" + t + ",12.345678,0,100.12345,101.5,99.25,100.75]]}", "HH:mm");
        KLineEntity e = list.get(0);
        assertEquals(t, e.time);
        assertEquals(SortIconHelper.formatTime(t, "HH:mm"), e.date);
        // Values are rounded to four decimals, so 12.345678 gives 12.3457. Open has the wider 1e-3
        // tolerance because 100.12345 sits on a rounding tie and a float cannot hold 100.1235
        // exactly.
        assertEquals(12.3457f, e.volume, 1e-4);
        assertEquals(100.1235f, e.open, 1e-3);
        assertEquals(101.5f, e.high, 0);
        assertEquals(99.25f, e.low, 0);
        assertEquals(100.75f, e.close, 0);
        // A row with only six slots, or with a non-numeric slot, makes the whole parse return null
        // rather than a list with a gap.
        assertNull(parser.parseKLines("{\"data\":[[1,2,3,4,5,6]]}", "HH:mm"));
        assertNull(parser.parseKLines("{\"data\":[[1,2,3,4,5,6,\"x\"]]}", "HH:mm"));
    }

    @Test
    public void tickerGivesTypeAndNumbers() {
        String msg = "{\"type\":\"btc_usdt.ticker\",\"ts\":5,\"data\":[42000.5,1,2,3,4,5,41000,43000,40000,1234.5]}";
        // parseType returns the raw type string, and text that is not JSON yields null instead of
        // an exception.
        assertEquals("btc_usdt.ticker", parser.parseType(msg));
        SocketBean bean = parser.parseSocketBean(msg);
        // Ticker values come back as doubles in message order, with integers widened, so
        // reordering the ticker fields breaks this list.
        assertEquals(Arrays.asList(42000.5, 1.0, 2.0, 3.0, 4.0, 5.0, 41000.0, 43000.0, 40000.0, 1234.5), bean.getValues());
        // One non-numeric entry nulls the whole bean.
        assertNull(parser.parseSocketBean("{\"type\":\"btc_usdt.ticker\",\"data\":[1,\"x\"]}"));
        assertNull(parser.parseType("not json"));
    }

    @Test
    public void depthTakesBidsForTheBuySideAndAsksForTheSellSide() {
        // Both sides are flat arrays of price, amount pairs: the bids are 99x2, 98x8 and 97x1, and
        // the asks are 101x4 and 102x1.
        List<DeepItem> list = parser.parseDepth("{\"type\":\"btc_usdt.deep\",\"data\":{"
                + "\"bids\":[99,2,98,8,97,1],\"asks\":[101,4,102,1]}}");
        // Row i pairs the i-th bid with the i-th ask. Three bids and two asks give two rows here,
        // so the third bid, 97x1, gets no row.
        assertEquals(2, list.size());
        DeepItem first = list.get(0);
        // Prices and amounts come back as strings with four decimals.
        assertEquals("99.0000", first.getBidPrice());
        assertEquals("2.0000", first.getBidAmount());
        // Percent is each amount against the largest amount on its side. Bid 2 of 8 gives 25, ask
        // 4 of 4 gives 100, bid 8 gives 100 and ask 1 of 4 gives 25.
        assertEquals(25, first.getBidPercent());
        assertEquals("101.0000", first.getAskPrice());
        assertEquals("4.0000", first.getAskAmount());
        assertEquals(100, first.getAskPercent());
        assertEquals(100, list.get(1).getBidPercent());
        assertEquals(25, list.get(1).getAskPercent());
        // Builds fifteen pairs, from 0,1 to 14,1, used for both sides.
        StringBuilder many = new StringBuilder("0,1");
        for (int i = 1; i < 15; i++) many.append(",").append(i).append(",1");
        // Fifteen levels per side yield ten rows, so the book is cut to ten.
        assertEquals(10, parser.parseDepth("{\"data\":{\"bids\":[" + many + "],\"asks\":[" + many + "]}}").size());
        // Empty sides give null, not an empty list.
        assertNull(parser.parseDepth("{\"data\":{\"bids\":[],\"asks\":[]}}"));
    }

    @Test
    public void tradesAreFormatted() {
        long t = 1700000000000L;
        List<TradeItem> list = parser.parseTrades("{\"data\":[{\"id\":\"7\",\"price\":42000.123456,\"amount\":0.5,\"side\":1,\"time\":" + t + "},"
                + "{\"id\":\"8\",\"price\":1,\"amount\":2,\"side\":2,\"time\":" + t + "}]}");
        assertEquals(2, list.size());
        TradeItem buy = list.get(0);
        // The price is rounded to four places, so 42000.123456 becomes "42000.1235", and the
        // amount is padded, so 0.5 becomes "0.5000".
        assertEquals("42000.1235", buy.getPrice());
        assertEquals("0.5000", buy.getAmount());
        assertEquals(1, buy.getSide());
        // The expected time goes through the same helper with HH:mm:ss, so the test does not
        // depend on the time zone.
        assertEquals(SortIconHelper.formatTime(t, "HH:mm:ss"), buy.getTime());
        assertEquals(2, list.get(1).getSide());
        // A data field that is an object rather than an array gives null.
        assertNull(parser.parseTrades("{\"data\":{}}"));
    }
}
