package com.bradanor.bourse.cg.sort;

import com.bradanor.bourse.cg.app.bean.QuotationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders quote rows. Every method leaves its argument alone and returns a new list, ascending
 * (callers reverse it for descending); a null list gives an empty one. Equal keys keep their
 * given order. The figures are Strings in QuotationItem, so they are read leniently: "+1.23%",
 * " 2,150.5 " and "-0.5" all parse, and anything unreadable counts as 0.
 */
public class QuotationSorter {

    private static final QuotationSorter INSTANCE = new QuotationSorter();

    private QuotationSorter() {
    }

    public static QuotationSorter getInstance() {
        return INSTANCE;
    }

    /**
     * The list as given (the server's order).
     */
    public List<QuotationItem> sortByDefault(List<QuotationItem> items) {
        return copy(items);
    }

    /**
     * First column of the rank rows: the pair name, alphabetically.
     */
    public List<QuotationItem> sortByFirstColumn(List<QuotationItem> items) {
        return sorted(items, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(text(a.getName()), text(b.getName())));
    }

    /**
     * Second column of the rank rows: the latest price.
     */
    public List<QuotationItem> sortBySecondColumn(List<QuotationItem> items) {
        return sorted(items, (a, b) -> Double.compare(number(a.getPrice()), number(b.getPrice())));
    }

    /**
     * Third column of the rank rows: the change, so the same order as sortByChange.
     */
    public List<QuotationItem> sortByThirdColumn(List<QuotationItem> items) {
        return sortByChange(items);
    }

    /**
     * By change, the largest fall first and the largest rise last.
     */
    public List<QuotationItem> sortByChange(List<QuotationItem> items) {
        return sorted(items, (a, b) -> Double.compare(number(a.getTurnover()), number(b.getTurnover())));
    }

    /**
     * All pairs by their 24h volume, the least traded first (the hot list is this reversed).
     */
    public List<QuotationItem> sortAll(List<QuotationItem> items) {
        return sorted(items, (a, b) -> Double.compare(number(a.getVolume()), number(b.getVolume())));
    }

    public List<QuotationItem> reverse(List<QuotationItem> items) {
        List<QuotationItem> result = copy(items);
        Collections.reverse(result);
        return result;
    }

    private static List<QuotationItem> sorted(List<QuotationItem> items, Comparator<QuotationItem> order) {
        List<QuotationItem> result = copy(items);
        Collections.sort(result, order);
        return result;
    }

    private static List<QuotationItem> copy(List<QuotationItem> items) {
        return items == null ? new ArrayList<QuotationItem>() : new ArrayList<>(items);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static double number(String value) {
        if (value == null) {
            return 0;
        }
        String cleaned = value.replace("%", "").replace("+", "").replace(",", "").trim();
        try {
            double parsed = Double.parseDouble(cleaned);
            return Double.isNaN(parsed) ? 0 : parsed;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
