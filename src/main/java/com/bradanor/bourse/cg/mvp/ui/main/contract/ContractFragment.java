/*
 * Shows the positions tab of the contract screen as a vertical list of two rows that does not
 * scroll. newInstance stores the given string in the arguments under "type". initView inflates the
 * same list layout that the other two tab fragments use. initData builds a ContractPositionAdapter
 * and a non-scrolling linear layout manager, attaches them and hands over the rows. recycle_view
 * is set by ContractFragment_ViewBinding, which must run before initData.
 */
package com.bradanor.bourse.cg.mvp.ui.main.contract;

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
import com.bradanor.bourse.cg.mvp.adapter.ContractPositionAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;

public class ContractFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    ContractPositionAdapter adapter;

    /**
     * Puts type into a new bundle under "type" and attaches the bundle with setArguments before
     * returning, as Android requires before the fragment is attached.
     */
    public static ContractFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);

        ContractFragment fragment = new ContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmet_contrat, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new ContractPositionAdapter();
        // Vertical scrolling is switched off, so the list never consumes vertical drags.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        // Two identical "cc" entries give two rows; changing the loop bound changes the row count.
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            dataList.add("cc");
        }
        recycle_view.setAdapter(adapter);
        adapter.setNewData(dataList);
    }

    /**
     * Empty: this fragment takes nothing from the app component.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
