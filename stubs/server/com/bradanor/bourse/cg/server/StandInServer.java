// Stand-in for the exchange's servers (HTTP API, market WebSocket, flash-news feed): see the class comment.
package com.bradanor.bourse.cg.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the exchange's servers, for tests and for running the app on this machine. It
 * answers every call the app makes (see AppUrls / AppConfig in the app): the HTTP API, the
 * flash-news feed and the web shell's start page with the JDK's HttpServer, and the market feed
 * with a Java-WebSocket server on a second port. Every reply is computed from the data files
 * (resources under /server/ on the class path) and the request.
 *
 * Properties: "cg.server.port" (HTTP, default 8765; 0 picks a free port), "cg.ws.port" (WebSocket,
 * default HTTP port + 1; 0 picks a free port), "cg.server.tickMs" (market tick and push interval,
 * default 1500). start() sets "cg.server" = "http://localhost:<port>" and "cg.ws" =
 * "ws://localhost:<wsPort>", which the app's AppConfig reads.
 */
public class StandInServer {
    private static final String OK = "成功";
    private static HttpServer http;
    private static MarketSocket socket;
    private static Market market;
    private static String base;
    private static JSONObject content;
    private static JSONObject versionData;
    private static String page;
    private static final Random random = new SecureRandom();

    private static final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private static final Map<Integer, List<JSONObject>> collects = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();
    private static final List<String> received = new ArrayList<>();
    private static int nextUserId;
    private static int nextCollectId;
    private static String lastCaptcha;
    private static Boolean testFlag;
    private static String version;
    private static volatile boolean down;
    private static volatile boolean broken;

    private static class Session {
        String id;
        String captcha;
        int userId;
    }

    /** Starts the servers once; later calls return the same HTTP port. */
    public static synchronized int start() {
        if (http != null) {
            return http.getAddress().getPort();
        }
        try {
            System.setProperty("java.awt.headless", "true");
            InetAddress loopback = InetAddress.getLoopbackAddress();
            int wanted = Integer.parseInt(System.getProperty("cg.server.port", "8765"));
            http = HttpServer.create(new InetSocketAddress(loopback, wanted), 50);
            int port = http.getAddress().getPort();
            base = "http://localhost:" + port;
            int wsPort = Integer.parseInt(System.getProperty("cg.ws.port", wanted == 0 ? "0" : String.valueOf(port + 1)));

            JSONObject coins = JSON.parseObject(text("coins.json"));
            content = JSON.parseObject(text("content.json"));
            versionData = JSON.parseObject(text("version.json"));
            page = text("index.html");
            market = new Market(coins, System.currentTimeMillis());
            resetAccounts();

            socket = new MarketSocket(new InetSocketAddress(loopback, wsPort), market);
            socket.start();
            if (!socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("WebSocket server did not start on port " + wsPort);
            }
            wsPort = socket.getPort();

            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", StandInServer::handle);
            http.start();

            long tickMs = Long.parseLong(System.getProperty("cg.server.tickMs", "1500"));
            ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stand-in-market");
                t.setDaemon(true);
                return t;
            });
            ticker.scheduleAtFixedRate(() -> {
                try {
                    market.tick(System.currentTimeMillis());
                    socket.push();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, tickMs, tickMs, TimeUnit.MILLISECONDS);

            System.setProperty("cg.server", base);
            System.setProperty("cg.ws", "ws://localhost:" + wsPort);
            return port;
        } catch (Exception e) {
            if (http != null) {
                http.stop(0);
            }
            http = null;
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in server: " + System.getProperty("cg.server") + " , " + System.getProperty("cg.ws"));
        Thread.currentThread().join();
    }

    /** The SMS code last issued for the phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The picture code last issued to any session, or null. */
    public static synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** Overrides testFlag of version.json in the version reply; null goes back to the data. */
    public static synchronized void setTestFlag(Boolean flag) {
        testFlag = flag;
    }

    /** Overrides the update version of version.json in the version reply; null goes back to the data. */
    public static synchronized void setVersion(String name) {
        version = name;
    }

    /** true: every HTTP call is cut off without a reply, as when the server is down; false: served again. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    /** true: every HTTP call gets a 502 page in HTML, as from a failing gateway; false: served again. */
    public static void setBroken(boolean isBroken) {
        broken = isBroken;
    }

    /** What the server received, oldest first: "GET /path?query", "POST /path <body>", "WS <message>". */
    public static List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Users, favourites, codes and sessions back to the data files. */
    public static synchronized void resetAccounts() {
        users.clear();
        collects.clear();
        smsCodes.clear();
        sessions.clear();
        nextUserId = 10000;
        nextCollectId = 0;
        JSONArray list = JSON.parseArray(text("users.json"));
        for (int i = 0; i < list.size(); i++) {
            JSONObject user = list.getJSONObject(i);
            int id = user.getIntValue("userId");
            nextUserId = Math.max(nextUserId, id);
            users.put(id, user);
            List<JSONObject> favourites = new ArrayList<>();
            collects.put(id, favourites);
            JSONArray names = user.getJSONArray("collects");
            for (int j = 0; names != null && j < names.size(); j++) {
                Market.Pair pair = market.pair(names.getString(j));
                if (pair != null) {
                    favourites.add(collect(pair));
                }
            }
        }
    }

    static void record(String line) {
        synchronized (received) {
            received.add(line);
            if (received.size() > 2000) {
                received.remove(0);
            }
        }
    }

    private static String text(String name) {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new IllegalStateException("missing data file /server/" + name);
        }
        return new String(bytes, StandardCharsets.UTF_8).replace("{base}", base);
    }

