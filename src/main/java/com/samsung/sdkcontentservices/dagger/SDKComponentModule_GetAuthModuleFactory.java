/*
 * Exposes the module's Authentication method as a Provider. On each get(), it pulls a Context from
 * the supplied provider and calls the module. It keeps no instance itself, so any reuse comes from
 * a DoubleCheck wrapper the caller adds.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;

import com.samsung.sdkcontentservices.module.auth.Authentication;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetAuthModuleFactory implements Provider<Authentication> {
  private final SDKComponentModule module;

  private final Provider<Context> contextProvider;

  public SDKComponentModule_GetAuthModuleFactory(
      SDKComponentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SDKComponentModule_GetAuthModuleFactory create(
      SDKComponentModule module, Provider<Context> contextProvider) {
    return new SDKComponentModule_GetAuthModuleFactory(module, contextProvider);
  }

  public static Authentication getAuthModule(SDKComponentModule instance, Context context) {
    // If the module returned null, checkNotNull throws NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(
        instance.getAuthModule(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authentication get() {
    return getAuthModule(module, contextProvider.get());
  }
}
