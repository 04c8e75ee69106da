/*
 * Fills ProductDescriptionFragment's injected fields. Only productMediator comes from the provider
 * given to create; every other field is read from that mediator's getInstance at injection time.
 */
package com.samsung.ecomm.fragment;

import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CarrierMediator;
import com.sec.android.milksdk.core.Mediators.ConfiguratorMediator;
import com.sec.android.milksdk.core.Mediators.ProductDetailsMediator;
import com.sec.android.milksdk.core.Mediators.ProductMediator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDescriptionFragment_MembersInjector implements MembersInjector<ProductDescriptionFragment> {
  private final Provider<ProductMediator> productMediatorProvider;

  public ProductDescriptionFragment_MembersInjector(Provider<ProductMediator> productMediatorProvider) {
    this.productMediatorProvider = productMediatorProvider;
  }

  public static MembersInjector<ProductDescriptionFragment> create(Provider<ProductMediator> productMediatorProvider) {
    return new ProductDescriptionFragment_MembersInjector(productMediatorProvider);
  }

  @Override
  public void injectMembers(ProductDescriptionFragment instance) {
    // Each call does a new get, so the provider's scope decides whether fragments share one
    // mediator.
    instance.productMediator = productMediatorProvider.get();
    // These values come from the singletons, not from any provider passed to create.
    instance.mediator = ProductDetailsMediator.getInstance();
    instance.configuratorMediator = ConfiguratorMediator.getInstance();
    instance.carrierMediator = CarrierMediator.getInstance();
    instance.accountMediator = AccountMediator.getInstance();
    instance.authManager = AuthManager.getInstance();
    instance.cartMediator = AuthManager.getInstance();
  }
}
