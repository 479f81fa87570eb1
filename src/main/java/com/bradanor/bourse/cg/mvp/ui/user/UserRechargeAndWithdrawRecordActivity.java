/*
 * Lists either recharge or withdrawal records in one RecyclerView, chosen by the "record" string
 * extra the caller puts in the intent. initData reads that extra first, then builds the time
 * picker and the list setup. Only after both exist does it attach the matching adapter and hand it
 * the shared dataList. "Recharge" and "Withdraw" select the recharge or withdraw adapter and
 * title; any other value, including a missing extra, sets neither. The start-time control opens
 * the time picker.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.RechargeListAdapter;
import com.bradanor.bourse.cg.mvp.adapter.WithdrawListAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Date;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

/**
 * 用户充值提现记录
 */
@Route(path = "/app/UserRechargeAndWithdrawRecordActivity")
public class UserRechargeAndWithdrawRecordActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * Both adapters are created in initRecyclerView, but only the one matching recordType is
     * attached, and either receives the same dataList.
     */
    RechargeListAdapter rechargeAdapter;
    WithdrawListAdapter withdrawAdapter;

    String recordType = "";
    ArrayList<String> dataList = new ArrayList<>();//数据
    TimePickerView timePicker;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_recharge_redord;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Creates the adapters and fills dataList, so it must run before the adapter branches in
     * initData; calling it twice would append ten more entries to the same list.
     */
    private void initRecyclerView(){
        rechargeAdapter = new RechargeListAdapter();
        withdrawAdapter = new WithdrawListAdapter();
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        for(int i=0;i<10;i++){
            dataList.add("cc");
        }
    }

    private void initTimePicker(){
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).build();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getStringExtra returns null when no "record" extra was supplied; the equals calls below
        // put the literal first so null just matches neither branch.
        recordType = getIntent().getStringExtra("record");
        initTimePicker();
        initRecyclerView();

        // The two values are distinct, so at most one of these blocks runs.
        if("Recharge".equals(recordType)){
            setTitle(R.string.public_recharge_record);
            recycle_view.setAdapter(rechargeAdapter);
            rechargeAdapter.setNewData(dataList);//渲染数据
        }
        if("Withdraw".equals(recordType)){
            setTitle(R.string.public_withdraw_record);
            recycle_view.setAdapter(withdrawAdapter);
            withdrawAdapter.setNewData(dataList);//渲染数据
        }
    }

    @OnClick({R.id.start_time,R.id.end_time})
    void doSomething(View view){
        switch (view.getId()){
            case R.id.start_time:
                // The null check skips the click if initTimePicker has not yet built the picker.
                if(timePicker != null){
                    timePicker.show();
                }
                break;
            case R.id.end_time:

                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 rather than a string id; the visible title is set in initData with setTitle
     * according to recordType.
     */
    @Override
    public int getTitleRes() {
        return 0;
    }

}
