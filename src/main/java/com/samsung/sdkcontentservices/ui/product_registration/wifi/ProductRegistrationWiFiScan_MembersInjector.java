/*
 * Fills the injected device provider field of the WiFi scan slide from a stored Provider.
 * injectMembers takes a value from that Provider on each call and hands it to the static setter.
 * The setter writes the package-visible field directly, and it can also be called on its own with
 * any provider instance.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRegistrationWiFiScan_MembersInjector implements MembersInjector<ProductRegistrationWiFiScan> {
  private final Provider<NetworkDeviceProvider> networkDeviceProvider;

  public ProductRegistrationWiFiScan_MembersInjector(
      Provider<NetworkDeviceProvider> networkDeviceProvider) {
    this.networkDeviceProvider = networkDeviceProvider;
  }

  public static MembersInjector<ProductRegistrationWiFiScan> create(
      Provider<NetworkDeviceProvider> networkDeviceProvider) {
    return new ProductRegistrationWiFiScan_MembersInjector(networkDeviceProvider);
  }

  @Override
  public void injectMembers(ProductRegistrationWiFiScan instance) {
    // Each call asks the Provider for a value, so whether instances are shared depends on how that
    // Provider is bound.
    injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
  }

  public static void injectNetworkDeviceProvider(ProductRegistrationWiFiScan instance,
      NetworkDeviceProvider networkDeviceProvider) {
    instance.networkDeviceProvider = networkDeviceProvider;
  }
}
