/*
 * Lets the user change the account phone number by confirming one code sent to the stored number
 * and another sent to a newly typed number. initData reads the user id and stored number from
 * SharedPrefs and shows the number masked. It wires the two send buttons to sendPhoneCode and the
 * save button to updatePhone. Both requests post JSON through one lazily built OkHttpClient, and
 * their callbacks come back on OkHttp's thread and hop to the UI with runOnUiThread. Saving opens
 * a LoadingDialog that shows the server reply, and the screen closes when that dialog is
 * dismissed, but only after a successful change.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.popup.LoadingDialog;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.utils.CountdownTimer;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.DeviceUtils;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.NetworkUtils;
import me.jessyan.armscomponent.commonsdk.utils.PhoneUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.jess.arms.di.component.AppComponent;

@Route(path = "/app/UserAutenticationPhoneActivity")
public class UserAutenticationPhoneActivity extends BaseActivity {

    /**
     * Stays 0 when SharedPrefs has no "sp_user_id", and is then sent as 0 in both requests.
     */
    private int userId = 0;//用户ID
    /**
     * The full stored number, used as the target of the original-phone code; tvPhone shows only a
     * masked copy of it.
     */
    private String userPhone = "";

    TextView tvPhone;
    EditText etNewPhone;
    EditText etCode1;
    EditText etCode2;
    TextView btnSend1;
    TextView btnSend2;
    Button btnSave;

    /**
     * Each timer is started by resetCountdown only after the server accepts a send of the matching
     * type.
     */
    private CountdownTimer oldPhoneCountdown = null;//原手机号码倒计时
    private CountdownTimer newPhoneCountdown = null;//新手机号码倒计时

    /**
     * Sent as the "type" field of the send-code request. resetCountdown also uses it to pick a
     * countdown, and any other value counts as the new number.
     */
    private final int oldPhoneType = 4;//原手机
    private final int newPhoneType = 5;//新手机

    private LoadingDialog loadingDialog = null;//加载进度
    /**
     * Cleared by every showLoading and set only on a status-200 reply to updatePhone; the dialog's
     * dismiss listener reads it through finishIfUpdated.
     */
    private boolean phoneUpdated = false;//是否修改联系电话成功

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_auth_phone;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvPhone = findViewById(R.id.act_update_phone_tv_phone);
        etNewPhone = findViewById(R.id.act_update_phone_et_newphone);
        etCode1 = findViewById(R.id.act_update_phone_et_code1);
        etCode2 = findViewById(R.id.act_update_phone_et_code2);
        btnSend1 = findViewById(R.id.act_update_phone_btn_send1);
        btnSend2 = findViewById(R.id.act_update_phone_btn_send2);
        btnSave = findViewById(R.id.act_update_phone_btn_save);

        SharedPrefs sharedPreferences = SharedPrefs.getInstance(this);
        userId = sharedPreferences.getInt("sp_user_id", 0);
        userPhone = sharedPreferences.getString("sp_user_phone", "");
        // Replaces indexes 3 through 6 inclusive, four characters, with '*'. For example,
        // "12345678901" becomes "123****8901". A missing number, or one of seven characters or
        // fewer, leaves tvPhone with its layout text.
        if (!TextUtils.isEmpty(userPhone) && userPhone.length() > 6) {
            // mask the middle digits of the stored phone number
            StringBuilder builder = new StringBuilder();
            char item;
            for (int i = 0; i < userPhone.length(); i++) {
                item = userPhone.charAt(i);
                if (i >= 3 && i <= 6) {
                    item = '*';
                }
                builder.append(item);
            }
            tvPhone.setText("" + builder.toString());
        }

        btnSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPhoneCode(oldPhoneType);
            }
        });
        btnSend2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPhoneCode(newPhoneType);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePhone();
            }
        });

        // Each timer is bound to its own send button.
        oldPhoneCountdown = new CountdownTimer<>(btnSend1);
        newPhoneCountdown = new CountdownTimer<>(btnSend2);
    }

    /**
     * Needs network, plus a non-empty new number that PhoneUtils accepts. It then posts the user
     * id, both trimmed codes as typed, the new number, "+86" and "zh-cn" to bindMobileUrl.
     */
    private void updatePhone() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(ResUtils.getString(R.string.public_no_net));
            return;
        }
        final String newPhone = etNewPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.show(ResUtils.getString(R.string.public_hint_phone_num));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(newPhone)) {
            ToastUtils.show(ResUtils.getString(R.string.public_format_phone_error));
            return;
        }
        // The dialog must be open before the request, because showMessage only writes into an open
        // dialog; opening it also resets phoneUpdated.
        showLoading("正在修改");
        Map<String, Object> paramMap = new HashMap<>();
        String oldPhoneCode = etCode1.getText().toString().trim();
        String newPhoneCode = etCode2.getText().toString().trim();
        paramMap.put("userId", userId);
        paramMap.put("msgCode", oldPhoneCode);
        paramMap.put("msgCodeTwo", newPhoneCode);
        paramMap.put("mobile", newPhone);
        paramMap.put("moblepre", "+86");
        paramMap.put("lang", "zh-cn");
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(paramMap);
        // WriteMapNullValue keeps keys whose value is null in the serialized body instead of
        // dropping them.
        String jsonStr = JSON.toJSONString(paramMap, SerializerFeature.WriteMapNullValue);
        LogUtils.debug(AppUrls.ApiUrls.bindMobileUrl + " , " + "requestUpdatePhone");
        OkHttpClient client = getHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request request = new Request.Builder().url(AppUrls.ApiUrls.bindMobileUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure text goes into the loading dialog, and showMessage posts it to the
                // UI thread.
                showMessage(ResUtils.getString(R.string.public_request_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    LogUtils.debug("requestUpdatePhone json == " + json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject != null) {
                        // getIntValue yields 0 when "status" is absent, so such a reply takes the
                        // failure branch and shows msg or update_failed.
                        final int status = jsonObject.getIntValue("status");
                        final String msg = jsonObject.getString("msg");
                        // Prefs, views and the dialog are touched on the UI thread, because this
                        // callback runs on OkHttp's thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status == 200) {
                                    // The number is read from the input field when the reply is
                                    // handled. Storing it under "sp_user_phone" makes the next
                                    // initData mask and target this number.
                                    String phone = etNewPhone.getText().toString().trim();
                                    SharedPrefs.getInstance(UserAutenticationPhoneActivity.this).putString("sp_user_phone", phone);
                                    phoneUpdated = true;
                                    showMessage(!TextUtils.isEmpty(msg) ? msg : ResUtils.getString(R.string.update_success));
                                } else {
                                    showMessage(!TextUtils.isEmpty(msg) ? msg : ResUtils.getString(R.string.update_failed));
                                }
                            }
                        });
                        // Skips the generic error below; this point is reached only when the body
                        // parsed into a non-null object.
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the body parses to null or when reading or parsing throws.
                showMessage(ResUtils.getString(R.string.public_request_error));
            }
        });
    }

    /**
     * For oldPhoneType the code goes to the stored userPhone. For any other type it goes to
     * etNewPhone, which must be non-empty. Either number must pass PhoneUtils before anything is
     * sent. The request also carries the user id, the type, the "+86" prefix, the language and the
     * device platform.
     */
    private void sendPhoneCode(final int type) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(ResUtils.getString(R.string.public_no_net));
            return;
        }
        String phone = "";
        if (type == oldPhoneType) {
            phone = userPhone;
        } else {
            phone = etNewPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(ResUtils.getString(R.string.public_hint_new_phone_num));
                return;
            }
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show(ResUtils.getString(R.string.public_format_phone_error));
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", userId);
        paramMap.put("mobile", phone);
        paramMap.put("type", type);
        paramMap.put("moblepre", "+86");
        paramMap.put("lang", "zh-cn");
        paramMap.put("plat", DeviceUtils.getPlatform(this));
        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(paramMap);
        String jsonStr = JSON.toJSONString(paramMap, SerializerFeature.WriteMapNullValue);
        LogUtils.debug(AppUrls.ApiUrls.sendMsgUrl + " , " + "sendPhoneCode json ==" + jsonStr);
        OkHttpClient client = getHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Request request = new Request.Builder().url(AppUrls.ApiUrls.sendMsgUrl).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(ResUtils.getString(R.string.public_request_error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    LogUtils.debug("requestSendCode json == " + json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject != null) {
                        final int status = jsonObject.getIntValue("status");
                        final String msg = jsonObject.getString("msg");
                        // Only status 200 starts the countdown for this type. Other statuses toast
                        // the server msg or a generic error, and parse exceptions are only
                        // printed.
                        if (status == 200) {
                            resetCountdown(type);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show(!TextUtils.isEmpty(msg) ? msg : ResUtils.getString(R.string.public_request_error));
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismisses and replaces any open dialog, so at most one is held. The dismiss listener set
     * here is what closes the screen after a success.
     */
    private void showLoading(String txt) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        phoneUpdated = false;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(txt);
        loadingDialog.setDismissListener(() -> finishIfUpdated());
        loadingDialog.show();
    }

    /**
     * Null until the first getHttpClient call, then reused by every request from this screen.
     */
    OkHttpClient httpClient = null;

    /**
     * Built once on first use. Its cookie jar keeps, in memory, the latest cookie list per host;
     * each response replaces its host's list, and unknown hosts get an empty list. That lets a
     * cookie set by the send-code reply go out with a later bind request to the same host.
     */
    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    cookieStore.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    return cookies == null ? new ArrayList<>() : cookies;
                }
            }).build();
        }
        return httpClient;
    }

    /**
     * Posted to the UI thread because it is called from an OkHttp callback; a null timer makes the
     * call a no-op.
     */
    private void resetCountdown(final int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == oldPhoneType) {
                    if (oldPhoneCountdown == null) return;
                    oldPhoneCountdown.start();
                } else {
                    if (newPhoneCountdown == null) return;
                    newPhoneCountdown.start();
                }
            }
        });
    }

    /**
     * Runs on the UI thread and only updates an open loading dialog; with none open the message is
     * dropped.
     */
    private void showMessage(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.updateMessage(msg);
                }
            }
        });
    }

    /**
     * A failed attempt leaves phoneUpdated false, so dismissing the dialog keeps the screen open
     * for another try.
     */
    private void finishIfUpdated() {
        if (phoneUpdated) {
            finish();
        }
    }
}
