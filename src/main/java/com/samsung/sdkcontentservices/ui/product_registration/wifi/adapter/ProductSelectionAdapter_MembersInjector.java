/*
 * Fills the injected device provider and context fields of ProductSelectionAdapter from stored
 * Provider instances. injectMembers takes one value from each Provider per call, the device
 * provider first and the context second. Static setters assign the package-visible fields directly
 * and can be called separately.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter;

import android.content.Context;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSelectionAdapter_MembersInjector implements MembersInjector<ProductSelectionAdapter> {
  private final Provider<NetworkDeviceProvider> networkDeviceProvider;

  private final Provider<Context> contextProvider;

  public ProductSelectionAdapter_MembersInjector(
      Provider<NetworkDeviceProvider> networkDeviceProvider, Provider<Context> contextProvider) {
    this.networkDeviceProvider = networkDeviceProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ProductSelectionAdapter> create(
      Provider<NetworkDeviceProvider> networkDeviceProvider, Provider<Context> contextProvider) {
    return new ProductSelectionAdapter_MembersInjector(networkDeviceProvider, contextProvider);
  }

  @Override
  public void injectMembers(ProductSelectionAdapter instance) {
    // Both fields are set before the adapter's constructor stores the click listener, so no
    // adapter method runs with them unset.
    injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(ProductSelectionAdapter instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkDeviceProvider(ProductSelectionAdapter instance,
      NetworkDeviceProvider networkDeviceProvider) {
    instance.networkDeviceProvider = networkDeviceProvider;
  }
}
