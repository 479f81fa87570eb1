/*
 * Writes four dependencies (error handler, application, image loader, app manager) into an already
 * built DealPresenter, with one static call per field.
 */
package com.bradanor.bourse.cg.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns package-private fields directly, so it must share DealPresenter's package and those
 * fields must stay non-private.
 */
public final class DealPresenter_MembersInjector {
  /**
   * No null check and no call order is enforced here; a later call simply overwrites whatever an
   * earlier call stored.
   */
  public static void injectErrorHandler(DealPresenter instance,
      RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(DealPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(DealPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(DealPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
