/*
 * Supplies a NetHttp by passing the Context from contextProvider to
 * SDKComponentModule.getNetModule. Each get() repeats both calls, since no result is kept here.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;

import com.samsung.sdkcontentservices.module.net.NetHttp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetNetModuleFactory implements Provider<NetHttp> {
  private final SDKComponentModule module;

  private final Provider<Context> contextProvider;

  public SDKComponentModule_GetNetModuleFactory(
      SDKComponentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetHttp get() {
    return getNetModule(module, contextProvider.get());
  }

  public static SDKComponentModule_GetNetModuleFactory create(
      SDKComponentModule module, Provider<Context> contextProvider) {
    return new SDKComponentModule_GetNetModuleFactory(module, contextProvider);
  }

  public static NetHttp getNetModule(SDKComponentModule instance, Context context) {
    // A null NetHttp from the module ends in NullPointerException rather than reaching a caller,
    // and the message names the non-@Nullable @Provides rule the module must keep.
    return Preconditions.checkNotNull(
        instance.getNetModule(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
