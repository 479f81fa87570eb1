package com.bradanor.bourse.cg.klinelib.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;
import com.bradanor.bourse.cg.klinelib.utils.KLineCalc;

import java.util.ArrayList;
import java.util.List;

/**
 * The candles a KLineChartView shows, oldest first. Every change notifies the registered
 * observers (the chart). addItem and setItem recompute the indicators of the whole list; setData
 * expects a list already passed through KLineCalc.calculate.
 */
public class KLineAdapter {

    private final List<KLineEntity> datas = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();

    public KLineAdapter() {
    }

    /** Replaces the candles with a copy of the given list (null clears them). */
    public void setData(List<KLineEntity> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        observable.notifyChanged();
    }

    /** Appends a newer candle. */
    public void addItem(KLineEntity entity) {
        if (entity == null) return;
        datas.add(entity);
        KLineCalc.calculate(datas);
        observable.notifyChanged();
    }

    /** Replaces the candle at position (the running candle is the last one). */
    public void setItem(int position, KLineEntity entity) {
        if (entity == null || position < 0 || position >= datas.size()) return;
        datas.set(position, entity);
        KLineCalc.calculate(datas);
        observable.notifyChanged();
    }

    /** The newest candle, or null when there is none. */
    public KLineEntity getLastItem() {
        return datas.isEmpty() ? null : datas.get(datas.size() - 1);
    }

    public int getSize() {
        return datas.size();
    }

    public KLineEntity getItem(int position) {
        return datas.get(position);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
