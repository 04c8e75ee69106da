/*
 * Supplies a Products instance made by SDKComponentModule.getProductsModule from the Context that
 * contextProvider yields, and calls both again on every get().
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;

import com.samsung.sdkcontentservices.module.product.Products;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetProductsModuleFactory implements Provider<Products> {
  private final SDKComponentModule module;

  private final Provider<Context> contextProvider;

  public SDKComponentModule_GetProductsModuleFactory(
      SDKComponentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Products get() {
    // contextProvider.get() runs before the module method, so a failure there surfaces before the
    // module is consulted.
    return getProductsModule(module, contextProvider.get());
  }

  public static SDKComponentModule_GetProductsModuleFactory create(
      SDKComponentModule module, Provider<Context> contextProvider) {
    return new SDKComponentModule_GetProductsModuleFactory(module, contextProvider);
  }

  public static Products getProductsModule(SDKComponentModule instance, Context context) {
    // A null from the module is turned into NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNull(
        instance.getProductsModule(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
