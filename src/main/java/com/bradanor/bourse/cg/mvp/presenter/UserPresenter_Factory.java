/*
 * Dagger Factory that produces a new UserPresenter on each get call. It stores one Provider per
 * dependency. get passes the model and view into the constructor, then sets the error handler,
 * Application, image loader and app manager through UserPresenter_MembersInjector, and returns the
 * instance. The static create method does the same as calling the constructor.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Holds the providers without resolving any of them; the values are fetched only inside get.
   */
  public UserPresenter_Factory(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> viewProvider,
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
  public UserPresenter get() {
    // The instance has to exist before the member setters below can assign its fields.
    UserPresenter instance =
        new UserPresenter(modelProvider.get(), viewProvider.get());
    // Each provider is called once per get, so sharing of these values between presenters follows
    // from the providers passed in.
    UserPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    UserPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    UserPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static UserPresenter_Factory create(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new UserPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
