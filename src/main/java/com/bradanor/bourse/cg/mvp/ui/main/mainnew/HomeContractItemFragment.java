/*
 * Shows a fixed list of quotation items in a three-column grid, and tapping one routes to
 * NewKLineActivity with that item. The list comes from the "list" argument in initData or later
 * through setItems. quotations is kept equal to the list given to the adapter, so the grid
 * position of a tap indexes into it.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.adapter.QuotationListAdapter;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class HomeContractItemFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.frg_home_item_contract_grid)
    GridView contractGridView;
    List<QuotationItem> quotations = new ArrayList<>();

    QuotationListAdapter adapter;

    /**
     * The list is stored as a Serializable, so its items must be serializable for the Bundle to
     * hold them.
     */
    public static HomeContractItemFragment newInstance(List<QuotationItem> list) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable)list);
        HomeContractItemFragment fragment = new HomeContractItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_contract, container, false);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        contractGridView.setNumColumns(3);
        adapter = new QuotationListAdapter(mActivity);
        contractGridView.setAdapter(adapter);

        contractGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The grid position indexes quotations, which matches the adapter's data because
                // setItems updates both together.
                QuotationItem item = quotations.get(position);
                bundle.putSerializable(NewKLineActivity.dataExtraKey, item);
                RouterUtils.navigation(mActivity, "/app/NewKLineActivity", bundle);
            }
        });

        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // If the argument is null or empty, setItems ignores it and the grid stays empty.
            quotations = (List<QuotationItem>) bundle.getSerializable("list");
        }
        setItems(quotations);
    }
    /**
     * Callers can push new quotes here. The call is ignored before initData has created the
     * adapter, and for a null or empty list; otherwise the list is kept for clicks and handed to
     * the adapter.
     */
    public void setItems(List<QuotationItem> quotations){
        if(quotations != null && quotations.size() > 0 && adapter != null){
            this.quotations = quotations;
            adapter.updateQuotations(quotations, true);
        }
    }

    /**
     * Grid taps are handled by the AdapterView listener set in initData, not by this method.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
