/*
 * Runs KLineCalc.calculate over short series whose candles have equal open, high, low and close,
 * so expected values can be worked out by hand. It checks the fields written back onto each
 * entity: moving averages, Bollinger bands, MACD, KDJ and RSI. Entries before an average's, the
 * bands' or RSI's window is full must hold NaN. MACD and KDJ must already have values on the first
 * candle.
 */
package com.bradanor.bourse.cg.klinelib.utils;

import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The indicators the chart draws, on small series whose values are known by hand. */
public class KLineCalcTest {

    /**
     * Builds flat candles with volume 1. Tests change high or low afterwards where the range
     * matters.
     */
    private static List<KLineEntity> closes(double... values) {
        List<KLineEntity> list = new ArrayList<>();
        for (double v : values) {
            KLineEntity e = new KLineEntity();
            e.open = (float) v;
            e.close = (float) v;
            e.high = (float) v;
            e.low = (float) v;
            e.volume = 1;
            list.add(e);
        }
        return list;
    }

    @Test
    public void maAndBollOnOneToTwenty() {
        double[] v = new double[20];
        for (int i = 0; i < 20; i++) v[i] = i + 1;
        List<KLineEntity> list = closes(v);
        KLineCalc.calculate(list);
        assertTrue(Float.isNaN(list.get(3).ma5));
        // MA5 at index 4 averages 1..5, giving 3, and at index 19 averages 16..20, giving 18. MA10
        // averages 11..20, giving 15.5, and MA20 averages 1..20, giving 10.5.
        assertEquals(3f, list.get(4).ma5, 1e-4);
        assertEquals(18f, list.get(19).ma5, 1e-4);
        assertEquals(15.5f, list.get(19).ma10, 1e-4);
        assertEquals(10.5f, list.get(19).ma20, 1e-4);
        // The middle band needs twenty closes, so index 18 is still NaN.
        assertTrue(Float.isNaN(list.get(18).mb));
        // population deviation of 1..20 is sqrt(33.25)
        assertEquals(10.5f, list.get(19).mb, 1e-4);
        assertEquals(10.5 + 2 * Math.sqrt(33.25), list.get(19).up, 1e-3);
        assertEquals(10.5 - 2 * Math.sqrt(33.25), list.get(19).dn, 1e-3);
    }

    @Test
    public void macdStartsAtZeroAndFollowsTheEmas() {
        List<KLineEntity> list = closes(1, 2);
        KLineCalc.calculate(list);
        // On the first candle both EMAs equal the close, so DIF, and with it MACD, is 0.
        assertEquals(0f, list.get(0).dif, 0);
        assertEquals(0f, list.get(0).macd, 0);
        // EMA12 = 15/13, EMA26 = 29/27, DEA = DIF / 5, MACD = 2 * (DIF - DEA)
        double dif = 15.0 / 13 - 29.0 / 27;
        assertEquals(dif, list.get(1).dif, 1e-5);
        assertEquals(dif / 5, list.get(1).dea, 1e-5);
        // 2 * (DIF - DIF/5) simplifies to 1.6 * DIF.
        assertEquals(1.6 * dif, list.get(1).macd, 1e-5);
    }

    @Test
    public void kdjOfTheFirstCandle() {
        List<KLineEntity> list = closes(11);
        list.get(0).high = 12;
        list.get(0).low = 8;
        // With high 12 and low 8, RSV = (11 - 8) / (12 - 8) * 100 = 75, and K and D are seeded
        // from 50.
        KLineCalc.calculate(list);
        // RSV 75, K = (2*50 + 75) / 3, D = (2*50 + K) / 3, J = 3K - 2D
        assertEquals(175 / 3.0, list.get(0).k, 1e-4);
        assertEquals(475 / 9.0, list.get(0).d, 1e-4);
        assertEquals(625 / 9.0, list.get(0).j, 1e-4);
    }

    @Test
    public void rsiIsFiftyOnEvenMovesThenSmoothed() {
        double[] v = new double[16];
        // The closes alternate 10, 11 over fifteen candles, giving seven rises and seven falls of
        // 1.
        for (int i = 0; i < 15; i++) v[i] = i % 2 == 0 ? 10 : 11;
        // The last move goes from 10 to 12, a gain of 2, which enters the smoothed averages with a
        // weight of one in fourteen.
        v[15] = 12;
        List<KLineEntity> list = closes(v);
        KLineCalc.calculate(list);
        assertTrue(Float.isNaN(list.get(13).rsi));
        // The first RSI, at index 14, covers fourteen moves with equal gains and losses, so it is
        // 50.
        assertEquals(50f, list.get(14).rsi, 1e-4);
        // gains (0.5*13 + 2) / 14, losses 0.5*13 / 14
        assertEquals(100 * 8.5 / 15, list.get(15).rsi, 1e-3);
    }
}
