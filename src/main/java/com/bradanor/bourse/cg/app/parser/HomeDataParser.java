/*
 * Turns home-screen JSON responses into bean lists with fastjson. parseData unwraps the response
 * to its data object; each other public method takes such an object, reads one array from it and
 * maps every element onto a banner, quotation, menu, article, information or community bean.
 * Missing or empty arrays mostly yield null. The information and community parsers return an empty
 * list for an empty array, and parseQuotationList does so for a missing inner data object, so
 * callers must handle both. Only parseData catches errors; the list parsers throw on a null
 * argument.
 */
package com.bradanor.bourse.cg.app.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.BannerItem;
import com.bradanor.bourse.cg.app.bean.HomeCommunityItem;
import com.bradanor.bourse.cg.app.bean.HomeInfomationItem;
import com.bradanor.bourse.cg.app.bean.MenuItem;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppUrls;

import java.util.ArrayList;
import java.util.List;

public class HomeDataParser extends BaseParser {
    public static HomeDataParser instance;

    public static HomeDataParser getInstance() {
        if (instance == null) {
            instance = new HomeDataParser();
        }
        return instance;
    }

    /**
     * Returns the data object of the response, or null for empty text, text that does not parse as
     * a JSON object, or a response without data.
     */
    public JSONObject parseData(String jsonData) {
        if(TextUtils.isEmpty(jsonData)) return null;
        try{
            JSONObject jobject = JSON.parseObject(jsonData);
            int status = jobject.getIntValue("status");
            String msg = jobject.getString("msg");
            return jobject.getJSONObject("data");
        }catch (Exception e){
            return null;
        }
    }


    /**
     * Every banner gets id 1, and the image path is appended to the media base URL as read, so a
     * missing img gives the base URL followed by the text null. A missing or empty banner array
     * gives null rather than an empty list.
     */
    public List<BannerItem> parseBanners(JSONObject data){
        JSONArray jarray = data.getJSONArray("banner");
        if(jarray != null && jarray.size() > 0){
            List<BannerItem> list = new ArrayList<>();
            int arrayLength = jarray.size();
            JSONObject singleObject;
            for (int i = 0; i < arrayLength; i++) {
                singleObject = jarray.getJSONObject(i);
                String imgUrl = singleObject.getString("img");
                String targetUrl = singleObject.getString("url");

                BannerItem item = new BannerItem();
                item.setId(1);
                item.setImageUrl(AppUrls.Api.mediaUrl+imgUrl);
                item.setTargetUrl(targetUrl);
                list.add(item);

            }
            return list;
        }
        return null;
    }

    /**
     * Maps both a missing key and an empty value to "", so callers can run string methods on the
     * result without a null check.
     */
    private String getStringOrEmpty(JSONObject obj, String key){
        String val =  obj.getString(key);
        return TextUtils.isEmpty(val) ? "" : val;
    }
    /**
     * Reads the nested data.list array. An absent newPrice leaves "0.0000"; a present one is
     * formatted to four decimals, so 1.5 becomes "1.5000", with the default locale's decimal
     * separator. The item's name comes from title and its lastPrice from name, and the CNY price
     * is set to "".
     */
    public List<QuotationItem> parseQuotationList(JSONObject data){
        JSONObject obj = data.getJSONObject("data");
        if(null == obj) return new ArrayList<>();
        JSONArray jarray = obj.getJSONArray("list");
        if(jarray != null && jarray.size() > 0){
            List<QuotationItem> list = new ArrayList<>();
            int arrayLength = jarray.size();
            JSONObject singleObject;
            for (int i = 0; i < arrayLength; i++) {
                singleObject = jarray.getJSONObject(i);
                String imgUrl = getStringOrEmpty(singleObject, "img");
                String title = singleObject.getString("title");
                String subTitle = singleObject.getString("name");
                String lastPrice = "0.0000";
                if(singleObject.containsKey("newPrice")){
                    lastPrice = "" + String.format("%.4f",singleObject.getDoubleValue("newPrice"));
                }
                String coinType = getStringOrEmpty(singleObject, "unit");

                String priceChange =getStringOrEmpty(singleObject, "change");

                QuotationItem quotaitinItem = new QuotationItem();
                quotaitinItem.setType(1);
                // The icon path is appended to the fixed upload base only when present, so a coin
                // without img gets "" instead of a bare base URL.
                quotaitinItem.setIconUrl(TextUtils.isEmpty(imgUrl) ? "" : "http://coins.example/Upload/coin/"+imgUrl);
                quotaitinItem.setLastPrice(subTitle);
                quotaitinItem.setName(title);
                quotaitinItem.setCnyPrice("");
                quotaitinItem.setPrice(lastPrice);
                quotaitinItem.setUnit(coinType);
                priceChange.contains("-");
                quotaitinItem.setTurnover(priceChange);
                list.add(quotaitinItem);
            }
            return list;
        }
        return null;
    }

