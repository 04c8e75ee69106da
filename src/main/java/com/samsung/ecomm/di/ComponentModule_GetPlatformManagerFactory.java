/*
 * Supplies the platform manager from a ComponentModule: get runs the module's getPlatformManager
 * on every call, and checkNotNullFromProvides turns a null result into an immediate failure
 * instead of an injected null.
 */
package com.samsung.ecomm.di;

import com.sec.android.milksdk.core.platform.BaseNetworkComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_GetPlatformManagerFactory implements Factory<BaseNetworkComponent> {
  private final ComponentModule module;

  public ComponentModule_GetPlatformManagerFactory(ComponentModule module) {
    this.module = module;
  }

  @Override
  public BaseNetworkComponent get() {
    return getPlatformManager(module);
  }

  public static ComponentModule_GetPlatformManagerFactory create(ComponentModule module) {
    return new ComponentModule_GetPlatformManagerFactory(module);
  }

  /**
   * Does no caching itself; each call returns a fresh StartClientComponent.
   */
  public static BaseNetworkComponent getPlatformManager(ComponentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPlatformManager());
  }
}
