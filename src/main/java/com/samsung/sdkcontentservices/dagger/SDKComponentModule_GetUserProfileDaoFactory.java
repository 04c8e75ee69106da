/*
 * Supplies a UserProfileDao from the DaoSession that sessionProvider returns. Each get() fetches
 * the session and asks the module again, keeping nothing between calls.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.model.DaoSession;
import com.samsung.sdkcontentservices.model.UserProfileDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKComponentModule_GetUserProfileDaoFactory
    implements Provider<UserProfileDao> {
  private final SDKComponentModule module;

  private final Provider<DaoSession> sessionProvider;

  public SDKComponentModule_GetUserProfileDaoFactory(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public UserProfileDao get() {
    // Any exception from sessionProvider.get() propagates before the module is called.
    return getUserProfileDao(module, sessionProvider.get());
  }

  public static SDKComponentModule_GetUserProfileDaoFactory create(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    return new SDKComponentModule_GetUserProfileDaoFactory(module, sessionProvider);
  }

  public static UserProfileDao getUserProfileDao(SDKComponentModule instance, DaoSession session) {
    // A null dao from the module throws NullPointerException, so callers can rely on a non-null
    // result.
    return Preconditions.checkNotNull(
        instance.getUserProfileDao(session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