    /**
     * type is the key of the array inside data. Missing numeric fields format as zero and a missing
     * change as empty. The other string fields are passed on as read and may be null.
     */
    public List<QuotationItem> parseQuotations(JSONObject data, String type){
        JSONArray jarray = data.getJSONArray(type);
        if(jarray != null && jarray.size() > 0){
            List<QuotationItem> list = new ArrayList<>();
            int arrayLength = jarray.size();
            JSONObject singleObject;
            for (int i = 0; i < arrayLength; i++) {
                singleObject = jarray.getJSONObject(i);
                String imgUrl = singleObject.getString("img");
                String title = singleObject.getString("title");
                String subTitle = singleObject.getString("name");
                // new_price keeps four decimals and jia keeps two, so 2.5 and 6.5 become "2.5000"
                // and "6.50".
                String newPrice = "" + String.format("%.4f",singleObject.getDoubleValue("new_price"));
                String cnyPrice = "" + String.format("%.2f",singleObject.getDoubleValue("jia"));
                String coinType = singleObject.getString("unit");

                String priceChange = getStringOrEmpty(singleObject, "change");
                String priceVolume = singleObject.getString("volume");

                QuotationItem quotaitinItem = new QuotationItem();
                quotaitinItem.setType(1);
                quotaitinItem.setIconUrl(TextUtils.isEmpty(imgUrl) ? "" : "http://coins.example/Upload/coin/"+imgUrl);
                quotaitinItem.setLastPrice(subTitle);
                quotaitinItem.setName(title);
                quotaitinItem.setCnyPrice(cnyPrice);
                quotaitinItem.setPrice(newPrice);
                quotaitinItem.setUnit(coinType);
                priceChange.contains("-");
                quotaitinItem.setTurnover(priceChange);
                // Only this parser fills volume; parseQuotationList leaves it unset.
                quotaitinItem.setVolume(priceVolume);
                list.add(quotaitinItem);
            }
            return list;
        }
        return null;
    }


