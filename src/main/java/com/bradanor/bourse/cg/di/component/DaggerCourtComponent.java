/*
 * Builds the object graph for CourtComponent and injects screens from it. The builder requires a
 * FragmentModule, a DataModule and an AppComponent. initialize then chains providers for three
 * contracts (Socket, User, Deal), and each inject method pulls presenters and an adapter from
 * those providers into the screen's fields. Objects from AppComponent are fetched on each use
 * through small provider adapters, while models and presenters are memoised per component
 * instance. Every inject method asks for the user presenter first, so every screen injected here
 * must implement UserContract.View.
 */
package com.bradanor.bourse.cg.di.component;

import android.app.Application;

import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.model.DealModel;
import com.bradanor.bourse.cg.mvp.model.DealModel_Factory;
import com.bradanor.bourse.cg.mvp.model.SocketModel;
import com.bradanor.bourse.cg.mvp.model.SocketModel_Factory;
import com.bradanor.bourse.cg.mvp.model.UserModel;
import com.bradanor.bourse.cg.mvp.model.UserModel_Factory;
import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;
import com.bradanor.bourse.cg.mvp.presenter.DealPresenter_Factory;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter_Factory;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter;
import com.bradanor.bourse.cg.mvp.presenter.UserPresenter_Factory;
import com.bradanor.bourse.cg.mvp.ui.main.CourtFragment;
import com.bradanor.bourse.cg.mvp.ui.main.CourtFragmentInjector;
import com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainHomeFragmentNew;
import com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainHomeFragmentNewInjector;
import com.bradanor.bourse.cg.mvp.ui.user.UserRegisterActivity;
import com.bradanor.bourse.cg.mvp.ui.user.UserLoginInjector;
import com.bradanor.bourse.cg.mvp.ui.user.UserRegisterInjector;
import com.bradanor.bourse.cg.mvp.ui.user.UserSocketTestActivity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity_MembersInjector;
import me.jessyan.armscomponent.commonsdk.base.BaseFragment_MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * CourtComponent as Dagger would generate it. The scoped models and presenters go through
 * DoubleCheck, so one component hands out one of each; nothing is built until an inject method
 * asks for it, so a screen is cast only to the Views of the presenters it injects.
 */
public final class DaggerCourtComponent implements CourtComponent {
  /**
   * Kept only for getUserAdapter. Every other use of the module goes through the providers built
   * in initialize.
   */
  private final FragmentModule fragmentModule;

  /**
   * These six providers read the shared objects of AppComponent. They are assigned once, in
   * initialize, and not changed afterwards.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Each contract has a chain of four providers: the memoised concrete model, the contract Model
   * that DataModule maps it to, the contract View cast from the screen, and the memoised presenter
   * built from these.
   */
  private Provider<SocketModel> socketModelProvider;

  private Provider<SocketContract.Model> provideSocketModelProvider;

  private Provider<SocketContract.View> provideSocketViewProvider;

  private Provider<SocketPresenter> socketPresenterProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UserContract.Model> provideUserModelProvider;

  private Provider<UserContract.View> provideUserViewProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<DealModel> dealModelProvider;

  private Provider<DealContract.Model> provideDealModelProvider;

  private Provider<DealContract.View> provideDealViewProvider;

