/*
 * Builds OHSessionManagerImpl objects for a javax.inject provider graph. create wraps the two
 * upstream providers, and each get call pulls a Context and an OHEnvironmentConfig from them and
 * passes both to newInstance. The factory keeps no cached instance, so every get call constructs a
 * new manager.
 */
package com.samsung.oep.managers.impl;

import android.content.Context;

import com.samsung.oep.managers.OHEnvironmentConfig;

import javax.inject.Provider;

public final class OHSessionManagerImpl_Factory implements Provider {
  private final Provider<Context> ctxProvider;
  private final Provider<OHEnvironmentConfig> eConfigProvider;

  public OHSessionManagerImpl_Factory(Provider<Context> ctxProvider, 
      Provider<OHEnvironmentConfig> eConfigProvider) {
    this.ctxProvider = ctxProvider;
    this.eConfigProvider = eConfigProvider;
  }

  @Override
  public OHSessionManagerImpl get() {  
    // Both providers are asked again on each call, so this returns whatever they supply at that
    // moment.
    return newInstance(ctxProvider.get(), eConfigProvider.get());
  }

  public static OHSessionManagerImpl_Factory create(Provider<Context> ctxProvider, 
      Provider<OHEnvironmentConfig> eConfigProvider) {
    return new OHSessionManagerImpl_Factory(ctxProvider, eConfigProvider);
  }

  public static OHSessionManagerImpl newInstance(Context ctx, OHEnvironmentConfig eConfig) {
    return new OHSessionManagerImpl(ctx, eConfig);
  }
}