    /**
     * Reads the data array and keeps only entries whose strategyTypeName contains the fixed text
     * in the check. A non-empty array can therefore give an empty list when no entry matches; null
     * comes only from a missing or empty array.
     */
    public List<MenuItem> parseMenuItems(JSONObject data){
        JSONArray jarray = data.getJSONArray("data");
        if(jarray != null && jarray.size() > 0){
            List<MenuItem> list = new ArrayList<>();
            int arrayLength = jarray.size();
            JSONObject singleObject;
            for (int i = 0; i < arrayLength; i++) {
                singleObject = jarray.getJSONObject(i);

                int strategyTypeId = singleObject.getIntValue("strategyTypeId");
                String strategyTypeName = singleObject.getString("strategyTypeName");

                MenuItem item = new MenuItem();
                item.setId(strategyTypeId);
                item.setTitle(strategyTypeName);
                if(!TextUtils.isEmpty(strategyTypeName) && strategyTypeName.contains("策略")) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }


    /**
     * Article ids and titles are wrapped in BannerItem. Entries with a null or empty title are
     * dropped, so a non-empty array can still give an empty list.
     */
    public List<BannerItem> parseArticles(JSONObject data){
        JSONArray jarray = data.getJSONArray("article");
        if(jarray != null && jarray.size() > 0){
            List<BannerItem> list = new ArrayList<>();
            int arrayLength = jarray.size();
            JSONObject singleObject;
            for (int i = 0; i < arrayLength; i++) {
                singleObject = jarray.getJSONObject(i);
                int articleId = singleObject.getIntValue("id");
                String articleTitle = singleObject.getString("title");

                BannerItem item = new BannerItem();
                item.setId(articleId);
                item.setTitle(articleTitle);
                if(!TextUtils.isEmpty(articleTitle)) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Unlike the banner and article parsers, this returns an empty list for an empty items array;
     * a missing array still gives null.
     */
    public List<HomeInfomationItem> parseHomeInformation(JSONObject data){
        JSONArray jarray = data.getJSONArray("items");
        if(jarray != null){
            int arrayLength = jarray.size();
            if(arrayLength <= 0){
                return new ArrayList<>();
            }

            List<HomeInfomationItem> list = new ArrayList<>();
            JSONObject singleObject;
            int itemLength = jarray.size();
            for (int i = 0; i < itemLength; i++) {
                singleObject = jarray.getJSONObject(i);
                // Missing numbers read as 0. addtime and endtime below arrive in seconds and are
                // multiplied by 1000 into milliseconds, so 1500 becomes 1500000.
                int id = singleObject.getIntValue("id");
                //标题
                String title = getStringOrEmpty(singleObject, "title");
                int hits = singleObject.getIntValue("hits");
                int footer = singleObject.getIntValue("footer");
                //addTime
                long addtime = singleObject.getLongValue("addtime") * 1000L;
                //endtime
                long endtime = singleObject.getLongValue("endtime") * 1000L;
                // The image path is stored as read, without the media base URL that the community
                // parser adds to its author and cover images.
                String img = getStringOrEmpty(singleObject, "img");
                //描述
                String description = getStringOrEmpty(singleObject, "description");
                //clickCount
                int clickCount = singleObject.getIntValue("clickCount");
                //digest
                String dig = getStringOrEmpty(singleObject, "digest");

                HomeInfomationItem item = new HomeInfomationItem();
                item.setId(id);
                item.setTitle(title);
                item.setHits(hits);
                item.setFooter(footer);
                item.setAddTime(addtime);
                item.setEndTime(endtime);
                item.setImage(img);

                item.setDescription(description);
                item.setClickCount(clickCount);
                item.setDigest(dig);

                list.add(item);
            }
            return list;
        }
        return null;
    }

    /**
     * Has the same null and empty rules as parseHomeInformation, with author fields and a cover
     * image in addition.
     */
    public List<HomeCommunityItem> parseHomeCommunity(JSONObject data){
        JSONArray jarray = data.getJSONArray("items");
        if(jarray != null){
            int arrayLength = jarray.size();
            if(arrayLength <= 0){
                return new ArrayList<>();
            }

            List<HomeCommunityItem> list = new ArrayList<>();
            JSONObject singleObject;
            int itemLength = jarray.size();
            for (int i = 0; i < itemLength; i++) {
                singleObject = jarray.getJSONObject(i);

                // Times are scaled from seconds to milliseconds, as in parseHomeInformation.
                int id = singleObject.getIntValue("id");
                //标题
                String title = getStringOrEmpty(singleObject, "title");
                //作者id
                int authorId = singleObject.getIntValue("authorId");
                //作者姓名
                String authorName = getStringOrEmpty(singleObject, "authorName");
                //作者头像
                String authorImg = getStringOrEmpty(singleObject, "authorImg");
                //点击量
                int clickNum = singleObject.getIntValue("clickNum");
                String img = getStringOrEmpty(singleObject, "img");
                //添加时间
                long addtime = singleObject.getLongValue("addtime") * 1000L;
                //endtime
                long endtime = singleObject.getLongValue("endtime") * 1000L;

                //描述
                String description = getStringOrEmpty(singleObject, "description");

                //digest
                String dig = getStringOrEmpty(singleObject, "digest");

                //coverImg
                String coverImg = getStringOrEmpty(singleObject, "coverImg");

                HomeCommunityItem item = new HomeCommunityItem();

                item.setId(id);
                item.setTitle(title);
                item.setAuthorId(authorId);
                item.setAuthorName(authorName);
                // The author and cover images get the media base URL only when present and stay ""
                // otherwise; img is stored without a prefix.
                item.setAuthorImg(TextUtils.isEmpty(authorImg) ? "" : AppUrls.Api.mediaUrl +authorImg);
                item.setClickNum(clickNum);
                item.setImg(img);
                item.setAddTime(addtime);
                item.setEndTime(endtime);
                item.setDescription(description);
                item.setDigest(dig);
                item.setCoverImg(TextUtils.isEmpty(coverImg) ? "" : AppUrls.Api.mediaUrl + coverImg);

                list.add(item);
            }
            return list;
        }
        return null;
    }
}
