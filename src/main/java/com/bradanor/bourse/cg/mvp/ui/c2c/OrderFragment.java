/*
 * Shows one page of the order list as a vertical RecyclerView, created through newInstance with a
 * string argument stored under the key type. initData fills an OrderListAdapter with five copies
 * of the same string and registers the fragment for clicks on views inside each row. The appeal
 * and ensure_order buttons open other screens by router path, using mActivity from BaseFragment as
 * the context.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.OrderListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class OrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    OrderListAdapter orderAdapter;

    /**
     * The value is passed with setArguments rather than a constructor parameter, so it survives
     * when Android recreates the fragment from saved state.
     */
    public static OrderFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("type", symbol);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderAdapter = new OrderListAdapter();
        recycle_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        orderAdapter.setOnItemChildClickListener(this);
        ArrayList<String > strings = new ArrayList<>();
        // The rows are five identical strings. onItemChildClick ignores position and reacts only
        // to which button was tapped.
        for(int i=0;i<5;i++){
            strings.add("cc");
        }
        recycle_view.setAdapter(orderAdapter);
        orderAdapter.setNewData(strings);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.appeal){
            RouterUtils.navigation(mActivity,"/app/C2COrderComplaintActivity");
        } else if (view.getId() == R.id.ensure_order){
            RouterUtils.navigation(mActivity,"/app/OrderEnsureCollectionActivity");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
