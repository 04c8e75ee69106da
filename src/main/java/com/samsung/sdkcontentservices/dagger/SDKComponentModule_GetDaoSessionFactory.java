/*
 * Supplies a DaoSession built by SDKComponentModule from the DaoMaster that masterProvider
 * returns. Nothing is cached, so every get() asks masterProvider again and calls the module again.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.model.DaoMaster;
import com.samsung.sdkcontentservices.model.DaoSession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetDaoSessionFactory implements Provider<DaoSession> {
  private final SDKComponentModule module;

  private final Provider<DaoMaster> masterProvider;

  public SDKComponentModule_GetDaoSessionFactory(
      SDKComponentModule module, Provider<DaoMaster> masterProvider) {
    this.module = module;
    this.masterProvider = masterProvider;
  }

  @Override
  public DaoSession get() {
    return getDaoSession(module, masterProvider.get());
  }

  public static SDKComponentModule_GetDaoSessionFactory create(
      SDKComponentModule module, Provider<DaoMaster> masterProvider) {
    return new SDKComponentModule_GetDaoSessionFactory(module, masterProvider);
  }

  public static DaoSession getDaoSession(SDKComponentModule instance, DaoMaster master) {
    // Preconditions.checkNotNull throws NullPointerException with the given message when the
    // module returns null, so get() never hands out a null session.
    return Preconditions.checkNotNull(
        instance.getDaoSession(master), "Cannot return null from a non-@Nullable @Provides method");
  }
}
