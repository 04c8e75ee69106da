/*
 * Exposes the module's ConnectivityManager method as a Provider that takes only the module. The
 * module reads its own stored context, so no Context provider is needed. A null system service
 * result is rejected with NullPointerException.
 */
package com.samsung.sdkcontentservices.dagger;

import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetConnectivityManagerFactory
    implements Provider<ConnectivityManager> {
  private final SDKComponentModule module;

  public SDKComponentModule_GetConnectivityManagerFactory(SDKComponentModule module) {
    this.module = module;
  }

  public static SDKComponentModule_GetConnectivityManagerFactory create(
      SDKComponentModule module) {
    return new SDKComponentModule_GetConnectivityManagerFactory(module);
  }

  public static ConnectivityManager getConnectivityManager(SDKComponentModule instance) {
    // This calls the module on every use, so a single lookup depends on the caller's DoubleCheck
    // wrapper.
    return Preconditions.checkNotNull(
        instance.getConnectivityManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectivityManager get() {
    return getConnectivityManager(module);
  }
}
