package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

/**
 * Assigns package-private fields directly, so it must share UserModel's package and those fields
 * must stay non-private.
 */
public final class UserModel_MembersInjector {
  public static void injectGson(UserModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(UserModel instance, Application application) {
    instance.application = application;
  }
}
