/*
 * Exposes the module's stored application context as a Provider. Both get() and the static method
 * return the module's context and reject null with NullPointerException. The component caches this
 * provider and feeds it to several other factories.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetContextFactory implements Provider<Context> {
  private final SDKComponentModule module;

  public SDKComponentModule_GetContextFactory(SDKComponentModule module) {
    this.module = module;
  }

  public static SDKComponentModule_GetContextFactory create(SDKComponentModule module) {
    return new SDKComponentModule_GetContextFactory(module);
  }

  public static Context getContext(SDKComponentModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return getContext(module);
  }
}
