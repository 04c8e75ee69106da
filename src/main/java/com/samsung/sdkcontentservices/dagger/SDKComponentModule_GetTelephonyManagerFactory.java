/*
 * Supplies the TelephonyManager that SDKComponentModule.getTelephonyManager produces from the
 * Context given by contextProvider, and repeats both calls on each get().
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetTelephonyManagerFactory
    implements Provider<TelephonyManager> {
  private final SDKComponentModule module;

  private final Provider<Context> contextProvider;

  public SDKComponentModule_GetTelephonyManagerFactory(
      SDKComponentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    // The static getTelephonyManager does the work, so the same null check applies whether a
    // caller goes through get() or calls the static method directly.
    return getTelephonyManager(module, contextProvider.get());
  }

  public static SDKComponentModule_GetTelephonyManagerFactory create(
      SDKComponentModule module, Provider<Context> contextProvider) {
    return new SDKComponentModule_GetTelephonyManagerFactory(module, contextProvider);
  }

  public static TelephonyManager getTelephonyManager(SDKComponentModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.getTelephonyManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
