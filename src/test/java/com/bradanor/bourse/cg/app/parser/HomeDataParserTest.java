/*
 * Checks HomeDataParser on fixed JSON: parseData takes the data object out of a reply, and the
 * other methods turn parts of it into article, strategy, menu and quote items. The tests pin the
 * conversions: seconds to milliseconds, relative cover paths to full addresses, and prices to
 * fixed decimals. They also pin the difference between an empty list and null.
 */
package com.bradanor.bourse.cg.app.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.HomeCommunityItem;
import com.bradanor.bourse.cg.app.bean.HomeInfomationItem;
import com.bradanor.bourse.cg.app.bean.MenuItem;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppConfig;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** HomeDataParser: the reply's data, article and strategy pages, the strategy menu, and the coin list (J49). */
@RunWith(RobolectricTestRunner.class)
public class HomeDataParserTest {

    private final HomeDataParser parser = HomeDataParser.getInstance();

    /** Picture addresses are built on the server setting, which the stand-in sets when it starts. */
    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void readsTheDataOfAReply() {
        // A reply with status 1 yields its data object, so total reads as 2.
        assertEquals(2, parser.parseData("{\"status\":1,\"msg\":\"ok\",\"data\":{\"items\":[],\"total\":2}}").getIntValue("total"));
        assertNull(parser.parseData(""));
        assertNull(parser.parseData("<html>"));
        // Empty text, HTML, and a status-0 reply with no data all give null.
        assertNull(parser.parseData("{\"status\":0,\"msg\":\"err\"}"));
    }

    @Test
    public void readsArticlePages() {
        List<HomeInfomationItem> news = parser.parseHomeInformation(parser.parseData(
                "{\"data\":{\"items\":[{\"id\":301,\"title\":\"报告\",\"addtime\":1551751680},{\"id\":302}]}}"));
        assertEquals(301, news.get(0).getId());
        assertEquals("报告", news.get(0).getTitle());
        // addtime is in seconds and comes back multiplied by 1000: 1551751680 gives 1551751680000.
        assertEquals(1551751680000L, news.get(0).getAddTime());
        // A missing title becomes "" and a missing addtime becomes 0, not null.
        assertEquals("", news.get(1).getTitle());
        assertEquals(0L, news.get(1).getAddTime());
        assertTrue(parser.parseHomeInformation(JSON.parseObject("{\"items\":[]}")).isEmpty());
        // An empty items array gives an empty list, but a missing items key gives null.
        assertNull(parser.parseHomeInformation(JSON.parseObject("{}")));

        List<HomeCommunityItem> strategies = parser.parseHomeCommunity(JSON.parseObject(
                "{\"items\":[{\"id\":501,\"title\":\"均线\",\"description\":\"MA\",\"clickNum\":1280,\"addtime\":60,\"coverImg\":\"cover/501.png\"},"
                        + "{\"id\":502,\"coverImg\":\"\"}]}"));
        assertEquals(501, strategies.get(0).getId());
        // A relative coverImg is put after AppConfig.baseUrl plus "/media/", so "cover/501.png"
        // becomes baseUrl + "/media/cover/501.png".
        assertEquals(AppConfig.baseUrl + "/media/cover/501.png", strategies.get(0).getCoverImg());
        assertEquals(1280, strategies.get(0).getClickNum());
        assertEquals(60000L, strategies.get(0).getAddTime());
        assertEquals("MA", strategies.get(0).getDescription());
        // An empty coverImg stays "" and gets no prefix; a missing description becomes "".
        assertEquals("", strategies.get(1).getCoverImg());
        assertEquals("", strategies.get(1).getDescription());
        assertTrue(parser.parseHomeCommunity(JSON.parseObject("{\"items\":[]}")).isEmpty());
        assertNull(parser.parseHomeCommunity(JSON.parseObject("{}")));
    }

    @Test
    public void keepsOnlyStrategyMenuItems() {
        List<MenuItem> menus = parser.parseMenuItems(JSON.parseObject("{\"data\":[{\"strategyTypeId\":1,\"strategyTypeName\":\"趋势策略\"},"
                + "{\"strategyTypeId\":9,\"strategyTypeName\":\"平台公告\"},{\"strategyTypeId\":4}]}"));
        // Of the three entries only id 1 survives; id 9 and the entry without a name are dropped.
        assertEquals(1, menus.size());
        assertEquals(1, menus.get(0).getId());
        assertEquals("趋势策略", menus.get(0).getTitle());
        assertTrue(parser.parseMenuItems(JSON.parseObject("{\"data\":[{\"strategyTypeName\":\"公告\"}]}")).isEmpty());
        // An entry without strategyTypeId leaves an empty list, while an empty data array gives
        // null.
        assertNull(parser.parseMenuItems(JSON.parseObject("{\"data\":[]}")));
    }

    @Test
    public void readsPresentGroupsAndGivesNullForMissingOrEmptyOnes() {
        JSONObject coins = JSON.parseObject("{\"mainCoinArr\":[{\"img\":\"btc.png\",\"title\":\"BTC/USDT\",\"name\":\"btc_usdt\","
                + "\"new_price\":42150.5,\"jia\":302893.49,\"unit\":\"USDT\",\"change\":\"-1.25\",\"volume\":\"3.20\"}],"
                + "\"assitsCoinArr\":[],\"extendCoinArr\":[{\"title\":\"EOS/USDT\",\"name\":\"eos_usdt\"}]}");
        HomeDataParser parser = HomeDataParser.getInstance();

        List<QuotationItem> main = parser.parseQuotations(coins, "mainCoinArr");
        assertEquals(1, main.size());
        QuotationItem btc = main.get(0);
        // lastPrice holds the pair's name field and name holds its title.
        assertEquals("btc_usdt", btc.getLastPrice());
        assertEquals("BTC/USDT", btc.getName());
        // new_price comes back with four decimals and jia as cnyPrice with two. The expected
        // values use String.format in the same default locale, so they match whatever the decimal
        // mark is.
        assertEquals(String.format("%.4f", 42150.5), btc.getPrice());
        assertEquals(String.format("%.2f", 302893.49), btc.getCnyPrice());
        assertEquals("USDT", btc.getUnit());
        assertEquals("-1.25", btc.getTurnover());
        assertEquals("3.20", btc.getVolume());

        // an entry without a change still parses
        assertEquals("", parser.parseQuotations(coins, "extendCoinArr").get(0).getTurnover());
        assertNull(parser.parseQuotations(coins, "missingCoinArr"));
        // A missing key and an empty array both give null.
        assertNull(parser.parseQuotations(coins, "assitsCoinArr"));
    }
}
