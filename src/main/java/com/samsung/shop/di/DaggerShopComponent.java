/*
 * Builds the shop's object graph by wiring RepositoryModule's provider methods together. One
 * Retrofit feeds the three API services, the services feed the repositories, and the repositories
 * feed the view model maps. All providers are created in the constructor, but each object is made
 * only on its first get(). Nothing reads the config or opens a connection until a repository or
 * view model is asked for. Callers get the component through builder(), set the application
 * module, then call inject for a fragment or read a repository.
 */
package com.samsung.shop.di;

import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.shop.data.network.AccountApiService;
import com.samsung.shop.data.network.ClientConfigApiService;
import com.samsung.shop.data.network.EcomApiService;
import com.samsung.redemption.repositories.RedemptionRepository;
import com.samsung.shop.repositories.AccountRepository;
import com.samsung.shop.repositories.AppStartRepository;
import com.samsung.shop.repositories.ProductDetailRepository;
import com.samsung.shop.ui.productdetail.GalaxyAssuredBuyBackFragment;
import com.samsung.shop.ui.productdetail.ProductDetailBottomSheetFragment;
import com.samsung.shop.repositories.SearchFragmentRepository;
import com.samsung.shop.repositories.UserAccountSyncRepository;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The ShopComponent graph, in the form the Dagger compiler gives it: each singleton binding sits
 * in a DoubleCheck provider, so it is built at most once per component.
 */
public final class DaggerShopComponent implements ShopComponent {
  /**
   * Every API service provider calls get() on this one provider, so all three services share a
   * single Retrofit and its OkHttp client and interceptor.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<EcomApiService> ecomApiServiceProvider;

  private final Provider<AccountApiService> accountApiServiceProvider;

  private final Provider<ClientConfigApiService> clientConfigApiServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserAccountSyncRepository> userAccountSyncRepositoryProvider;

  private final Provider<AppStartRepository> appStartRepositoryProvider;

  private final Provider<SearchFragmentRepository> searchFragmentRepositoryProvider;
  private final Provider<RedemptionRepository> redemptionRepositoryProvider;

  private final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  /**
   * Kept so viewModelFactory() can build the view model maps on each call.
   */
  private final RepositoryModule repositoryModule;

  /**
   * Each lambda reads only providers assigned above it. Java requires a blank final field to be
   * definitely assigned before any lambda that reads it, so moving a line above its dependency
   * would not compile.
   */
  private DaggerShopComponent(ApplicationModule applicationModule, RepositoryModule module) {
    this.repositoryModule = module;
    // The context is taken from the application module only when Retrofit is first needed, not
    // while the component is being built.
    this.retrofitProvider = DoubleCheck.provider(() -> module.retrofit(applicationModule.getContext()));
    this.ecomApiServiceProvider = DoubleCheck.provider(() -> module.ecomApiService(retrofitProvider.get()));
    this.accountApiServiceProvider = DoubleCheck.provider(() -> module.accountApiService(retrofitProvider.get()));
    this.clientConfigApiServiceProvider =
        DoubleCheck.provider(() -> module.clientConfigApiService(retrofitProvider.get()));
    // Services come through their providers, so the account, sync, redemption and product detail
    // repositories all receive the same EcomApiService instance.
    this.accountRepositoryProvider = DoubleCheck.provider(
        () -> module.accountRepository(ecomApiServiceProvider.get(), accountApiServiceProvider.get()));
    this.userAccountSyncRepositoryProvider = DoubleCheck.provider(() -> module.userAccountSyncRepository(
        ecomApiServiceProvider.get(), accountApiServiceProvider.get(), clientConfigApiServiceProvider.get()));
    this.appStartRepositoryProvider =
        DoubleCheck.provider(() -> module.appStartRepository(clientConfigApiServiceProvider.get()));
    // The search repository uses none of the service providers. It reads the search server config
    // once, on first request, and keeps that base URL for the life of the component.
    this.searchFragmentRepositoryProvider = DoubleCheck.provider(module::searchFragmentRepository);
    this.redemptionRepositoryProvider = DoubleCheck.provider(
        () -> module.redemptionRepository(accountApiServiceProvider.get(), ecomApiServiceProvider.get()));
    this.productDetailRepositoryProvider = DoubleCheck.provider(
        () -> module.productDetailRepository(ecomApiServiceProvider.get(), accountApiServiceProvider.get()));
  }

