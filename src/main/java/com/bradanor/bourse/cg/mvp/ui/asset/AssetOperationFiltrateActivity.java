/*
 * Shows a screen whose RecyclerView lists ten copies of one string through an
 * OperationTypeAdapter. initData hands off to initRecyclerView, which sets up the layout manager
 * and animator, fills the shared data list, attaches the adapter and then passes it the list.
 * recycle_view must already be assigned by AssetOperationFiltrateActivity_ViewBinding when
 * initData runs.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.OperationTypeAdapter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/AssetOperationFiltrateActivity")
public class AssetOperationFiltrateActivity extends BaseActivity {

    /**
     * Assigned by AssetOperationFiltrateActivity_ViewBinding; it is null before binding and again
     * after unbind.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    OperationTypeAdapter adapter;
    /**
     * A field that is never cleared, so each call of initRecyclerView appends ten more entries to
     * the same list.
     */
    ArrayList<String> data = new ArrayList<>();

    @Override
    public int getTitleRes() {
        return R.string.public_filtrate_type;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_asset_operate_filtrate;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new OperationTypeAdapter();
        // Returning false from canScrollVertically stops the RecyclerView from scrolling
        // vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());

        for (int i = 0; i < 10; i++) {
            data.add("cc");
        }
        // The adapter is attached before setNewData, so the new rows are delivered to an adapter
        // that already belongs to the RecyclerView.
        recycle_view.setAdapter(adapter);
        adapter.setNewData(data);
    }
}
