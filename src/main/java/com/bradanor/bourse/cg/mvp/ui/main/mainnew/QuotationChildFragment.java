/*
 * Shows one page of coin quotations in a pull-to-refresh list. initData wires the views, then
 * reload starts an OkHttp fetch of the quotation JSON. The callback parses three arrays with
 * HomeDataParser, and on the UI thread showQuotations filters and orders the combined list
 * according to pageId. A StatusLayout covers the list with loading or error views until the first
 * response, tracked by firstLoad. Tapping an item routes to the K-line screen, and a confirmed
 * long press adds the item to the watchlist stored as JSON under sp_optional_data, the key
 * QuotationChildOptional reads and rewrites.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.dialog.BaseDialog;
import com.bradanor.bourse.cg.app.dialog.CommonAlertDialog;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.sort.QuotationSorter;
import com.bradanor.bourse.cg.mvp.adapter.HomeOptionalAdapter;
import com.bradanor.bourse.cg.mvp.ui.kline.NewKLineActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.jess.arms.di.component.AppComponent;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.status.StatusLayout;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuotationChildFragment extends BaseFragment {


    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    HomeOptionalAdapter adapter = null;

    StatusLayout statusView;

    /**
     * Stores the page id in the arguments bundle rather than a field, so Android restores it when
     * it recreates the fragment; initData copies it into pageId.
     */
    public static QuotationChildFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("pageId", id);
        QuotationChildFragment fragment = new QuotationChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Selects the branch in showQuotations: 1 and 2 split items by the sign in their turnover, 0
     * sets no data, and any other value shows everything. Stays 0 when no argument is present.
     */
    private int pageId = 0;

    /**
     * 获取本地保存的自选项
     */
    private List<QuotationItem> getOptionalItems() {

        // An absent or empty preference means nothing is saved yet, so an empty list is returned
        // without parsing.
        String jsonItem = SharedPrefs.getInstance(mActivity).getString("sp_optional_data", "");

        if (TextUtils.isEmpty(jsonItem)) {
            return new ArrayList<>();
        }

        Gson gson = new Gson();

        Type type = new TypeToken<List<QuotationItem>>() {
        }.getType();

        JsonReader reader = new JsonReader(new StringReader(jsonItem));

        // Lenient mode lets Gson accept slightly non-standard JSON in the stored string instead of
        // throwing.
        reader.setLenient(true);

        return gson.fromJson(reader, type);
    }

    /**
     * True until the first response of any kind. Only while it holds do failures show the error
     * view and a response swap in the content view, so later refresh failures leave the shown list
     * in place.
     */
    boolean firstLoad = true;

    /**
     * Used for the first load and for the error view's retry: shows the loading view, then
     * fetches.
     */
    private void reload() {

        statusView.showLoading();

        fetchQuotations();

    }

    private void fetchQuotations() {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(AppUrls.ServiceUrls.coinInfoUrl).get().build();

        // enqueue calls back on an OkHttp worker thread, which is why the status and list changes
        // below are posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException ioe) {

                Log.e(TAG, "onFailure: ");

                // Closes the refresh header on failure as well as on success.
                springView.onFinishFreshAndLoadDelay(100);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (firstLoad) {
                            statusView.showError();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                springView.onFinishFreshAndLoadDelay(100);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Any HTTP response, whatever its status code, ends the first load and
                        // shows the content view, before the body is parsed.
                        if (firstLoad) {
                            firstLoad = false;
                            statusView.showContent();
                        }
                    }
                });

                // Reads the whole body into a string; an IOException here propagates out of
                // onResponse.
                String jsonResp = response.body().string();

                try {

                    // A null parse result skips the update, and a parse error is logged below; in
                    // both cases the list keeps its previous contents.
                    JSONObject jsonObject = JSON.parseObject(jsonResp);

                    if (jsonObject != null) {

                        // The three arrays are parsed separately by key and later concatenated in
                        // this order: extendCoinArr, mainCoinArr, assitsCoinArr.
                        final List<QuotationItem> extendCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "extendCoinArr");

                        final List<QuotationItem> mainCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "mainCoinArr");

                        final List<QuotationItem> assistCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "assitsCoinArr");

                        // The lists are final so this UI-thread runnable can capture them.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showQuotations(extendCoins, mainCoins, assistCoins);
                            }
                        });
                    }

                } catch (final Exception e) {

                    e.printStackTrace();

                    Log.e("CCCCCCCCCCCCCCC", "00==" + e.toString());

                }
            }
        });

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_quotation_child, container, false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Arguments are null only when the fragment was built without newInstance; pageId then
        // stays 0.
        Bundle arguments = getArguments();
        if (arguments != null)
            pageId = arguments.getInt("pageId", 0);

        // The status layout wraps springView, so its loading and error views replace the whole
        // refreshable list. It must exist before reload, at the end of this method, calls
        // showLoading.
        statusView = new StatusLayout.Builder()
                .targetView(springView) // 要显示加载动画的view
                .loadingView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null)) // loading layout文件
                .emptyView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null)) // empty layout文件
                .errorView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry) // error layout文件，需要指定重试按钮id
                .retryListener(new View.OnClickListener() { // 点击error页面触发的点击事件
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .build();

        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        // A pull from the top refetches through fetchQuotations, not reload, so no loading view
        // covers the list during a refresh.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                fetchQuotations();
            }

            @Override
            public void onLoadmore() {

            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));

        adapter = new HomeOptionalAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Opens the K-line screen through the router with the tapped item serialized into the
        // bundle; any failure, such as a bad cast, is printed and the tap is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {

                    Bundle bundle = new Bundle();

                    QuotationItem qi = (QuotationItem) adapter.getItem(position);

                    bundle.putSerializable(NewKLineActivity.dataExtraKey, qi);

                    RouterUtils.navigation(mActivity, "/app/NewKLineActivity", bundle);

                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }
        });

        // Returning true consumes the long press so the item click listener does not also fire.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                final BaseDialog dialog = new CommonAlertDialog(mActivity).self();

                dialog.setMessage("确认添加到自选?");

                dialog.setOkButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // The item is looked up when OK is pressed, using the position
                            // captured at long-press time.
                            QuotationItem qi = (QuotationItem) adapter.getItem(position);

                            boolean result = addToOptional(qi);

                            // Reports the boolean from addToOptional, which is false only when
                            // reading or writing the saved list threw.
                            ToastUtils.show(result ? "添加成功!" : "添加失败!");

                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }

                    }
                });

                dialog.setCancelButton("", null);

                dialog.show();

                return true;
            }
        });

        // reload is called last so the adapter, listeners and status layout all exist before the
        // first response can arrive.
        recyclerView.setAdapter(adapter);

        reload();

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * 按页面类型显示获取到的数据
     */
    public void showQuotations(List<QuotationItem> qiExtends, List<QuotationItem> qiMains, List<QuotationItem> qiAssists) {

        // Each data branch builds a fresh list from extends, mains and assists in that order. Only
        // branches 1, 2 and the fallback call setNewData, so page 0 never receives data.
        if (pageId == 0) {
            //为0时不进行操作
        } else if (pageId == 1) {
            //为1时，去掉带负号的项，排序后反转
            List<QuotationItem> qiList = new ArrayList<>();

            qiList.addAll(qiExtends);
            qiList.addAll(qiMains);
            qiList.addAll(qiAssists);

            List<QuotationItem> tmpList = new ArrayList<>();

            for (QuotationItem quotationItem : qiList) {

                // Example: turnovers "-2.31" and "4.05" keep only the "4.05" item. The test is a
                // substring check, so a minus anywhere in the string excludes the item.
                if (quotationItem.getTurnover().contains("-")) {
                    continue;
                }

                tmpList.add(quotationItem);
            }

            // The kept items go through sortByChange and then reverse, whose orderings are defined
            // in QuotationSorter.
            List<QuotationItem> newList = QuotationSorter.getInstance().sortByChange(tmpList);

            newList = QuotationSorter.getInstance().reverse(newList);

            adapter.setNewData(newList);

        } else if (pageId == 2) {
            //为2时，只保留带负号的项，然后排序
            List<QuotationItem> qiList = new ArrayList<>();

            qiList.addAll(qiExtends);
            qiList.addAll(qiMains);
            qiList.addAll(qiAssists);

            List<QuotationItem> tmpList = new ArrayList<>();

            for (QuotationItem quotationItem : qiList) {

                // The opposite filter to page 1: with the same example only the "-2.31" item is
                // kept, and the result is sorted but not reversed.
                if (quotationItem.getTurnover().contains("-")) {

                    tmpList.add(quotationItem);
                }

            }

            List<QuotationItem> newList = QuotationSorter.getInstance().sortByChange(tmpList);

            adapter.setNewData(newList);

        } else {

            //其余情况显示全部，排序后反转

            List<QuotationItem> qiList = new ArrayList<>();

            qiList.addAll(qiExtends);
            qiList.addAll(qiMains);
            qiList.addAll(qiAssists);

            // The unfiltered fallback uses sortAll instead of sortByChange, then reverse.
            List<QuotationItem> newList = QuotationSorter.getInstance().sortAll(qiList);

            newList = QuotationSorter.getInstance().reverse(newList);

            adapter.setNewData(newList);

        }


    }

    /**
     * Saves the item to the watchlist and moves it to the end if an equal item is already saved:
     * saved [A, B] plus A becomes [B, A]. Equality is QuotationItem.equals, and the whole list is
     * rewritten as JSON each time. Returns false only if reading, parsing or writing throws.
     */
    public boolean addToOptional(QuotationItem quotationItem) {

        boolean result = true;

        try {

            List<QuotationItem> quotations = getOptionalItems();

            // Guards against Gson returning null instead of a list.
            if (quotations == null) {

                quotations = new ArrayList<>();
            }

            if (quotations.contains(quotationItem)) {

                LogUtils.debug("=======111=====" + quotations.size());

                // remove(Object) drops only the first equal entry.
                quotations.remove(quotationItem);

                LogUtils.debug("=======222=====" + quotations.size());

            }

            quotations.add(quotationItem);

            LogUtils.debug("=======333=====" + quotations.size());

            Gson gson = new Gson();

            String jsonString = gson.toJson(quotations);

            // Written under the same key the reader uses, so QuotationChildOptional sees the
            // change the next time it reads the preference.
            SharedPrefs.getInstance(mActivity).putString("sp_optional_data", jsonString);

        } catch (Exception e) {

            result = false;
        }

        return result;

    }
}
