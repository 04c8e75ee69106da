package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.model.DaoSession;
import com.samsung.sdkcontentservices.model.AlvaFenDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a AlvaFenDao drawn from the DaoSession that sessionProvider returns. No result is
 * cached, so each get() repeats both calls.
 */
public final class SDKComponentModule_GetAlvaFenDaoFactory
    implements Provider<AlvaFenDao> {
  private final SDKComponentModule module;

  private final Provider<DaoSession> sessionProvider;

  public SDKComponentModule_GetAlvaFenDaoFactory(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AlvaFenDao get() {
    return getAlvaFenDao(module, sessionProvider.get());
  }

  public static SDKComponentModule_GetAlvaFenDaoFactory create(
      SDKComponentModule module, Provider<DaoSession> sessionProvider) {
    return new SDKComponentModule_GetAlvaFenDaoFactory(module, sessionProvider);
  }

  public static AlvaFenDao getAlvaFenDao(SDKComponentModule instance, DaoSession session) {
    // A null dao throws NullPointerException here, so no caller receives a null AlvaFenDao.
    return Preconditions.checkNotNull(
        instance.getAlvaFenDao(session),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
