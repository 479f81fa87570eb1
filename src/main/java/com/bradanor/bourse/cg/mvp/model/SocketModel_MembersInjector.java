package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Assigns package-private fields directly, so it must share SocketModel's package and those fields
 * must stay non-private.
 */
public final class SocketModel_MembersInjector {
  public static void injectGson(SocketModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(SocketModel instance, Application application) {
    instance.application = application;
  }
}
