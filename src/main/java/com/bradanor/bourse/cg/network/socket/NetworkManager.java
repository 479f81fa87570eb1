package com.bradanor.bourse.cg.network.socket;

import com.bradanor.bourse.cg.app.config.AppUrls;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One WebSocket connection (OkHttp) for the K-line screen. getBuilder() sets the address, the
 * client and the connect timeout (seconds) used by the next connect(); observeMessages() gives the
 * text messages of the current connection, which ends with onError when the connection fails and
 * with onComplete on disconnect(). Texts sent before the connection opens are queued by OkHttp.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private String baseUrl;
    private OkHttpClient client;
    private long timeout = 0;
    private WebSocket webSocket;
    private Subject<String> messages = PublishSubject.<String>create().toSerialized();

    private NetworkManager() {
    }

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public static Builder getBuilder() {
        return new Builder(getInstance());
    }

    /** Opens the connection unless one is open or opening. */
    public synchronized void connect() {
        if (webSocket != null) return;
        if (messages.hasComplete() || messages.hasThrowable()) {
            messages = PublishSubject.<String>create().toSerialized();
        }
        String url = baseUrl != null ? baseUrl : AppUrls.WebSocketConfig.wsUrl;
        OkHttpClient.Builder clientBuilder = (client != null ? client : new OkHttpClient()).newBuilder();
        if (timeout > 0) {
            clientBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        }
        Request request = new Request.Builder().url(url).build();
        webSocket = clientBuilder.build().newWebSocket(request, new Listener(messages));
    }

    public synchronized Observable<String> observeMessages() {
        return messages;
    }

    /** Sends a text over the current connection; without one the text is dropped. */
    public synchronized void send(String text) {
        if (webSocket != null && text != null) {
            webSocket.send(text);
        }
    }

    /** Closes the connection and completes the message stream. */
    public synchronized void disconnect() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
        messages.onComplete();
    }

    private synchronized void onConnectionEnded(WebSocket socket) {
        if (socket == webSocket) {
            webSocket = null;
        }
    }

    private class Listener extends WebSocketListener {

        private final Subject<String> target;

        Listener(Subject<String> target) {
            this.target = target;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            target.onNext(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            target.onNext(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onConnectionEnded(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onConnectionEnded(webSocket);
            // a stream already ended by disconnect() takes no error (RxJava would report it as undeliverable)
            if (!target.hasComplete() && !target.hasThrowable()) {
                target.onError(t);
            }
        }
    }

    /** Settings for the next connect(). */
    public static class Builder {

        private final NetworkManager manager;

        Builder(NetworkManager manager) {
            this.manager = manager;
        }

        public Builder setBaseUrl(String baseUrl) {
            synchronized (manager) {
                manager.baseUrl = baseUrl;
            }
            return this;
        }

        public Builder setClient(OkHttpClient client) {
            synchronized (manager) {
                manager.client = client;
            }
            return this;
        }

        /** Connect timeout in seconds. */
        public Builder setTimeout(long seconds) {
            synchronized (manager) {
                manager.timeout = seconds;
            }
            return this;
        }
    }
}
