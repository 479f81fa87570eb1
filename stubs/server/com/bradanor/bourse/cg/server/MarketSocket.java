// Stand-in for the exchange's servers (HTTP API, market WebSocket, flash-news feed): see the class comment.
package com.bradanor.bourse.cg.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Part of the stand-in for the exchange's servers: the market WebSocket (Java-WebSocket server).
 * A client gets {"type":"hello"} on connect, then sends {"event":"subscribe"|"unsubscribe",
 * "channel":"<pair>.ticker|.candle.<M1..W1>|.deep|.trade"}. A subscription is answered at once
 * with the channel's current data, and every subscribed channel is pushed again after each
 * market tick, as {"type":channel,"channel":channel,"ts":ms,"data":...}.
 */
class MarketSocket extends WebSocketServer {
    private final Market market;
    final CountDownLatch started = new CountDownLatch(1);

    MarketSocket(InetSocketAddress address, Market market) {
        super(address);
        this.market = market;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(ConcurrentHashMap.<String>newKeySet());
        conn.send(message("hello", "hello"));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        StandInServer.record("WS " + text);
        Set<String> channels = conn.getAttachment();
        JSONObject request;
        try {
            request = JSON.parseObject(text);
        } catch (Exception e) {
            request = null;
        }
        String event = request == null ? null : request.getString("event");
        String channel = request == null ? null : request.getString("channel");
        if ("unsubscribe".equals(event) && channel != null) {
            channels.remove(channel);
            return;
        }
        Object data = "subscribe".equals(event) ? data(channel) : null;
        if (data == null) {
            conn.send(message("error", "unknown event or channel: " + text));
            return;
        }
        channels.add(channel);
        conn.send(message(channel, data));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    /** Sends every open connection the current data of each channel it subscribed to. */
    void push() {
        for (WebSocket conn : getConnections()) {
            Set<String> channels = conn.getAttachment();
            if (!conn.isOpen() || channels == null) {
                continue;
            }
            for (String channel : channels) {
                Object data = data(channel);
                if (data != null && !(data instanceof java.util.List && ((java.util.List) data).isEmpty())) {
                    try {
                        conn.send(message(channel, data));
                    } catch (Exception e) {
                        // closed meanwhile
                    }
                }
            }
        }
    }

    /** Data of a channel, or null for an unknown one. */
    private Object data(String channel) {
        if (channel == null) {
            return null;
        }
        int dot = channel.indexOf('.');
        Market.Pair pair = dot < 0 ? null : market.pair(channel.substring(0, dot));
        if (pair == null) {
            return null;
        }
        String kind = channel.substring(dot + 1);
        long now = System.currentTimeMillis();
        if (kind.equals("ticker")) {
            return market.ticker(pair, now);
        } else if (kind.equals("deep")) {
            return market.depth(pair);
        } else if (kind.equals("trade")) {
            return market.lastTrades(pair);
        } else if (kind.startsWith("candle.") && Market.PERIODS.containsKey(kind.substring(7))) {
            return market.candles(pair, Market.PERIODS.get(kind.substring(7)), 0, 1).get(0);
        }
        return null;
    }

    private static String message(String type, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("channel", type);
        o.put("ts", System.currentTimeMillis());
        o.put("data", data);
        return o.toJSONString();
    }
}
