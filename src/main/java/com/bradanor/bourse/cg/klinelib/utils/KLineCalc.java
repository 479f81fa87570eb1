/*
 * Takes a candle list ordered oldest first and overwrites each candle's indicator fields from its
 * prices and volume. calculate is the only entry point and runs one pass per indicator family.
 * Every pass reads only open, high, low, close and volume and writes only its own fields, so the
 * passes do not depend on each other's results. The moving averages, MACD, KDJ and RSI carry
 * running state from candle to candle, so list order decides every value; BOLL and WR rescan a
 * fixed window for each candle.
 */
package com.bradanor.bourse.cg.klinelib.utils;

import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;

import java.util.List;

/**
 * Fills the indicator fields of a candle list (oldest first) in place: MA5/10/20/30 of the close,
 * BOLL(20, 2), MACD(12, 26, 9), KDJ(9, 3, 3), RSI(14), WR(14) and the volume MA5/10. A value that
 * needs more candles than there are is set to Float.NaN.
 */
public class KLineCalc {

    public static void calculate(List<KLineEntity> list) {
        // A null or empty list is left as it is and nothing is thrown.
        if (list == null || list.isEmpty()) {
            return;
        }
        calculateMA(list);
        calculateBOLL(list);
        calculateMACD(list);
        calculateKDJ(list);
        calculateRSI(list);
        calculateWR(list);
        calculateVolumeMA(list);
    }

