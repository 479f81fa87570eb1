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

import me.jessyan.armscomponent.commonsdk.base.d;
import me.jessyan.armscomponent.commonsdk.bean.FragmentBean2;
import me.jessyan.armscomponent.commonsdk.e.f;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.a.a.c;
import net.lucode.hackware.magicindicator.b_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Community tab. It fetches the strategy menu over HTTP and builds one child page per menu item,
 * with a clickable title strip above the pager.
 */
public class MainCommunityFragment extends d
{
    @BindView(R.id.frg_community_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.frg_community_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.frg_community_root_view)
    View rootView;

    HomeTabPagerAdapter adapter;

    /**
     * Stays true until the first non-empty menu list is shown. After that, showEmptyState does
     * nothing, so a failed reload leaves the existing tabs in place.
     */
    boolean firstLoad = true;
    private void setupTabs(List<MenuItem> menus) {
        // A null or empty list builds no pages and leaves the adapter as it was.
        if(menus==null||menus.size()==0){
            showEmptyState();
            return;
        }
        // This runs only on the first successful build; later rebuilds skip the stateLayout call.
        if(firstLoad){
            firstLoad = false;
            stateLayout.c();
        }

        final List<FragmentBean2> beans = new ArrayList<>();
        for (MenuItem item : menus) {
            beans.add(new FragmentBean2(item.getTitle(),ChildCommunityFragment.newInstance(item.getTitle(),item.getId())));
        }

        // Every call builds a new adapter and a new set of child fragments from the given menus.
        adapter = new HomeTabPagerAdapter(getChildFragmentManager(), beans,y);
        mViewPager.setAdapter(adapter);
        // This keeps every page alive, e.g. 4 menus give a limit of 3. With one menu the limit is
        // 0, which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(beans.size() - 1);
        net.lucode.hackware.magicindicator.b.a.a_2 navigator = new net.lucode.hackware.magicindicator.b.a.a_2(y);
        navigator.setAdapter(new net.lucode.hackware.magicindicator.b.a.a.a_2() {

            @Override
            public int a() {
                return beans == null ? 0 : beans.size();
            }

            @Override
            public c a(Context context) {
                return null;
            }

            // Builds one title per page. The captured index makes a click jump the pager to that
            // page.
            @Override
            public net.lucode.hackware.magicindicator.b.a.a.d a(Context context, final int index) {
                ScaleColorTitleView scaleTransitionPagerTitleView = new ScaleColorTitleView(context);
                scaleTransitionPagerTitleView.setText(beans.get(index).c());
                scaleTransitionPagerTitleView.setNormalColor(Color.GRAY);
                scaleTransitionPagerTitleView.setSelectedColor(Color.BLACK);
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
        b_2.a(magicIndicator, mViewPager);
    }

    public static MainCommunityFragment newInstance(){
        Bundle bundle = new Bundle();
        MainCommunityFragment fragment = new MainCommunityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call builds its own OkHttpClient. Its callbacks arrive off the main thread, so view
     * work is posted with runOnUiThread.
     */
    private void requestMenus() {
        //请求URL
        String url = AppUrls.ApiUrls.strategyTypeUrl;
        f.b("策略社区开始请求接口了========================="+url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //联网或服务器发生错误：
                f.b(v,"onFailure: "+e.toString());
                y.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEmptyState();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //连接成功并从服务器获取数据：
                final String data = response.body().string();
                f.b(v,"onResponse: "+data);
                // When parsing yields null, nothing is posted and the views are not updated.
                final JSONObject object = JSON.parseObject(data);
                if(object!=null){
                    // Parsing happens on the callback thread; only setupTabs runs on the main
                    // thread.
                    final List<MenuItem> menus = HomeDataParser.getInstance().parseMenuItems(object);
                    y.runOnUiThread(new Runnable() {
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
    public View a(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_community, container, false);
    }

    /**
     * Built in a(Bundle) from loading, empty and error views. The error view's retry button calls
     * reload.
     */
    me.jessyan.armscomponent.commonres.view.a.d stateLayout;

    @Override
    public void a(@Nullable Bundle savedInstanceState) {
        stateLayout = new me.jessyan.armscomponent.commonres.view.a.d.a_2()
                .c(rootView)
                .a(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_loading, null))
                .b(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_empty, null))
                .a(LayoutInflater.from(getActivity()).inflate(R.layout.public_view_error, null), R.id.public_view_error_retry)
                .a(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .a();
        // The first request starts only after stateLayout exists, because reload and the failure
        // path both use it.
        reload();
    }

    /**
     * The stateLayout call happens before the request so it comes before any response can arrive.
     */
    private void reload(){
        stateLayout.b();
        requestMenus();
    }

    /**
     * Has effect only before the first successful build, so later failures never hide loaded tabs.
     */
    private void showEmptyState(){
        if(firstLoad){
            stateLayout.a();
        }
    }

    @Override
    public void a(@NonNull com.jess.arms.di.a.a_2 appComponent) {

    }
}
