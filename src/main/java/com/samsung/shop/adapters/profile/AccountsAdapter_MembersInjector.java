/*
 * Dagger member injector that sets AccountsAdapter's mAnalytics field. create wraps a provider,
 * and injectMembers takes one value from it per call and passes it to the static injectMAnalytics,
 * which only assigns the field.
 */
package com.samsung.shop.adapters.profile;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsAdapter_MembersInjector implements MembersInjector<AccountsAdapter> {
    private final Provider<BaseAnalyticsHelper> mAnalyticsProvider;

    public AccountsAdapter_MembersInjector(Provider<BaseAnalyticsHelper> mAnalyticsProvider) {
        this.mAnalyticsProvider = mAnalyticsProvider;
    }

    public static MembersInjector<AccountsAdapter> create(Provider<BaseAnalyticsHelper> mAnalyticsProvider) {
        return new AccountsAdapter_MembersInjector(mAnalyticsProvider);
    }

    public void injectMembers(AccountsAdapter instance) {
        // Calls get() on every injection, so each adapter gets whatever instance the provider's
        // scope yields.
        injectMAnalytics(instance, this.mAnalyticsProvider.get());
    }

    public static void injectMAnalytics(AccountsAdapter instance, BaseAnalyticsHelper mAnalytics) {
        instance.mAnalytics = mAnalytics;
    }
}
