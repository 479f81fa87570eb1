/*
 * Sends a ticker subscription over the base activity's web socket and reports socket results as
 * toasts. A tap on the send view is wired by UserDealActivity_ViewBinding to send, which builds
 * and sends the subscribe message. The onSocketSuccess and onSocketFailure overrides show the
 * received content or the failure reason.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.WebSocketDataHolder;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;

import me.jessyan.armscomponent.commonsdk.base.BaseMvpActivity;
import me.jessyan.armscomponent.commonsdk.websocket.SocketFailureEvent;
import me.jessyan.armscomponent.commonsdk.websocket.SocketSuccessEvent;

import com.jess.arms.di.component.AppComponent;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/UserDealActivity")
public class UserDealActivity extends BaseMvpActivity<DealPresenter> implements DealContract.View {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_deal;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onSocketSuccess(SocketSuccessEvent event) {
        // Assumes every success event delivered here is a WebSocketDataHolder; any other
        // SocketSuccessEvent type makes this cast throw ClassCastException.
        WebSocketDataHolder holder = (WebSocketDataHolder) event;
        Toast.makeText(this, "成功: " + holder.getMessage().getContent(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSocketFailure(SocketFailureEvent event) {
        Log.i("UserLoginActivity", "" + event.getReason());
        Toast.makeText(this, "失败 " + event.getReason(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getTitleRes() {
        return R.string.user_login;
    }

    @OnClick(R.id.send)
    void send(View view) {
        // Only R.id.send is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.send:
                try {
                    subscribeTicker();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void subscribeTicker() throws JSONException {
        // Produces {"event":"subscribe","channel":"btc_usdt.ticker"} and hands it to the inherited
        // sendSocketMessage.
        JSONObject json = new JSONObject();
        json.put("event", "subscribe");
        json.put("channel", "btc_usdt.ticker");
        sendSocketMessage(json.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
