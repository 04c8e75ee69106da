/*
 * A Dagger members injector for HomeFragment. It holds one provider per injected field, and each
 * injectMembers call asks both providers for a value and writes the results into the fragment's
 * mediator and storeOwner fields.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<LoginMediator> mediatorProvider;

  private final Provider<ViewModelFactory> storeOwnerProvider;

  public HomeFragment_MembersInjector(Provider<LoginMediator> mediatorProvider,
      Provider<ViewModelFactory> storeOwnerProvider) {
    this.mediatorProvider = mediatorProvider;
    this.storeOwnerProvider = storeOwnerProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<LoginMediator> mediatorProvider,
      Provider<ViewModelFactory> storeOwnerProvider) {
    return new HomeFragment_MembersInjector(mediatorProvider, storeOwnerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call does a fresh get, so the providers' scopes decide whether fragments share
    // instances.
    instance.mediator = mediatorProvider.get();
    instance.storeOwner = storeOwnerProvider.get();
  }
}
