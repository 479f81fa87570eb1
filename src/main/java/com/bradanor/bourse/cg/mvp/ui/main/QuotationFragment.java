/*
 * Shows quotation rows in a RecyclerView through a HomeRankAdapter that starts with an empty list.
 * The fragment is created through newInstance, which stores a type string under "type". initData
 * reads that string back, then sets up a vertical linear layout, the default item animator and
 * this fragment as the click listener. A tap on any row logs the type and position and opens the
 * "/app/NewKLineActivity" route, whichever row was tapped.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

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
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.adapter.HomeRankAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class QuotationFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;


    String quotationType;

    HomeRankAdapter adapter;

    /**
     * initData reads the "type" argument, so creating the fragment any other way leaves
     * getArguments null there.
     */
    public static QuotationFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        QuotationFragment fragment = new QuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmet_quotation, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent component) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        quotationType = getArguments().getString("type");
        adapter = new HomeRankAdapter();

        recycle_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);

        // The adapter begins with no rows; nothing in this class adds data later.
        ArrayList<QuotationItem> data = new ArrayList<>();

        recycle_view.setAdapter(adapter);
        adapter.setNewData(data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        com.jess.arms.utils.LogUtils.debugInfo("onItemClick type == " + quotationType + "====" + position);
        // The position is only logged, so every row opens the same route with no row data passed.
        RouterUtils.navigation(mActivity, "/app/NewKLineActivity");
    }

}
