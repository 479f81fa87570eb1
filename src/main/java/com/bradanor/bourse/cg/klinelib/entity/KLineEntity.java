package com.bradanor.bourse.cg.klinelib.entity;

/**
 * One candle. The price fields are filled by the caller; the indicator fields are filled in place
 * by KLineCalc.calculate and hold Float.NaN where the series has too few candles for a value.
 */
public class KLineEntity {

    /** Epoch milliseconds. */
    public long time;
    /** The time already formatted for the axis. */
    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    public float volume;

    public float ma5 = Float.NaN;
    public float ma10 = Float.NaN;
    public float ma20 = Float.NaN;
    public float ma30 = Float.NaN;

    /** BOLL(20, 2): upper, middle and lower band. */
    public float up = Float.NaN;
    public float mb = Float.NaN;
    public float dn = Float.NaN;

    /** MACD(12, 26, 9). */
    public float dif = Float.NaN;
    public float dea = Float.NaN;
    public float macd = Float.NaN;

    /** KDJ(9, 3, 3). */
    public float k = Float.NaN;
    public float d = Float.NaN;
    public float j = Float.NaN;

    /** RSI(14). */
    public float rsi = Float.NaN;

    /** WR(14), 0..100. */
    public float wr = Float.NaN;

    public float volMa5 = Float.NaN;
    public float volMa10 = Float.NaN;

    public long getTime() {
        return time;
    }
}
