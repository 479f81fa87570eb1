/*
 * Shows a short list of recent trades for one trading pair, under column headers in one of three
 * languages. newInstance stores the pair symbol and a language index in the arguments. initData
 * splits the symbol at "/" into a base and a quote name, sets up a list that does not scroll, and
 * writes the headers. setData replaces the rows outright. addDeals merges new deals ahead of the
 * stored rows on RxJava's single background thread, caps the result at maxRows, and hands it to
 * the adapter on the main thread. latestRows is the state that both paths share.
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
import android.widget.TextView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.bradanor.bourse.cg.mvp.adapter.RecentTradeAdapter;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;

public class KLineRecentDealFragment extends BaseFragment {

    /**
     * The symbol is expected as "BASE/QUOTE". languagePos selects the column in the label arrays.
     * initData reads both argument keys back.
     */
    public static KLineRecentDealFragment newInstance(String symbol, int languagePos) {
        Bundle args = new Bundle();
        args.putString("title", symbol);
        args.putInt("languagePos", languagePos);
        KLineRecentDealFragment fragment = new KLineRecentDealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recent_time)
    TextView recent_time;
    @BindView(R.id.recent_side)
    TextView recent_side;
    @BindView(R.id.recent_price)
    TextView recent_price;
    @BindView(R.id.recent_number)
    TextView recent_number;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    RecentTradeAdapter adapter;
    /**
     * Both names stay empty until a symbol is parsed. An empty name adds no suffix to its header.
     */
    private String baseName = "", quoteName = "";
    /**
     * Index into the four label arrays, which have three entries each. Only 0 to 2 can be used
     * without updateTitle throwing.
     */
    private int languagePos = 0;
    /**
     * Only addDeals applies this cap; setData passes its list through untrimmed.
     */
    private int maxRows = 10;
    // The rows the latest setData or merge gave; each merge starts from them.
    private volatile List<TradeItem> latestRows = new ArrayList<>();
    /**
     * All four arrays keep the same language order, so one languagePos picks matching headers.
     */
    private String[] timeLabels = {"时间", "時間", "Time"};
    private String[] sideLabels = {"方向", "方向", "Side"};
    private String[] priceLabels = {"价格", "價格", "Price"};
    private String[] quantityLabels = {"数量", "數量", "Quantity"};

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kline_deal_recent, null);
    }

    /**
     * Builds the header text from the labels and the pair names. For "BTC/USDT" with languagePos
     * 2, the price header is "Price(USDT)" and the quantity header is "Quantity(BTC)".
     */
    public void updateTitle(){
        String baseSuffix = "",quoteSuffix = "";
        if(! TextUtils.isEmpty(baseName)){
            baseSuffix = "("+baseName+")";
        }
        if(! TextUtils.isEmpty(quoteName)){
            quoteSuffix = "("+quoteName+")";
        }
        // Before the views are bound, this returns without drawing anything; the parsed names are
        // kept, and the call at the end of initData applies them.
        if(recent_time==null)return;
        recent_time.setText(timeLabels[languagePos]);
        recent_side.setText(sideLabels[languagePos]);
        recent_price.setText( priceLabels[languagePos] + quoteSuffix);
        recent_number.setText(quantityLabels[languagePos] + baseSuffix);
        recent_time.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        recent_side.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        recent_price.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
        recent_number.setTextColor(getResources().getColor(R.color.public_color_a5a5a5));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        String symbol = null;
        Bundle arguments = getArguments();

        if (arguments != null) {
            symbol = arguments.getString("title", "");
            languagePos=arguments.getInt("languagePos",0);
            if (! TextUtils.isEmpty(symbol)) {
                try {
                    // "BTC / USDT" yields BTC and USDT after trimming. A symbol with no slash sets
                    // baseName to the whole symbol, then pairs[1] throws; the catch leaves
                    // quoteName unchanged.
                    String[] pairs = symbol.split("/");
                    baseName = pairs[0].trim();
                    quoteName = pairs[1].trim();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        adapter = new RecentTradeAdapter();

        // Vertical scrolling is switched off in the layout manager, so the list itself never
        // scrolls through its rows.
        LinearLayoutManager layout = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycle_view.setLayoutManager(layout);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(adapter);
        // Runs after parsing, so the headers carry the suffixes taken from the arguments.
        updateTitle();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * The Object is cast to a trade list. Null or empty input is ignored, so the rows already
     * shown stay. Any other list replaces the rows, carries languagePos to the adapter, and
     * becomes the base for the next addDeals merge.
     */
    public void setData(@Nullable Object deals) {
        List<TradeItem> items = (List<TradeItem>) deals;
        if (items != null && items.size() > 0) {
            if (adapter != null) {
                adapter.setItemsAndLabel(items,languagePos);
            }
            // Stored even when the adapter does not exist yet, so later merges still start from
            // these rows.
            latestRows = items;
        }
    }

    /**
     * Parses the symbol the same way initData does, then redraws the headers; an empty symbol only
     * redraws.
     */
    public void setTitle(String symbol) {
        if (! TextUtils.isEmpty(symbol)) {
            try {
                String[] pairs = symbol.split("/");
                baseName = pairs[0].trim();
                quoteName = pairs[1].trim();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        updateTitle();
    }

    /**
     * Null or empty input does nothing.
     */
    public void addDeals(List<TradeItem> deals) {
        if (deals != null && deals.size() > 0) {
            // New deals go first; the list is cut to maxRows rows
            Observable<List<TradeItem>> observable = Observable.create(new ObservableOnSubscribe<List<TradeItem>>() {
                @Override
                public void subscribe(ObservableEmitter<List<TradeItem>> emitter) throws Exception {
                    // This runs on the single thread, one merge after another. Example with 8 rows
                    // and 5 new deals: 13 > 10, so the 5 new rows are kept, followed by the first 5
                    // old rows.
                    int count = latestRows.size();
                    int countAdd = deals.size();
                    List<TradeItem> listNew = new ArrayList<>();
                    // The old rows are copied first and the new deals are then inserted at the
                    // front. The new deals keep their own order, and the stored list is not
                    // modified.
                    listNew.addAll(latestRows);
                    listNew.addAll(0, deals);
                    List<TradeItem> listResult = new ArrayList<>();
                    if (count + countAdd > maxRows) {
                        for (int i = 0; i < maxRows; i++) {
                            listResult.add(listNew.get(i));
                        }
                    } else {
                        listResult = listNew;
                    }
                    // Written on the background thread before the main thread sees the result, so
                    // the next merge in the queue builds on this list.
                    latestRows = listResult;
                    emitter.onNext(listResult);
                    emitter.onComplete();
                }
            });
            Consumer<List<TradeItem>> onNewDeals =
                    new Consumer<List<TradeItem>>() {
                        @Override
                        public void accept(List<TradeItem> listResult) throws Exception {
                            // Uses setNewData, not setItemsAndLabel, so languagePos is not passed
                            // again on this path.
                            if (listResult != null && listResult.size() > 0) {
                                if (adapter != null) {
                                    adapter.setNewData(listResult);
                                }
                            }
                        }
                    };

            // Giving an error consumer keeps a failed merge from reaching RxJava's global error
            // handler; the shown rows are left as they were.
            Consumer<Throwable> onError =
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    };
            // The single scheduler runs merges one at a time in call order. observeOn makes sure
            // the adapter is only touched on the main thread.
            observable.subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNewDeals, onError);
        }
    }
}
