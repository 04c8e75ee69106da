/*
 * Fills the three configuration fields of an existing EnvironmentConfig, either all at once from
 * stored providers through injectMembers or one at a time through the static setters that the
 * factory calls. It writes the protected fields directly, which the language allows because this
 * class sits in the same package.
 */
package com.samsung.oep.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnvironmentConfig_MembersInjector implements MembersInjector<EnvironmentConfig> {
    private final Provider<String> liveEngageAccountNumberProvider;

    private final Provider<String> oepConsumerKeyProvider;

    private final Provider<String> oepConsumerSecretProvider;

    public EnvironmentConfig_MembersInjector(Provider<String> liveEngageAccountNumberProvider, Provider<String> oepConsumerKeyProvider, Provider<String> oepConsumerSecretProvider) {  
        this.liveEngageAccountNumberProvider = liveEngageAccountNumberProvider;
        this.oepConsumerKeyProvider = oepConsumerKeyProvider;
        this.oepConsumerSecretProvider = oepConsumerSecretProvider;
    }

    @Override
    public void injectMembers(EnvironmentConfig instance) {  
        // Each provider is queried on every call, so injecting the same instance twice reads the
        // values again and replaces the earlier ones.
        instance.liveEngageAccountNumber = liveEngageAccountNumberProvider.get();
        instance.oepConsumerKey = oepConsumerKeyProvider.get();
        instance.oepConsumerSecret = oepConsumerSecretProvider.get();
    }

    /**
     * Returns the interface type, so callers depend only on MembersInjector.
     */
    public static MembersInjector<EnvironmentConfig> create(Provider<String> liveEngageAccountNumberProvider, Provider<String> oepConsumerKeyProvider, Provider<String> oepConsumerSecretProvider) {  
        return new EnvironmentConfig_MembersInjector(liveEngageAccountNumberProvider, oepConsumerKeyProvider, oepConsumerSecretProvider);
    }

    /**
     * Assigns the value exactly as given, null included, with no check.
     */
    public static void injectLiveEngageAccountNumber(EnvironmentConfig instance, String liveEngageAccountNumber) {
        instance.liveEngageAccountNumber = liveEngageAccountNumber;
    }

    public static void injectOepConsumerKey(EnvironmentConfig instance, String oepConsumerKey) {
        instance.oepConsumerKey = oepConsumerKey;
    }

    public static void injectOepConsumerSecret(EnvironmentConfig instance, String oepConsumerSecret) {
        instance.oepConsumerSecret = oepConsumerSecret;
    }
}
