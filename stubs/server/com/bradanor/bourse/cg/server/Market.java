// Stand-in for the exchange's servers (HTTP API, market WebSocket, flash-news feed): see the class comment.
package com.bradanor.bourse.cg.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the exchange's servers: the coin pairs of coins.json and a price
 * series per pair. Each pair has minute bars of simulated history (a random walk seeded by the
 * pair name, one step a minute, scaled so that it ends at the pair's price in the data), and the
 * series moves on in real time: tick() moves the open bar and opens a new bar each minute.
 * Candles, tickers, trades and depth are all computed from these bars.
 */
class Market {
    static final long MINUTE = 60000L;
    static final long DAY = 1440 * MINUTE;
    /** Day and week buckets follow the exchange's clock (UTC+8); weeks start on Monday. */
    static final long ZONE = 8 * 60 * MINUTE;
    static final int HISTORY_DAYS = 20;
    static final Map<String, Long> PERIODS = new LinkedHashMap<>();

    static {
        PERIODS.put("M1", MINUTE);
        PERIODS.put("M5", 5 * MINUTE);
        PERIODS.put("M15", 15 * MINUTE);
        PERIODS.put("M30", 30 * MINUTE);
        PERIODS.put("H1", 60 * MINUTE);
        PERIODS.put("H4", 240 * MINUTE);
        PERIODS.put("H6", 360 * MINUTE);
        PERIODS.put("D1", DAY);
        PERIODS.put("W1", 7 * DAY);
    }

    static class Pair {
        final JSONObject info;
        final String name;
        final double volatility;
        final double baseVolume;
        final Random random;
        /** Minute bars, oldest first: {time, open, high, low, close, volume}. */
        final ArrayList<double[]> bars = new ArrayList<>();
        /** Newest first. */
        final LinkedList<JSONObject> trades = new LinkedList<>();
        /** Trades made by the last tick, newest first. */
        List<JSONObject> lastTrades = new ArrayList<>();
        long tradeId;
        int ticks;

        Pair(JSONObject info) {
            this.info = info;
            this.name = info.getString("name");
            this.volatility = info.getDoubleValue("volatility");
            this.baseVolume = info.getDoubleValue("volume");
            this.random = new Random(name.hashCode());
            this.tradeId = Math.abs((long) name.hashCode()) % 100000 * 10000;
        }

        double last() {
            return bars.get(bars.size() - 1)[4];
        }
    }

    final String rate;
    final Map<String, Pair> pairs = new LinkedHashMap<>();

    Market(JSONObject data, long now) {
        rate = data.getString("rate");
        JSONArray list = data.getJSONArray("pairs");
        for (int i = 0; i < list.size(); i++) {
            Pair pair = new Pair(list.getJSONObject(i));
            seed(pair, now);
            pairs.put(pair.name, pair);
        }
    }

    Pair pair(String name) {
        return name == null ? null : pairs.get(name);
    }

    private void seed(Pair p, long now) {
        long current = now - now % MINUTE;
        long first = current - (long) HISTORY_DAYS * DAY;
        double price = 1;
        for (long t = first; t <= current; t += MINUTE) {
            price = step(p, t, price);
        }
        double scale = p.info.getDoubleValue("price") / price;
        for (double[] bar : p.bars) {
            for (int i = 1; i <= 4; i++) {
                bar[i] *= scale;
            }
        }
        int from = Math.max(0, p.bars.size() - 40);
        for (int i = from; i < p.bars.size(); i++) {
            double[] bar = p.bars.get(i);
            addTrade(p, bar[4], bar[5] * 0.1, bar[4] >= bar[1] ? 1 : 2, Math.min(now, (long) bar[0] + 30000));
        }
    }

    /** Appends one minute bar that opens at the given price; returns its close. */
    private double step(Pair p, long time, double open) {
        double close = open * Math.exp(p.random.nextGaussian() * p.volatility);
        double high = Math.max(open, close) * (1 + Math.abs(p.random.nextGaussian()) * p.volatility * 0.4);
        double low = Math.min(open, close) * (1 - Math.abs(p.random.nextGaussian()) * p.volatility * 0.4);
        double volume = p.baseVolume * (0.3 + 1.4 * p.random.nextDouble());
        p.bars.add(new double[]{time, open, high, low, close, volume});
        return close;
    }

    private void addTrade(Pair p, double price, double amount, int side, long time) {
        JSONObject trade = new JSONObject(true);
        trade.put("id", String.valueOf(++p.tradeId));
        trade.put("price", round(p, price));
        trade.put("amount", Math.round(amount * 10000) / 10000.0);
        trade.put("side", side);
        trade.put("time", time);
        p.trades.addFirst(trade);
        p.lastTrades.add(0, trade);
        while (p.trades.size() > 200) {
            p.trades.removeLast();
        }
    }

    /** Moves every pair on to the given time: closes past minutes, moves the open bar, trades. */
    void tick(long now) {
        long current = now - now % MINUTE;
        for (Pair p : pairs.values()) {
            synchronized (p) {
                p.lastTrades = new ArrayList<>();
                p.ticks++;
                while ((long) p.bars.get(p.bars.size() - 1)[0] < current) {
                    step(p, (long) p.bars.get(p.bars.size() - 1)[0] + MINUTE, p.last());
                }
                double[] bar = p.bars.get(p.bars.size() - 1);
                double before = bar[4];
                bar[4] = before * Math.exp(p.random.nextGaussian() * p.volatility * 0.3);
                bar[2] = Math.max(bar[2], bar[4]);
                bar[3] = Math.min(bar[3], bar[4]);
                int count = 1 + p.random.nextInt(2);
                for (int i = 0; i < count; i++) {
                    double amount = p.baseVolume * 0.05 * (0.2 + p.random.nextDouble());
                    bar[5] += amount;
                    addTrade(p, bar[4], amount, bar[4] >= before ? 1 : 2, now);
                }
            }
        }
    }

    /** Rounds a price to the pair's precision. */
    static double round(Pair p, double value) {
        double ref = p.info.getDoubleValue("price");
        double f = ref >= 100 ? 100 : ref >= 1 ? 10000 : 100000000;
        return Math.round(value * f) / f;
    }

    static long bucket(long time, long period) {
        long shift = period == 7 * DAY ? ZONE + 3 * DAY : ZONE;
        return Math.floorDiv(time + shift, period) * period - shift;
    }

    /** Candles of the period, newest first: [time, volume, turnover, open, high, low, close]. */
    JSONArray candles(Pair p, long period, int start, int limit) {
        JSONArray result = new JSONArray();
        synchronized (p) {
            double[] c = null;
            int index = 0;
            for (int i = p.bars.size() - 1; i >= 0 && index < start + limit; i--) {
                double[] bar = p.bars.get(i);
                long b = bucket((long) bar[0], period);
                if (c == null || (long) c[0] != b) {
                    if (c != null && index++ >= start) {
                        result.add(candle(p, c));
                    }
                    c = new double[]{b, 0, 0, bar[1], bar[2], bar[3], bar[4]};
                }
                c[1] += bar[5];
                c[2] += bar[5] * bar[4];
                c[3] = bar[1];
                c[4] = Math.max(c[4], bar[2]);
                c[5] = Math.min(c[5], bar[3]);
            }
            if (c != null && index < start + limit && index >= start) {
                result.add(candle(p, c));
            }
        }
        return result;
    }

    private static JSONArray candle(Pair p, double[] c) {
        JSONArray a = new JSONArray();
        a.add((long) c[0]);
        a.add(Math.round(c[1] * 10000) / 10000.0);
        a.add(Math.round(c[2] * 100) / 100.0);
        for (int i = 3; i <= 6; i++) {
            a.add(round(p, c[i]));
        }
        return a;
    }

    /** Open of the exchange day, and 24 h high, low, volume and turnover. */
    private double[] day(Pair p, long now) {
        long dayStart = bucket(now, DAY);
        double open = 0;
        double high = 0;
        double low = Double.MAX_VALUE;
        double volume = 0;
        double turnover = 0;
        for (int i = p.bars.size() - 1; i >= 0; i--) {
            double[] bar = p.bars.get(i);
            if (bar[0] >= dayStart) {
                open = bar[1];
            }
            if (bar[0] < now - DAY) {
                break;
            }
            high = Math.max(high, bar[2]);
            low = Math.min(low, bar[3]);
            volume += bar[5];
            turnover += bar[5] * bar[4];
        }
        if (open == 0) {
            open = p.bars.get(p.bars.size() - 1)[1];
        }
        return new double[]{open, high, low, volume, turnover};
    }

    /** Ticker numbers: last, bid, bid amount, ask, ask amount, change, day open, high, low, volume. */
    JSONArray ticker(Pair p, long now) {
        synchronized (p) {
            double last = p.last();
            double[] d = day(p, now);
            double spread = last * 0.0005;
            JSONArray a = new JSONArray();
            a.add(round(p, last));
            a.add(round(p, last - spread));
            a.add(Math.round(p.baseVolume * 100) / 100.0);
            a.add(round(p, last + spread));
            a.add(Math.round(p.baseVolume * 80) / 100.0);
            a.add(round(p, last - d[0]));
            a.add(round(p, d[0]));
            a.add(round(p, d[1]));
            a.add(round(p, d[2]));
            a.add(Math.round(d[3] * 100) / 100.0);
            return a;
        }
    }

    /** USDT value of one unit of the given coin (1 for USDT, else the last price of coin_usdt). */
    double usdtValue(String unit) {
        if ("USDT".equalsIgnoreCase(unit)) {
            return 1;
        }
        Pair p = pair(unit.toLowerCase() + "_usdt");
        if (p == null) {
            return 0;
        }
        synchronized (p) {
            return p.last();
        }
    }

    /** One entry of the coin list: img, title, name, new_price, jia, unit, change, volume. */
    JSONObject quote(Pair p, long now) {
        double last;
        double[] d;
        synchronized (p) {
            last = p.last();
            d = day(p, now);
        }
        String unit = p.info.getString("unit");
        JSONObject q = new JSONObject(true);
        q.put("img", p.info.getString("img"));
        q.put("title", p.info.getString("title"));
        q.put("name", p.name);
        q.put("new_price", round(p, last));
        q.put("jia", Math.round(last * usdtValue(unit) * Double.parseDouble(rate) * 10000) / 10000.0);
        q.put("unit", unit);
        q.put("change", String.format("%.2f", (last - d[0]) / d[0] * 100));
        q.put("volume", String.format("%.2f", d[4]));
        return q;
    }

    /** Twenty levels each side around the last price: {"bids":[p,a,...],"asks":[p,a,...]}. */
    JSONObject depth(Pair p) {
        double last;
        Random r;
        synchronized (p) {
            last = p.last();
            r = new Random(p.name.hashCode() * 31L + p.ticks);
        }
        JSONArray bids = new JSONArray();
        JSONArray asks = new JSONArray();
        for (int i = 0; i < 20; i++) {
            bids.add(round(p, last * (1 - 0.0005 * (i + 1))));
            bids.add(Math.round(p.baseVolume * (0.2 + 2 * r.nextDouble()) * 10000) / 10000.0);
            asks.add(round(p, last * (1 + 0.0005 * (i + 1))));
            asks.add(Math.round(p.baseVolume * (0.2 + 2 * r.nextDouble()) * 10000) / 10000.0);
        }
        JSONObject o = new JSONObject(true);
        o.put("bids", bids);
        o.put("asks", asks);
        return o;
    }

    JSONArray trades(Pair p, int start, int limit) {
        JSONArray a = new JSONArray();
        synchronized (p) {
            int i = 0;
            for (JSONObject t : p.trades) {
                if (i >= start + limit) {
                    break;
                }
                if (i++ >= start) {
                    a.add(t);
                }
            }
        }
        return a;
    }

    JSONArray lastTrades(Pair p) {
        synchronized (p) {
            return new JSONArray(new ArrayList<Object>(p.lastTrades));
        }
    }
}
