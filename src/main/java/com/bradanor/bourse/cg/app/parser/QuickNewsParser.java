/*
 * Turns a quick-news response into HomeQuickNewsBean objects, then flattens them into rows for a
 * list. parseQuickNews walks the lives array and fills each bean's images through parseImages and
 * its coin group through parseQuickNewsExtra, parseCoins and parseCoinDetails. attachDateHeaders
 * then expands the beans into header, news and per-coin rows. The shared instance keeps lastDate
 * between calls, so a page appended later gets a header only when its first day differs from the
 * last day already shown. Passing refresh resets it.
 */
package com.bradanor.bourse.cg.app.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.HomeQuickNewsBean;
import com.bradanor.bourse.cg.app.bean.Image;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickNewsParser extends BaseParser {
    public static QuickNewsParser instance;

    public static QuickNewsParser getInstance() {
        if (instance == null) {
            instance = new QuickNewsParser();
        }
        return instance;
    }

    /**
     * Day string, in yyyy-MM-dd, of the most recent news row. It outlives each call so successive
     * pages continue one header sequence, and it is cleared on refresh.
     */
    private String lastDate = "";

    /**
     * Flattens the news into list rows: a date header (view type 1) whenever the day changes,
     * the news itself (view type 0) and one row per coin of its extra data (view type 2).
     */
    public List<HomeQuickNewsBean> attachDateHeaders(boolean refresh, List<HomeQuickNewsBean> newsBeans){
        // Null input returns null before the reset, so lastDate is kept even when refresh is set.
        if(newsBeans == null) return null;

        if(refresh)lastDate = "";
        List<HomeQuickNewsBean> list = new ArrayList<>();
        int fatherLength = newsBeans.size();
        for(int fatherIndex = 0; fatherIndex < fatherLength; fatherIndex++){
            HomeQuickNewsBean fatherNewsBean = newsBeans.get(fatherIndex);
            // Worked: with lastDate empty, news on days A, A, B give header(A), news, news,
            // header(B), news. If the first news holds two coins, its two coin rows follow it
            // before the second news.
            String currentDate = SortIconHelper.formatDate(fatherNewsBean.getTimestamp(), "yyyy-MM-dd");
            if(!lastDate.equals(currentDate)){
                HomeQuickNewsBean dateHeader = new HomeQuickNewsBean();
                // The header copies only the timestamp; on these rows id carries the row type, not
                // a server id.
                dateHeader.setId(1);
                dateHeader.setTimestamp(fatherNewsBean.getTimestamp());
                list.add(dateHeader);
            }
            // The input bean itself is reused and its id is overwritten with 0, so the caller's
            // objects are changed.
            fatherNewsBean.setId(0);
            list.add(fatherNewsBean);

            lastDate = currentDate;

            HomeQuickNewsBean.NewsGroup newsGroup = fatherNewsBean.getGroup();
            // News with no group, no items or an empty item list adds no coin rows.
            if(newsGroup == null) continue;
            List<HomeQuickNewsBean.NewsGroup.NewsItem> realData = newsGroup.getItems();
            if(realData == null) continue;
            int realLength = realData.size();
            if(realLength <= 0) continue;
            List<HomeQuickNewsBean.NewsGroup.NewsItem> singleChildData;
            HomeQuickNewsBean.NewsGroup.NewsItem childSingleItem;
            HomeQuickNewsBean childSingleBean;
            for(int childIndex = 0; childIndex < realLength; childIndex++){
                // Each coin row gets a new group holding just that one coin, without the parent
                // group's head text, bottom text or name.
                singleChildData = new ArrayList<>();
                childSingleItem = realData.get(childIndex);
                singleChildData.add(childSingleItem);
                LogUtils.debug("childIndex=="+childIndex+", "+childSingleItem.getTitle()+","+childSingleItem.getPrice());
                childSingleBean = new HomeQuickNewsBean();
                childSingleBean.setId(2);
                HomeQuickNewsBean.NewsGroup childNewsGroup = new HomeQuickNewsBean.NewsGroup();
                childNewsGroup.setItems(singleChildData);
                childSingleBean.setGroup(childNewsGroup);
                LogUtils.debug("childIndex222=="+childSingleBean.getGroup().getItems().get(0).getTitle());
                list.add(childSingleBean);
            }

        }
        return list;

    }

    /**
     * Reads only the lives array of the first element of list. A missing list or lives gives null,
     * an empty one an empty list. created_at is in seconds and is multiplied by 1000 into
     * milliseconds.
     */
    public List<HomeQuickNewsBean> parseQuickNews(JSONObject data){
        JSONArray jarray = data.getJSONArray("list");
        if(jarray == null) return null;
        int arrLength = jarray.size();
        if(arrLength <= 0){
            return new ArrayList<>();
        }

        JSONArray quickNewsArray = jarray.getJSONObject(0).getJSONArray("lives");
        if(quickNewsArray == null){
            return null;
        }
        int newsLength = quickNewsArray.size();
        if(newsLength <= 0){
            return new ArrayList<>();
        }
        List<HomeQuickNewsBean> list = new ArrayList<>();
        for(int i = 0; i < newsLength; i++){
            JSONObject obj = quickNewsArray.getJSONObject(i);
            int id = obj.getIntValue("id");
            String content = getStringOrEmpty(obj, "content");
            long created_at = 1000L * obj.getLongValue("created_at");
            int extra_type = obj.getIntValue("extra_type");
            HomeQuickNewsBean bean = new HomeQuickNewsBean();

            // The server id goes into type and extra_type into count, because attachDateHeaders
            // overwrites id with the row type.
            bean.setType(id);
            bean.setTitle(content);
            bean.setTimestamp(created_at);
            bean.setCount(extra_type);

            // parseImages returns a list on every path, so images is never null. group is null
            // when extra is missing or fails to parse.
            List<Image> images = parseImages(obj.getJSONArray("images"));

            bean.setImages(images);

            HomeQuickNewsBean.NewsGroup group = parseQuickNewsExtra(obj.getJSONObject("extra"));
            bean.setGroup(group);
            list.add(bean);
        }
        return list;
    }


    /**
     * Returns null when extra is missing or reading it throws. Otherwise it returns a group whose
     * items are null when there are no coins.
     */
    private HomeQuickNewsBean.NewsGroup parseQuickNewsExtra(JSONObject quickNewsExtraObj){
        if(quickNewsExtraObj == null) return null;
        try{

            HomeQuickNewsBean.NewsGroup newsGroup = new HomeQuickNewsBean.NewsGroup();
            String bottom_text = getStringOrEmpty(quickNewsExtraObj, "bottom_text");
            String head_text = getStringOrEmpty(quickNewsExtraObj, "head_text");
            String title = getStringOrEmpty(quickNewsExtraObj, "title");

            newsGroup.setBottomText(bottom_text);
            newsGroup.setHeadText(head_text);
            newsGroup.setName(title);

            List<HomeQuickNewsBean.NewsGroup.NewsItem> coinList = parseCoins(quickNewsExtraObj);
            newsGroup.setItems(coinList);

            return newsGroup;
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Returns null, not an empty list, for a missing or empty coins array. Null entries are
     * skipped, and an entry that throws while being read is logged and left out, so the list can
     * be shorter than the array.
     */
    private List<HomeQuickNewsBean.NewsGroup.NewsItem> parseCoins(JSONObject quickNewsExtraObj){
        JSONArray coinArray = quickNewsExtraObj.getJSONArray("coins");
        if(coinArray == null) return null;
        int coinLength = coinArray.size();
        if(coinLength <= 0) return null;

        List<HomeQuickNewsBean.NewsGroup.NewsItem> list = new ArrayList<>();
        JSONObject coinObject;

        for(int i = 0; i < coinLength; i++){
            coinObject = coinArray.getJSONObject(i);
            if(coinObject == null){
                continue;
            }
            try{
                HomeQuickNewsBean.NewsGroup.NewsItem item = new HomeQuickNewsBean.NewsGroup.NewsItem();

                String name = getStringOrEmpty(coinObject, "name");
                String latestPrice = getStringOrEmpty(coinObject, "price");
                String plateName = getStringOrEmpty(coinObject, "plate_name");
                String currency = getStringOrEmpty(coinObject, "currency");
                String direction = getStringOrEmpty(coinObject, "direction");
                LogUtils.debug("parseJson=="+"name=="+name+",price=="+latestPrice);
                item.setTitle(name);

                item.setPrice(latestPrice);
                item.setPlateName(plateName);
                item.setCurrency(currency);
                item.setDirection(direction);

                List<HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink> linkList = parseCoinDetails(coinObject);
                item.setLinks(linkList);

                list.add(item);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Reads the coin's list array into name, value and direction links, with the same null and
     * skip rules as parseCoins.
     */
    private List<HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink> parseCoinDetails(JSONObject coinObject){
        JSONArray linkArray = coinObject.getJSONArray("list");
        if(linkArray == null) return null;
        int linkLength = linkArray.size();
        if(linkLength <= 0) return null;

        List<HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink> list = new ArrayList<>();
        JSONObject singleLinkObject;

        for(int i = 0; i < linkLength; i++){
            singleLinkObject = linkArray.getJSONObject(i);
            if(singleLinkObject == null){
                continue;
            }
            try{

                HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink link = new HomeQuickNewsBean.NewsGroup.NewsItem.NewsLink();
                String name = getStringOrEmpty(singleLinkObject, "name");
                String value = getStringOrEmpty(singleLinkObject, "value");
                String direction = getStringOrEmpty(singleLinkObject, "direction");
                link.setName(name);
                link.setValue(value);
                link.setDirection(direction);

                list.add(link);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Unlike the coin parsers, this returns an empty list instead of null for a missing or empty
     * array. The element read sits inside the try, so a null or unreadable element is logged and
     * skipped.
     */
    private List<Image> parseImages(JSONArray jsonArray){

        List<Image> list = new ArrayList<>();
        if(jsonArray == null) return list;
        int imgLength = jsonArray.size();
        if(imgLength <= 0) return list;

        JSONObject singleImgObject;

        for(int i = 0; i < imgLength; i++){
            try{
                singleImgObject = jsonArray.getJSONObject(i);
                Image image = new Image();
                String url = getStringOrEmpty(singleImgObject, "url");
                String thumbnail = getStringOrEmpty(singleImgObject, "thumbnail");
                int height = singleImgObject.getIntValue("height");
                int width = singleImgObject.getIntValue("width");

                image.setUrl(url);
                image.setThumbnail(thumbnail);
                image.setHeight(height);
                image.setWidth(width);

                list.add(image);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Uses the same rule as the HomeDataParser helper: a missing or empty value becomes "".
     */
    private String getStringOrEmpty(JSONObject obj, String key){
        String val =  obj.getString(key);
        return TextUtils.isEmpty(val) ? "" : val;
    }
}
