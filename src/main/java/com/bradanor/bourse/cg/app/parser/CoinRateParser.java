/*
 * Parses a rate response with fastjson and saves data.rate into shared preferences under
 * sp_coin_rate. It does nothing when the text is empty or has no data object. Parse errors are
 * printed and leave the stored rate unchanged.
 */
package com.bradanor.bourse.cg.app.parser;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;

public class CoinRateParser extends BaseParser{
    public static CoinRateParser instance;

    public static CoinRateParser getInstance() {
        if (instance == null) {
            instance = new CoinRateParser();
        }
        return instance;
    }

    /**
     * The Context is used only to reach the SharedPrefs instance.
     */
    public void  parseCoinRate(String jsonData, Context context){
        if(TextUtils.isEmpty(jsonData)) return;
        JSONObject jobject;
        JSONObject object;
        try{
            jobject = JSON.parseObject(jsonData);
            object = jobject.getJSONObject("data");
            if(object == null) return;
            String rate = object.getString("rate");
            SharedPrefs.getInstance(context).putString("sp_coin_rate", rate);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
