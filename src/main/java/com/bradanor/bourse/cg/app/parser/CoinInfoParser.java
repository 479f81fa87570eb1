package com.bradanor.bourse.cg.app.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public class CoinInfoParser extends BaseParser{
    public static CoinInfoParser instance;

    public static CoinInfoParser getInstance() {
        if (instance == null) {
            instance = new CoinInfoParser();
        }
        return instance;
    }

    /**
     * initialCapacity must not be negative, as the map is created outside
     * the try. Returns null for empty input or a parse failure. A missing language is stored as
     * "0".
     */
    public HashMap<String, String> parseCoinInfo(String response, int initialCapacity){
        if(TextUtils.isEmpty(response)) return null;

        HashMap<String, String> map = new HashMap<>(initialCapacity);
        try{

            JSONObject jobject = JSON.parseObject(response);
            String coinTitle = jobject.getString("coinTitle");
            String coinName = jobject.getString("coinName");
            int language = jobject.getIntValue("language");
            map.put("coinTitle", coinTitle);
            map.put("coinName", coinName);
            map.put("language", ""+language);
            return map;
        }catch (Exception e){

        }
        return null;
    }
}
