/*
 * Shows a launch screen as a swipeable pager of full-screen images built from a resource array,
 * and runs a countdown on the main thread when the activity starts. Each image stores its page
 * index as a tag, and one shared click logic uses it: tapping an earlier page moves the pager
 * forward one, while tapping the last page routes to the main activity and finishes this one. The
 * countdown subscription is kept in a composite container that is disposed in onDestroy.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.ImagePagerAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonres.view.SlideViewPager;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

public class LauncherActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Holds the countdown subscription so onDestroy can dispose it and stop the interval from
     * emitting after the activity is gone.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.slde_pager)
    SlideViewPager slde_pager;
    /**
     * The array length decides which page's tap leaves the launcher; with two entries, that is the
     * page at index 1.
     */
    private static int[] imageResIds = new int[]{R.mipmap.launch, R.mipmap.launch};
    private ArrayList<ImageView> imageViews;
    ImagePagerAdapter pagerAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base class inflates this layout, and it must contain slde_pager for the view binding
        // to succeed.
        return R.layout.activity_launcher;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the countdown subscribes, so the pager and its adapter already exist when
        // values start to arrive.
        initSlideViews();
        // With 3, this emits 3, 2, 1, 0 on the main thread, one value per second, starting
        // immediately.
        disposables.add(createCountdown(3)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        showCount(value);
                    }

                    public void showCount(Integer count) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public Observable<Integer> createCountdown(int time) {
        // Clamping negative input to zero means take() still receives at least 1, so the stream
        // emits a single 0 and completes.
        if (time < 0) time = 0;

        final int countTime = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime) throws Exception {
                        // Turns elapsed ticks into remaining seconds: with countTime 3, ticks 0,
                        // 1, 2, 3 become 3, 2, 1, 0.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }

    /**
     * 初始化幻灯片的图像
     */
    void initSlideViews() {
        ViewPager.LayoutParams mParams = new ViewPager.LayoutParams();
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            //用Imageview来显示滚动的图像
            final ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(imageResIds[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // Lets the shared click handler read back which page was tapped, since the listener
            // object itself carries no index.
            iv.setTag(i);
            //将ImageView保存到imageViews里面，方便以后使用
            imageViews.add(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Log.e("tag", "" + position);
                    //判断下标和添加到ImageView的页码
                    if (position == imageResIds.length - 1) {
                        RouterUtils.navigation(LauncherActivity.this, "/app/MainNewActivity");
                        finish();
                    } else {
                        //点击之后的页面
                        slde_pager.setCurrentItem(slde_pager.getCurrentItem() + 1);
                    }
                }
            });
        }
        //设置适配器
        pagerAdapter = new ImagePagerAdapter(imageViews);
        slde_pager.setAdapter(pagerAdapter);
        // Registers this activity for page events, although all three of its page callbacks have
        // empty bodies.
        slde_pager.setOnPageChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the countdown from delivering values to an
        // activity that is being torn down.
        if (disposables != null) disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }
}
