/*
 * Sets the networkDeviceProvider field of a ProductRegisterSlide for Dagger's MembersInjector
 * contract. create wraps a Provider, and each injectMembers call takes one value from it and
 * assigns the value through the static injectNetworkDeviceProvider.
 */
package com.samsung.sdkcontentservices.ui.product_registration.manual;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRegisterSlide_MembersInjector implements MembersInjector<ProductRegisterSlide>{
  private final Provider<NetworkDeviceProvider> networkDeviceProvider;

  public ProductRegisterSlide_MembersInjector(Provider<NetworkDeviceProvider> networkDeviceProvider) {
    this.networkDeviceProvider = networkDeviceProvider;
  }

  public static MembersInjector<ProductRegisterSlide> create(
      Provider<NetworkDeviceProvider> networkDeviceProvider) {
    return new ProductRegisterSlide_MembersInjector(networkDeviceProvider);
  }

  public static void injectNetworkDeviceProvider(ProductRegisterSlide instance,
      NetworkDeviceProvider networkDeviceProvider) {
    instance.networkDeviceProvider = networkDeviceProvider;
  }

  @Override
  public void injectMembers(ProductRegisterSlide instance) {
    // get() runs on every injection, so whether slides share one instance depends on how the
    // Provider is scoped.
    injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
  }
}
