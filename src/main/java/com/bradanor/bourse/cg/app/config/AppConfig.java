package com.bradanor.bourse.cg.app.config;

import java.net.URI;

/**
 * The one address setting of the app. Every server address (AppUrls and ApiUrls below) is built
 * from baseUrl, read from the system property "cg.server" (default "http://localhost:8765").
 * The market WebSocket runs on its own port: wsUrl is the system property "cg.ws" when set,
 * otherwise "ws://" + the host of baseUrl + ":" + (its port + 1).
 */
public class AppConfig {
    public static final String baseUrl = trimSlash(System.getProperty("cg.server", "http://localhost:8765"));
    public static final String wsUrl = System.getProperty("cg.ws", defaultWsUrl(baseUrl));

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String defaultWsUrl(String base) {
        URI uri = URI.create(base);
        int port = uri.getPort();
        if (port < 0) {
            port = "https".equals(uri.getScheme()) ? 443 : 80;
        }
        return "ws://" + uri.getHost() + ":" + (port + 1);
    }

    /** Account calls of the quick login screen; they share one cookie session. */
    public static class ApiUrls {
        public static final String getCodeUrl = baseUrl + "/api/user/captcha";
        public static final String sendMessageUrl = baseUrl + "/api/user/sendMessage";
        public static final String userLoginUrl = baseUrl + "/api/user/login";
        public static final String userInfoUrl = baseUrl + "/api/user/info";
    }
}
