/*
 * Lists quick news items in a RecyclerView inside a SpringView that supports pull-to-refresh and
 * load-more, and fetches pages over HTTP with OkHttp. requestNews builds the URL from the paging
 * cursor lastId and posts parsed results or failures back to the UI thread. There showNews
 * replaces the list when lastId is 0 and appends to it otherwise. A StatusLayout wraps the
 * SpringView to switch between loading, error and content, and firstLoad limits the full-screen
 * error to the time before any page has arrived.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeQuickNewsBean;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.QuickNewsParser;
import com.bradanor.bourse.cg.mvp.adapter.HomeQuickNewsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.status.StatusLayout;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuickNewsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    HomeQuickNewsAdapter newsAdapter;
    /**
     * Built in initData around springView, and null until then.
     */
    StatusLayout stateLayout;
    /**
     * Cleared by the first response that reaches showNews; while it is true, failures show the
     * full error view.
     */
    boolean firstLoad = true;
    /**
     * Paging cursor sent as the id query parameter; 0 means the first page.
     */
    private int lastId = 0;


    /**
     * Runs on the UI thread. The spring header or footer is finished first, whatever the data, so
     * a pending refresh or load-more animation always ends.
     */
    private void showNews(List<HomeQuickNewsBean> data) {

        springView.onFinishFreshAndLoadDelay(50);
        if (firstLoad) {
            firstLoad = false;
            stateLayout.showContent();
        }

        // A null list stops here, after the content view is shown and the animation is ended, and
        // leaves the current items untouched.
        if (null == data) {
            LogUtils.debug(TAG, "loadSuccess data == null ");
            return;
        }

        LogUtils.debug(TAG, "loadSuccess data size111 == " + data.size());

        // The first argument tells the parser whether this is the first page (cursor 0). The
        // returned list can differ in length from data, as the two debug counts show, so result is
        // what the adapter receives.
        List<HomeQuickNewsBean> result = QuickNewsParser.getInstance().attachDateHeaders(lastId == 0, data);

        LogUtils.debug(TAG, "loadSuccess data size222 == " + result.size());

        // Debug logging only: each item's index and type, plus the title of the first grouped item
        // when the type is 2.
        for (int i = 0; i < result.size(); i++) {
            int itemType = result.get(i).getItemType();
            if (itemType == 2) {
                LogUtils.debug("新数据==" + i + ",==" + itemType + "," + result.get(i).getGroup().getItems().get(0).getTitle());
            }
            LogUtils.debug("新数据==" + i + ",==" + itemType);
        }

        // A zero cursor means a first load or refresh, so the list is replaced. Otherwise the page
        // is appended, or a no-more-data toast appears when it is empty.
        if (lastId == 0) {
            newsAdapter.setNewData(result);
        } else {
            if (result.size() == 0) {
                ToastUtils.show("没有更多数据了");
            } else {
                newsAdapter.addData(result);
            }
        }

        // the last item's value is sent as the paging cursor of the next request
        if (!data.isEmpty()) {
            // The cursor comes from data, not result, so entries the parser adds never change it;
            // an empty page keeps the previous cursor.
            lastId = data.get(data.size() - 1).getType();
        }
    }

    public static QuickNewsFragment newInstance() {
        return new QuickNewsFragment();
    }

    private void requestNews() {
        // For example, lastId 0 gives ?limit=20&id=0&flag=down; if the last item of that page has
        // value 57, the next load-more sends id=57.
        String url = com.bradanor.bourse.cg.app.config.AppUrls.ServiceUrls.quickNewsUrl + "?limit=20&id=" + lastId + "&flag=down";
        LogUtils.debug("Url == " + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url(url).get();
        Call call = okHttpClient.newCall(requestBuilder.build());
        // enqueue runs the call asynchronously and calls back on an OkHttp worker thread, so every
        // UI update below is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug(TAG, "onFailure: ");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadFailed();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject json = JSON.parseObject(result);
                    // If parseObject returns null, nothing is posted back, so neither the list nor
                    // the status view changes.
                    if(json!=null){
                        final List<HomeQuickNewsBean> news = QuickNewsParser.getInstance().parseQuickNews(json);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                showNews(news);


                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while parsing the JSON or building the list is handled the
                    // same way as a network failure.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoadFailed();
                        }
                    });
                }
            }
        });
    }

    private void reload() {
        // Shows the full-screen loading view before requesting; used for the first load and for
        // the error view's retry.
        stateLayout.showLoading();
        requestNews();
    }

    private void showLoadFailed() {
        // The error screen replaces the list only before a first page has loaded. Later failures
        // just end the refresh or load-more animation and keep the existing items.
        if (firstLoad) {
            stateLayout.showError();
        }
        springView.onFinishFreshAndLoadDelay(50);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_quick_news, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reset so the initial request fetches the first page and replaces the list.
        lastId = 0;
        // The status layout switches the springView area between loading, empty, error and content
        // views, and the retry view id inside the error layout calls reload.
        stateLayout = new StatusLayout.Builder()
                .targetView(springView)
                .loadingView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null))
                .emptyView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null))
                .errorView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry)
                .retryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .build();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        newsAdapter = new HomeQuickNewsAdapter(new ArrayList<HomeQuickNewsBean>());
        newsAdapter.setActivity(mActivity);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the cursor so showNews replaces the list; load-more keeps
                // it so the next page is appended.
                lastId = 0;
                requestNews();
            }

            @Override
            public void onLoadmore() {
                requestNews();
            }
        });
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));

        // The initial fetch comes last, because showNews and showLoadFailed need the adapter and
        // status layout built above.
        reload();
    }


    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }
}
