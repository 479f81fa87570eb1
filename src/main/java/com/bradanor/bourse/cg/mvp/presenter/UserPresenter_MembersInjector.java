/*
 * Static setters that assign each injected value directly to the matching package-visible
 * UserPresenter field; UserPresenter_Factory uses all four right after construction.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_MembersInjector {
  public static void injectErrorHandler(UserPresenter instance,
      RxErrorHandler errorHandler) {
    // The value is stored as given, with no null check.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(UserPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(UserPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(UserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
