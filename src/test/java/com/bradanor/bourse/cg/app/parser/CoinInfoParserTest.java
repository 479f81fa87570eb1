/*
 * Checks parseCoinInfo on a web page's K-line request: it reads coinTitle, coinName and language
 * into a string map and gives null for empty or non-JSON text.
 */
package com.bradanor.bourse.cg.app.parser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J48: the web page's K-line request as the shell reads it. */
@RunWith(RobolectricTestRunner.class)
public class CoinInfoParserTest {

    @Test
    public void readsPairAndLanguageAndRejectsWhatIsNoRequest() {
        CoinInfoParser parser = CoinInfoParser.getInstance();
        HashMap<String, String> map = parser.parseCoinInfo("{\"coinTitle\":\"BTC/USDT\",\"coinName\":\"btc_usdt\",\"language\":1}", 2);
        assertEquals("BTC/USDT", map.get("coinTitle"));
        assertEquals("btc_usdt", map.get("coinName"));
        // The number 1 comes back as the string "1", and a missing language comes back as "0".
        assertEquals("1", map.get("language"));
        assertEquals("0", parser.parseCoinInfo("{\"coinName\":\"eth_usdt\"}", 2).get("language"));
        assertNull(parser.parseCoinInfo("", 2));
        assertNull(parser.parseCoinInfo("not json", 2));
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeCapacityThrows() {
        // A negative second argument must throw IllegalArgumentException.
        CoinInfoParser.getInstance().parseCoinInfo("{}", -1);
    }
}
