/*
 * Every constant here is computed once, when its nested class is first loaded, from AppConfig's
 * values. A changed system property therefore takes effect only in a new process. Several holders
 * alias one address: Api.coinInfoUrl and Quotation.coinInfoUrl are the same string as
 * ServiceUrls.coinInfoUrl, and WapUrls.homeUrl equals WapUrls.baseUrl.
 */
package com.bradanor.bourse.cg.app.config;

/**
 * Server addresses, all built from AppConfig.baseUrl (and AppConfig.wsUrl for the socket).
 * Constants that end in "/" are completed by the caller with a symbol.
 */
public class AppUrls {

    public static class ApiUrls {
        /**
         * This ApiUrls is a different class from AppConfig.ApiUrls; the imports decide which one a
         * caller gets.
         */
        public static final String versionUrl = AppConfig.baseUrl + "/api/app/version";
        public static final String strategyTypeUrl = AppConfig.baseUrl + "/api/strategy/types";
        public static final String strategyPageUrl = AppConfig.baseUrl + "/api/strategy/page";
        public static final String newsUrl = AppConfig.baseUrl + "/api/article/news";
        public static final String blockChainUrl = AppConfig.baseUrl + "/api/article/blockchain";
        public static final String sendMsgUrl = AppConfig.baseUrl + "/api/user/sendMsg";
        public static final String bindMobileUrl = AppConfig.baseUrl + "/api/user/bindMobile";
        public static final String addCollectUrl = AppConfig.baseUrl + "/api/collect/add";
        public static final String delCollectUrl = AppConfig.baseUrl + "/api/collect/del";
        public static final String getCollectUrl = AppConfig.baseUrl + "/api/collect/list";
        public static final String currencyIntroUrl = AppConfig.baseUrl + "/api/coin/intro";
    }

    public static class ServiceUrls {
        public static final String coinInfoUrl = AppConfig.baseUrl + "/market/coins";
        public static final String usdtToCnyUrl = AppConfig.baseUrl + "/market/rate";
        public static final String candleUrl = AppConfig.baseUrl + "/market/candles/";
        public static final String tradesUrl = AppConfig.baseUrl + "/market/trades/";
        public static final String positionUrl = AppConfig.baseUrl + "/market/position/";
        /** Flash-news feed, paged with "?limit=&id=<cursor>&flag=down". */
        public static final String quickNewsUrl = AppConfig.baseUrl + "/v4/live/list";
    }

    public static class Api {
        public static final String bannerUrl = AppConfig.baseUrl + "/api/home/banner";
        /** Banner, cover and author pictures; completed by the caller with the picture's path. */
        public static final String mediaUrl = AppConfig.baseUrl + "/media/";
        public static final String coinInfoUrl = ServiceUrls.coinInfoUrl;
    }

    public static class Quotation {
        public static final String coinInfoUrl = ServiceUrls.coinInfoUrl;
    }

    public static class WapUrls {
        /**
         * Inside WapUrls this baseUrl hides AppConfig.baseUrl, which is why the right side names
         * AppConfig explicitly.
         */
        public static final String baseUrl = AppConfig.baseUrl + "/wap/index.html";
        public static final String homeUrl = baseUrl;
    }

    public static class StoragePaths {
        /**
         * A relative folder name that FileDownloader passes to FileUtils.getDir, not a server
         * address; it does not depend on baseUrl.
         */
        public static final String imageCacheDir = "cg/images";
    }

    public static class WebSocketConfig {
        public static final String wsUrl = AppConfig.wsUrl;
        /** Seconds between repeated subscriptions. */
        public static final long heartbeatInterval = 10L;
    }
}
