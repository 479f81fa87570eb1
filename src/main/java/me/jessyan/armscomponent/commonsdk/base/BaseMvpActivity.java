/*
 * Subscribes a screen to the market WebSocket from onCreate until onDestroy. Each text message is
 * wrapped in a WebSocketDataHolder and passed to onSocketSuccess, and a stream error is wrapped in
 * a SocketFailureEvent for onSocketFailure. Outgoing text goes through SocketManager.send with the
 * same wsUrl that the subscription uses.
 */
package me.jessyan.armscomponent.commonsdk.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradanor.bourse.cg.app.WebSocketDataHolder;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.jess.arms.mvp.IPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.jessyan.armscomponent.commonsdk.websocket.SocketFailureEvent;
import me.jessyan.armscomponent.commonsdk.websocket.SocketManager;
import me.jessyan.armscomponent.commonsdk.websocket.SocketSuccessEvent;

/**
 * A screen that listens to the market WebSocket while it exists: every message is handed to
 * {@link #onSocketSuccess(SocketSuccessEvent)} and a broken connection to
 * {@link #onSocketFailure(SocketFailureEvent)}, both on the main thread.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity<P> {

    private Disposable socketDisposable;

    public abstract void onSocketSuccess(SocketSuccessEvent event);

    public abstract void onSocketFailure(SocketFailureEvent event);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribing after super.onCreate means the views, bindings and injected presenter are
        // already set up before any message is handled.
        socketDisposable = SocketManager.messages(AppUrls.WebSocketConfig.wsUrl)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) {
                        onSocketSuccess(new WebSocketDataHolder(text));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        onSocketFailure(new SocketFailureEvent(error));
                    }
                });
    }

    /**
     * Sends a text frame over the market WebSocket.
     */
    public void sendSocketMessage(String message) {
        SocketManager.send(AppUrls.WebSocketConfig.wsUrl, message);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no message reaches the handlers once the presenter is
        // destroyed and the views are unbound. Nulling the field makes a second call a no-op.
        if (socketDisposable != null) {
            socketDisposable.dispose();
            socketDisposable = null;
        }
        super.onDestroy();
    }
}
