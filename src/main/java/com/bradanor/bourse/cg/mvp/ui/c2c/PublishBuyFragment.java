/*
 * Shows a page inflated from fragment_order_publish_buy, with no data loading, click handling or
 * dependency setup. newInstance stores the given string under the key type in the fragment's
 * arguments. OrderPublishActivity creates the fragment this way as its first pager page.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;

public class PublishBuyFragment extends BaseFragment {

    public static PublishBuyFragment newInstance(String symbol) {
        Bundle args = new Bundle();
        args.putString("type", symbol);
        PublishBuyFragment fragment = new PublishBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_order_publish_buy, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
