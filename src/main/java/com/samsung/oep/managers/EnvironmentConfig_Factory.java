/*
 * Builds an EnvironmentConfig for the dependency graph: get() constructs one through newInstance,
 * then writes the three strings drawn from its providers into the fields through the members
 * injector's static setters. The providers are fixed when the factory is created, and each get()
 * call asks every provider afresh, so each call yields a new object.
 */
package com.samsung.oep.managers;

import javax.inject.Provider;

public final class EnvironmentConfig_Factory implements Provider<EnvironmentConfig> {
    private final Provider<String> liveEngageAccountNumberProvider;

    private final Provider<String> oepConsumerKeyProvider;

    private final Provider<String> oepConsumerSecretProvider;

    public EnvironmentConfig_Factory(Provider<String> liveEngageAccountNumberProvider, Provider<String> oepConsumerKeyProvider, Provider<String> oepConsumerSecretProvider) {  
        this.liveEngageAccountNumberProvider = liveEngageAccountNumberProvider;
        this.oepConsumerKeyProvider = oepConsumerKeyProvider;
        this.oepConsumerSecretProvider = oepConsumerSecretProvider;
    }

    @Override
    public EnvironmentConfig get() {  
        EnvironmentConfig instance = newInstance();
        // These writes run after the constructor has returned, so they replace any values the
        // constructor's own SDK injection call assigned.
        EnvironmentConfig_MembersInjector.injectLiveEngageAccountNumber(instance, liveEngageAccountNumberProvider.get());
        EnvironmentConfig_MembersInjector.injectOepConsumerKey(instance, oepConsumerKeyProvider.get());
        EnvironmentConfig_MembersInjector.injectOepConsumerSecret(instance, oepConsumerSecretProvider.get());
        return instance;
    }

    public static EnvironmentConfig_Factory create(Provider<String> liveEngageAccountNumberProvider, Provider<String> oepConsumerKeyProvider, Provider<String> oepConsumerSecretProvider) {  
        return new EnvironmentConfig_Factory(liveEngageAccountNumberProvider, oepConsumerKeyProvider, oepConsumerSecretProvider);
    }

    /**
     * Plain construction, but the constructor itself also runs the SDK injector on the new object.
     */
    public static EnvironmentConfig newInstance() {  
        return new EnvironmentConfig();
    }
}
