/*
 * Shows a vertical list of placeholder entries and opens the details screen when any row is
 * tapped. initData sets the layout manager and animator, registers this activity as the adapter's
 * click listener, and fills the adapter with ten identical strings. The toolbar title comes from
 * getTitleRes.
 */
package com.bradanor.bourse.cg.mvp.ui.affiche;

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
import com.bradanor.bourse.cg.mvp.adapter.AfficheListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/AfficeListActivity")
public class AfficeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {



    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    AfficheListAdapter adapter;

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_affiche_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position and item are not used, so every row opens the same route.
        RouterUtils.navigation(this, "/app/AfficheDetailsActivity");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new AfficheListAdapter();
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);
        List<String> strings = new ArrayList<>();
        // Builds ten entries, each "cc", so the list always shows ten rows.
        for (int i = 0; i < 10; i++) {
            strings.add("cc");
        }
        recycle_view.setAdapter(adapter);
        // setNewData replaces whatever the adapter held and refreshes the list.
        adapter.setNewData(strings);
    }

    @Override
    public int getTitleRes() {
        return R.string.public_affiche_list;
    }

}
