/*
 * Adapts DefaultModule.getOHSessionManager to a Provider whose config comes from eConfigProvider.
 * The component wraps this factory in DoubleCheck and feeds it the cached config provider, so
 * through that path the module method runs at most once per component.
 */
package com.samsung.oep.dagger;

import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.managers.OHSessionManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultModule_GetOHSessionManagerFactory implements Provider {
    private final DefaultModule module;

    private final Provider<OHEnvironmentConfig> eConfigProvider;

    public DefaultModule_GetOHSessionManagerFactory(DefaultModule module, Provider<OHEnvironmentConfig> eConfigProvider) {
        this.module = module;
        this.eConfigProvider = eConfigProvider;
    }

    public static DefaultModule_GetOHSessionManagerFactory create(DefaultModule module, Provider<OHEnvironmentConfig> eConfigProvider) {
        return new DefaultModule_GetOHSessionManagerFactory(module, eConfigProvider);
    }

    public static OHSessionManager getOHSessionManager(DefaultModule module, OHEnvironmentConfig eConfig) {
        OHSessionManager ohSessionManager = module.getOHSessionManager(eConfig);
        Preconditions.checkNotNullFromProvides(ohSessionManager);
        return ohSessionManager;
    }

    @Override
    public OHSessionManager get() {
        // Resolves the config before calling the module, so any failure in eConfigProvider
        // surfaces here and no session manager is created.
        return getOHSessionManager(this.module, this.eConfigProvider.get());
    }
}
