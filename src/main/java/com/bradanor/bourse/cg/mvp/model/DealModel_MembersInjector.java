package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Assigns package-private fields directly, so it must share DealModel's package and those fields
 * must stay non-private.
 */
public final class DealModel_MembersInjector {
  public static void injectGson(DealModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(DealModel instance, Application application) {
    instance.application = application;
  }
}
