/*
 * Shows the user's watchlist, the JSON list of quotation items that QuotationChildFragment saves
 * under sp_optional_data. Each time the fragment becomes visible it redraws the list straight from
 * storage. A pull to refresh fetches the live quotation JSON, and mergeQuotations keeps only
 * fetched items equal to saved ones. A confirmed long press removes an item and redraws from
 * storage. showOptionalList swaps between the list and the viewOptional placeholder, whose btnAdd
 * button asks the parent MainSecondChildFragment to select page 1.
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

import me.jessyan.armscomponent.commonres.view.CustomTextView;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuotationChildOptional extends BaseFragment {

    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_frg_quotation_optional)
    View viewOptional;
    @BindView(R.id.btn_frg_quotation_child_mine)
    CustomTextView btnAdd;

    HomeOptionalAdapter adapter = null;

    /**
     * Needs no arguments; the page content comes only from stored preferences and the network.
     */
    public static QuotationChildOptional newInstance() {
        return new QuotationChildOptional();
    }

    private void initOptionalView() {

    }

    /**
     * Unlike the copy in QuotationChildFragment, this returns null rather than an empty list when
     * nothing is saved. showOptionalList, mergeQuotations and removeFromOptional all treat null
     * like an empty list.
     */
    private List<QuotationItem> getOptionalItems() {

        String jsonItem = SharedPrefs.getInstance(mActivity).getString("sp_optional_data", "");

        if (TextUtils.isEmpty(jsonItem)) {
            return null;
        }

        Gson gson = new Gson();

        Type type = new TypeToken<List<QuotationItem>>() {
        }.getType();

        JsonReader reader = new JsonReader(new StringReader(jsonItem));

        // Parses leniently, like QuotationChildFragment, since both read the same stored string.
        reader.setLenient(true);

        return gson.fromJson(reader, type);
    }

    private void fetchQuotations() {

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder().url(AppUrls.ServiceUrls.coinInfoUrl).get().build();

        // The callback runs on an OkHttp worker thread; the merge, which touches the adapter and
        // views, is posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException ioe) {

                Log.e(TAG, "onFailure: ");

                springView.onFinishFreshAndLoadDelay(100);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Closes the refresh header on every response, including ones whose body later
                // fails to parse.
                springView.onFinishFreshAndLoadDelay(100);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });

                String jsonResp = response.body().string();

                try {

                    // A null parse result or a parse error leaves the shown list as it is.
                    JSONObject jsonObject = JSON.parseObject(jsonResp);

                    if (jsonObject != null) {

                        // Uses the same three-array parse as QuotationChildFragment, so the merge
                        // compares against the full fetched list.
                        final List<QuotationItem> extendCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "extendCoinArr");

                        final List<QuotationItem> mainCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "mainCoinArr");

                        final List<QuotationItem> assistCoins = HomeDataParser.getInstance().parseQuotations(jsonObject, "assitsCoinArr");

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                mergeQuotations(extendCoins, mainCoins, assistCoins);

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

        return inflater.inflate(R.layout.fragment_quotation_child_mine, container, false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // No StatusLayout and no fetch at startup: the first content comes from onSupportVisible
        // reading stored items. Each item therefore shows the values saved with it until a pull
        // refresh merges live data.
        adapter = new HomeOptionalAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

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

        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        // Pull-to-refresh is the only path here that fetches live quotations.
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

        // Returning true consumes the long press so the click listener does not also open the
        // K-line screen.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                final BaseDialog dialog = new CommonAlertDialog(mActivity).self();

                dialog.setMessage("确认从自选中移除?");

                dialog.setOkButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            QuotationItem qi = (QuotationItem) adapter.getItem(position);


                            // After a successful remove, the list is redrawn from storage rather
                            // than from the adapter, so live values from the last merge are
                            // replaced by the saved snapshots.
                            if (removeFromOptional(qi)) {

                                ToastUtils.show("移除成功!");

                                showOptionalList(getOptionalItems());

                            } else {

                                ToastUtils.show("移除失败!");
                            }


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

        recyclerView.setAdapter(adapter);

        // The cast requires this fragment to be a child of MainSecondChildFragment and fails
        // otherwise.
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainSecondChildFragment) getParentFragment()).selectPage(1);

            }
        });

        initOptionalView();

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Null and empty are treated alike: the placeholder is shown, the list is hidden, and the
     * adapter keeps whatever it held before.
     */
    public void showOptionalList(List<QuotationItem> quotationItems) {

        if (quotationItems != null && quotationItems.size() > 0) {

            viewOptional.setVisibility(View.GONE);

            springView.setVisibility(View.VISIBLE);

            adapter.setNewData(quotationItems);

        } else {

            viewOptional.setVisibility(View.VISIBLE);

            springView.setVisibility(View.GONE);
        }

    }

    /**
     * Example: fetched [A, B, C] and saved [C, A] give [A, C]. retainAll keeps each fetched item
     * equal to some saved one, so the result is in fetched order and carries fetched data. If
     * nothing is saved, the view is left unchanged. If saved items exist but none match, an empty
     * list reaches showOptionalList and the placeholder appears.
     */
    public void mergeQuotations(List<QuotationItem> qiExtends, List<QuotationItem> qiMains, List<QuotationItem> qiAssists) {

        List<QuotationItem> allQis = new ArrayList<>();

        allQis.addAll(qiExtends);
        allQis.addAll(qiMains);
        allQis.addAll(qiAssists);

        List<QuotationItem> optionalQis = getOptionalItems();

        if (optionalQis != null && optionalQis.size() > 0) {

            allQis.retainAll(optionalQis);

            showOptionalList(allQis);

        }

    }

    /**
     * 从自选移除
     */
    public boolean removeFromOptional(QuotationItem quotationItem) {

        // Returns true whenever no exception is thrown, even if the item was not in the saved
        // list. remove(Object) drops the first entry equal to it by QuotationItem.equals, and the
        // remaining list is rewritten as JSON.
        boolean result = true;

        try {

            List<QuotationItem> quotations = getOptionalItems();

            // A missing list becomes empty, so a removal still writes an empty JSON array to
            // storage.
            if (quotations == null) {

                quotations = new ArrayList<>();
            }

            LogUtils.debug("=======移除 111=====" + quotations.size());

            quotations.remove(quotationItem);

            LogUtils.debug("=======移除 222=====" + quotations.size());

            Gson gson = new Gson();

            String jsonString = gson.toJson(quotations);

            SharedPrefs.getInstance(mActivity).putString("sp_optional_data", jsonString);

        } catch (Exception e) {

            result = false;
        }

        return result;

    }

    @Override
    public void onSupportVisible() {

        super.onSupportVisible();
        LogUtils.debug("QuotationChildOptional页面执行到了onSupportVisible()==================================");
        // Rereads storage each time this callback runs, so items added on another page appear when
        // the user returns here.
        showOptionalList(getOptionalItems());
    }

    @Override
    public void onResume() {

        super.onResume();

        LogUtils.debug("QuotationChildOptional页面执行到了OnResume()==================================");

    }
}
