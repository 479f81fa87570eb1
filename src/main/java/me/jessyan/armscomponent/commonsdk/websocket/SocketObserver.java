package me.jessyan.armscomponent.commonsdk.websocket;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

/**
 * Observer of a SocketManager stream: subclasses receive each message in onReceive; a broken
 * connection is logged.
 */
public abstract class SocketObserver<T> implements Observer<T> {

    protected abstract void onReceive(T message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T message) {
        onReceive(message);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debug("SocketObserver", "socket failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
