/*
 * Screen at the route "/app/UserLoginActivity" that injects itself through a Dagger component and
 * shows the layout test_activity_socket. A tap on the send view builds a JSON subscription request
 * for the btc_usdt ticker and hands it to sendSocketMessage. Socket success and failure callbacks
 * show a toast, and received messages are ignored. initData calls dealPresenter straight away, so
 * injection in setupActivityComponent must have filled that field before initData runs.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.WebSocketDataHolder;
import com.bradanor.bourse.cg.di.component.DaggerCourtComponent;
import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.base.BaseMvpActivity;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.websocket.SocketFailureEvent;
import me.jessyan.armscomponent.commonsdk.websocket.SocketSuccessEvent;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/UserLoginActivity")
public class UserSocketTestActivity extends BaseMvpActivity<UserPresenter> implements TextWatcher, DealContract.View, SocketContract.View, UserContract.View
{
    /**
     * Filled in by the inject(this) call in setupActivityComponent and null before it.
     */
    @Inject
    DealPresenter dealPresenter;

    @Override
    public int initView(Bundle savedInstanceState)
    {
        return R.layout.test_activity_socket;
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent)
    {
        // Builds the component from the app component plus three modules that each take this
        // activity, then injects this activity's @Inject fields.
        DaggerCourtComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this)).dataModule(new DataModule(this)).apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onSocketReceived(SocketBean bean)
    {
    }

    @Override
    public void onSocketFailure(SocketFailureEvent failureEvent)
    {
        // String concatenation turns a null reason into the text "null" for the log line.
        Log.i("UserLoginActivity",""+failureEvent.getReason());
        Toast.makeText(this, "失败 " + failureEvent.getReason(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSocketSuccess(SocketSuccessEvent successEvent)
    {
        // The cast assumes every success event delivered here is a WebSocketDataHolder. Any other
        // subtype throws ClassCastException before the toast is shown.
        Toast.makeText(this, "成功: " + ((WebSocketDataHolder)successEvent).getMessage().getContent(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public int getTitleRes()
    {
        return R.string.user_login;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // Runs once per initData with two empty strings as both arguments. A NullPointerException
        // here means injection has not happened yet.
        dealPresenter.handleMessage("","");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Attached to R.id.send by UserSocketTestActivity_ViewBinding.
     */
    @OnClick({R.id.send})
    void onReigister(View target)
    {
        // Only the send id has a case. Any other id falls out of the switch and does nothing.
        switch (target.getId()){
            case R.id.send:
                try
                {
                    subscribeTicker();
                    return;
                }
                catch (JSONException e)
                {
                    // A JSONException while building the request is only printed, so nothing is
                    // sent for that tap.
                    e.printStackTrace();
                    return;
                }
        }

    }

    // Sends a subscription request for the btc_usdt ticker channel over the socket.
    private void subscribeTicker()
            throws JSONException
    {
        // Produces one object with the keys event = "subscribe" and channel = "btc_usdt.ticker",
        // sent as a single string.
        JSONObject request = new JSONObject();
        request.put("event", "subscribe");
        request.put("channel", "btc_usdt.ticker");
        // Uses the socket send inherited from the base activity. This class does not check whether
        // the send succeeded.
        sendSocketMessage(request.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }
}
