/*
 * Presenter for the home screen whose model type is HomeView and whose view is the base IView. It
 * declares no constructor and gets an error handler, the Application, an image loader and the app
 * manager only by field injection. onDestroy runs the base cleanup, then clears those four fields.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.HomeView;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  主页 p
 */
@ActivityScope
public class HomePresenter extends BasePresenter<HomeView, com.jess.arms.mvp.IView> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
