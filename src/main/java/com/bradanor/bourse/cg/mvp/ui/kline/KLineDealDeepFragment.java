/*
 * Order-book depth panel that shows column headers (price, quantity, buy, sell) in one of three
 * languages above a non-scrolling list of depth rows. initData reads a "NUM / PRICE" title and a
 * language index from the arguments, sets up the list adapter and calls refreshViews, which draws
 * the headers with the units in brackets. After that, setDeepList replaces the rows and
 * updateTitle re-parses the units and redraws. Both depend on initData having run: setDeepList
 * needs the adapter and updateTitle needs the bound views.
 */
package com.bradanor.bourse.cg.mvp.ui.kline;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.DeepItem;
import com.bradanor.bourse.cg.mvp.adapter.MarketDepthAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

//盤口
public class KLineDealDeepFragment extends BaseFragment {

    @BindView(R.id.kline_deal_ll)
    LinearLayout kline_deal_ll;
    @BindView(R.id.deep_price_center)
    TextView deep_price_center;
    @BindView(R.id.deep_price_buy)
    TextView deep_price_buy;
    @BindView(R.id.deep_number_buy)
    TextView deep_number_buy;
    @BindView(R.id.deep_number_sell)
    TextView deep_number_sell;
    @BindView(R.id.deep_price_sell)
    TextView deep_price_sell;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    List<DeepItem> deepItems = new ArrayList<>();
    /**
     * Quantity unit and price unit parsed from the title. An empty value means the header shows no
     * bracketed unit.
     */
    private String numberStr = "";
    private String priceStr = "";
    /**
     * Index into the four label arrays below, which hold three entries each; any value outside
     * 0..2 makes refreshViews throw ArrayIndexOutOfBoundsException.
     */
    private int languagePos = 0;
    private String[] priceStrs = {"价格", "價格", "Price"};
    private String[] numberStrs = {"数量", "數量", "Quantity"};
    private String[] buyStrs = {"买盘", "買盤", "Buy"};
    private String[] sellStrs = {"卖盘", "賣盤", "Sell"};

    MarketDepthAdapter adapter;

    private boolean isLoadSuccess = false;

    public static KLineDealDeepFragment newInstance(String title, int languagePos) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("languagePos", languagePos);
        KLineDealDeepFragment fragment = new KLineDealDeepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout attributes are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_kline_deal_deep, null);
    }

    /**
     * Rebuilds every header text from languagePos and the two units, then applies fixed colours.
     * Both quantity columns take the quantity unit and the centre takes the price unit. With
     * languagePos 2 and units AAA and BBB, the centre reads "Price(BBB)" and each side reads
     * "Quantity(AAA)". This needs the bound views and an attached host for getResources().
     */
    public void refreshViews() {
        String numStr = "";
        // This local shadows the priceStr field, which is why the field is read below as
        // this.priceStr.
        String priceStr = "";
        if (!TextUtils.isEmpty(numberStr)) {
            numStr = "(" + numberStr + ")";
        }
        if (!TextUtils.isEmpty(this.priceStr)) {
            priceStr = "(" + this.priceStr + ")";
        }
        LogUtils.debug("最後結果 == mNumStr == " + numberStr + ", mPriceStr == " + this.priceStr);

        deep_price_center.setText(priceStrs[languagePos] + priceStr);
        deep_price_buy.setText(numberStrs[languagePos] + numStr);
        deep_price_sell.setText(numberStrs[languagePos] + numStr);
        deep_number_buy.setText(buyStrs[languagePos]);
        deep_number_sell.setText(sellStrs[languagePos]);

        kline_deal_ll.setBackgroundColor(getResources().getColor(R.color.public_color_171B30));

        deep_price_center.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        deep_price_buy.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        deep_number_buy.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        deep_number_sell.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        deep_price_sell.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title", "");
            // Defaults to 0 when the argument is missing.
            languagePos = bundle.getInt("languagePos", 0);
            if (!TextUtils.isEmpty(title)) {
                try {
                    // "AAA / BBB" splits on "/" into the number unit "AAA" and the price unit
                    // "BBB". A title without "/" throws on pairs[1] after numberStr is already set,
                    // so only the price unit stays at its old value.
                    String[] pairs = title.split("/");
                    numberStr = pairs[0].trim();
                    priceStr = pairs[1].trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adapter = new MarketDepthAdapter();
        // Vertical scrolling is switched off, so the list shows only the rows that fit and never
        // scrolls by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(linearLayoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(adapter);

        refreshViews();
    }

    /**
     * Null lists, empty lists and calls made before initData has created the adapter are all
     * ignored, and the current rows stay. The cast is unchecked, so a list of another element type
     * is not caught here; it fails only where an element is used as a DeepItem.
     */
    public void setDeepList(@Nullable Object data) {
         List<DeepItem> list = (List<DeepItem>) data;
        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The same list instance is kept in deepItems and given to the adapter.
        this.deepItems = list;
        adapter.setNewData(list);
        isLoadSuccess = true;
    }

    /**
     * Parses the title the same way initData does. Any exception, including one thrown by
     * refreshViews before the views are bound, is caught and logged, and any unit parsed before
     * the failure stays stored.
     */
    public void updateTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            try {
                String[] pairs = title.split("/");
                numberStr = pairs[0].trim();
                priceStr = pairs[1].trim();
                refreshViews();
            }catch (Exception e){
                LogUtils.debug("updateTitle e == "+e);
                e.printStackTrace();
            }
        }
    }
}
