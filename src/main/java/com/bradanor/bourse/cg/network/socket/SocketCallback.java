package com.bradanor.bourse.cg.network.socket;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of socket messages: each message goes to onMessage; an error (the connection failed or
 * broke) is logged.
 */
public abstract class SocketCallback<T> extends DisposableObserver<T> {

    private static final String TAG = "SocketCallback";

    public abstract void onMessage(T message);

    @Override
    public void onNext(T t) {
        onMessage(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "socket error: " + e);
    }

    @Override
    public void onComplete() {
    }
}
