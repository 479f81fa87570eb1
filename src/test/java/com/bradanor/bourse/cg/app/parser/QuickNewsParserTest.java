/*
 * Feeds flash-news JSON through QuickNewsParser and checks two stages. parseQuickNews turns the
 * lives under list into beans, and attachDateHeaders inserts date rows and expands coin groups
 * into rows of their own. The second test makes three calls on one parser in a set order. Whether
 * a page opens with a date row depends on the refresh flag and on the day the previous call ended
 * on. The helpers build a live entry, wrap entries in the list/lives shape, and render rows as a
 * short string for comparison.
 */
package com.bradanor.bourse.cg.app.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.HomeQuickNewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J50: flash news read from the feed, then flattened into date rows, news rows and coin rows. */
@RunWith(RobolectricTestRunner.class)
public class QuickNewsParserTest {

    /**
     * Converts local wall-clock time to epoch seconds, the unit of created_at. The default time
     * zone is used, so day boundaries fall where the strings say.
     */
    private static long seconds(String localTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(localTime).getTime() / 1000;
    }

    /**
     * extra_type is fixed at 0, and extra is left out when null, which gives a news row with no
     * coin group.
     */
    private static String live(int id, long createdAt, String extra) {
        return "{\"id\":" + id + ",\"content\":\"n" + id + "\",\"created_at\":" + createdAt + ",\"extra_type\":0"
                + (extra == null ? "" : ",\"extra\":" + extra) + "}";
    }

    private static List<HomeQuickNewsBean> parse(String... lives) {
        return QuickNewsParser.getInstance().parseQuickNews(JSON.parseObject("{\"list\":[{\"lives\":[" + String.join(",", lives) + "]}]}"));
    }

    /**
     * News rows (item type 0) show their title and every other row shows its item type. So "[1,
     * n5, 2]" reads as a date row, news n5, then a coin row.
     */
    private static String rows(List<HomeQuickNewsBean> rows) {
        List<String> out = new ArrayList<>();
        for (HomeQuickNewsBean row : rows) {
            out.add(row.getItemType() == 0 ? row.getTitle() : String.valueOf(row.getItemType()));
        }
        return out.toString();
    }

    @Test
    public void readsNewsWithIdCursorTimeImagesAndCoins() throws Exception {
        String coins = "{\"title\":\"BTC 行情\",\"coins\":[{\"name\":\"BTC\",\"price\":\"42150.5\",\"direction\":\"up\","
                + "\"list\":[{\"name\":\"24h\",\"value\":\"1.2\",\"direction\":\"up\"}]},{\"name\":\"ETH\",\"price\":\"2230\"}]}";
        List<HomeQuickNewsBean> news = parse(live(1008, 90, coins),
                "{\"id\":1007,\"content\":\"pic\",\"created_at\":60,\"images\":[{\"url\":\"u1\",\"width\":320},{\"url\":\"u2\"}]}");
        HomeQuickNewsBean first = news.get(0);
        // The live's id is exposed through getType.
        assertEquals(1008, first.getType());
        assertEquals(1007, news.get(news.size() - 1).getType());
        assertEquals("n1008", first.getTitle());
        // created_at is in seconds and the timestamp is in milliseconds, so 90 becomes 90000.
        assertEquals(90000L, first.getTimestamp());
        // A live without images gets an empty list, not null.
        assertTrue(first.getImages().isEmpty());
        assertEquals("BTC 行情", first.getGroup().getName());
        assertEquals("BTC", first.getGroup().getItems().get(0).getTitle());
        assertEquals("up", first.getGroup().getItems().get(0).getDirection());
        assertEquals("1.2", first.getGroup().getItems().get(0).getLinks().get(0).getValue());
        // A coin without a list has null links, unlike images, which default to empty.
        assertNull(first.getGroup().getItems().get(1).getLinks());
        assertNull(news.get(1).getGroup());
        assertEquals("u2", news.get(1).getImages().get(1).getUrl());
        // a row with its group goes into a Bundle or an Intent whole
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(first);

        // A missing list, or a list entry without lives, gives null. An empty list or empty lives
        // gives an empty list, so callers must handle both.
        assertNull(QuickNewsParser.getInstance().parseQuickNews(JSON.parseObject("{}")));
        assertNull(QuickNewsParser.getInstance().parseQuickNews(JSON.parseObject("{\"list\":[{}]}")));
        assertTrue(QuickNewsParser.getInstance().parseQuickNews(JSON.parseObject("{\"list\":[]}")).isEmpty());
        assertTrue(parse().isEmpty());
    }

    @Test
    public void datesRowsWhenTheDayChangesAcrossPagesUntilRefresh() throws Exception {
        String twoCoins = "{\"coins\":[{\"name\":\"BTC\"},{\"name\":\"ETH\"}]}";
        QuickNewsParser parser = QuickNewsParser.getInstance();
        // 10:00 and 00:10 on the 5th share one date row, and 23:50 on the 4th opens a new one. The
        // extra with two coins adds two rows of item type 2 after its news row.
        List<HomeQuickNewsBean> page1 = parser.attachDateHeaders(true, parse(
                live(5, seconds("2019-03-05 10:00"), null),
                live(4, seconds("2019-03-05 00:10"), null),
                live(3, seconds("2019-03-04 23:50"), twoCoins)));
        assertEquals("[1, n5, n4, 1, n3, 2, 2]", rows(page1));
        // A date row carries, in milliseconds, the timestamp of the news row it heads.
        assertEquals(seconds("2019-03-04 23:50") * 1000, page1.get(3).getTimestamp());
        // Each coin row holds a group with exactly one coin, so the second coin row has only ETH.
        assertEquals("ETH", page1.get(6).getGroup().getItems().get(0).getTitle());
        assertEquals(1, page1.get(6).getGroup().getItems().size());
        // The news row at index 4 still reports its id, 3, as its type.
        assertEquals(3, page1.get(4).getType());

        // the next page goes on with the day the last page ended on
        assertEquals("[n2, 1, n1]", rows(parser.attachDateHeaders(false, parse(
                live(2, seconds("2019-03-04 08:00"), null),
                live(1, seconds("2019-03-03 08:00"), null)))));
        // a refresh starts with a date row again
        assertEquals("[1, n2]", rows(parser.attachDateHeaders(true, parse(live(2, seconds("2019-03-04 08:00"), null)))));
        // Null input gives null.
        assertNull(parser.attachDateHeaders(true, null));
    }
}
