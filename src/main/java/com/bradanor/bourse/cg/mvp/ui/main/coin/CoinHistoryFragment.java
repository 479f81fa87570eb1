/*
 * Lists two rows through a CoinHangAdapter in a RecyclerView whose vertical scrolling is turned
 * off. newInstance keeps the type string in the arguments Bundle under "type". initView inflates
 * the same layout that CoinHandFragment uses. initData fills the list and relies on recycle_view
 * having been assigned by CoinHistoryFragment_ViewBinding first.
 */
package com.bradanor.bourse.cg.mvp.ui.main.coin;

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
import com.bradanor.bourse.cg.mvp.adapter.CoinHangAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;

public class CoinHistoryFragment extends BaseFragment {

    /**
     * Each initData call builds a new adapter and overwrites this field.
     */
    CoinHangAdapter adapter;
    /**
     * Set by CoinHistoryFragment_ViewBinding and set to null again when it unbinds.
     */
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * 新建一个Fragment实例(初始化携带参数)
     *
     * @return fragment实例
     */
    public static CoinHistoryFragment newInstance(String type) {
        // Arguments survive fragment recreation, so the "type" string is still present after the
        // framework rebuilds this fragment.
        Bundle args = new Bundle();
        args.putString("type", type);
        CoinHistoryFragment fragment = new CoinHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, root layout params in the XML are not applied against any container.
        return inflater.inflate(R.layout.fragmet_contrat, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new CoinHangAdapter();
        // canScrollVertically returns false, so the list never scrolls vertically itself.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(mLayoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        ArrayList<String> data = new ArrayList<>();
        // Two "cc" entries give two rows; the loop bound sets the row count.
        for (int i = 0; i < 2; i++) {
            data.add("cc");
        }
        // Setting the adapter before setNewData means the data change reaches an attached
        // RecyclerView.
        recycle_view.setAdapter(adapter);
        adapter.setNewData(data);
    }
}
