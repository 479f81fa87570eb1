package com.bradanor.bourse.cg.app.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.QuotationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J49, the coin list: each group is read on its own; a missing or empty group gives null. */
@RunWith(RobolectricTestRunner.class)
public class HomeDataParserTest {

    @Test
    public void readsPresentGroupsAndGivesNullForMissingOrEmptyOnes() {
        JSONObject coins = JSON.parseObject("{\"mainCoinArr\":[{\"img\":\"btc.png\",\"title\":\"BTC/USDT\",\"name\":\"btc_usdt\","
                + "\"new_price\":42150.5,\"jia\":302893.49,\"unit\":\"USDT\",\"change\":\"-1.25\",\"volume\":\"3.20\"}],"
                + "\"assitsCoinArr\":[]}");
        HomeDataParser parser = HomeDataParser.getInstance();

        List<QuotationItem> main = parser.parseQuotations(coins, "mainCoinArr");
        assertEquals(1, main.size());
        QuotationItem btc = main.get(0);
        assertEquals("btc_usdt", btc.getLastPrice());
        assertEquals("BTC/USDT", btc.getName());
        assertEquals(String.format("%.4f", 42150.5), btc.getPrice());
        assertEquals(String.format("%.2f", 302893.49), btc.getCnyPrice());
        assertEquals("USDT", btc.getUnit());
        assertEquals("-1.25", btc.getTurnover());
        assertEquals("3.20", btc.getVolume());

        assertNull(parser.parseQuotations(coins, "extendCoinArr"));
        assertNull(parser.parseQuotations(coins, "assitsCoinArr"));
    }
}
