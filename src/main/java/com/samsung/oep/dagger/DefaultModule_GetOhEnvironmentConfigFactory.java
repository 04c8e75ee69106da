/*
 * Adapts DefaultModule.getOhEnvironmentConfig to a Provider with no dependencies; get() and the
 * static method both return whatever the module creates, and fail with NullPointerException if
 * that is null.
 */
package com.samsung.oep.dagger;

import com.samsung.oep.managers.OHEnvironmentConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultModule_GetOhEnvironmentConfigFactory implements Provider {
    private final DefaultModule module;

    public DefaultModule_GetOhEnvironmentConfigFactory(DefaultModule module) {
        this.module = module;
    }

    public static DefaultModule_GetOhEnvironmentConfigFactory create(DefaultModule module) {
        return new DefaultModule_GetOhEnvironmentConfigFactory(module);
    }

    /**
     * The component places this factory under DoubleCheck, so although the module builds a new
     * config per call, the component sees only one.
     */
    public static OHEnvironmentConfig getOhEnvironmentConfig(DefaultModule module) {
        OHEnvironmentConfig ohEnvironmentConfig = module.getOhEnvironmentConfig();
        Preconditions.checkNotNullFromProvides(ohEnvironmentConfig);
        return ohEnvironmentConfig;
    }

    @Override
    public OHEnvironmentConfig get() {
        return getOhEnvironmentConfig(this.module);
    }
}
