/*
 * Shows a paged list of community items for one keyword and channel, loaded over HTTP, with
 * pull-down refresh and pull-up load-more. initData reads the arguments, puts a status layout over
 * the SpringView, wires the adapter and starts the first load. The pull listeners set currentPage
 * and call requestData. requestData builds the URL, runs the call in the background, parses the
 * body with HomeDataParser and posts the result to showItems or onLoadFailed on the UI thread.
 * currentPage and firstLoad are shared by these steps, and firstLoad decides whether a failure
 * shows the error view. Tapping an item opens its detail page in WebViewActivity.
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

import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeCommunityItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.mvp.adapter.HomeCommunityAdapter;
import com.bradanor.bourse.cg.mvp.ui.activity.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChildCommunityFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    HomeCommunityAdapter adapter;

    /**
     * Stays true until the first result reaches showItems; while it is true, a failed load shows
     * the error view, and afterwards a failure only stops the spring animation.
     */
    boolean firstLoad = true;
    //加载提示view
    me.jessyan.armscomponent.commonres.view.status.StatusLayout loadingLayout;

    /**
     * These defaults are used when the fragment has no arguments; currentPage counts from 1.
     */
    private String keyword = "";
    private int channelId = 0;
    private int currentPage = 1;


    /**
     * The keyword goes under "pageTitle" and the channel id under "pageId", the same keys initData
     * reads back.
     */
    public static ChildCommunityFragment newInstance(String keyword, int channelId) {
        Bundle args = new Bundle();
        args.putString("pageTitle", keyword);
        args.putInt("pageId", channelId);
        ChildCommunityFragment fragment = new ChildCommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_news, container, false);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The arguments are read first because requestData builds its URL from them; loadingLayout
        // must exist before refresh, which calls showLoading on it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("pageTitle", "");
            channelId = bundle.getInt("pageId", 0);
        }
        currentPage = 1;
        //(错误)加载中提示
        loadingLayout = new me.jessyan.armscomponent.commonres.view.status.StatusLayout.Builder()
                .targetView(springView)
                .loadingView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null))
                .emptyView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null))
                .errorView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry)
                .retryListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // Retry goes through refresh, which shows the loading view again but
                        // leaves currentPage as it is.
                        refresh();
                    }
                })
                .build();

        adapter = new HomeCommunityAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so showItems replaces the list instead of
                // appending to it.
                currentPage = 1;
                requestData();
            }

            @Override
            public void onLoadmore() {
                // The page number is raised before the request is sent. onLoadFailed takes it back.
                currentPage++;
                requestData();
            }
        });
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springView.setFooter( new DefaultFooter(getActivity()));

        refresh();
    }


    /**
     * Runs on the UI thread with one parsed page. It ends the header or footer animation after 50
     * ms, and on the first result it swaps the status layout to the content. A null list changes
     * nothing more. Page 1 replaces the adapter data, and a later page is appended. An empty later
     * page only shows a toast: for example, currentPage 3 with no items leaves the list unchanged
     * and currentPage at 3.
     */
    private void showItems(List<HomeCommunityItem> items){
        springView.onFinishFreshAndLoadDelay(50);
        if(firstLoad){
            firstLoad = false;
            loadingLayout.showContent();
        }
        if(items == null)
            return;
        if (currentPage == 1) {
            adapter.setNewData(items);
            if(items.size() == 0){

            }
        }else{
            if(items.size() == 0){
                ToastUtils.show("没有更多数据了");
            }
            else
            {
                adapter.addData(items);
            }
        }
    }
    private void requestData() {
        // Page size is fixed at 20. For example, currentPage 3 and channelId 5 give
        // "?s_detail=<keyword>&pageNum=20&currentPage=3&channelId=5".
        String url = com.bradanor.bourse.cg.app.config.AppUrls.ApiUrls.strategyPageUrl + "?s_detail=" + keyword + "&pageNum=20&currentPage=" + currentPage
                + "&channelId=" + channelId;

        // A new client is built for each request, and enqueue runs the call off the UI thread, so
        // both callbacks post their UI work through mActivity.runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug(TAG,"onFailure: ");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新UI
                        onLoadFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once. If parseData returns null, the load has failed.
                String responseBody = response.body().string();
                final JSONObject jsonObject = HomeDataParser.getInstance().parseData(responseBody);
                if(jsonObject != null) {
                    // A null list still goes to showItems, which then only ends the animations.
                    final List<HomeCommunityItem> items = HomeDataParser.getInstance().parseHomeCommunity(jsonObject);

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新UI
                            showItems(items);
                        }
                    });
                } else {
                    // A body that does not parse takes the same path as a network error; onFailure
                    // does not read its exception argument, so null is passed.
                    onFailure(call, null);
                }
            }
        });
    }

    private void refresh() {
        // The loading view covers springView until showItems shows the content or onLoadFailed
        // shows the error.
        loadingLayout.showLoading();
        requestData();
    }

    /**
     * The error view is used only before the first response is shown. A failed later page is
     * asked for again by the next pull up.
     */
    private void onLoadFailed() {
        // For example, a pull up that raised currentPage from 2 to 3 and then failed sets it back
        // to 2; page 1 is never lowered.
        if (currentPage > 1) currentPage--;
        if (firstLoad) {
            loadingLayout.showError();
        }

        springView.onFinishFreshAndLoadDelay(50);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception from the lookup or the cast is printed and dropped, so a bad position does
        // not end the app.
        try{
            HomeCommunityItem item = (HomeCommunityItem)adapter.getItem(position);
            if(item != null){
                // The detail page takes the item id, this fragment's channelId as strategyTypeId,
                // and hidehead=1.
                String url = "https://portal.example/s_detail?id=" + item.getId() +"&strategyTypeId=" + channelId + "&hidehead=1";
                WebViewActivity.start(mActivity, url);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

}
