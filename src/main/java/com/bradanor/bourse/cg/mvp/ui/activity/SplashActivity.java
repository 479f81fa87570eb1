/*
 * Shows a launch image for two seconds and then opens either the main page or the web page, chosen
 * by the stored "sp_ev_flag" preference. At the same time it posts app and market details to a
 * version endpoint and hands the reply to SplashParser unless forceMainPage is set. The request
 * and the timer run independently, and navigation never waits for the reply. The timer is disposed
 * in onDestroy, so leaving early cancels the pending navigation.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.CgApplication;
import com.bradanor.bourse.cg.app.config.AppConstants;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.parser.SplashParser;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonsdk.utils.DeviceUtils;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Route(path = "/app/SplashActivity")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.welcome_img)
    ImageView mImgSplash;
    /**
     * Only the first entry is shown by initData.
     */
    private int[] splashImages = {R.mipmap.launch,};
    /**
     * When true, the server reply is not parsed and navigation always picks the main page.
     */
    boolean forceMainPage = false;
    /**
     * Kept so onDestroy can dispose the pending timer.
     */
    private Disposable timer;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mImgSplash.setImageResource(splashImages[0]);

        // Fire-and-forget: the reply arrives on a background thread and only feeds the parser.
        postMarketInfo();

        // Emits once after two seconds. observeOn moves the callback to the main thread, which
        // navigation needs because it starts an activity and finishes this one.
        timer = Observable.timer(2 , TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        navigateToNextPage();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A splash left before the timer fires opens nothing.
        timer.dispose();
        super.onDestroy();
    }

    /**
     * navigate to next page
     */
    private void navigateToNextPage() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(this);

       // When forceMainPage is set, the flag is forced to true, so the read below always
       // chooses MainNewActivity.
       if(forceMainPage)
           sharedPrefs.putBoolean("sp_ev_flag", true);


        // The default is true, so a key that was never written opens MainNewActivity. Example: no
        // stored value gives "/app/MainNewActivity", and a stored false gives
        // "/app/NormalWebActivity".
        boolean showFlag = sharedPrefs.getBoolean("sp_ev_flag",true);
        LogUtils.debug("Splash toNextPage flag == "+ showFlag);
        String pageAction = showFlag ? "/app/MainNewActivity" : "/app/NormalWebActivity";
        RouterUtils.navigation(this, pageAction);
        // finish takes the splash off the back stack, so Back does not return to it. The fade is
        // set right after the finish call.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * 启动页接口
     */
    private void postMarketInfo() {
        String url = AppUrls.ApiUrls.versionUrl;
        //参数
        Map<String, Object> map = new HashMap<>();
        String versionName = DeviceUtils.getVersionName(this);

        String packageName = getPackageName();
        Log.e("SplashJsonTag", "packageName ==" + packageName +
                "======Version======" + versionName);
        map.put("marketName", AppConstants.channelName);
        map.put("channel", AppConstants.versionCode);
        map.put("marketVersion", "" + versionName);
        map.put("packageName", "" + packageName);
        map.put("systemName", "android");
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(map);
        // WriteMapNullValue keeps keys whose value is null instead of dropping them, so the body
        // always carries all five keys.
        String requestJson = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);
        OkHttpClient client = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");//这里的MediaType就是我们所说的媒体类型
        RequestBody body = RequestBody.create(type, requestJson);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        final Call call = client.newCall(request);

        // enqueue sends the call asynchronously and runs both callbacks on OkHttp's worker thread,
        // not the main thread. Failures are ignored, and the timer still navigates.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body into memory and closes it. A read error is
                    // caught below and only printed.
                    String json = response.body().string();
                    //程序异步
                    LogUtils.debug("请求成功====" + json);
                    // forceMainPage is read here from the worker thread.
                    if(!forceMainPage)
                        SplashParser.getInstance().parseSplashConfig(json, CgApplication.getAppContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
