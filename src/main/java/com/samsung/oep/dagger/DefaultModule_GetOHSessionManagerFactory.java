package com.samsung.oep.dagger;

import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.managers.OHSessionManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider that builds a session manager from the current environment config provider on every
 * get.
 */
public final class DefaultModule_GetOHSessionManagerFactory implements Provider {
    private final DefaultModule module;

    private final Provider<OHEnvironmentConfig> eConfigProvider;

    public DefaultModule_GetOHSessionManagerFactory(DefaultModule paramDefaultModule, Provider<OHEnvironmentConfig> paramProvider) {
        this.module = paramDefaultModule;
        this.eConfigProvider = paramProvider;
    }

    public static DefaultModule_GetOHSessionManagerFactory create(DefaultModule paramDefaultModule, Provider<OHEnvironmentConfig> paramProvider) {
        return new DefaultModule_GetOHSessionManagerFactory(paramDefaultModule, paramProvider);
    }

    /**
     * Static entry point that skips the provider and takes the config directly.
     */
    public static OHSessionManager getOHSessionManager(DefaultModule paramDefaultModule, OHEnvironmentConfig paramOHEnvironmentConfig) {
        OHSessionManager ohSessionManager = paramDefaultModule.getOHSessionManager(paramOHEnvironmentConfig);
        Preconditions.checkNotNullFromProvides(ohSessionManager);
        return ohSessionManager;
    }

    @Override
    public OHSessionManager get() {
        // Each call asks the config provider again, so sharing depends on how that provider is
        // wrapped.
        return getOHSessionManager(this.module, this.eConfigProvider.get());
    }
}
