package me.jessyan.armscomponent.commonsdk.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One shared OkHttp WebSocket per URL. The connection opens on the first listen/send for its
 * URL; after it fails or closes, the next listen/send opens a new one.
 */
public class SocketManager {

    private static final String TAG = "SocketManager";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private static final Map<String, Connection> CONNECTIONS = new HashMap<>();

    private SocketManager() {
    }

    /**
     * @return the text messages of the URL's socket, on the main thread; the stream fails when
     * the connection fails and completes when it closes
     */
    public static Observable<String> messages(final String url) {
        return subject(url).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return the URL's messages read as SocketBean ({"channel", "type", "ts", "data"}), on the
     * main thread; messages that are not a JSON object are skipped
     */
    public static Observable<SocketBean> listen(String url) {
        return subject(url)
                .flatMap(new Function<String, Observable<SocketBean>>() {
                    @Override
                    public Observable<SocketBean> apply(String text) {
                        SocketBean bean = parse(text);
                        return bean == null ? Observable.<SocketBean>empty() : Observable.just(bean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a text frame; frames sent before the connection is open are queued by OkHttp.
     */
    public static void send(String url, String text) {
        connection(url).socket.send(text);
    }

    /**
     * The messages of the URL's connection that is current when subscribed to.
     */
    private static Observable<String> subject(final String url) {
        return Observable.defer(new Callable<ObservableSource<String>>() {
            @Override
            public ObservableSource<String> call() {
                return connection(url).subject;
            }
        });
    }

    private static synchronized Connection connection(String url) {
        Connection connection = CONNECTIONS.get(url);
        if (connection == null) {
            connection = new Connection(url);
            CONNECTIONS.put(url, connection);
            connection.socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), connection);
        }
        return connection;
    }

    private static synchronized void remove(Connection connection) {
        if (CONNECTIONS.get(connection.url) == connection) {
            CONNECTIONS.remove(connection.url);
        }
    }

    private static SocketBean parse(String text) {
        try {
            Object value = JSON.parse(text);
            if (!(value instanceof JSONObject)) {
                return null;
            }
            JSONObject object = (JSONObject) value;
            SocketBean bean = new SocketBean();
            bean.setChannel(object.getString("channel"));
            bean.setType(object.getString("type"));
            bean.setTs(object.getString("ts"));
            Object data = object.get("data");
            if (data instanceof JSONArray) {
                // Numbers arrive as Doubles, as the lists that show them expect.
                ArrayList<Object> list = new ArrayList<>();
                for (Object element : (JSONArray) data) {
                    list.add(element instanceof Number ? (Object) ((Number) element).doubleValue() : element);
                }
                data = list;
            }
            bean.setData(data);
            return bean;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static final class Connection extends WebSocketListener {

        final String url;
        final Subject<String> subject = PublishSubject.<String>create().toSerialized();
        WebSocket socket;

        Connection(String url) {
            this.url = url;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            subject.onNext(text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            subject.onNext(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            remove(this);
            subject.onComplete();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtils.debug(TAG, "socket " + url + " failed: " + t);
            remove(this);
            subject.onError(t);
        }
    }
}
