/*
 * Dagger Factory that builds a SocketModel on each get: constructor injection with the repository
 * manager first, then field injection of Gson and Application through SocketModel_MembersInjector,
 * in that order.
 */
package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SocketModel_Factory implements Factory<SocketModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SocketModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SocketModel get() {
    // Every call asks each provider again and returns a new instance; this class keeps no cached
    // model.
    SocketModel instance = new SocketModel(repositoryManagerProvider.get());
    SocketModel_MembersInjector.injectGson(instance, gsonProvider.get());
    SocketModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers without calling them; nothing is built until get.
   */
  public static SocketModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SocketModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
