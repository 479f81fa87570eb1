/*
 * Shows a quotation screen with three tabs, each listing QuotationItem rows from one HTTP
 * response. initData wires three shared sort buttons, a status layout and pull-to-refresh, then
 * calls loadQuotations. The OkHttp callback parses three arrays off the UI thread, stores them in
 * extendCoins, mainCoins and assistCoins, and posts onQuotationsLoaded to the UI thread. The first
 * delivery builds the tabs through setupTabs, and later deliveries re-sort through
 * refreshSortedList. Each tab keeps its own sort column and descending flag, which the click
 * handlers, the tab listener and refreshSortedList all read and write.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.sort.QuotationSorter;
import com.bradanor.bourse.cg.mvp.ui.main.mainnew.HomeRankFragment;
import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.CustomViewPager;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainQuotationFragment extends BaseFragment {
    @BindView(R.id.public_toolbar_back)
    View backView;
    @BindView(R.id.public_toolbar_title)
    TextView mTvTitle;

    @BindView(R.id.springview)
    SpringView springView;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.projectPager)
    CustomViewPager viewPager;
    /**
     * These are null until setupTabs creates all three together. refreshSortedList treats a null
     * mainFragment as "tabs not built yet", and onQuotationsLoaded checks mainFragment and
     * tokenFragment.
     */
    HomeRankFragment contractFragment,mainFragment,tokenFragment;
    /**
     * The three sort buttons are shared by every tab, so their icons are rewritten from the
     * selected tab's stored sort state.
     */
    @BindView(R.id.public_bar_item1)
    TextView barItem1;
    @BindView(R.id.public_bar_item2)
    TextView barItem2;
    @BindView(R.id.public_bar_item3)
    TextView barItem3;

    /**
     * Built in initData around springView; it switches between the loading, empty, error and
     * content views.
     */
    me.jessyan.armscomponent.commonres.view.status.StatusLayout statusLayout;
    /**
     * True only from the first request until its first successful response. It decides whether a
     * failure shows the error view and whether success swaps the loading view for content.
     */
    boolean refreshPending;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by the inflater.
        return inflater.inflate(R.layout.fragment_quotation_main, container, false);
    }

    /**
     * Per-tab sort column (0, 1 or 2) and descending flag. They start at column 0, ascending, and
     * change only through the apply*SortState methods.
     */
    int contractSortIndex,mainSortIndex,tokenSortIndex;
    boolean contractSortDesc,mainSortDesc,tokenSortDesc;

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent component) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        backView.setVisibility(View.GONE);
        mTvTitle.setText(getText(R.string.main_quotation_tab));

        // Clicking the active column flips its direction, and clicking another column selects it
        // in descending order. For example, with index 0 and desc true, a click gives desc false;
        // with index 2, it gives index 0 and desc true.
        barItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentTab==0){
                    contractSortDesc=contractSortIndex==0?!contractSortDesc:true;
                    applySortState(0,contractSortDesc);
                }else if(currentTab==1){
                    mainSortDesc=mainSortIndex==0?!mainSortDesc:true;
                    applyMainSortState(0,mainSortDesc);
                }else{
                    tokenSortDesc=tokenSortIndex==0?!tokenSortDesc:true;
                    applyTokenSortState(0,tokenSortDesc);
                }

                // Before the tabs exist this only updates the stored state and icons, because
                // refreshSortedList returns early.
                refreshSortedList(currentTab);
            }
        });
        // Same toggle rule as the first button, for column 1 of whichever tab is selected.
        barItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(currentTab==0){
                    contractSortDesc=contractSortIndex==1?!contractSortDesc:true;
                    applySortState(1,contractSortDesc);
                }else if(currentTab==1){
                    mainSortDesc=mainSortIndex==1?!mainSortDesc:true;
                    applyMainSortState(1,mainSortDesc);
                }else{
                    tokenSortDesc=tokenSortIndex==1?!tokenSortDesc:true;
                    applyTokenSortState(1,tokenSortDesc);
                }

                refreshSortedList(currentTab);
            }
        });
        // Same toggle rule, for column 2.
        barItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentTab==0){
                    contractSortDesc=contractSortIndex==2?!contractSortDesc:true;
                    applySortState(2,contractSortDesc);
                }else if(currentTab==1){
                    mainSortDesc=mainSortIndex==2?!mainSortDesc:true;
                    applyMainSortState(2,mainSortDesc);
                }else{
                    tokenSortDesc=tokenSortIndex==2?!tokenSortDesc:true;
                    applyTokenSortState(2,tokenSortDesc);
                }

                refreshSortedList(currentTab);
            }
        });


        // The retry button on the error view shows loading again and repeats the request.
        // refreshPending is still true in that case, so a later success restores the content.
        statusLayout = new me.jessyan.armscomponent.commonres.view.status.StatusLayout.Builder()
                    .targetView(springView)
                    .loadingView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null))
                    .emptyView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null))
                    .errorView(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry)
                    .retryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusLayout.showLoading();
                            loadQuotations();
                        }
                    }).build();

        springView.setType(SpringView.Type.FOLLOW);
        // A pull-to-refresh reloads without setting refreshPending, so once content has been
        // shown, a failed network call leaves the old lists on screen.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadQuotations();
            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));

        // The first load marks the request as pending and covers the list with the loading view
        // until a response arrives.
        refreshPending = true;
        statusLayout.showLoading();
        loadQuotations();
    }

    /**
     * The latest unsorted lists from the network. They are written on the OkHttp callback thread
     * and read by refreshSortedList for every re-sort.
     */
    List<QuotationItem> mainCoins,assistCoins,extendCoins;

    private void loadQuotations() {
        // A new client is created for each load, so nothing is shared between requests.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().
                url(AppUrls.Quotation.coinInfoUrl).get().build();
        // enqueue delivers the callback off the UI thread, so every view change below is posted
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e(TAG,"onFailure: " );
                springView.onFinishFreshAndLoadDelay(100);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error view appears only while the first load is still pending.
                        if(refreshPending)   statusLayout.showError();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                springView.onFinishFreshAndLoadDelay(100);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is posted before the body is parsed, so a parse failure below can
                        // still replace the content with the error view.
                        if(refreshPending){
                            refreshPending=false;
                            statusLayout.showContent();
                        }

                    }
                });

                // The body is read once into a string, and the JSON is parsed from that string.
                String content=response.body().string();
                try {

                    JSONObject ob=JSON.parseObject(content);
                    // If parseObject returns null, nothing is stored or posted, and the screen
                    // keeps its current state.
                    if(ob!=null){
                        final List<QuotationItem> contract=HomeDataParser.getInstance().parseQuotations(ob,"extendCoinArr");
                        final List<QuotationItem> main=HomeDataParser.getInstance().parseQuotations(ob,"mainCoinArr");
                        final List<QuotationItem> token=HomeDataParser.getInstance().parseQuotations(ob,"assitsCoinArr");




                        // The fields are stored before posting so that later sort clicks and
                        // reloads sort these same lists.
                        extendCoins=contract;
                        mainCoins=main;
                        assistCoins=token;

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onQuotationsLoaded(contract,main,token);
                            }
                        });
                    }




                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("CCCCCCCCCCCCCCC","00=="+e.toString());
                    // Unlike a network failure, a parse exception shows the error view whether or
                    // not the first load is still pending.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            statusLayout.showError();
                        }
                    });
                }
            }
        });
    }
    /**
     * The last sorted list handed to each tab's HomeRankFragment.
     */
    List<QuotationItem> contractItems,mainItems,tokenItems;

    public void onQuotationsLoaded(List<QuotationItem> contract, List<QuotationItem> main, List<QuotationItem> token) {
        // On the first delivery the tabs are built from the fresh lists. Afterwards the parameters
        // go unused, because the fields set in loadQuotations hold the same lists and each tab is
        // re-sorted from them.
        if(mainFragment==null&&tokenFragment==null){
            setupTabs(contract,main,token);
        }else{
            refreshSortedList(0);
            refreshSortedList(1);
            refreshSortedList(2);
        }

    }

    /**
     * type 0, 1 or 2 selects the tab; any other value is treated as 2. Before setupTabs has built
     * the tabs there is nothing to sort.
     */
    private void refreshSortedList(final int type) {
        if (mainFragment == null) return;

        Log.e("SORT_LIST",type+"=="+contractSortIndex+"=="+mainSortIndex+"=="+contractSortDesc+"=="+mainSortDesc+"");
        if (type==0) {

            // Column 0, 1 or any other index picks the first, second or third sorter, and
            // descending reverses the result. For example, index 1 with desc true sorts by the
            // second column, then reverses.
            contractItems = contractSortIndex == 0?QuotationSorter.getInstance().sortByFirstColumn(extendCoins):contractSortIndex==1? QuotationSorter.getInstance().sortBySecondColumn(extendCoins):QuotationSorter.getInstance().sortByThirdColumn(extendCoins);
            if (contractSortDesc) {
                contractItems = QuotationSorter.getInstance().reverse(contractItems);
            }

            // The runnable reads the field when it runs, so a later call made before it runs hands
            // that newer list to the fragment.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    contractFragment.setItems(contractItems);
                }
            });
        }else if(type==1){
            // Same sort-then-reverse step for tab 1, using mainCoins.
            mainItems = mainSortIndex == 0?QuotationSorter.getInstance().sortByFirstColumn(mainCoins):mainSortIndex==1 ? QuotationSorter.getInstance().sortBySecondColumn(mainCoins):QuotationSorter.getInstance().sortByThirdColumn(mainCoins);
            if (mainSortDesc) {
                mainItems = QuotationSorter.getInstance().reverse(mainItems);
            }

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainFragment.setItems(mainItems);
                }
            });
        }else {
            // Same sort-then-reverse step for the remaining tab, using assistCoins.
            tokenItems = tokenSortIndex == 0?QuotationSorter.getInstance().sortByFirstColumn(assistCoins):tokenSortIndex== 1 ? QuotationSorter.getInstance().sortBySecondColumn(assistCoins):QuotationSorter.getInstance().sortByThirdColumn(assistCoins);

            if (tokenSortDesc) {
                tokenItems = QuotationSorter.getInstance().reverse(tokenItems);
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tokenFragment.setItems(tokenItems);
                }
            });
        }
    }

    /**
     * Puts the down icon for descending, or the up icon for ascending, on the chosen button and
     * the neutral icon on the other two. Any index other than 0 or 1 puts the icon on the third
     * button but is stored as given. The new state is then recorded for tab 0.
     */
    private void applySortState(int index, boolean desc) {

        if (index == 0) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, res);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else if (index == 1) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, res);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, res);
        }
        contractSortIndex = index;
        contractSortDesc = desc;
    }
    /**
     * Same icon logic as applySortState, but the state is recorded for tab 1.
     */
    private void applyMainSortState(int index, boolean desc) {

        if (index == 0) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, res);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else if (index == 1) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, res);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, res);
        }
        mainSortIndex = index;
        mainSortDesc = desc;
    }
    /**
     * Same icon logic as applySortState, but the state is recorded for the last tab.
     */
    private void applyTokenSortState(int index, boolean desc) {

        if (index == 0) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, res);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else if (index == 1) {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, res);
            SortIconHelper.setSortIcon(barItem3, R.drawable.public_ic_sort_none);
        } else {
            int res = desc ? R.drawable.public_ic_sort_down : R.drawable.public_ic_sort_up;
            SortIconHelper.setSortIcon(barItem1, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem2, R.drawable.public_ic_sort_none);
            SortIconHelper.setSortIcon(barItem3, res);
        }
        tokenSortIndex = index;
        tokenSortDesc = desc;
    }

    /**
     * Defaults to 0 and is written only by the tab listener. The sort buttons use it to decide
     * which tab's state they change.
     */
    private int currentTab;
    public void setupTabs(List<QuotationItem> contract, List<QuotationItem> main, List<QuotationItem> token) {
        ArrayList<FragmentBean> fragmentBeenList = new ArrayList<>();
        // Each page starts with its unsorted list and receives the sorted list from the
        // refreshSortedList calls at the end.
        contractFragment= HomeRankFragment.newInstance(contract);
        mainFragment=HomeRankFragment.newInstance(main);
        tokenFragment=HomeRankFragment.newInstance(token);

        FragmentBean contractBean = new FragmentBean("合约区",contractFragment);
        FragmentBean mainBean = new FragmentBean("主币区", mainFragment);
        FragmentBean tokenBean = new FragmentBean("通证区", tokenFragment);
        fragmentBeenList.add(contractBean);
        fragmentBeenList.add(mainBean);
        fragmentBeenList.add(tokenBean);

        viewPager.setAdapter(new me.jessyan.armscomponent.commonsdk.adapter.FragmentAdapter(getChildFragmentManager(), fragmentBeenList));
        // With three pages this limit is 2, so every page stays alive and can receive setItems
        // while it is off screen.
        viewPager.setOffscreenPageLimit(fragmentBeenList.size() - 1);//缓冲页面
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabs.setupWithViewPager(viewPager);

        // The sort buttons are shared across tabs, so selecting a tab redraws their icons from
        // that tab's stored column and direction.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                if(currentTab==0){
                    applySortState(contractSortIndex,contractSortDesc);
                }else if(currentTab==1){
                    applyMainSortState(mainSortIndex,mainSortDesc);
                }else{
                    applyTokenSortState(tokenSortIndex,tokenSortDesc);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // These calls set each tab's icons and state from its stored values, which are column 0,
        // ascending unless a button was clicked before the data arrived.
        applySortState(contractSortIndex,contractSortDesc);
        applyMainSortState(mainSortIndex,mainSortDesc);
        applyTokenSortState(tokenSortIndex,tokenSortDesc);
        // The three re-sorts run now that mainFragment is set, replacing each page's initial
        // unsorted list.
        refreshSortedList(0);
        refreshSortedList(1);
        refreshSortedList(2);
    }
}
