/*
 * Shows the community screen as swipeable tabs whose titles come from a server menu list. initData
 * builds a status layout around the root view and calls reload, which shows loading and starts an
 * asynchronous GET. The callback parses the body into MenuItem objects and posts setupTabs to the
 * UI thread. setupTabs creates one ChildCommunityFragment per menu, installs a pager adapter and a
 * title navigator, and binds the navigator to the pager. The firstLoad flag is shared by setupTabs
 * and showLoadError and decides whether an error replaces the whole screen.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.MenuItem;
import com.bradanor.bourse.cg.app.view.ScaleColorTitleView;
import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.app.parser.HomeDataParser;
import com.bradanor.bourse.cg.mvp.adapter.HomeTabPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.BaseFragment;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;
import me.jessyan.armscomponent.commonsdk.utils.LogUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainCommunityFragment extends BaseFragment
{
    /**
     * This field and the next two are filled by MainCommunityFragment_ViewBinding from the layout
     * ids and set back to null on unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.frg_community_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.frg_community_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.frg_community_root_view)
    View rootView;

    /**
     * Replaced by a new adapter each time setupTabs runs with a non-empty list.
     */
    HomeTabPagerAdapter adapter;

    /**
     * Stays true until the first non-empty menu list is shown. After that, showLoadError does
     * nothing, so a failed reload leaves the existing tabs in place.
     */
    boolean firstLoad = true;
    /**
     * Builds the pager pages and the title strip from menus. It must run on the UI thread, which
     * is why requestMenus posts it; a null or empty list goes to showLoadError instead.
     */
    private void setupTabs(List<MenuItem> menus) {
        if(menus==null||menus.size()==0){
            showLoadError();
            return;
        }
        // Only the first list that is shown swaps the loading view for the content; later calls
        // rebuild the tabs under content that is already visible.
        if(firstLoad){
            firstLoad = false;
            stateLayout.showContent();
        }

        final ArrayList<FragmentBean2> beans = new ArrayList<>();
        for (MenuItem item : menus) {
            // Each page gets its menu's title and id, so three menus yield three pages in server
            // order, labeled with the same titles the navigator shows.
            beans.add(new FragmentBean2(item.getTitle(),ChildCommunityFragment.newInstance(item.getTitle(),item.getId())));
        }

        adapter = new HomeTabPagerAdapter(getChildFragmentManager(), beans,mActivity);
        mViewPager.setAdapter(adapter);
        // Keeps every page created while switching: with 4 menus the limit is 3. With one menu the
        // limit is 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(beans.size() - 1);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(mActivity);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // beans is a final local captured by this adapter, so the title count always
                // matches the page list built above.
                return beans == null ? 0 : beans.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles; the selected tab shows only
                // through the normal and selected title colors.
                return null;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                ScaleColorTitleView scaleTransitionPagerTitleView = new ScaleColorTitleView(context);
                scaleTransitionPagerTitleView.setText(beans.get(index).getTitle());
                scaleTransitionPagerTitleView.setNormalColor(Color.GRAY);
                scaleTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                // index is captured for each title, so tapping the third title selects page 2.
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Links the pager's scroll and page-selection events to the navigator so the title colors
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * The arguments are an empty Bundle; nothing is read from them.
     */
    public static MainCommunityFragment newInstance(){
        Bundle bundle = new Bundle();
        MainCommunityFragment fragment = new MainCommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A new OkHttpClient is created on every call. Callbacks run on an OkHttp worker thread, so
     * every view change inside them is posted through mActivity.runOnUiThread.
     */
    private void requestMenus() {
        //请求URL
        String url = AppUrls.ApiUrls.strategyTypeUrl;
        LogUtils.debug("策略社区开始请求接口了========================="+url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //联网或服务器发生错误：
                LogUtils.debug(TAG,"onFailure: "+e.toString());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadError();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //连接成功并从服务器获取数据：
                final String data = response.body().string();
                LogUtils.debug(TAG,"onResponse: "+data);
                // When parsing yields null, nothing is posted and the views are not updated. A body
                // that is not JSON fails as the network does.
                final JSONObject object;
                try {
                    object = JSON.parseObject(data);
                } catch (Exception e) {
                    // The parse exception is wrapped so that it fits onFailure's IOException
                    // parameter; the return keeps the success path from running afterward.
                    onFailure(call, new IOException(e));
                    return;
                }
                if(object!=null){
                    // Parsing runs here on the worker thread; only the finished list is handed to
                    // the UI thread.
                    final List<MenuItem> menus = HomeDataParser.getInstance().parseMenuItems(object);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupTabs(menus);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view itself.
        return inflater.inflate(R.layout.fragment_main_community, container, false);
    }

    /**
     * Built in initData(Bundle) from loading, empty and error views. The error view's retry button calls
     * reload.
     */
    me.jessyan.armscomponent.commonres.view.status.StatusLayout stateLayout;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be built before reload runs, because reload calls showLoading on it. The retry id
        // links the button inside the error layout to the listener below.
        stateLayout = new me.jessyan.armscomponent.commonres.view.status.StatusLayout.Builder()
                .targetView(rootView)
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
        // Starts the first request as soon as the status layout exists.
        reload();
    }

    /**
     * Shows the loading view, then starts the request; the result later shows content or the error
     * view.
     */
    private void reload(){
        stateLayout.showLoading();
        requestMenus();
    }

    /**
     * Called from setupTabs on an empty list and, through runOnUiThread, from the failure
     * callback.
     */
    private void showLoadError(){
        if(firstLoad){
            stateLayout.showError();
        }
    }

    /**
     * Left empty: the app component supplies nothing to this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }
}
