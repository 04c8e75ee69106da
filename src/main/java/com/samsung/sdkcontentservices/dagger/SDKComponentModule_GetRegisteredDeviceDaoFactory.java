/*
 * Supplies a RegisteredDeviceDao taken from the DaoSession that sessionProvider returns. The steps
 * run in a fixed order: fetch the session, ask the module for the dao, then null-check the result.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.model.DaoSession;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetRegisteredDeviceDaoFactory
    implements Provider<RegisteredDeviceDao> {
  private final SDKComponentModule module;

  /**
   * Whether successive get() calls share a session depends only on what this provider returns,
   * because the factory itself keeps no DaoSession.
   */
  private final Provider<DaoSession> sessionProvider;

  public SDKComponentModule_GetRegisteredDeviceDaoFactory(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RegisteredDeviceDao get() {
    return getRegisteredDeviceDao(module, sessionProvider.get());
  }

  public static SDKComponentModule_GetRegisteredDeviceDaoFactory create(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    return new SDKComponentModule_GetRegisteredDeviceDaoFactory(module, sessionProvider);
  }

  public static RegisteredDeviceDao getRegisteredDeviceDao(
      SDKComponentModule instance, DaoSession session) {
    // A null dao throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        instance.getRegisteredDeviceDao(session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
