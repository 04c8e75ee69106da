/*
 * Supplies an SDKDatabaseOpenHelper made by SDKComponentModule from the Context that
 * contextProvider returns. No instance is kept, so each get() yields whatever a fresh module call
 * returns.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;

import com.samsung.sdkcontentservices.model.SDKDatabaseOpenHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetSDKSdkDatabaseOpenHelperFactory
    implements Provider<SDKDatabaseOpenHelper> {
  private final SDKComponentModule module;

  private final Provider<Context> contextProvider;

  public SDKComponentModule_GetSDKSdkDatabaseOpenHelperFactory(
      SDKComponentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SDKDatabaseOpenHelper get() {
    return getSDKSdkDatabaseOpenHelper(module, contextProvider.get());
  }

  public static SDKComponentModule_GetSDKSdkDatabaseOpenHelperFactory create(
      SDKComponentModule module, Provider<Context> contextProvider) {
    // create and the public constructor build identical factories, and create offers the same
    // result through a static method.
    return new SDKComponentModule_GetSDKSdkDatabaseOpenHelperFactory(module, contextProvider);
  }

  public static SDKDatabaseOpenHelper getSDKSdkDatabaseOpenHelper(
      SDKComponentModule instance, Context context) {
    // A null from the module throws NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        instance.getSDKSdkDatabaseOpenHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