    private static byte[] resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP

    private static class Call {
        HttpExchange ex;
        String path;
        Map<String, String> query = new HashMap<>();
        JSONObject body;
        boolean badBody;

        String queryParam(String key) {
            String v = query.get(key);
            return v == null ? "" : v.trim();
        }

        int queryInt(String key, int fallback) {
            try {
                return Integer.parseInt(queryParam(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String bodyParam(String key) {
            String v = body == null ? null : body.getString(key);
            return v == null ? "" : v.trim();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        if (broken) {
            send(ex, 502, "text/html", "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Call c = new Call();
            c.ex = ex;
            c.path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                    c.query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            record(ex.getRequestMethod() + " " + ex.getRequestURI() + (text.isEmpty() ? "" : " " + text));
            if (!text.trim().isEmpty()) {
                try {
                    c.body = JSON.parseObject(text);
                } catch (Exception e) {
                    c.badBody = true;
                }
            }
            route(c);
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, error(500, "服务器错误"));
        }
    }

    private static void route(Call c) throws IOException {
        String p = c.path;
        String[] parts = p.split("/");
        switch (p) {
            case "/api/app/version": json(c.ex, version(c)); return;
            case "/api/strategy/types": json(c.ex, ok(content.getJSONArray("strategyTypes"))); return;
            case "/api/strategy/page": json(c.ex, strategies(c)); return;
            case "/api/article/news": json(c.ex, articles(c, "news")); return;
            case "/api/article/blockchain": json(c.ex, articles(c, "blockchain")); return;
            case "/api/home/banner": json(c.ex, banner()); return;
            case "/api/user/captcha": captcha(c); return;
            case "/api/user/sendMessage": json(c.ex, sendLoginSms(c)); return;
            case "/api/user/login": json(c.ex, login(c)); return;
            case "/api/user/info": json(c.ex, userInfo(c)); return;
            case "/api/user/sendMsg": json(c.ex, sendUserSms(c)); return;
            case "/api/user/bindMobile": json(c.ex, bindMobile(c)); return;
            case "/api/collect/add": json(c.ex, addCollect(c)); return;
            case "/api/collect/del": json(c.ex, delCollect(c)); return;
            case "/api/collect/list": json(c.ex, listCollects(c)); return;
            case "/api/coin/intro": json(c.ex, coinIntro(c)); return;
            case "/market/coins": json(c.ex, coins()); return;
            case "/market/rate": json(c.ex, rate()); return;
            case "/v4/live/list": json(c.ex, lives(c)); return;
            case "/wap/":
            case "/wap/index.html": send(c.ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)); return;
            default:
        }
        if (parts.length == 5 && p.startsWith("/market/candles/")) {
            json(c.ex, candles(c, parts[3], parts[4]));
        } else if (parts.length == 4 && p.startsWith("/market/trades/")) {
            json(c.ex, trades(c, parts[3]));
        } else if (parts.length == 4 && p.startsWith("/market/position/")) {
            json(c.ex, position(c, parts[3]));
        } else if (parts.length == 3 && p.startsWith("/files/")) {
            file(c, parts[2]);
        } else if (p.startsWith("/media/") && p.endsWith(".png")) {
            file(c, p.substring("/media/".length()));
        } else {
            send(c.ex, 404, "application/json; charset=utf-8", error(404, "接口不存在").toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void json(HttpExchange ex, JSONObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static JSONObject ok(Object data) {
        return reply(200, OK, data);
    }

    private static JSONObject error(int status, String msg) {
        return reply(status, msg, null);
    }

    private static JSONObject reply(int status, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        if (data != null) {
            o.put("data", data);
        }
        return o;
    }

    private static JSONObject badRequest(Call c, String... required) {
        if (c.badBody) {
            return error(400, "参数错误");
        }
        for (String key : required) {
            if (c.bodyParam(key).isEmpty()) {
                return error(400, "缺少参数 " + key);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- content

    /** Copies the items with "minutesAgo" turned into the given time field(s) in seconds. */
    private static JSONObject timed(JSONObject item, long nowSeconds, String... fields) {
        JSONObject o = new JSONObject(true);
        o.putAll(item);
        Object ago = o.remove("minutesAgo");
        // The data files carry no fixed times: each reply dates an item minutesAgo minutes before
        // the request, so the same item gets a later time on every call (minutesAgo 30 at
        // nowSeconds 1000000 gives 998200), unlike a real feed whose times stay put.
        long time = nowSeconds - (ago == null ? 0 : ((Number) ago).longValue()) * 60;
        for (String f : fields) {
            o.put(f, time);
        }
        return o;
    }

    /** Items of one page: pageNum is the page size, currentPage counts from 1. */
    private static JSONArray page(List<JSONObject> items, Call c) {
        int size = Math.max(1, c.queryInt("pageNum", 20));
        int current = Math.max(1, c.queryInt("currentPage", 1));
        JSONArray a = new JSONArray();
        for (int i = (current - 1) * size; i < items.size() && i < current * size; i++) {
            a.add(items.get(i));
        }
        return a;
    }

    private static JSONObject pageReply(List<JSONObject> all, Call c) {
        JSONObject data = new JSONObject(true);
        data.put("items", page(all, c));
        data.put("total", all.size());
        return ok(data);
    }

    /** The content items of the kind (of the channel only, when one is named), their times set from now. */
    private static List<JSONObject> timedItems(String kind, String channel, String... fields) {
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> all = new ArrayList<>();
        JSONArray items = content.getJSONArray(kind);
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (channel.isEmpty() || channel.equals(item.getString("channelId"))) {
                all.add(timed(item, now, fields));
            }
        }
        return all;
    }

    private static JSONObject strategies(Call c) {
        return pageReply(timedItems("strategies", c.queryParam("channelId"), "addtime", "endtime"), c);
    }

    private static JSONObject articles(Call c, String kind) {
        return pageReply(timedItems(kind, "", "addtime", "endtime"), c);
    }

    private static JSONObject banner() {
        JSONObject data = new JSONObject(true);
        data.put("banner", content.getJSONArray("banner"));
        data.put("article", content.getJSONArray("article"));
        return ok(data);
    }

    /** Flash news, newest first: ids below the cursor "id" (0 = from the newest), "limit" of them. */
    private static JSONObject lives(Call c) {
        long cursor = c.queryInt("id", 0);
        int limit = Math.max(1, c.queryInt("limit", 20));
        long now = System.currentTimeMillis() / 1000;
        List<JSONObject> all = timedItems("lives", "", "created_at");
        all.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        JSONArray lives = new JSONArray();
        for (JSONObject item : all) {
            if ((cursor <= 0 || item.getLongValue("id") < cursor) && lives.size() < limit) {
                lives.add(item);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("news", lives.size());
        o.put("count", lives.size());
        JSONArray list = new JSONArray();
        if (!lives.isEmpty()) {
            o.put("top_id", lives.getJSONObject(0).getLongValue("id"));
            o.put("bottom_id", lives.getJSONObject(lives.size() - 1).getLongValue("id"));
            JSONObject day = new JSONObject(true);
            day.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now * 1000)));
            day.put("lives", lives);
            list.add(day);
        }
        o.put("list", list);
        return o;
    }

    private static synchronized JSONObject version(Call c) {
        JSONObject bad = badRequest(c, "packageName", "systemName");
        if (bad != null) {
            return bad;
        }
        JSONObject force = new JSONObject(true);
        force.putAll(versionData.getJSONObject("force"));
        if (version != null) {
            force.put("version", version);
        }
        force.put("forceDownLoadAddr", base + force.remove("downloadPath"));
        JSONObject item = new JSONObject(true);
        item.put("testFlag", testFlag != null ? testFlag : versionData.getBooleanValue("testFlag"));
        item.put("onlineAddress", base + versionData.getString("onlinePath"));
        item.put("force", force);
        JSONArray data = new JSONArray();
        data.add(item);
        return ok(data);
    }

    /** A file under data/files, else a drawn PNG for *.png names, else an update package for *.apk. */
    private static void file(Call c, String name) throws IOException {
        byte[] bytes = resource("files/" + name);
        if (bytes != null) {
            send(c.ex, 200, "application/octet-stream", bytes);
        } else if (name.endsWith(".png")) {
            // A picture with no data file is drawn on the spot from its own name, as a plain
            // background, six random lines and the name as text, where the real server would
            // return the stored image.
            send(c.ex, 200, "image/png", png(320, 240, name.substring(0, name.length() - 4), name.hashCode()));
        } else if (name.endsWith(".apk")) {
            // The update package is only a zip holding one version.txt line, not an installable
            // Android package as the real download is; it lets a client check that the download
            // and the version match.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                String v = version != null ? version : versionData.getJSONObject("force").getString("version");
                zip.write(("cg update " + v + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            send(c.ex, 200, "application/vnd.android.package-archive", out.toByteArray());
        } else {
            send(c.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(int w, int h, String text, long seed) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random r = new Random(seed);
        g.setColor(new Color(200 + r.nextInt(50), 200 + r.nextInt(50), 200 + r.nextInt(50)));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        try {
            g.setColor(new Color(30, 40, 90));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.min(h * 2 / 3, w / Math.max(1, text.length()) * 3 / 2)));
            g.drawString(text, w / 10, h * 3 / 4);
        } catch (Throwable e) {
            // no fonts on this machine: the picture keeps its lines only
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- market

    private static JSONObject coins() {
        long now = System.currentTimeMillis();
        JSONObject o = reply(200, OK, null);
        String[][] groups = {{"extendCoinArr", "extended"}, {"mainCoinArr", "main"}, {"assitsCoinArr", "assist"}};
        for (String[] group : groups) {
            JSONArray a = new JSONArray();
            for (Market.Pair p : market.pairs.values()) {
                if (group[1].equals(p.info.getString("group"))) {
                    a.add(market.quote(p, now));
                }
            }
            o.put(group[0], a);
        }
        return o;
    }

    private static JSONObject rate() {
        JSONObject data = new JSONObject(true);
        data.put("rate", market.rate);
        return ok(data);
    }

    private static JSONObject candles(Call c, String name, String period) {
        Market.Pair p = market.pair(name);
        if (p == null) {
            return error(404, "交易对不存在");
        }
        Long length = Market.PERIODS.get(period);
        if (length == null) {
            return error(400, "周期错误");
        }
        int start = Math.max(0, c.queryInt("start", 0));
        int limit = Math.min(2000, Math.max(1, c.queryInt("limit", 300)));
        return ok(market.candles(p, length, start, limit));
    }

    private static JSONObject trades(Call c, String name) {
        Market.Pair p = market.pair(name);
        if (p == null) {
            return error(404, "交易对不存在");
        }
        int start = Math.max(0, c.queryInt("start", 0));
        int limit = Math.min(200, Math.max(1, c.queryInt("limit", 10)));
        return ok(market.trades(p, start, limit));
    }

    private static synchronized JSONObject position(Call c, String name) {
        Market.Pair p = market.pair(name);
        if (p == null) {
            return error(404, "交易对不存在");
        }
        Session s = session(c, false);
        JSONObject user = s == null ? null : users.get(s.userId);
        if (user == null) {
            return reply(401, "请先登录", new JSONArray());
        }
        // Holdings are read from the fixed "positions" object in users.json, or are empty for
        // users made at login, and never change with trading, unlike a real account.
        JSONObject positions = user.getJSONObject("positions");
        String amount = positions == null ? null : positions.getString(name);
        JSONObject item = new JSONObject(true);
        item.put("amount", amount == null ? "0" : amount);
        JSONArray data = new JSONArray();
        data.add(item);
        return ok(data);
    }

    // ---------------------------------------------------------------- account

    /** The session named by the PHPSESSID cookie or header; with create, a new one (cookie set). */
    private static Session session(Call c, boolean create) {
        String id = c.ex.getRequestHeaders().getFirst("PHPSESSID");
        List<String> cookies = c.ex.getRequestHeaders().get("Cookie");
        for (int i = 0; cookies != null && i < cookies.size(); i++) {
            for (String part : cookies.get(i).split(";")) {
                String kv = part.trim();
                if (kv.startsWith("PHPSESSID=")) {
                    id = kv.substring("PHPSESSID=".length());
                }
            }
        }
        Session s = id == null ? null : sessions.get(id);
        if (s == null && create) {
            s = new Session();
            s.id = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
            sessions.put(s.id, s);
            c.ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + s.id + "; Path=/");
        }
        return s;
    }

    private static void captcha(Call c) throws IOException {
        String code;
        synchronized (StandInServer.class) {
            Session s = session(c, true);
            StringBuilder b = new StringBuilder();
            String chars = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
            for (int i = 0; i < 4; i++) {
                b.append(chars.charAt(random.nextInt(chars.length())));
            }
            code = b.toString();
            s.captcha = code;
            lastCaptcha = code;
        }
        send(c.ex, 200, "image/png", png(120, 44, code, code.hashCode()));
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static void issueSms(String phone) {
        // Any six-digit code, zero-padded (for example 42 gives "000042"), replaces the phone's
        // previous one; codes here never expire, and only a successful login or phone change
        // removes them.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and stored for lastSmsCode; no text message
        // is sent to the phone, unlike the real service, whose codes reach the caller only by SMS.
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
    }

    private static JSONObject userById(Call c) {
        try {
            return users.get(Integer.parseInt(c.bodyParam("userId")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** Login SMS: needs the picture code of the caller's session. */
    private static synchronized JSONObject sendLoginSms(Call c) {
        JSONObject bad = badRequest(c, "mobile");
        if (bad != null) {
            return bad;
        }
        String phone = c.bodyParam("mobile");
        if (!isPhone(phone)) {
            return error(400, "手机号格式错误");
        }
        if (c.bodyParam("picCode").isEmpty()) {
            return error(400, "请输入图形验证码");
        }
        Session s = session(c, false);
        if (s == null || s.captcha == null || !s.captcha.equalsIgnoreCase(c.bodyParam("picCode"))) {
            return error(400, "图形验证码错误");
        }
        issueSms(phone);
        return reply(200, "验证码已发送", null);
    }

    /** Quick login with phone and SMS code: a phone not yet known becomes a new user. */
    private static synchronized JSONObject login(Call c) {
        JSONObject bad = badRequest(c, "mobile", "msgCode");
        if (bad != null) {
            return bad;
        }
        String phone = c.bodyParam("mobile");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(c.bodyParam("msgCode"))) {
            return error(400, "短信验证码错误");
        }
        smsCodes.remove(phone);
        JSONObject user = userByPhone(phone);
        if (user == null) {
            user = new JSONObject(true);
            user.put("userId", ++nextUserId);
            user.put("mobile", phone);
            user.put("email", "");
            user.put("emailStatus", 0);
            user.put("payPwdStatus", 0);
            user.put("mobileStatus", 1);
            user.put("mobiletime", System.currentTimeMillis() / 1000);
            user.put("positions", new JSONObject());
            users.put(user.getIntValue("userId"), user);
            collects.put(user.getIntValue("userId"), new ArrayList<>());
        }
        session(c, true).userId = user.getIntValue("userId");
        JSONObject data = new JSONObject(true);
        data.put("mobile", phone);
        JSONArray ids = new JSONArray();
        ids.add(user.getIntValue("userId"));
        data.put("puserIds", ids);
        return reply(200, "登录成功", data);
    }

    /** The profile of the user the session is logged in as. */
    private static synchronized JSONObject userInfo(Call c) {
        JSONObject bad = badRequest(c, "userId");
        if (bad != null) {
            return bad;
        }
        JSONObject user = userById(c);
        if (user == null) {
            return error(404, "用户不存在");
        }
        Session s = session(c, false);
        if (s == null || s.userId != user.getIntValue("userId")) {
            return error(401, "请先登录");
        }
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"payPwdStatus", "mobileStatus", "mobile", "emailStatus", "email", "mobiletime"}) {
            data.put(key, user.get(key));
        }
        return ok(data);
    }

    /** SMS for changing the phone: type 4 to the user's phone, type 5 to a new, unused phone. */
    private static synchronized JSONObject sendUserSms(Call c) {
        JSONObject bad = badRequest(c, "userId", "mobile", "type");
        if (bad != null) {
            return bad;
        }
        JSONObject user = userById(c);
        if (user == null) {
            return error(404, "用户不存在");
        }
        String phone = c.bodyParam("mobile");
        if (!isPhone(phone)) {
            return error(400, "手机号格式错误");
        }
        String type = c.bodyParam("type");
        if (type.equals("4")) {
            if (!phone.equals(user.getString("mobile"))) {
                return error(400, "手机号与账户不符");
            }
        } else if (type.equals("5")) {
            if (userByPhone(phone) != null) {
                return error(400, "该手机号已被绑定");
            }
        } else {
            return error(400, "验证码类型错误");
        }
        issueSms(phone);
        return reply(200, "验证码已发送", null);
    }

    private static synchronized JSONObject bindMobile(Call c) {
        JSONObject bad = badRequest(c, "userId", "msgCode", "msgCodeTwo", "mobile");
        if (bad != null) {
            return bad;
        }
        JSONObject user = userById(c);
        if (user == null) {
            return error(404, "用户不存在");
        }
        String oldPhone = user.getString("mobile");
        String newPhone = c.bodyParam("mobile");
        if (!isPhone(newPhone)) {
            return error(400, "手机号格式错误");
        }
        if (!c.bodyParam("msgCode").equals(smsCodes.get(oldPhone))) {
            return error(400, "原手机验证码错误");
        }
        if (!c.bodyParam("msgCodeTwo").equals(smsCodes.get(newPhone))) {
            return error(400, "新手机验证码错误");
        }
        if (userByPhone(newPhone) != null) {
            return error(400, "该手机号已被绑定");
        }
        smsCodes.remove(oldPhone);
        smsCodes.remove(newPhone);
        user.put("mobile", newPhone);
        user.put("mobiletime", System.currentTimeMillis() / 1000);
        return reply(200, "修改成功", null);
    }

    private static JSONObject collect(Market.Pair pair) {
        JSONObject o = new JSONObject(true);
        o.put("collectId", String.valueOf(++nextCollectId));
        o.put("name", pair.name);
        return o;
    }

    private static JSONObject findCollect(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    private static synchronized JSONObject addCollect(Call c) {
        JSONObject bad = badRequest(c, "userId", "name");
        if (bad != null) {
            return bad;
        }
        JSONObject user = userById(c);
        if (user == null) {
            return error(404, "用户不存在");
        }
        Market.Pair pair = market.pair(c.bodyParam("name"));
        if (pair == null) {
            return error(404, "币种不存在");
        }
        List<JSONObject> list = collects.get(user.getIntValue("userId"));
        if (findCollect(list, "name", pair.name) != null) {
            return error(400, "已经收藏过了");
        }
        list.add(collect(pair));
        return reply(200, "收藏成功", null);
    }

    private static synchronized JSONObject delCollect(Call c) {
        JSONObject bad = badRequest(c, "userId", "collectId");
        if (bad != null) {
            return bad;
        }
        JSONObject user = userById(c);
        if (user == null) {
            return error(404, "用户不存在");
        }
        List<JSONObject> list = collects.get(user.getIntValue("userId"));
        JSONObject item = findCollect(list, "collectId", c.bodyParam("collectId"));
        if (item == null) {
            return error(404, "收藏不存在");
        }
        list.remove(item);
        return reply(200, "已取消收藏", null);
    }

    private static synchronized JSONObject listCollects(Call c) {
        JSONObject user;
        try {
            user = users.get(Integer.parseInt(c.queryParam("userId")));
        } catch (NumberFormatException e) {
            return error(400, "缺少参数 userId");
        }
        if (user == null) {
            return error(404, "用户不存在");
        }
        long now = System.currentTimeMillis();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject item : collects.get(user.getIntValue("userId"))) {
            Market.Pair pair = market.pair(item.getString("name"));
            JSONObject quote = market.quote(pair, now);
            JSONObject o = new JSONObject(true);
            o.put("collectId", item.getString("collectId"));
            o.put("img", quote.getString("img"));
            o.put("title", quote.getString("title"));
            o.put("name", pair.name);
            o.put("newPrice", quote.getDoubleValue("new_price"));
            o.put("unit", quote.getString("unit"));
            o.put("change", quote.getString("change"));
            all.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", page(all, c));
        data.put("total", all.size());
        return ok(data);
    }

    /** The pair's facts from coins.json, with the user's favourite state when a user is named. */
    private static synchronized JSONObject coinIntro(Call c) {
        Market.Pair pair = market.pair(c.queryParam("name"));
        if (pair == null) {
            return error(404, "币种不存在");
        }
        JSONObject favourite = null;
        if (!c.queryParam("userId").isEmpty()) {
            JSONObject user = users.get(c.queryInt("userId", 0));
            if (user == null) {
                return error(404, "用户不存在");
            }
            favourite = findCollect(collects.get(user.getIntValue("userId")), "name", pair.name);
        }
        JSONObject data = new JSONObject(true);
        data.put("isCollected", favourite != null);
        data.put("collectId", favourite == null ? "" : favourite.getString("collectId"));
        for (String key : new String[]{"coin", "releaseTime", "releaseTotal", "circulateTotal", "coinWeb", "whitePaper"}) {
            String v = pair.info.getString(key);
            data.put(key, v == null ? "" : v);
        }
        data.put("isContract", pair.info.getBooleanValue("isContract"));
        return ok(data);
    }
}
