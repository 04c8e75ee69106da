/*
 * Supplies a CartMediator from a ComponentModule: get runs the module's getCartProvider on every
 * call, and checkNotNullFromProvides turns a null result into an immediate failure instead of an
 * injected null.
 */
package com.samsung.ecomm.di;

import com.sec.android.milksdk.core.Mediators.CartMediator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_GetCartProviderFactory implements Factory<CartMediator> {
  private final ComponentModule module;

  public ComponentModule_GetCartProviderFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public CartMediator get() {
    return getCartProvider(module);
  }

  public static ComponentModule_GetCartProviderFactory create(ComponentModule module) {
    return new ComponentModule_GetCartProviderFactory(module);
  }

  /**
   * Does no caching itself; each call returns a fresh CartMediator.
   */
  public static CartMediator getCartProvider(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCartProvider());
  }
}
