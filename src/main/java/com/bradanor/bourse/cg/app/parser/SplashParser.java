/*
 * Reads the splash configuration from the first element of the response's data array, saves its
 * testFlag and onlineAddress into shared preferences, and returns testFlag. Empty text, a missing
 * or empty data array, or any exception during parsing or saving gives false.
 */
package com.bradanor.bourse.cg.app.parser;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

public class SplashParser extends BaseParser {
    public static SplashParser instance;

    public static SplashParser getInstance() {
        if (instance == null) {
            instance = new SplashParser();
        }
        return instance;
    }


    public boolean parseSplashConfig(String response, Context context){
        if(TextUtils.isEmpty(response)) return false;

        JSONObject jobject ;
        JSONObject dataObject;
        try{
            jobject = JSON.parseObject(response);
            JSONArray array = jobject.getJSONArray("data");
            if(array == null || array.size() <= 0){
                return false;
            }
            dataObject = array.getJSONObject(0);
            // getBooleanValue reads a missing testFlag as false, so such a response stores false
            // and returns false.
            boolean testFlag = dataObject.getBooleanValue("testFlag");
            String onlineAddress = dataObject.getString("onlineAddress");
            SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
            sharedPrefs.putBoolean("sp_ev_flag",testFlag);
            sharedPrefs.putString("sp_ev_address",onlineAddress);
            LogUtils.debug("SplashJsonTag","SplashJson == "+testFlag+"============"+onlineAddress);

            return testFlag;
        }catch (Exception e){

        }
        return false;
    }
}
