package com.bradanor.bourse.cg.mvp.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the K-line screen: message 11 carries a ticker (List<Double>), 22 a
 * candle (KLineEntity), 23 the depth (List<DeepItem>) and 24 trades (List<TradeItem>); each is
 * passed to the matching method of the activity while it is alive.
 */
public class MessageHandler extends Handler {

    private static final int TICKER = 11;
    private static final int CANDLE = 22;
    private static final int DEPTH = 23;
    private static final int TRADE = 24;

    private final WeakReference<NewKLineActivity> activityRef;

    public MessageHandler(NewKLineActivity activity) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        NewKLineActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case TICKER:
                activity.onTickerData(msg.obj);
                break;
            case CANDLE:
                activity.onCandleData(msg.obj);
                break;
            case DEPTH:
                activity.onDepthData(msg.obj);
                break;
            case TRADE:
                activity.onTradeData(msg.obj);
                break;
        }
    }
}