  private Provider<DealPresenter> dealPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected any missing
   * module. No ApiModule is passed because nothing in the graph uses it.
   */
  private DaggerCourtComponent(FragmentModule fragmentModuleParam, DataModule dataModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    initialize(fragmentModuleParam, dataModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the module on every call, and the module returns a new UserAdapter each time. So, unlike
   * the presenters, two injections from one component get two different adapters. A null result
   * throws NullPointerException with the message below.
   */
  private UserAdapter getUserAdapter() {
    return Preconditions.checkNotNull(fragmentModule.provideUserAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wires providers together. No model, presenter or View cast is made here, so a screen that
   * lacks a View interface fails when it is injected, not when the component is built.
   */
  private void initialize(final FragmentModule fragmentModuleParam,
      final DataModule dataModuleParam, final AppComponent appComponentParam) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);

    // DoubleCheck keeps the first instance, so every later get() on this component returns the
    // same SocketModel. The contract-level provider below is not wrapped, but it only passes that
    // one instance through DataModule.
    this.socketModelProvider = DoubleCheck.provider(SocketModel_Factory.create(
        repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideSocketModelProvider =
        new DataModule_ProvideSocketModelFactory(dataModuleParam, socketModelProvider);
    // Unscoped, so each get() repeats the cast in FragmentModule. A ClassCastException from here
    // means the injected screen does not implement SocketContract.View.
    this.provideSocketViewProvider = new FragmentModule_ProvideSocketViewFactory(fragmentModuleParam);
    // The presenter receives the contract-level Model and View, not the concrete SocketModel, plus
    // the error handler, application, image loader and app manager from AppComponent. DoubleCheck
    // makes it one presenter per component.
    this.socketPresenterProvider = DoubleCheck.provider(SocketPresenter_Factory.create(
        provideSocketModelProvider, provideSocketViewProvider, rxErrorHandlerProvider,
        applicationProvider, imageLoaderProvider, appManagerProvider));

    // Same chain for the user contract; its presenter is the mPresenter of every screen this
    // component injects.
    this.userModelProvider = DoubleCheck.provider(UserModel_Factory.create(
        repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideUserModelProvider =
        new DataModule_ProvideUserModelFactory(dataModuleParam, userModelProvider);
    this.provideUserViewProvider = new FragmentModule_ProvideUserViewFactory(fragmentModuleParam);
    this.userPresenterProvider = DoubleCheck.provider(UserPresenter_Factory.create(
        provideUserModelProvider, provideUserViewProvider, rxErrorHandlerProvider,
        applicationProvider, imageLoaderProvider, appManagerProvider));

    // Same chain for the deal contract; only the two activities ask for this presenter.
    this.dealModelProvider = DoubleCheck.provider(DealModel_Factory.create(
        repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideDealModelProvider =
        new DataModule_ProvideDealModelFactory(dataModuleParam, dealModelProvider);
    this.provideDealViewProvider = new FragmentModule_ProvideDealViewFactory(fragmentModuleParam);
    this.dealPresenterProvider = DoubleCheck.provider(DealPresenter_Factory.create(
        provideDealModelProvider, provideDealViewProvider, rxErrorHandlerProvider,
        applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  /**
   * Each public inject method delegates to a private one that sets the fields and returns the same
   * instance.
   */
  @Override
  public void inject(CourtFragment fragment) {
    injectCourtFragment(fragment);
  }

  @Override
  public void inject(MainHomeFragmentNew fragment) {
    injectMainHomeFragmentNew(fragment);
  }

  @Override
  public void inject(UserRegisterActivity activity) {
    injectUserRegisterActivity(activity);
  }

  @Override
  public void inject(UserSocketTestActivity activity) {
    injectUserSocketTestActivity(activity);
  }

  // Base-class fields first, then the subclass' own, as Dagger orders them.
  private CourtFragment injectCourtFragment(CourtFragment instance) {
    // The first call on this component builds the UserPresenter, which casts the fragment to
    // UserContract.View; later calls return that same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    // The fragment gets a fresh UserAdapter, not one shared with other screens injected by this
    // component.
    CourtFragmentInjector.injectAdapter(instance, getUserAdapter());
    // A second presenter in the same fragment, so CourtFragment must also implement
    // SocketContract.View.
    CourtFragmentInjector.injectSocketPresenter(instance, socketPresenterProvider.get());
    return instance;
  }

  private MainHomeFragmentNew injectMainHomeFragmentNew(MainHomeFragmentNew instance) {
    // Same three fields as CourtFragment, set through this fragment's own injector. If one
    // component injected both fragments, they would share one UserPresenter and one
    // SocketPresenter but still get separate adapters.
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    MainHomeFragmentNewInjector.injectAdapter(instance, getUserAdapter());
    MainHomeFragmentNewInjector.injectSocketPresenter(instance, socketPresenterProvider.get());
    return instance;
  }

  private UserRegisterActivity injectUserRegisterActivity(UserRegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    // The deal presenter sits next to mPresenter, so the activity must implement DealContract.View
    // as well as UserContract.View.
    UserRegisterInjector.injectDealPresenter(instance, dealPresenterProvider.get());
    return instance;
  }

  private UserSocketTestActivity injectUserSocketTestActivity(UserSocketTestActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    // This activity gets the same pair of presenters as UserRegisterActivity, set through
    // UserLoginInjector.
    UserLoginInjector.injectDealPresenter(instance, dealPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the modules. Each setter throws NullPointerException at once on null, and a setter
   * called twice keeps the last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private DataModule dataModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      // The null check still runs, so passing null throws NullPointerException even though the
      // module is not kept.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing piece, checked in the order
     * FragmentModule, DataModule, AppComponent. apiModule is not required.
     */
    public CourtComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCourtComponent(fragmentModule, dataModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider. get() asks the AppComponent again on every call
   * instead of caching, and turns a null result into a NullPointerException with the message
   * below.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the repository-manager adapter, here for Gson. The four classes that follow
   * repeat it for the application, error handler, image loader and app manager.
   */
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // The module bindings, in the place of Dagger's separate <Module>_Provide<X>Factory classes.

  private static class FragmentModule_ProvideSocketViewFactory
      implements Provider<SocketContract.View> {
    private final FragmentModule module;

    FragmentModule_ProvideSocketViewFactory(FragmentModule module) {
      this.module = module;
    }

    /**
     * No caching: each call runs the module's cast again on the screen the module was given.
     */
    @Override
    public SocketContract.View get() {
      return Preconditions.checkNotNull(module.provideSocketView(),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  private static class FragmentModule_ProvideUserViewFactory
      implements Provider<UserContract.View> {
    private final FragmentModule module;

    FragmentModule_ProvideUserViewFactory(FragmentModule module) {
      this.module = module;
    }

    @Override
    public UserContract.View get() {
      return Preconditions.checkNotNull(module.provideUserView(),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  private static class FragmentModule_ProvideDealViewFactory
      implements Provider<DealContract.View> {
    private final FragmentModule module;

    FragmentModule_ProvideDealViewFactory(FragmentModule module) {
      this.module = module;
    }

    @Override
    public DealContract.View get() {
      return Preconditions.checkNotNull(module.provideDealView(),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Gets the memoised concrete model from modelProvider and passes it through DataModule, which
   * returns it unchanged as the contract type. So every get() yields the same SocketModel
   * instance.
   */
  private static class DataModule_ProvideSocketModelFactory
      implements Provider<SocketContract.Model> {
    private final DataModule module;

    private final Provider<SocketModel> modelProvider;

    DataModule_ProvideSocketModelFactory(DataModule module, Provider<SocketModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
    }

    @Override
    public SocketContract.Model get() {
      return Preconditions.checkNotNull(module.provideSocketModel(modelProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Same as the socket factory, for UserModel and UserContract.Model.
   */
  private static class DataModule_ProvideUserModelFactory
      implements Provider<UserContract.Model> {
    private final DataModule module;

    private final Provider<UserModel> modelProvider;

    DataModule_ProvideUserModelFactory(DataModule module, Provider<UserModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
    }

    @Override
    public UserContract.Model get() {
      return Preconditions.checkNotNull(module.provideUserModel(modelProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }

  /**
   * Same as the socket factory, for DealModel and DealContract.Model.
   */
  private static class DataModule_ProvideDealModelFactory
      implements Provider<DealContract.Model> {
    private final DataModule module;

    private final Provider<DealModel> modelProvider;

    DataModule_ProvideDealModelFactory(DataModule module, Provider<DealModel> modelProvider) {
      this.module = module;
      this.modelProvider = modelProvider;
    }

    @Override
    public DealContract.Model get() {
      return Preconditions.checkNotNull(module.provideDealModel(modelProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
