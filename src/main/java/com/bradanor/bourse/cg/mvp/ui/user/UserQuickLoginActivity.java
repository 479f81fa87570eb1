/*
 * Drives a phone-number quick login screen. A picture captcha is fetched on start and whenever the
 * captcha image is tapped. The recovery view sends an SMS code using the phone number and captcha
 * text. The login button, enabled only while all three fields are non-empty, posts the phone
 * number and SMS code. A successful first step stores the phone and first user id, then a second
 * post loads the profile into SharedPrefs and sets the login flag. All requests share one lazily
 * built OkHttpClient whose in-memory cookie jar returns cookies to later calls on the same host.
 * Network callbacks run off the main thread, so view and dialog updates are posted with
 * runOnUiThread.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.config.AppConfig.ApiUrls;
import com.bradanor.bourse.cg.app.popup.LoadingDialog;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.utils.CountdownTimer;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.bradanor.bourse.cg.mvp.ui.activity.WebViewActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.utils.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;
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

@Route(path = "/app/UserQuickLoginActivity")
public class UserQuickLoginActivity extends BaseActivity<UserPresenter> implements TextWatcher, DealContract.View, SocketContract.View, UserContract.View {

    TextView menuText;

    TextView toolbarTitle;

    TextView menuText2;

    ImageView emailIcon;

    ImageView rightImage;

    EditText accountEdit;

    EditText imageCodeEdit;

    EditText passwordEdit;

    View loginButton;

    View recoverPwdView;

    /**
     * In-flight guards: each is set before its request is enqueued and cleared in both of its
     * callbacks, so repeated taps during a pending request are ignored.
     */
    boolean captchaLoading = false;
    boolean smsLoading = false;
    /**
     * Created anew for each login attempt by showLoginDialog; showLoadingMessage writes results
     * into it and skips the update while it is null.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Becomes true only after the profile has been stored, and the dialog's dismiss listener reads
     * it to decide whether to close the screen.
     */
    boolean loginSucceeded = false;
    /**
     * Guards login against re-entry; it is cleared when the first-step response or failure
     * arrives, not after the profile request.
     */
    boolean loggingIn = false;
    /**
     * Built on the first getHttpClient call and then reused, so every request shares its cookie
     * jar.
     */
    OkHttpClient httpClient = null;

    /**
     * Captcha text captured by validateLoginInput, which rejects an empty value before calling
     * login.
     */
    private String picCode;
    /**
     * Created at the end of initData on the recovery view and started after the SMS request
     * returns status 200.
     */
    private CountdownTimer smsTimer = null;

    private boolean autoLoginEnabled = false;
    private boolean rememberLogin = true;

    private String savedPhone = "";
    private String savedCode = "";
    private boolean codeSent = false;

    private String savedEmail = "";
    private String savedPassword = "";

    private boolean agreed = false;

    // Second login step: loads the user's profile and stores it in the preferences
    private void requestUserInfo(int userId) {
        // Reset first so that dismissing the dialog while the profile is loading, or after it
        // fails, keeps the screen open.
        loginSucceeded = false;

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("userId",userId);

        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(hashMap);
        String jsonString = JSON.toJSONString(hashMap, SerializerFeature.WriteMapNullValue);

        LogUtils.debug("userLoginAction json ==" + jsonString);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);

        // This string only goes to the log; the request below posts to userInfoUrl and carries the
        // id in the JSON body.
        String url = ApiUrls.userInfoUrl+"?userId="+userId;
        LogUtils.debug("========getUserInfoRequest===="+url);

        OkHttpClient client = getHttpClient();
        Request request = new Request.Builder()
                .url(ApiUrls.userInfoUrl)
                .post(requestBody)
                .build();
        // The failure branch only changes the dialog text and leaves loginSucceeded false.
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.debug("========333===="+e.toString());
                        showLoadingMessage(ResUtils.getString(R.string.login_failed));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Defaults to the failure text, so the caught exceptions below and any
                        // branch that doesn't set it all report failure.
                        String message = ResUtils.getString(R.string.login_failed);

                        try {
                            String json = response.body().string();
                            LogUtils.debug(response.code() + ",登录2段接口調用完成 json == " + json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            if(jsonObject != null){
                                int status = jsonObject.getIntValue("status");
                                // Only status 200 with a non-null data object writes the profile;
                                // getIntValue and getLongValue yield 0 for missing fields.
                                if(status == 200){
                                    SharedPrefs sharedPrefs = SharedPrefs.getInstance(UserQuickLoginActivity.this);

                                    JSONObject userInfo = jsonObject.getJSONObject("data");

                                    // Returns early, skipping the showLoadingMessage at the end,
                                    // because the failure text is shown here already.
                                    if(userInfo == null){
                                        showLoadingMessage(ResUtils.getString(R.string.login_failed));
                                        return;
                                    }

                                    int payPwdStatus = userInfo.getIntValue("payPwdStatus");
                                    int mobileStatus = userInfo.getIntValue("mobileStatus");
                                    String phoneNumber = userInfo.getString("mobile");
                                    int emailStatus = userInfo.getIntValue("emailStatus");
                                    String email = userInfo.getString("email");
                                    long mobileTime = userInfo.getLongValue("mobiletime");

                                    sharedPrefs.putInt("sp_user_pwd_state",payPwdStatus);
                                    sharedPrefs.putInt("sp_user_phone_state",mobileStatus);
                                    sharedPrefs.putString("sp_user_phone",phoneNumber);
                                    sharedPrefs.putInt("sp_user_email_state",emailStatus);
                                    sharedPrefs.putString("sp_user_email",email);
                                    // mobiletime is treated as seconds and stored as milliseconds,
                                    // so 1500000000 becomes 1500000000000.
                                    sharedPrefs.putLong("sp_user_create_date",mobileTime * 1000L);

                                    // The login flag is written only after every profile field has
                                    // been stored.
                                    sharedPrefs.putBoolean("sp_is_login",true);

                                    loginSucceeded = true;

                                    // A non-empty msg inside data replaces the default success
                                    // text.
                                    String msg = userInfo.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        LogUtils.debug("========777====");
                                        message = msg;
                                    }else{

                                        LogUtils.debug("========666====");
                                        message = ResUtils.getString(R.string.login_success);
                                    }
                                }else{
                                    String msg = jsonObject.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        LogUtils.debug("========999====");
                                        message = msg;
                                    }else{

                                        LogUtils.debug("========888====");
                                        message = ResUtils.getString(R.string.login_failed);
                                    }
                                }
                            }else{

                                LogUtils.debug("========000====");
                                message = ResUtils.getString(R.string.login_failed);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.debug("========111===="+e.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debug("========222===="+e.toString());
                        }
                        // Every path that doesn't return early ends here, including the caught
                        // exceptions, so the dialog always gets a final message.
                        showLoadingMessage(message);
                    }
                });
    }

    /**
     * Runs on the UI thread; a null bitmap, for example from a body that doesn't decode, leaves
     * the previous captcha image in place.
     */
    private void showCaptcha(Bitmap bitmap) {
        LogUtils.debug("========111=="+(bitmap != null));
        if (bitmap != null) {
            rightImage.setImageBitmap(bitmap);
        }
    }

    private void initViews() {
        menuText = findViewById(R.id.public_menu_text);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        menuText2 = findViewById(R.id.public_menu_text2);
        emailIcon = findViewById(R.id.icon_email);
        rightImage = findViewById(R.id.iv_image_right_right);
        accountEdit = findViewById(R.id.account_edit);
        imageCodeEdit = findViewById(R.id.image_edit);
        passwordEdit = findViewById(R.id.password_edit);
        loginButton = findViewById(R.id.login);
        recoverPwdView = findViewById(R.id.tv_login_recover_pwd);
    }

    /**
     * Network callbacks can call this because it posts the update to the main thread.
     */
    private void showLoadingMessage(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debug("正在执行登录操作111=="+text);
                if (loadingDialog != null) {
                    LogUtils.debug("正在执行登录操作222=="+text);
                    loadingDialog.updateMessage(text);
                }
            }
        });
    }

    /**
     * Checks the phone format and a non-empty captcha before login; the SMS code itself isn't
     * validated here, though the button stays disabled until that field is filled.
     */
    private void validateLoginInput() {
        String phoneStr = accountEdit.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phoneStr)) {
            ToastUtils.show(ResUtils.getString(R.string.public_format_phone_error));
            return;
        }

        picCode = imageCodeEdit.getText().toString().trim();
        LogUtils.debug("codeStr", picCode);
        if (null == picCode || TextUtils.isEmpty(picCode)) {
            showMessage("请输入验证码");
            return;
        }

        login();
    }

    /**
     * Requests the captcha image as a plain GET and decodes the body with BitmapFactory. Cookies
     * set by this response are kept by the shared client for the later SMS and login calls to the
     * same host.
     */
    private void fetchCaptcha() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(ResUtils.getString(R.string.public_no_net));
            return;
        }
        if (captchaLoading) {
            LogUtils.debug("正在执行发送图形验证码操作");
            return;
        }
        LogUtils.debug("执行发送图形验证码操作==="+ApiUrls.getCodeUrl);
        // Both callbacks clear this flag before doing anything else, so a network error or a
        // failed decode still allows another tap to retry.
        captchaLoading = true;
        Request request = new Request.Builder().url(ApiUrls.getCodeUrl).build();
        getHttpClient().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        captchaLoading = false;
                        ToastUtils.show(ResUtils.getString(R.string.public_load_error));
                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        captchaLoading = false;
                        try {
                            // Decoding happens on the OkHttp thread; only the finished bitmap is
                            // handed to the UI thread.
                            final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showCaptcha(bitmap);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closes the response even when decoding throws, which releases the
                            // connection.
                            response.close();
                        }
                    }
                });
    }

    /**
     * Checks run in order: network, empty phone, phone format, then in-flight guard, and only a
     * request that passes all four sets smsLoading.
     */
    private void sendSmsCode() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(ResUtils.getString(R.string.public_no_net));
            return;
        }

        String phoneStr = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.show(ResUtils.getString(R.string.public_hint_phone_num));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phoneStr)) {
            ToastUtils.show(ResUtils.getString(R.string.public_format_phone_error));
            return;
        }
        if (smsLoading) {
            LogUtils.debug("正在执行发送手机验证码操作");
            return;
        }

        smsLoading = true;

        // The captcha text is sent exactly as typed, even when it is empty.
        String picCodeStr = imageCodeEdit.getText().toString().trim();

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("mobile",phoneStr);
        hashMap.put("picCode",picCodeStr);
        // The dialling prefix and language are fixed values; only the phone, captcha and platform
        // vary per request.
        hashMap.put("moblepre", "+86");
        hashMap.put("lang","zh-cn");
        hashMap.put("plat",DeviceUtils.getPlatform(this));

        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(hashMap);
        String jsonString = JSON.toJSONString(hashMap, SerializerFeature.WriteMapNullValue);

        LogUtils.debug(ApiUrls.sendMessageUrl + " , sendPhoneCode json ==" + jsonString);

        OkHttpClient client = getHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Request request = new Request.Builder().url(ApiUrls.sendMessageUrl).post(requestBody).build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        smsLoading = false;
                        ToastUtils.show(ResUtils.getString(R.string.public_request_error));
                        LogUtils.debug("sendPhoneCode onFailure ==" + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Cleared before the body is parsed, so the next tap can retry whatever
                        // the outcome.
                        smsLoading = false;

                        try {
                            String json = response.body().string();
                            LogUtils.debug("发送手机验证码調用完成 json == " + json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            // An empty body parses to null and produces neither a countdown nor a
                            // toast.
                            if(jsonObject != null){
                                int status = jsonObject.getIntValue("status");
                                String msg = jsonObject.getString("msg");
                                if(status == 200){
                                    // The countdown starts only on status 200, and only once
                                    // initData has created smsTimer.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(smsTimer != null){
                                                smsTimer.start();
                                            }
                                        }
                                    });
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Falls back to the generic request-error text when
                                            // the server sends no msg.
                                            String text = TextUtils.isEmpty(msg)?ResUtils.getString(R.string.public_request_error):msg;
                                            ToastUtils.show(text);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(ResUtils.getString(R.string.public_request_error));
                        }
                    }
                });
    }

    /**
     * The dismiss listener closes the activity only if loginSucceeded is true when the dialog is
     * dismissed.
     */
    private void showLoginDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("正在登录");
        loadingDialog.setDismissListener(new LoadingDialog.DismissListener() {
            @Override
            public void onDismiss() {
                if (loginSucceeded) {
                    finish();
                }
            }
        });
        loadingDialog.show();
    }



    /**
     * First login step: posts phone and SMS code, and on success chains into requestUserInfo with
     * the returned user id.
     */
    private void login() {
        if (loggingIn) {
            LogUtils.debug("正在执行登录操作");
            return;
        }

        // Any dialog left from an earlier attempt is dismissed and dropped before a new one is
        // shown.
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }


        loginSucceeded = false;
        showLoginDialog();
        // Set only after the dialog is up; both callbacks of this first request clear it.
        loggingIn = true;


        String phoneNumber = accountEdit.getText().toString().trim();
        String msgCode = passwordEdit.getText().toString().trim();

        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("mobile",phoneNumber);
        hashMap.put("msgCode",msgCode);

        JSONObject jsonObject = new JSONObject();
        jsonObject.putAll(hashMap);
        String jsonString = JSON.toJSONString(hashMap, SerializerFeature.WriteMapNullValue);

        // The request body holds the verification code, so it is not logged
        LogUtils.debug(ApiUrls.userLoginUrl + ",userLoginAction");

        OkHttpClient client = getHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Request request = new Request.Builder().url(ApiUrls.userLoginUrl).post(requestBody).build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        loggingIn = false;

                        LogUtils.debug("========333===="+e.toString());
                        showLoadingMessage(ResUtils.getString(R.string.login_failed));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Starts as the failure text; unlike the second step, each branch here
                        // shows its own message, and the success branch shows none.
                        String message = ResUtils.getString(R.string.login_failed);
                        loggingIn = false;

                        try {
                            String json = response.body().string();
                            LogUtils.debug(response.code() + ",登录接口調用完成 json == " + json);

                            JSONObject jsonObject = JSON.parseObject(json);
                            if(jsonObject != null){
                                int status = jsonObject.getIntValue("status");
                                if(status == 200){
                                    SharedPrefs sharedPrefs = SharedPrefs.getInstance(UserQuickLoginActivity.this);

                                    JSONObject userInfo = jsonObject.getJSONObject("data");

                                    if(userInfo != null){
                                        String phoneNumber = userInfo.getString("mobile");
                                        // Uses the first element of puserIds as the user id; a
                                        // missing array throws and ends in the generic catch below
                                        // as a failed login.
                                        int userId = userInfo.getJSONArray("puserIds").getIntValue(0);

                                        sharedPrefs.putString("sp_user_login_phone",phoneNumber);
                                        sharedPrefs.putInt("sp_user_id",userId);

                                        // Hands off to the second step, which shows the final
                                        // success or failure text on the dialog.
                                        requestUserInfo(userId);
                                    }else{
                                        message = ResUtils.getString(R.string.login_failed);
                                        showLoadingMessage(message);
                                    }
                                }else{
                                    String msg = jsonObject.getString("msg");
                                    if (!TextUtils.isEmpty(msg)) {
                                        LogUtils.debug("========999====");
                                        message = msg;
                                        showLoadingMessage(message);
                                    }else{
                                        LogUtils.debug("========888====");
                                        message = ResUtils.getString(R.string.login_failed);
                                        showLoadingMessage(message);
                                    }
                                }
                            }else{
                                LogUtils.debug("========000====");
                                message = ResUtils.getString(R.string.login_failed);
                                showLoadingMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtils.debug("========111===="+e.toString());
                            showLoadingMessage(ResUtils.getString(R.string.login_failed));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.debug("========222===="+e.toString());
                            showLoadingMessage(ResUtils.getString(R.string.login_failed));
                        }
                    }
                });
    }

    // Lazily built client that keeps cookies in memory, keyed by host
    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                private final Map<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();

                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // Each response replaces the whole stored list for its host instead of merging
                    // it. The map is concurrent because OkHttp calls the jar from its worker
                    // threads.
                    cookieStore.put(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = cookieStore.get(url.host());
                    // An empty list is returned for a host with nothing stored, so requests go out
                    // without cookies instead of failing.
                    return cookies != null ? cookies : new ArrayList<Cookie>();
                }
            }).build();
        }
        return httpClient;
    }

    /**
     * Clicks from the bound views arrive here; the menu_text2 and language ids have no case and do
     * nothing.
     */
    @OnClick({R.id.public_menu_text2, R.id.login, R.id.iv_image_right_right, R.id.tv_login_recover_pwd, R.id.agreement, R.id.language})
    void onReigister(View view) {
        switch (view.getId()) {
            case R.id.iv_image_right_right: {
                fetchCaptcha();
                break;
            }
            case R.id.login:
                validateLoginInput();
                break;
            case R.id.tv_login_recover_pwd:
                // The recovery view both triggers the SMS send and hosts the countdown started
                // after a successful send.
                sendSmsCode();
                break;
            case R.id.agreement: {
                // Opens the agreement page bundled in the app's assets.
                WebViewActivity.start(this, "file:///android_asset/agreement.html");
                break;
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_quick_login;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {

    }

    /**
     * Shows the text in a snackbar; a null message throws from the Preconditions check.
     */
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onSocketReceived(SocketBean param) {

    }

    protected void setLoginButtonEnabled(boolean enabled) {
        loginButton.setEnabled(enabled);
        // Enabled uses the theme oval background, and disabled uses the grey oval one.
        loginButton.setBackgroundResource(enabled ? R.drawable.public_shape_oval_login_theme : R.drawable.public_shape_oval_dcdcdc);
    }

    /**
     * True only when phone, captcha and SMS code are all non-empty after trimming.
     */
    protected boolean isInputFilled() {
        String phone = accountEdit.getText().toString().trim();
        String code = imageCodeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        return (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password));
    }

    /**
     * initViews has to run before any field is used here, since the listeners and
     * setLoginButtonEnabled need the looked-up views.
     */
    @Inject
    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarColor(R.color.public_app_theme_color)
                .statusBarDarkFont(false)
                .init();

        initViews();
        toolbarTitle.setText("快捷登录");
        menuText2.setText("");

        // Starts disabled because all three fields begin empty.
        setLoginButtonEnabled(false);
        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        imageCodeEdit.addTextChangedListener(this);

        // The first captcha request is sent as soon as the screen is set up.
        fetchCaptcha();

        // Until this line runs, a successful SMS response skips the countdown because smsTimer is
        // null.
        smsTimer = new CountdownTimer<>(recoverPwdView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The activity is the watcher for all three fields, so any edit re-evaluates whether login
        // is allowed.
        setLoginButtonEnabled(isInputFilled());
    }

    @Override
    public int getTitleRes() {
        return R.string.public_user_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
