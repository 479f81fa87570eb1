/*
 * Fragment that inflates the publish-sell order layout and, as an adapter item-click listener,
 * sends clicks on two specific child views to other screens through RouterUtils paths. It does no
 * injection or data loading, since setupFragmentComponent and initData are empty.
 */
package com.bradanor.bourse.cg.mvp.ui.c2c;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradanor.bourse.cg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import com.jess.arms.di.component.AppComponent;

public class C2cOrderFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Factory that passes type through the arguments bundle under the key "type", so the value
     * survives the system recreating the fragment.
     */
    public static C2cOrderFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        C2cOrderFragment fragment = new C2cOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is handed back unattached and the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_order_publish_sell, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The route depends on the id of the clicked child view, not on position, and a click on
        // any other view does nothing.
        if(view.getId() == R.id.appeal) {
            RouterUtils.navigation(mActivity, "/app/C2COrderComplaintActivity");
        } else if(view.getId() == R.id.ensure_order) {
            RouterUtils.navigation(mActivity, "/app/OrderEnsureCollectionActivity");
        }
    }
}
