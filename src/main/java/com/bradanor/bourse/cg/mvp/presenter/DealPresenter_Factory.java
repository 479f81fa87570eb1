/*
 * Dagger Factory that builds a new DealPresenter on every get call. It holds one Provider per
 * dependency. get first asks the model and view providers for the constructor arguments, then
 * hands each of the four other values to DealPresenter_MembersInjector to set the matching field,
 * and returns the filled instance. create is a static shortcut for the constructor.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DealPresenter_Factory implements Factory<DealPresenter> {
  private final Provider<DealContract.Model> modelProvider;

  private final Provider<DealContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers without calling them, so no dependency is built until get runs.
   */
  public DealPresenter_Factory(
      Provider<DealContract.Model> modelProvider,
      Provider<DealContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DealPresenter get() {
    // Construction comes first because the field setters below need an existing instance to write
    // into.
    DealPresenter instance =
        new DealPresenter(modelProvider.get(), viewProvider.get());
    // Each provider is asked once per get call, so whether two presenters share these values
    // depends only on the providers passed in.
    DealPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    DealPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    DealPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    DealPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static DealPresenter_Factory create(
      Provider<DealContract.Model> modelProvider,
      Provider<DealContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DealPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
