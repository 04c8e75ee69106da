/*
 * Exposes the module's DaoMaster method as a Provider that depends on an open helper provider.
 * Each get() first resolves the helper, then has the module build a DaoMaster over the helper's
 * writable database. The result is checked for null with NullPointerException.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.model.DaoMaster;
import com.samsung.sdkcontentservices.model.SDKDatabaseOpenHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetDaoMasterFactory implements Provider<DaoMaster> {
  private final SDKComponentModule module;

  private final Provider<SDKDatabaseOpenHelper> openHelperProvider;

  public SDKComponentModule_GetDaoMasterFactory(
      SDKComponentModule module, Provider<SDKDatabaseOpenHelper> openHelperProvider) {
    this.module = module;
    this.openHelperProvider = openHelperProvider;
  }

  public static SDKComponentModule_GetDaoMasterFactory create(
      SDKComponentModule module, Provider<SDKDatabaseOpenHelper> openHelperProvider) {
    return new SDKComponentModule_GetDaoMasterFactory(module, openHelperProvider);
  }

  public static DaoMaster getDaoMaster(
      SDKComponentModule instance, SDKDatabaseOpenHelper openHelper) {
    return Preconditions.checkNotNull(
        instance.getDaoMaster(openHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DaoMaster get() {
    // The helper is resolved before the module call. When that provider is a DoubleCheck, repeated
    // get() calls here reuse one helper but still build a new DaoMaster each time, unless this
    // factory is itself wrapped.
    return getDaoMaster(module, openHelperProvider.get());
  }
}
