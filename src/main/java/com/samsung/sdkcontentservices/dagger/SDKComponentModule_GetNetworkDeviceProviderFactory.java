/*
 * Supplies a NetworkDeviceProvider straight from SDKComponentModule, with no input from another
 * provider.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetNetworkDeviceProviderFactory
    implements Provider<NetworkDeviceProvider> {
  private final SDKComponentModule module;

  /**
   * Only the module is held, because getNetworkDeviceProvider takes no arguments.
   */
  public SDKComponentModule_GetNetworkDeviceProviderFactory(SDKComponentModule module) {
    this.module = module;
  }

  @Override
  public NetworkDeviceProvider get() {
    return getNetworkDeviceProvider(module);
  }

  public static SDKComponentModule_GetNetworkDeviceProviderFactory create(
      SDKComponentModule module) {
    return new SDKComponentModule_GetNetworkDeviceProviderFactory(module);
  }

  public static NetworkDeviceProvider getNetworkDeviceProvider(SDKComponentModule instance) {
    // Each call asks the module afresh, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.getNetworkDeviceProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
