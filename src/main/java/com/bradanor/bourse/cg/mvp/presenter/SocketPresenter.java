/*
 * Presenter that keeps a websocket link for a screen. subscribeSocket passes every SocketBean
 * heard on the configured URL to the view, bound to the view's lifecycle. startPolling repeatedly
 * sends one message over that same URL, using the timer from createPollObservable and keeping the
 * subscription in compositeDisposable. Only unsubscribe and startPolling dispose that container,
 * and each startPolling call replaces the running poll.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.util.Log;

import com.bradanor.bourse.cg.app.config.AppUrls;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.base.SocketBean;
import me.jessyan.armscomponent.commonsdk.websocket.SocketManager;
import me.jessyan.armscomponent.commonsdk.websocket.SocketObserver;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SocketPresenter extends BasePresenter<SocketContract.Model, SocketContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Null until the first startPolling call; each call disposes it and makes a new one.
     */
    CompositeDisposable compositeDisposable;

    @Inject
    public SocketPresenter(SocketContract.Model model, SocketContract.View rootView) {
        super(model, rootView);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    /**
     * 开启轮询
     *
     * @param delayTime 首次轮询延迟时间(s)
     * @param intervalTime 每次轮询间隔时间(s)
     */
    public void startPolling(long delayTime, long intervalTime, String msg) {
        // The earlier poll stops, so unsubscribe() reaches the one that runs.
        unsubscribe();
        // A new container is needed because a disposed CompositeDisposable disposes anything added
        // to it later at once.
        compositeDisposable = new CompositeDisposable();

        // Both times are seconds: delayTime 2, intervalTime 5 sends msg at 2s, 7s, 12s and on until
        // disposed.
        Observable<Integer> observable = createPollObservable(delayTime, intervalTime,msg);
        // subscribeWith returns the observer itself, and that observer is the Disposable stored
        // here for unsubscribe.
        compositeDisposable.add(observable
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribeWith(new DisposableObserver<Integer>() {

                    public void onPoll(Integer result) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        onPoll(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown by send inside map ends the stream here, and polling
                        // stays stopped until startPolling is called again.
                        Log.e(TAG, "轮询已停止", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 创建轮询的Observable，Interval每次触发时通过socket发送消息
     *
     * @param delayTime 首次轮询延迟时间(s)
     * @param intervalTime 每次轮询间隔时间(s)
     * @return Observable<Integer>
     */

    public Observable<Integer> createPollObservable(long delayTime, long intervalTime,String msg) {
        // interval counts ticks 0, 1, 2 and so on, and observeOn moves each tick to the main
        // thread, so SocketManager.send runs there; the first send logs tick 0.
        return Observable.interval(delayTime, intervalTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {

                    public Integer poll(@NonNull Long aLong) throws Exception {
                        Log.d(TAG, "第 " + aLong + " 次轮询");
                        SocketManager.send(AppUrls.WebSocketConfig.wsUrl, msg);

                        // The 0 carries no data; it only tells the subscriber that one send took
                        // place.
                        return 0;
                    }

                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return poll(aLong);
                    }
                });
    }

    public void subscribeSocket() {
        Log.e("KLine11","执行到了SocketPresenter");
        // Each call adds another subscription that bindToLifecycle ends with mRootView's
        // lifecycle, so no Disposable is kept for it here.
        SocketManager.listen(AppUrls.WebSocketConfig.wsUrl)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new SocketObserver<SocketBean>() {
                    @Override
                    protected void onReceive(SocketBean baseBean) {

                        mRootView.onSocketReceived(baseBean);
                    }
                });
    }

    /**
     * Does nothing before the first startPolling; disposing an already disposed container has no
     * further effect.
     */
    public void unsubscribe() {
        if (compositeDisposable!=null)
        compositeDisposable.dispose();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Log.d(TAG, "onResume() -=======");
    }
}
