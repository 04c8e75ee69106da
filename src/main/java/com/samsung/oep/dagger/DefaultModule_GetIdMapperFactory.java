package com.samsung.oep.dagger;

import com.samsung.oep.managers.EnvironmentConfig;

import dagger.internal.Preconditions;

import com.samsung.identitymapper.IdMapper;

import javax.inject.Provider;

/**
 * Provider for IdMapper that pulls a fresh EnvironmentConfig from its provider on every get.
 */
public final class DefaultModule_GetIdMapperFactory implements Provider {
    private final DefaultModule module;

    private final Provider<EnvironmentConfig> econfigProvider;

    public DefaultModule_GetIdMapperFactory(DefaultModule paramDefaultModule, Provider<EnvironmentConfig> paramProvider) {
        this.module = paramDefaultModule;
        this.econfigProvider = paramProvider;
    }

    public static DefaultModule_GetIdMapperFactory create(DefaultModule paramDefaultModule, Provider<EnvironmentConfig> paramProvider) {
        return new DefaultModule_GetIdMapperFactory(paramDefaultModule, paramProvider);
    }

    /**
     * Static form used by the component to build an IdMapper without a provider.
     */
    public static IdMapper getIdMapper(DefaultModule paramDefaultModule, EnvironmentConfig paramEnvironmentConfig) {
        IdMapper idMapper = paramDefaultModule.getIdMapper(paramEnvironmentConfig);
        Preconditions.checkNotNullFromProvides(idMapper);
        return idMapper;
    }

    @Override
    public IdMapper get() {
        return getIdMapper(this.module, this.econfigProvider.get());
    }
}