  public static ShopComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every call builds a new map and factory. The entries still pull repositories from the
   * singleton providers, so all view models share the same repository instances.
   */
  @Override
  public ViewModelFactory viewModelFactory() {
    // Copying into a HashMap gives a map that putAll can extend. The maps from the module are
    // Kotlin read-only maps.
    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> creators =
        new HashMap<>(repositoryModule.viewModels(accountRepositoryProvider,
            userAccountSyncRepositoryProvider, appStartRepositoryProvider, redemptionRepositoryProvider));
    creators.putAll(repositoryModule.searchViewModels(searchFragmentRepositoryProvider));
    // With five, two and one entries, the factory ends up knowing eight view model classes. A
    // class repeated in a later map would replace the earlier entry.
    creators.putAll(repositoryModule.productDetailViewModels(productDetailRepositoryProvider));
    return new ViewModelFactory(creators);
  }

  /**
   * These accessors return the singleton from each provider, so repeated calls give the same
   * object.
   */
  @Override
  public AccountRepository accountRepository() {
    return accountRepositoryProvider.get();
  }

  @Override
  public UserAccountSyncRepository userAccountSyncRepository() {
    return userAccountSyncRepositoryProvider.get();
  }

  @Override
  public AppStartRepository appStartRepository() {
    return appStartRepositoryProvider.get();
  }

  @Override
  public ProductDetailRepository productDetailRepository() {
    return productDetailRepositoryProvider.get();
  }

  /**
   * Members are set through setters, and each fragment receives its own fresh factory.
   */
  @Override
  public void inject(GalaxyAssuredBuyBackFragment fragment) {
    fragment.setRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(ProductDetailBottomSheetFragment fragment) {
    // This fragment receives only a factory, no repository.
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.ExchangeFragment fragment) {
    fragment.setProductDetailRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.ExchangeDetailFragment fragment) {
    fragment.setRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.ExchangeHowItWorksDialog fragment) {
    // The dialog receives only the repository, no factory.
    fragment.setRepository(productDetailRepositoryProvider.get());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.TradeInFragment fragment) {
    fragment.setProductDetailRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.ProductDetailSamsungCareFragment fragment) {
    fragment.setRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
  }

  @Override
  public void inject(com.samsung.shop.ui.productdetail.ProductDetailFragment fragment) {
    fragment.setProductDetailRepository(productDetailRepositoryProvider.get());
    fragment.setViewModelFactory(viewModelFactory());
    // The two setters receive two separate factory objects. Both draw on the same repository
    // providers, so view models from either share repositories.
    fragment.setProviderFactory(viewModelFactory());
  }

  /** The application module is required; the others default to new instances. */
  private static final class Builder implements ShopComponent.Builder {
    private ApplicationModule applicationModule;

    private ComponentModule componentModule;

    private RepositoryModule repositoryModule;

    @Override
    public Builder applicationModule(ApplicationModule module) {
      // checkNotNull rejects null right where the module is passed, instead of failing later
      // inside a provider.
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder componentModule(ComponentModule module) {
      this.componentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder repositoryModule(RepositoryModule module) {
      this.repositoryModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public ShopComponent build() {
      // Throws IllegalStateException when no application module was set, because the Retrofit
      // provider needs its context.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (componentModule == null) {
        componentModule = new ComponentModule();
      }
      if (repositoryModule == null) {
        // A default instance is enough, because RepositoryModule has no constructor arguments or
        // state.
        repositoryModule = new RepositoryModule();
      }
      return new DaggerShopComponent(applicationModule, repositoryModule);
    }
  }
}
