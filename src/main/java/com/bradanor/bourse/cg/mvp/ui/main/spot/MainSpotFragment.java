/*
 * Hosts the spot market tab. It shows either a coin or a contract child fragment in
 * spot_container, and turns clicks on its header into navigation. Tapping the title opens
 * SpotSelectActivity for a result, and onActivityResult then swaps the showing child for the other
 * kind. Tapping the K-line icon packs the current title into a QuotationItem and routes to the
 * K-line screen. The asset button routes to the user asset screen.
 */
package com.bradanor.bourse.cg.mvp.ui.main.spot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.bradanor.bourse.cg.mvp.ui.main.coin.CoinMainFragment;
import com.bradanor.bourse.cg.mvp.ui.main.contract.ContractMainFragment;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;
import me.yokeyword.fragmentation.SupportFragment;

public class MainSpotFragment extends BaseFragment {

    /**
     * Chooses the first child that initData installs: false gives CoinMainFragment and true gives
     * ContractMainFragment. The shown code does not update it when onActivityResult swaps
     * children.
     */
    boolean isContract = false;
    @BindView(R.id.k_line)
    ImageView k_line;
    @NonNull
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_spot, container, false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        k_line.setVisibility(View.VISIBLE);
        if(isContract){
            loadRootFragment(R.id.spot_container,ContractMainFragment.newInstance());
        }else {
            loadRootFragment(R.id.spot_container,CoinMainFragment.newInstance());
        }
    }

    /**
     * One handler serves three views and tells them apart by id. The generated binding class
     * routes clicks from all three here.
     */
    @OnClick({R.id.k_line, R.id.spot_title, R.id.spot_asset})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.k_line:
                // Reads the title from the fragment's view tree at click time, so the item carries
                // whatever the title shows at that moment.
                String title = ((TextView) getView().findViewById(R.id.spot_title)).getText().toString();
                QuotationItem item = new QuotationItem();
                item.setName(title);
                // For example, a title of "BTC/USDT" gives "btc_usdt".
                item.setLastPrice(title.toLowerCase().replace("/", "_"));
                Bundle bundle = new Bundle();
                // Stored under the key that NewKLineActivity declares for this item.
                bundle.putSerializable(NewKLineActivity.dataExtraKey, item);
                RouterUtils.navigation(mActivity, "/app/NewKLineActivity", bundle);
                break;
            case R.id.spot_asset:
                RouterUtils.navigation(mActivity, "/app/UserAssetActivity");
                break;
            case R.id.spot_title:
                // onActivityResult does not check request code 100. It reacts to the result code
                // alone.
                startActivityForResult(new Intent(mActivity, SpotSelectActivity.class), 100);
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SupportFragment coinFragment = findChildFragment(CoinMainFragment.class);
        SupportFragment contractFragment  = findChildFragment(ContractMainFragment.class);
        // Result code 300 replaces a showing contract child with a coin child, and 200 replaces a
        // showing coin child with a contract child. Each check also needs its own child to be
        // present, so a code meant for the other child does nothing.
        if(contractFragment != null &&  300 == resultCode){
            contractFragment.replaceFragment(CoinMainFragment.newInstance(),false);
        }if(coinFragment != null && 200 == resultCode ){
            coinFragment.replaceFragment(ContractMainFragment.newInstance(),false);
        }
    }

}
