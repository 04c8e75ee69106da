package com.samsung.oep.dagger;

import com.samsung.oep.managers.OHEnvironmentConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider that returns the module's environment config on every get.
 */
public final class DefaultModule_GetOhEnvironmentConfigFactory implements Provider {
    private final DefaultModule module;

    public DefaultModule_GetOhEnvironmentConfigFactory(DefaultModule paramDefaultModule) {
        this.module = paramDefaultModule;
    }

    public static DefaultModule_GetOhEnvironmentConfigFactory create(DefaultModule paramDefaultModule) {
        return new DefaultModule_GetOhEnvironmentConfigFactory(paramDefaultModule);
    }

    /**
     * Static form of get, usable without creating the factory.
     */
    public static OHEnvironmentConfig getOhEnvironmentConfig(DefaultModule paramDefaultModule) {
        OHEnvironmentConfig ohEnvironmentConfig = paramDefaultModule.getOhEnvironmentConfig();
        Preconditions.checkNotNullFromProvides(ohEnvironmentConfig);
        return ohEnvironmentConfig;
    }

    @Override
    public OHEnvironmentConfig get() {
        return getOhEnvironmentConfig(this.module);
    }
}
