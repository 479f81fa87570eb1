/*
 * Lists hang orders in a vertical RecyclerView and reacts to buttons inside each row. initData
 * builds the adapter and a list of two default-constructed HangOrder items, then hands that list
 * to the adapter. The activity keeps the same list in hangOrders, so flipping a row's expanded
 * flag in place and calling notifyDataSetChanged redraws that row. The appeal and ensure_order
 * buttons open other screens by router path.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HangOrder;
import com.bradanor.bourse.cg.mvp.adapter.HangOrderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/C2COrderHangActivity")
public class C2COrderHangActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    HangOrderAdapter hangOrderAdapter;
    /**
     * This is the same list object the adapter receives in initData, and onItemChildClick indexes
     * it by adapter position. If it is replaced, the new list must also be passed to the adapter,
     * or positions would point at the wrong items.
     */
    ArrayList<HangOrder> hangOrders;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_c2c_hang_order;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        hangOrderAdapter = new HangOrderAdapter();
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        hangOrderAdapter.setOnItemChildClickListener(this);
        hangOrderAdapter.setOnItemClickListener(this);
        hangOrders=new ArrayList<>();
        // Fills the list with exactly two entries built by HangOrder's default constructor;
        // nothing is fetched here.
        for(int i=0;i<2;i++){
            HangOrder hangOrder=new HangOrder();
            hangOrders.add(hangOrder);
        }
        recycle_view.setAdapter(hangOrderAdapter);
        hangOrderAdapter.setNewData(hangOrders);
    }
    @Override
    public int getTitleRes() {
        return R.string.public_order_hang_manage;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the toggle in row 1 flips only hangOrders.get(1)'s expanded flag, but
        // notifyDataSetChanged then rebinds every row.
        if (view.getId() == R.id.hang_order_show){
            //判断下是否展开
            hangOrders.get(position).setExpanded(!hangOrders.get(position).isExpanded());
            hangOrderAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.appeal){
            RouterUtils.navigation(C2COrderHangActivity.this,"/app/C2COrderComplaintActivity");
        } else if (view.getId() == R.id.ensure_order){
            RouterUtils.navigation(C2COrderHangActivity.this,"/app/OrderEnsureCollectionActivity");
        }
    }


}
