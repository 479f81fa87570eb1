/*
 * Shows one list page whose socket channel is set by the "type" argument. Dagger supplies the list
 * adapter and the socket presenter. When the page becomes visible it subscribes and starts polling
 * with a subscribe message for that channel; when it becomes hidden it unsubscribes. Incoming
 * socket messages are sorted by channel name, and only ticker data replaces the list rows. Tapping
 * any row opens the same buy/sell screen.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.di.component.DaggerCourtComponent;
import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CourtFragment extends BaseFragment<UserPresenter> implements SocketContract.View,UserContract.View ,BaseQuickAdapter.OnItemClickListener{

    /**
     * type is a socket channel name. It decides both the subscribe message and whether the list
     * gets its adapter.
     */
    public static CourtFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CourtFragment fragment = new CourtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    UserAdapter adapter;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.springview)
    SpringView springView;

    @Inject
    SocketPresenter socketPresenter;

    /**
     * Null until initData reads it from the arguments.
     */
    String type;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_court, container, false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Requires arguments, so the fragment must come from newInstance.
        type = getArguments().getString("type");
        initViews();

    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

        // Every row leads to the same route, whatever its position.
        RouterUtils.navigation(mActivity, "/app/C2CBuyOrSellActivity");

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // inject fills the @Inject fields adapter and socketPresenter. The ApiModule is built with
        // null.
        DaggerCourtComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .dataModule(new DataModule(this))
                .apiModule(new ApiModule(null))
                .build()
                .inject(this);

    }


    /**
     * 重写点对点推送信息
     */
    @Override
    public void onSocketReceived(SocketBean message) {

        // Messages are sorted by channel name. Only the ticker branch changes what the list shows.
        if(message.getChannel().equals("hello")){

            String received = (String)message.getData();

        }else if(message.getChannel().equals("btc_usdt.ticker")){

            // The ticker payload is cast to a list and replaces all rows at once rather than being
            // appended.
            ArrayList<Object> tickers = (ArrayList<Object>)message.getData();
            Log.d("CourtFragment", "setSockeetData() " + type + " :" + tickers.toString());
            adapter.setNewData((List) tickers);

        }else if(message.getChannel().equals("btc_usdt.candle.M1")||
                message.getChannel().equals("btc_usdt.candle.M5")||
                message.getChannel().equals("btc_usdt.candle.M15")||
                message.getChannel().equals("btc_usdt.candle.M30")||
                message.getChannel().equals("btc_usdt.candle.H1")||
                message.getChannel().equals("btc_usdt.candle.H4")){

        }

    }

    /**
     * 构建订阅事件
     */
    public String buildSubscribeMessage(String type){

        /**
         * socket交互协议如下：
         * JSON对象格式
         * {
             "event": "subscribe",
             "channel":"btc_usdt.ticker"
             }
         */
        String subscribe="";
        // If building the JSON fails, subscribe is left as the empty string and that is returned.
        JSONObject object = new JSONObject();
        try {

            object.put("event","subscribe");
            object.put("channel",type);

            subscribe = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subscribe;

    }

    @Override
    public void onInvisible() {
        super.onInvisible();

        // Pairs with the subscribe in onVisible, so only a visible page keeps its socket
        // subscription.
        socketPresenter.unsubscribe();

    }

    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the ticker page attaches the adapter. Other pages set the click listener on an
        // adapter that their RecyclerView never shows.
        if(type.equals("btc_usdt.ticker")){
            recyclerView.setAdapter(adapter);
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh and load-more are wired with the default header and footer. Their
        // callbacks take no action.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
            }
        });
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
    }





    @Override
    public void onVisible() {
        super.onVisible();
        // The presenter receives this page's subscribe message, built from type, along with the
        // heartbeat interval from AppUrls.
        socketPresenter.subscribeSocket();
        socketPresenter.startPolling(1L, AppUrls.WebSocketConfig.heartbeatInterval,buildSubscribeMessage(type));
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
