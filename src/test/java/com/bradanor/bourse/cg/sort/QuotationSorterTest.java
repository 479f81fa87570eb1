/*
 * Checks QuotationSorter's orders on four fixed pairs. item() builds a QuotationItem with the
 * change text in the turnover field and a lowercased, underscored name in lastPrice. names()
 * reduces a sorted list to its names, so each order is compared as a plain list.
 */
package com.bradanor.bourse.cg.sort;

import com.bradanor.bourse.cg.app.bean.QuotationItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The sorter's orders: name, price, change and volume ascending, and reverse. */
public class QuotationSorterTest {

    private static QuotationItem item(String name, String price, String change, String volume) {
        QuotationItem item = new QuotationItem();
        // lastPrice gets a key such as btc_usdt from btc/USDT here, not a price.
        item.setLastPrice(name.toLowerCase().replace("/", "_"));
        item.setName(name);
        item.setPrice(price);
        item.setTurnover(change);
        item.setVolume(volume);
        return item;
    }

    private static List<String> names(List<QuotationItem> items) {
        List<String> names = new ArrayList<>();
        for (QuotationItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private final List<QuotationItem> items = Arrays.asList(
            item("ETH/USDT", "2230.8000", "-1.50", "41.00"),
            item("btc/USDT", "42150.5000", "0.25", "3.20"),
            item("LTC/USDT", "71.3600", "12.00", "260.00"),
            item("EOS/ETH", "0.0004", "-0.30", "900.00"));

    @Test
    public void ordersByEachColumnAscending() {
        QuotationSorter sorter = QuotationSorter.getInstance();
        // Names sort without regard to case: btc/USDT comes first although a lowercase b would
        // follow every capital by plain code point.
        assertEquals(Arrays.asList("btc/USDT", "EOS/ETH", "ETH/USDT", "LTC/USDT"), names(sorter.sortByFirstColumn(items)));
        // Prices compare as numbers: 0.0004, 71.36, 2230.8, 42150.5, though 7 is greater than 2 as
        // text.
        assertEquals(Arrays.asList("EOS/ETH", "LTC/USDT", "ETH/USDT", "btc/USDT"), names(sorter.sortBySecondColumn(items)));
        // Change also compares as numbers: -1.50, -0.30, 0.25, 12.00.
        assertEquals(Arrays.asList("ETH/USDT", "EOS/ETH", "btc/USDT", "LTC/USDT"), names(sorter.sortByThirdColumn(items)));
        assertEquals(names(sorter.sortByThirdColumn(items)), names(sorter.sortByChange(items)));
        assertEquals(Arrays.asList("btc/USDT", "ETH/USDT", "LTC/USDT", "EOS/ETH"), names(sorter.sortAll(items)));
    }

    @Test
    public void reverseTurnsTheOrderAndLeavesTheArgument() {
        QuotationSorter sorter = QuotationSorter.getInstance();
        List<QuotationItem> ascending = sorter.sortByChange(items);
        // reverse returns a new list; the ascending list passed in keeps its order.
        assertEquals(Arrays.asList("LTC/USDT", "btc/USDT", "EOS/ETH", "ETH/USDT"), names(sorter.reverse(ascending)));
        assertEquals(Arrays.asList("ETH/USDT", "EOS/ETH", "btc/USDT", "LTC/USDT"), names(ascending));
    }
}
