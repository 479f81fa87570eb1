/*
 * Dagger Factory that creates a fresh SocketPresenter whenever get is called. It keeps six
 * Providers. get builds the presenter from the model and view providers, then fills the error
 * handler, Application, image loader and app manager fields through
 * SocketPresenter_MembersInjector before returning it. create only wraps the constructor.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SocketPresenter_Factory implements Factory<SocketPresenter> {
  private final Provider<SocketContract.Model> modelProvider;

  private final Provider<SocketContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers unread; nothing is resolved until get is called.
   */
  public SocketPresenter_Factory(
      Provider<SocketContract.Model> modelProvider,
      Provider<SocketContract.View> viewProvider,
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
  public SocketPresenter get() {
    // The constructor must run before the injector calls, which need an instance to write into.
    SocketPresenter instance = new SocketPresenter(modelProvider.get(), viewProvider.get());
    // Every get call asks all four providers again, so whether instances share these values is up
    // to the providers given to this factory.
    SocketPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SocketPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    SocketPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SocketPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SocketPresenter_Factory create(
      Provider<SocketContract.Model> modelProvider,
      Provider<SocketContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SocketPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
