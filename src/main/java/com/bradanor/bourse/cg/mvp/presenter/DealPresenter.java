/*
 * Presenter for the trade screen, built from a DealContract model and view that go straight to
 * BasePresenter. An error handler, the Application, an image loader and the app manager are set
 * into its fields after construction. onDestroy lets the base class clean up first, then drops
 * those four references.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 *  交易 p
 */
@ActivityScope
public class DealPresenter extends BasePresenter<DealContract.Model, DealContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    public boolean enabled=false;
    public boolean active =false;
    @Inject
    public DealPresenter(DealContract.Model model, DealContract.View rootView) {
        super(model, rootView);

    }

    public void handleMessage(String code, String contractCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once onDestroy has run these four fields are null, so no code may use them after the
        // presenter is destroyed.
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }
}
