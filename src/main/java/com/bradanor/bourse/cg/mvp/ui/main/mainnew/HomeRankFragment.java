/*
 * Shows a fixed list of ranked quotation items, and tapping a row routes to NewKLineActivity with
 * that item. The list comes from the "list" argument in initData or later through setItems. items
 * is kept equal to the adapter's data, so a row position indexes it directly.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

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
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class HomeRankFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * The same list the adapter shows; onItemClick indexes it by row position.
     */
    List<QuotationItem> items = new ArrayList<>();
    HomeRankAdapter adapter = null;


    public static HomeRankFragment newInstance(List<QuotationItem> list) {
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so its items must be serializable for the Bundle
        // to hold them.
        args.putSerializable("list", (Serializable)list);
        HomeRankFragment fragment = new HomeRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_rank, container, false);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        adapter = new HomeRankAdapter();

        // The list does not scroll vertically on its own; its rows move only with whatever
        // contains this fragment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setHasFixedSize(true);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // A null or empty list from the arguments is ignored by setItems, so the adapter stays
            // empty.
            items = (List<QuotationItem>) bundle.getSerializable("list");
        }
        recycle_view.setAdapter(adapter);
        setItems(items);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Looks the row up in items, not in the adapter; setItems keeps the two equal.
        QuotationItem item = items.get(position);
        bundle.putSerializable(NewKLineActivity.dataExtraKey, item);
        RouterUtils.navigation(mActivity, "/app/NewKLineActivity", bundle);
    }

    /**
     * Callers can push new data here. The call is ignored for a null or empty list or before
     * initData has created the adapter; otherwise the list replaces both items and the adapter
     * data.
     */
    public void setItems(List<QuotationItem> items){
        if(items != null && items.size() > 0 && adapter != null){
            this.items = items;
            adapter.setNewData(items);
        }
    }

}
