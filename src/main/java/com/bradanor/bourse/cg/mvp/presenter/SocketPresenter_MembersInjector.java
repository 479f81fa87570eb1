/*
 * Static setters that write an injected value straight into the matching package-visible
 * SocketPresenter field; SocketPresenter_Factory calls all four right after construction.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SocketPresenter_MembersInjector {
  public static void injectErrorHandler(SocketPresenter instance,
      RxErrorHandler errorHandler) {
    // There is no null check; whatever the provider returned is stored as it is.
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(SocketPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SocketPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SocketPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
