/*
 * Shows a paged news list with pull-down refresh and pull-up load-more. The type argument picks
 * the feed: 0 uses newsUrl and any other value uses blockChainUrl. initData reads the type, puts a
 * status layout over the SpringView, wires the adapter and starts the first load. The pull
 * listeners set currentPage and call requestData, whose background OkHttp call is parsed by
 * HomeDataParser and posted to showItems or onLoadFailed on the UI thread. firstLoad decides
 * whether a failure shows the error view. Tapping an item opens its detail page with the matching
 * type in WebViewActivity.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.HomeInfomationItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.mvp.adapter.HomeInformationAdapter;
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

public class HomeNewsItemFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    HomeInformationAdapter adapter;

    /**
     * Stays true until the first result reaches showItems; while it is true, a failed load shows
     * the error view instead of only stopping the animation.
     */
    boolean firstLoad = true;
    //加载提示view
    me.jessyan.armscomponent.commonres.view.status.StatusLayout loadingLayout;

    /**
     * type 0 selects the news feed and any other value selects the block chain feed, both here and
     * in onItemClick.
     */
    private int type = 0;
    private int currentPage = 1;

    public static HomeNewsItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Stored under "type", the key initData reads back, with 0 as the default.
        args.putInt("type", type);
        HomeNewsItemFragment fragment = new HomeNewsItemFragment();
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
        // The type must be read before refresh, because requestData picks its URL from it;
        // loadingLayout must be built before refresh calls showLoading.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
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
                        // Retry goes through refresh, which shows the loading view again and keeps
                        // currentPage as it is.
                        refresh();
                    }
                })
                .build();

        adapter = new HomeInformationAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off and the size is fixed, so the RecyclerView does not take
        // part in a parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        //设置Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(this);

        recyclerView.setAdapter(adapter);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1, so showItems replaces the list rather than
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
     * Runs on the UI thread with one page. It ends the header or footer animation after 50 ms and
     * shows the content on the first result. A null list changes nothing more. Page 1 replaces the
     * adapter data, and later pages are appended. An empty later page only shows a toast: for
     * example, currentPage 4 with zero items keeps the list and leaves currentPage at 4.
     */
    private void showItems(List<HomeInfomationItem> items){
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

        // Page size is fixed at 20. For example, type 0 and currentPage 2 give newsUrl +
        // "?pageNum=20&currentPage=2".
        String url = null;
        if(type == 0){
            url = com.bradanor.bourse.cg.app.config.AppUrls.ApiUrls.newsUrl + "?pageNum=20&currentPage=" + currentPage;
        }
        else {
            url = com.bradanor.bourse.cg.app.config.AppUrls.ApiUrls.blockChainUrl + "?pageNum=20&currentPage=" + currentPage;
        }

        // A new client is built per request, and enqueue runs the call in the background, so the
        // UI work in both callbacks is posted with mActivity.runOnUiThread.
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
                    // A null list is still passed on; showItems then only ends the animations.
                    final List<HomeInfomationItem> items = HomeDataParser.getInstance().parseHomeInformation(jsonObject);

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 更新UI
                            showItems(items);
                        }
                    });
                } else {
                    // An unparsable body takes the same path as a network failure; the exception
                    // argument is unused there, so null is passed.
                    onFailure(call, null);
                }
            }
        });
    }

    private void refresh() {

        // The loading view stays until showItems shows the content or onLoadFailed shows the
        // error.
        loadingLayout.showLoading();


        requestData();
    }

    /**
     * The error view is used only before the first response is shown. A failed later page is
     * asked for again by the next pull up.
     */
    private void onLoadFailed() {
        // For example, a pull up that went from page 2 to 3 and failed returns to page 2; page 1
        // is never lowered.
        if (currentPage > 1) currentPage--;
        if (firstLoad) {
            loadingLayout.showError();
        }

        springView.onFinishFreshAndLoadDelay(50);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception from the lookup or the cast is printed and swallowed, so a bad position
        // does not end the app.
        try{
            HomeInfomationItem item = (HomeInfomationItem)adapter.getItem(position);
            if(item != null){
                Log.e("MainHomeFragment","onclick pos == " + position);
                // The detail page gets "news" for type 0 and "blockchain" otherwise, together with
                // the item id and hidehead=1.
                String newType = type == 0 ? "news" : "blockchain";
                String url = "https://portal.example/new_detail?id=" + item.getId() +"&newType=" + newType + "&hidehead=1";
                WebViewActivity.start(mActivity, url);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
