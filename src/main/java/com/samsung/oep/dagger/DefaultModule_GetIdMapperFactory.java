/*
 * Adapts DefaultModule.getIdMapper to a Provider that resolves its EnvironmentConfig through
 * another provider on each get(). The static getIdMapper lets callers skip the provider and pass a
 * config directly, and it throws NullPointerException when the module returns null.
 */
package com.samsung.oep.dagger;

import com.samsung.oep.managers.EnvironmentConfig;

import dagger.internal.Preconditions;

import com.samsung.identitymapper.IdMapper;

import javax.inject.Provider;

public final class DefaultModule_GetIdMapperFactory implements Provider {
    private final DefaultModule module;

    private final Provider<EnvironmentConfig> econfigProvider;

    public DefaultModule_GetIdMapperFactory(DefaultModule module, Provider<EnvironmentConfig> econfigProvider) {
        this.module = module;
        this.econfigProvider = econfigProvider;
    }

    public static DefaultModule_GetIdMapperFactory create(DefaultModule module, Provider<EnvironmentConfig> econfigProvider) {
        return new DefaultModule_GetIdMapperFactory(module, econfigProvider);
    }

    public static IdMapper getIdMapper(DefaultModule module, EnvironmentConfig econfig) {
        IdMapper idMapper = module.getIdMapper(econfig);
        Preconditions.checkNotNullFromProvides(idMapper);
        return idMapper;
    }

    @Override
    public IdMapper get() {
        // The config provider is asked again on every call, and the module builds a new IdMapper
        // each time.
        return getIdMapper(this.module, this.econfigProvider.get());
    }
}
