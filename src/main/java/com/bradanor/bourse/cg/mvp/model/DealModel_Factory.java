/*
 * Dagger Factory that builds a DealModel on each get: constructor injection with the repository
 * manager first, then field injection of Gson and Application through DealModel_MembersInjector,
 * in that order.
 */
package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DealModel_Factory implements Factory<DealModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DealModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DealModel get() {
    // Every call asks each provider again and returns a new instance; this class keeps no cached
    // model.
    DealModel instance = new DealModel(repositoryManagerProvider.get());
    DealModel_MembersInjector.injectGson(instance, gsonProvider.get());
    DealModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers without calling them; nothing is built until get.
   */
  public static DealModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new DealModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