    private static void calculateMA(List<KLineEntity> list) {
        // Running window sums kept in double: each close is added once and subtracted again when
        // it leaves the window, e.g. at i = 5 sum5 holds closes 1..5 after close 0 is dropped.
        double sum5 = 0, sum10 = 0, sum20 = 0, sum30 = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            sum5 += e.close;
            sum10 += e.close;
            sum20 += e.close;
            sum30 += e.close;
            if (i >= 5) sum5 -= list.get(i - 5).close;
            if (i >= 10) sum10 -= list.get(i - 10).close;
            if (i >= 20) sum20 -= list.get(i - 20).close;
            if (i >= 30) sum30 -= list.get(i - 30).close;
            // A window of N first fills at index N - 1, so the first MA5 is on the fifth candle
            // and earlier candles get NaN.
            e.ma5 = i >= 4 ? (float) (sum5 / 5) : Float.NaN;
            e.ma10 = i >= 9 ? (float) (sum10 / 10) : Float.NaN;
            e.ma20 = i >= 19 ? (float) (sum20 / 20) : Float.NaN;
            e.ma30 = i >= 29 ? (float) (sum30 / 30) : Float.NaN;
        }
    }

    // Middle band = MA20 of the close; upper/lower = middle +/- 2 population standard deviations.
    private static void calculateBOLL(List<KLineEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            if (i < 19) {
                e.mb = Float.NaN;
                e.up = Float.NaN;
                e.dn = Float.NaN;
                continue;
            }
            // The window is rescanned for each candle, once for the mean and once for the
            // variance, rather than kept as a running sum.
            double sum = 0;
            for (int n = i - 19; n <= i; n++) {
                sum += list.get(n).close;
            }
            double mean = sum / 20;
            double var = 0;
            for (int n = i - 19; n <= i; n++) {
                double diff = list.get(n).close - mean;
                var += diff * diff;
            }
            // Divides by 20, not 19. Example: 20 equal closes give std 0, so up, mb and dn all
            // equal that close.
            double std = Math.sqrt(var / 20);
            e.mb = (float) mean;
            e.up = (float) (mean + 2 * std);
            e.dn = (float) (mean - 2 * std);
        }
    }

    // EMA(12) and EMA(26) of the close seeded with the first close; DIF = EMA12 - EMA26;
    // DEA = EMA(9) of DIF; MACD bar = 2 * (DIF - DEA).
    private static void calculateMACD(List<KLineEntity> list) {
        double ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            double close = e.close;
            // Seeding both EMAs with the first close makes DIF, DEA and MACD zero on the first
            // candle, so these fields are never left NaN.
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                // The weights are 2/(N+1) for the new close and the rest for the previous EMA:
                // 2/13 for N = 12 and 2/27 for N = 26.
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            double dif = ema12 - ema26;
            if (i == 0) {
                dea = dif;
            } else {
                // 2/10 is the same 2/(N+1) weight for N = 9.
                dea = dea * 8 / 10 + dif * 2 / 10;
            }
            e.dif = (float) dif;
            e.dea = (float) dea;
            e.macd = (float) ((dif - dea) * 2);
        }
    }

    // RSV = (C - L9) / (H9 - L9) * 100 over the last 9 candles (fewer at the start);
    // K = 2/3 K' + 1/3 RSV, D = 2/3 D' + 1/3 K, both seeded with 50; J = 3K - 2D.
    private static void calculateKDJ(List<KLineEntity> list) {
        double k = 50, d = 50;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            // The window is the current candle plus up to 8 before it, so only the first 8 candles
            // have a shorter one.
            int start = Math.max(0, i - 8);
            float high = e.high;
            float low = e.low;
            for (int n = start; n < i; n++) {
                high = Math.max(high, list.get(n).high);
                low = Math.min(low, list.get(n).low);
            }
            // A flat window (high equals low) gives RSV 50 instead of dividing by zero. Example on
            // a first candle that closes at its high: RSV 100, K = (100 + 100) / 3 = 66.67, D =
            // (100 + 66.67) / 3 = 55.56, J = 200 - 111.11 = 88.89.
            double rsv = high == low ? 50 : (e.close - low) / (high - low) * 100;
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            e.k = (float) k;
            e.d = (float) d;
            e.j = (float) (3 * k - 2 * d);
        }
    }

    // Wilder's RSI(14): the first average is the plain mean of the first 14 changes, later ones
    // are smoothed as (avg * 13 + current) / 14.
    private static void calculateRSI(List<KLineEntity> list) {
        final int period = 14;
        double avgGain = 0, avgLoss = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            if (i == 0) {
                e.rsi = Float.NaN;
                continue;
            }
            double change = e.close - list.get(i - 1).close;
            double gain = change > 0 ? change : 0;
            double loss = change < 0 ? -change : 0;
            // Changes 1..14 are added up as a mean; the first RSI appears at i = 14, the fifteenth
            // candle, and smoothing starts at i = 15.
            if (i <= period) {
                avgGain += gain / period;
                avgLoss += loss / period;
                if (i < period) {
                    e.rsi = Float.NaN;
                    continue;
                }
            } else {
                avgGain = (avgGain * (period - 1) + gain) / period;
                avgLoss = (avgLoss * (period - 1) + loss) / period;
            }
            // No losses gives 100, and no movement at all gives 50. Otherwise, e.g. avgGain 2 and
            // avgLoss 1: RS = 2 and RSI = 100 - 100 / 3 = 66.67.
            if (avgLoss == 0) {
                e.rsi = avgGain == 0 ? 50f : 100f;
            } else {
                double rs = avgGain / avgLoss;
                e.rsi = (float) (100 - 100 / (1 + rs));
            }
        }
    }

    // WR(14) = (H14 - C) / (H14 - L14) * 100.
    private static void calculateWR(List<KLineEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            if (i < 13) {
                e.wr = Float.NaN;
                continue;
            }
            float high = e.high;
            float low = e.low;
            // Scans the 13 earlier candles; with the current one that makes 14.
            for (int n = i - 13; n < i; n++) {
                high = Math.max(high, list.get(n).high);
                low = Math.min(low, list.get(n).low);
            }
            // 0 means a close at the window high and 100 one at the low; a flat window gives 0.
            // Example: high 110, low 90, close 105 gives 5 / 20 * 100 = 25.
            e.wr = high == low ? 0f : (high - e.close) / (high - low) * 100;
        }
    }

    private static void calculateVolumeMA(List<KLineEntity> list) {
        // Same running-sum scheme as calculateMA, applied to volume.
        double sum5 = 0, sum10 = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity e = list.get(i);
            sum5 += e.volume;
            sum10 += e.volume;
            if (i >= 5) sum5 -= list.get(i - 5).volume;
            if (i >= 10) sum10 -= list.get(i - 10).volume;
            e.volMa5 = i >= 4 ? (float) (sum5 / 5) : Float.NaN;
            e.volMa10 = i >= 9 ? (float) (sum10 / 10) : Float.NaN;
        }
    }
}
