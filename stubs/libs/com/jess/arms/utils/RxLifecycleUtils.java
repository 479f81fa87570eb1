// Stand-in for MVPArms: ties an Observable to the view's lifecycle (ends it at ON_DESTROY).
package com.jess.arms.utils;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** Disposes the stream at the view's ON_DESTROY when the view is a LifecycleOwner; otherwise passes it on unchanged. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(final IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // A view that is not a LifecycleOwner gets its stream back untouched, whereas
                // MVPArms throws IllegalArgumentException for a view that is not Lifecycleable.
                // Here the stream also always ends at ON_DESTROY, rather than at the event
                // matching the one it was subscribed in.
                if (!(view instanceof LifecycleOwner)) {
                    return upstream;
                }
                return upstream.takeUntil(destroyOf(((LifecycleOwner) view).getLifecycle()));
            }
        };
    }

    private static Observable<Object> destroyOf(final Lifecycle lifecycle) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    emitter.onNext(Lifecycle.Event.ON_DESTROY);
                    return;
                }
                final GenericLifecycleObserver observer = new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            emitter.onNext(event);
                        }
                    }
                };
                lifecycle.addObserver(observer);
                emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer)));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
