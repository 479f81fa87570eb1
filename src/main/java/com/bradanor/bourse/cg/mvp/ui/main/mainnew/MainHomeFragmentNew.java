/*
 * Drives a home screen that fetches banner and notice data and quotation data over HTTP, then
 * shows a banner carousel, a scrolling notice line, paged contract cards and two sortable ranking
 * tabs. Both requests run on OkHttp callback threads. Parsed lists are stored in fields, and the
 * view work is posted back with runOnUiThread. Each tab keeps its own sort column and direction,
 * and one header bar of three items is shared by both tabs. The loading, error and content states
 * follow only the banner request, and pull-to-refresh or the retry button repeats both requests.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.di.component.DaggerCourtComponent;
import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.app.bean.BannerItem;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.app.prefs.SharedPrefs;
import com.bradanor.bourse.cg.sort.QuotationSorter;
import com.bradanor.bourse.cg.component.zxinglibrary.view.indicator.BannerIndicator;
import com.bradanor.bourse.cg.mvp.adapter.BannerAdapter;
import com.bradanor.bourse.cg.mvp.adapter.HomeInformationAdapter;
import com.bradanor.bourse.cg.mvp.adapter.HomeTabPagerAdapter;
import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.bradanor.bourse.cg.mvp.ui.activity.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leochuan.AutoPlayRecyclerView;
import com.leochuan.ScaleLayoutManager;
import com.liaoinstan.springview.widget.SpringView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;
import me.jessyan.armscomponent.commonres.view.status.StatusLayout;
import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.jess.arms.di.component.AppComponent;

public class MainHomeFragmentNew extends BaseFragment<UserPresenter> implements SocketContract.View, UserContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Callback for the parent fragment; it is only set when the parent implements it (see
     * initData).
     */
    public interface OnHomeActionListener {
        void onUserPhotoClick();
    }

    protected OnHomeActionListener listener;

    @Inject
    UserAdapter adapter;

    @Inject
    SocketPresenter socketPresenter;

    @BindView(R.id.user_photo)
    ImageView user_photo;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.springview)
    SpringView springView;

    View rootView;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.projectPager)
    CustomViewPager viewPager;

    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.banner_view)
    AutoPlayRecyclerView banner_view;

    @BindView(R.id.affiche)
    MarqueeView marqueeView;   // 滚动文字广告

    @BindView(R.id.home_item_maincoin_view)
    View mainCoinView;

    @BindView(R.id.home_item_contract_pager)
    CustomViewPager contractviewPager;

    @BindView(R.id.public_bar_item1)
    TextView barItem1;

    @BindView(R.id.public_bar_item2)
    TextView barItem2;

    @BindView(R.id.public_bar_item3)
    TextView barItem3;

    @BindView(R.id.home_item_extend_view)
    View extendView;

    /**
     * Notice list from the most recent banner response; it is written on the OkHttp callback
     * thread and read by the marquee click handler and by onResume and onStop.
     */
    List<BannerItem> noticeItems; // 公告信息

    StatusLayout statusLayout;

    /**
     * True while the first load, or a retry after an error, is pending; the first banner response
     * or failure uses it to leave the loading view and then clears it on success.
     */
    boolean refreshing;
    int loadState;

    BannerAdapter bannerAdapter;

    @BindView(R.id.indicator)
    BannerIndicator indicator;

    ScaleLayoutManager bannerLayoutManager;

    HomeTabPagerAdapter pagerAdapter;
    /**
     * Coin and ctf ranking pages are both null until the first quotation response arrives;
     * showQuotations uses that to choose between building the tabs and re-sorting the existing
     * ones.
     */
    HomeRankFragment coinRankFragment;
    HomeRankFragment ctfRankFragment;


    /**
     * Sorts the stored quotes for tab 0 (coin) or any other position (ctf), then pushes the result
     * into that tab's page. Sort type 0 uses sortByDefault, 1 uses sortByChange and any other
     * value uses sortAll, and the order is reversed when the descending flag is set. The matching
     * rank fragment must already exist, so this is only called after setupTabs has run.
     */
    private void updateRankList(int tabPos) {
        if (tabPos == 0) {
            if (coinSortType == 0) {
                coinFilteredQuotes = QuotationSorter.getInstance().sortByDefault(coinQuotes);
            } else if (coinSortType == 1) {
                coinFilteredQuotes = QuotationSorter.getInstance().sortByChange(coinQuotes);
            } else {
                coinFilteredQuotes = QuotationSorter.getInstance().sortAll(coinQuotes);
            }
            if (coinSortDesc) {
                coinFilteredQuotes = QuotationSorter.getInstance().reverse(coinFilteredQuotes);
            }
            // Called from the UI thread, runOnUiThread runs this at once; the filtered field is
            // read when the runnable executes.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    coinRankFragment.setItems(coinFilteredQuotes);
                }
            });
        } else {
            if (ctfSortType == 0) {
                ctfFilteredQuotes = QuotationSorter.getInstance().sortByDefault(ctfQuotes);
            } else if (ctfSortType == 1) {
                ctfFilteredQuotes = QuotationSorter.getInstance().sortByChange(ctfQuotes);
            } else {
                ctfFilteredQuotes = QuotationSorter.getInstance().sortAll(ctfQuotes);
            }
            if (ctfSortDesc) {
                ctfFilteredQuotes = QuotationSorter.getInstance().reverse(ctfFilteredQuotes);
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ctfRankFragment.setItems(ctfFilteredQuotes);
                }
            });
        }
    }

    /**
     * Sort column for the coin tab (0, 1 or 2, matching bar items 1 to 3), with its direction;
     * both default to column 0, ascending.
     */
    int coinSortType;
    boolean coinSortDesc;
    /**
     * Marks the active column with a down or up arrow and clears the other two, then records the
     * coin tab's sort state. Any pos other than 0 or 1 is treated as the third column. The three
     * bar views are shared with updateCtfSortIcons, so the icons show whichever tab's state was
     * applied last.
     */
    private void updateCoinSortIcons(int pos, boolean desc) {
        int descResId = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
        int noneResId = R.drawable.public_ic_sort_none;
        if (pos == 0) {
            SortIconHelper.setSortIcon(barItem1, descResId);
            SortIconHelper.setSortIcon(barItem2, noneResId);
            SortIconHelper.setSortIcon(barItem3, noneResId);
        } else if (pos == 1) {
            SortIconHelper.setSortIcon(barItem1, noneResId);
            SortIconHelper.setSortIcon(barItem2, descResId);
            SortIconHelper.setSortIcon(barItem3, noneResId);
        } else {
            SortIconHelper.setSortIcon(barItem1, noneResId);
            SortIconHelper.setSortIcon(barItem2, noneResId);
            SortIconHelper.setSortIcon(barItem3, descResId);
        }
        coinSortType = pos;
        coinSortDesc = desc;
    }

    /**
     * Sort column and direction for the ctf tab, kept apart from the coin tab's so that switching
     * tabs restores each one's own ordering.
     */
    int ctfSortType;
    boolean ctfSortDesc;

    /**
     * Same icon logic as updateCoinSortIcons, but it stores the result in the ctf tab's fields.
     */
    private void updateCtfSortIcons(int pos, boolean desc) {
        int descResId = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
        int noneResId = R.drawable.public_ic_sort_none;
        if (pos == 0) {
            SortIconHelper.setSortIcon(barItem1, descResId);
            SortIconHelper.setSortIcon(barItem2, noneResId);
            SortIconHelper.setSortIcon(barItem3, noneResId);
        } else   if (pos == 1) {
            SortIconHelper.setSortIcon(barItem1, noneResId);
            SortIconHelper.setSortIcon(barItem2, descResId);
            SortIconHelper.setSortIcon(barItem3, noneResId);
        } else {
            SortIconHelper.setSortIcon(barItem1, noneResId);
            SortIconHelper.setSortIcon(barItem2, noneResId);
            SortIconHelper.setSortIcon(barItem3, descResId);
        }
        ctfSortType = pos;
        ctfSortDesc = desc;
    }

    /**
     * Splits the extended quotes into pages of three cards each, with any remainder on the last
     * page. For example, 7 items give 7 / 3 = 2 with a remainder of 1, so there are 3 pages: items
     * 0 to 2, 3 to 5, and 6. A null or empty list returns early and leaves the section's
     * visibility as it was.
     */
    private void setupContractPager(List<QuotationItem> items) {
        if(items == null || items.size() <= 0){
            return;
        }
        if(extendView.getVisibility() != View.VISIBLE){
            extendView.setVisibility(View.VISIBLE);
        }

        // groupSize is the ceiling of totalSize / 3.
        int totalSize = items.size();
        int groupSize = totalSize / 3;
        if(totalSize % 3 > 0){
            groupSize = groupSize + 1;
        }

        ArrayList<FragmentBean2> fragmentBeans = new ArrayList<>();
        for(int i = 0; i < groupSize; i++){

            int startPos = i * 3;
            List pageItems = new ArrayList();

            // Only the last page can be short, so it copies up to totalSize instead of startPos +
            // 3.
            if(i == groupSize  - 1){
                for(int k = startPos; k < totalSize; k++){
                    pageItems.add(items.get(k));
                }
            } else {
                for(int k = startPos; k < startPos + 3; k++){
                    pageItems.add(items.get(k));
                }
            }
            // The page index, as a string, is used as the page title.
            FragmentBean2 fragmentBean = new FragmentBean2(i + "", HomeContractItemFragment.newInstance(pageItems));
            fragmentBeans.add(fragmentBean);
        }

        pagerAdapter  = new HomeTabPagerAdapter(getChildFragmentManager(), fragmentBeans, mActivity);
        contractviewPager.setAdapter(pagerAdapter);
        // Keeps every page loaded except the current one, so swiping never recreates a card
        // fragment.
        contractviewPager.setOffscreenPageLimit(fragmentBeans.size() - 1);
        indicator.setUpWithViewPager(contractviewPager);
    }

    /**
     * Index of the tab currently selected: 0 is the coin ranking and 1 is the ctf ranking. The
     * sort bar clicks act on this tab.
     */
    private int selectedTab ;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_home_home, container, false );
        return rootView;
    }

    /**
     * Sets up the views in a fixed order. The banner adapter and the recycler view must exist
     * before loadAllData, because the banner callback writes into bannerAdapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getParentFragment();
        if(getParentFragment() instanceof OnHomeActionListener){
            listener = (OnHomeActionListener) getParentFragment();
        }

        // The photo is hidden here, so the user_photo branch of onViewClicked only fires if other
        // code shows the view again.
        user_photo.setVisibility(View.GONE);
        statusLayout = new StatusLayout.Builder()
                .targetView(springView)
                .loadingView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null))
                .emptyView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null))
                .errorView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry)
                .retryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusLayout.showLoading();
                        loadAllData();
                    }
                }).build();

        setupBanner();
        setupRecyclerView();
        loadState = 1;
        refreshing = true;
        statusLayout.showLoading();  // 等待后台返回数据结束显示LOADING页面
        loadAllData();  // 获取首页数据
    }

    /**
     * Any item from a HomeInformationAdapter opens the same detail screen; the position is not
     * used.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter instanceof HomeInformationAdapter){
            // 公告信息
            RouterUtils.navigation(mActivity, "/app/InformationDetailsActivity");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCourtComponent
                .builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .dataModule(new DataModule(this))
                .apiModule(new ApiModule(null))
                .build()
                .inject(this);
    }
    List<QuotationItem> coinFilteredQuotes;

    List<QuotationItem> ctfFilteredQuotes;
    /**
     * Shows the quotation section once either list has data; nothing here hides it again. The
     * first call builds the tabs. Later calls re-sort from the coinQuotes and ctfQuotes fields,
     * which loadQuotationData sets before posting this call, so in this branch the parameters
     * themselves are not read.
     */
    public void showQuotations(List<QuotationItem> mainCoins, List<QuotationItem> assitsCoins) {
        if((mainCoins != null && mainCoins.size() > 0) || (assitsCoins != null && assitsCoins.size() > 0)){
            if(mainCoinView.getVisibility() != View.VISIBLE){
                mainCoinView.setVisibility(View.VISIBLE);
            }
        }
        if(coinRankFragment == null && ctfRankFragment == null){
            setupTabs(mainCoins, assitsCoins);
        } else {

            updateRankList(0);
            updateRankList(1);
        }
    }

    List<QuotationItem> coinQuotes;
    List<QuotationItem> ctfQuotes;

    /**
     * Handles the photo and the three sort columns. Tapping the column that is already active
     * flips the direction, and tapping another column switches to it in descending order. For
     * example, with the coin tab on column 0 descending, tapping item 1 makes it ascending (up
     * arrow), and then tapping item 2 gives column 1 descending. Only the selected tab is
     * re-sorted.
     */
    @OnClick({R.id.user_photo, R.id.public_bar_item1, R.id.public_bar_item2, R.id.public_bar_item3})
    void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.user_photo:
                if(listener != null){
                    listener.onUserPhotoClick();
                }
                break;
            case R.id.public_bar_item1:
                if (selectedTab == 0) {
                    if (coinSortType == 0) {
                        coinSortDesc = !coinSortDesc;
                    } else {
                        coinSortDesc = true;
                    }
                    updateCoinSortIcons(0, coinSortDesc);
                } else {
                    if (ctfSortType == 0) {
                        ctfSortDesc = !ctfSortDesc;
                    } else {
                        ctfSortDesc = true;
                    }
                    updateCtfSortIcons(0, ctfSortDesc);
                }

                updateRankList(selectedTab);
                break;
            case R.id.public_bar_item2:
                if (selectedTab == 0) {
                    if (coinSortType == 1) {
                        coinSortDesc = !coinSortDesc;
                    } else {
                        coinSortDesc = true;
                    }
                    updateCoinSortIcons(1, coinSortDesc);
                } else {
                    if (ctfSortType == 1) {
                        ctfSortDesc = !ctfSortDesc;
                    } else {
                        ctfSortDesc = true;
                    }
                    updateCtfSortIcons(1, ctfSortDesc);
                }

                updateRankList(selectedTab);
                break;
            case R.id.public_bar_item3:
                if (selectedTab == 0) {
                    if (coinSortType == 2) {
                        coinSortDesc = !coinSortDesc;
                    } else {
                        coinSortDesc = true;
                    }
                    updateCoinSortIcons(2, coinSortDesc);
                } else {
                    if (ctfSortType == 2) {
                        ctfSortDesc = !ctfSortDesc;
                    } else {
                        ctfSortDesc = true;
                    }
                    updateCtfSortIcons(2, ctfSortDesc);
                }

                updateRankList(selectedTab);
                break;
        }
    }

    /**
     * Builds the two ranking pages from the first quotation lists and wires them into the tab
     * strip with custom tab views. It then applies both tabs' stored sort states and sorts both
     * lists, so the first display is already in order. The parameters shadow the fields of the
     * same name but hold the same lists when called from showQuotations.
     */
    private void setupTabs(List<QuotationItem> coinQuotes,  List<QuotationItem> ctfQuotes){

        ArrayList<FragmentBean2> fragmentBeans = new ArrayList<>();
        coinRankFragment = HomeRankFragment.newInstance(coinQuotes);
        ctfRankFragment = HomeRankFragment.newInstance(ctfQuotes);
        FragmentBean2 fragmentBean = new FragmentBean2(R.drawable.public_ic_eth_selected, getString(R.string.public_main_coin_block), coinRankFragment);
        fragmentBeans.add(fragmentBean);


        fragmentBean = new FragmentBean2(R.drawable.public_ic_ggt_normal, getString(R.string.public_ctf_block), ctfRankFragment);
        fragmentBeans.add(fragmentBean);


        pagerAdapter  = new HomeTabPagerAdapter(getChildFragmentManager(), fragmentBeans, mActivity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragmentBeans.size() - 1);
        tabs.setupWithViewPager(viewPager);
        // Custom views come from the pager adapter; the selection listener below relies on each
        // one having tab_title and tab_img children.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
        // On selection, the tab's title is tinted and its icon swapped, and the shared sort bar is
        // redrawn from that tab's own stored state.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView itemView = tab.getCustomView().findViewById(R.id.tab_title);
                itemView.setTextColor(getResources().getColor(R.color.public_app_theme_color));
                selectedTab = tab.getPosition();

                if (selectedTab == 0) {
                    updateCoinSortIcons(coinSortType, coinSortDesc);
                } else {
                    updateCtfSortIcons(ctfSortType, ctfSortDesc);
                }

                switch (tab.getPosition()) {
                    case 0:
                        tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_eth_selected);
                        break;
                    case 1:
                        tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_ggt_selected);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_eth_normal);
                        break;
                    case 1:
                        tab.getCustomView().findViewById(R.id.tab_img).setBackgroundResource(R.drawable.public_ic_ggt_normal);
                        break;
                }
                TextView itemView = tab.getCustomView().findViewById(R.id.tab_title);
                itemView.setTextColor(getResources().getColor(R.color.public_color_616161));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The ctf state is applied last, so the bar shows the ctf arrows until a tab selection
        // redraws it.
        updateCoinSortIcons(coinSortType, coinSortDesc);
        updateCtfSortIcons(ctfSortType, ctfSortDesc);
        updateRankList(0);
        updateRankList(1);
    }

    /**
     * Starts the banner and quotation requests; both run asynchronously and finish in any order.
     */
    private void loadAllData(){
        loadBannerData();
        loadQuotationData();
    }
    /**
     * 获取banner数据
     */
    private void loadBannerData() {
        // Autoplay is paused while new banners load; showBanners restarts it once data arrives.
        banner_view.pause();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppUrls.Api.bannerUrl)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: ");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshing){
                            statusLayout.showError();
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Content replaces the loading view as soon as any response arrives, before the
                // body is parsed. If the body cannot be parsed, the screen keeps the single
                // placeholder banner from setupBanner.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshing){
                            refreshing = false;
                            statusLayout.showContent();
                        }
                    }
                });

                // The body is read on the callback thread, so network I/O stays off the UI thread;
                // only showBanners posts view work.
                String data = response.body().string();
                JSONObject jsonObject = HomeDataParser.getInstance().parseData(data);
                if(jsonObject != null){
                    final List<BannerItem> banners = HomeDataParser.getInstance().parseBanners(jsonObject);
                    final List<BannerItem> notices = HomeDataParser.getInstance().parseArticles(jsonObject);
                    noticeItems = notices; // 公告信息

                    showBanners(banners, noticeItems);
                }
            }
        });
    }

    /**
     * Fetches the quotation JSON and splits it into extended, main and assist coin lists under
     * fixed keys. Success or failure ends the pull-to-refresh animation after 50 ms.
     */
    private void loadQuotationData() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppUrls.Api.coinInfoUrl)
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                springView.onFinishFreshAndLoadDelay(50);
                Log.e(TAG, "onFailure: ");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                springView.onFinishFreshAndLoadDelay(50);
                String content = response.body().string();

                try {
                    // The raw response is saved before parsing, so the stored copy is kept even if
                    // parsing throws.
                    SharedPrefs.getInstance(mActivity).putString("sp_quotation_json", content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if(jsonObject != null){
                        final List<QuotationItem> extendArr = HomeDataParser.getInstance().parseQuotations(jsonObject, "extendCoinArr");
                        final List<QuotationItem> mainCoinArr = HomeDataParser.getInstance().parseQuotations(jsonObject, "mainCoinArr");
                        final List<QuotationItem> assitsCoinArr = HomeDataParser.getInstance().parseQuotations(jsonObject, "assitsCoinArr");

                        // The fields are set before the UI runnable is posted, because
                        // showQuotations and updateRankList read them rather than the local lists.
                        coinQuotes = mainCoinArr;
                        ctfQuotes = assitsCoinArr;


                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setupContractPager(extendArr);
                                showQuotations(mainCoinArr, assitsCoinArr);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Updates the carousel and the notice marquee on the UI thread. Empty or null banners keep the
     * current items, and empty or null notices leave the marquee unchanged.
     */
    private void showBanners(final List<BannerItem> banners, final List<BannerItem> noticeItems) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(banners != null && banners.size() > 0){

                    bannerAdapter.setNewData(banners);
                    // banner_view.start() runs 200 ms after the new items reach the adapter, not in
                    // the same pass.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            banner_view.start();
                        }
                    }, 200);
                }
                if(noticeItems != null && noticeItems.size() > 0 ){
                    List<String> bannerTitles = new ArrayList<>();
                    for(BannerItem item : noticeItems){
                        bannerTitles.add(item.getTitle());
                    }
                    // One title is started with startWithText, and two or more use startWithList.
                    if(bannerTitles.size() == 1){
                        marqueeView.startWithText(bannerTitles.get(0));
                    } else {
                        marqueeView.startWithList(bannerTitles);
                    }
                    // The click handler reads the noticeItems field, not the parameter, so a later
                    // refresh changes which notice a position maps to. The chosen notice's id is
                    // added to the detail URL before the web page opens.
                    marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, TextView textView) {
                                /*
                                    公告信息点击跳转
                                 */
                            if(MainHomeFragmentNew.this.noticeItems != null && MainHomeFragmentNew.this.noticeItems.size() > 0) {
                                int id = MainHomeFragmentNew.this.noticeItems.get(position).getId();
                                LogUtils.debug("点击了：", String.valueOf(position));
                                WebViewActivity.start(mActivity, "https://news.example/n_detail?id=" + id);
                            }

                        }
                    });
                }
            }
        });
    }
    /**
     * 初始化列表
     */
    public void setupRecyclerView() {
        // The injected UserAdapter backs this list. Pull-to-refresh calls both loaders directly
        // and does not go through statusLayout, so the loading view is not shown again.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadBannerData();
                loadQuotationData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        //设置头
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
    }

    /**
     * Creates the banner adapter and a horizontal, looping, scaled carousel with up to three
     * visible cards. Tapping a card opens its target URL and scrolls that card to the center.
     */
    public void setupBanner(){
        /*
            BannerAdapter item 点击事件处理
         */
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("MainHomeFragment", "onclick pos == " + position);
                BannerItem item = bannerAdapter.getItem(position);
                WebViewActivity.start(mActivity, item.getTargetUrl());
                com.leochuan.ScrollHelper.smoothScrollToTargetView(banner_view, view);
            }
        });
        //初始化BannerView
        RouterUtils.setBackgroundAlpha(mActivity, 1.0f);
        // Vertical scrolling is disabled so the carousel does not take vertical swipes from the
        // pull-to-refresh container around it.
        bannerLayoutManager = new ScaleLayoutManager(mActivity, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        banner_view.scrollToPosition(0);
        // 设置ScaleLayoutManager属性
        bannerLayoutManager.setInfinite(true);
        bannerLayoutManager.setMoveSpeed(1.8f);
        bannerLayoutManager.scrollToPosition(0);
        bannerLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        // Cards next to the center one are drawn at 95% scale.
        bannerLayoutManager.setMinScale(0.95f);

        bannerLayoutManager.setMaxVisibleItemCount(3);

        banner_view.setAdapter( bannerAdapter);
        banner_view.setLayoutManager(bannerLayoutManager);

        List<BannerItem> tempItems = new ArrayList<>();

        // One empty placeholder item gives the carousel content until the first banner response
        // replaces it.
        tempItems.add(new BannerItem("",""));

        bannerAdapter.setNewData(tempItems);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Socket messages are only logged; the data object must be non-null, since toString is called
     * on it.
     */
    @Override
    public void onSocketReceived(SocketBean bean) {
        Log.e("MainHomeFragment", bean.getType() +  "setSockeetData()" + bean.getData().toString());
    }

    /**
     * Marquee flipping resumes only if notices have loaded; before that there is nothing to flip.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(noticeItems != null && noticeItems.size() > 0){
            if(marqueeView != null) {
                marqueeView.startFlipping();

            }
        }
    }

    /**
     * Stops the marquee in onStop, which pairs with onResume, so it does not scroll while the
     * screen is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();

        if(noticeItems != null && noticeItems.size() > 0){
            if(marqueeView != null) {
                marqueeView.stopFlipping();

            }
        }
    }
}
