/*
 * Sets a BaseAnalyticsHelper's analyticsDelegate field from the stored provider each time
 * injectMembers runs. create is a static factory equivalent to the constructor.
 */
package com.sec.android.milksdk.core.analytics.helpers;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Gives the helper its analytics delegate (Dagger-style members injector). */
public final class BaseAnalyticsHelper_MembersInjector implements MembersInjector<BaseAnalyticsHelper> {
    private final Provider<AnalyticsDelegate> analyticsDelegateProvider;

    public BaseAnalyticsHelper_MembersInjector(Provider<AnalyticsDelegate> analyticsDelegateProvider) {
        this.analyticsDelegateProvider = analyticsDelegateProvider;
    }

    public static MembersInjector<BaseAnalyticsHelper> create(Provider<AnalyticsDelegate> analyticsDelegateProvider) {
        return new BaseAnalyticsHelper_MembersInjector(analyticsDelegateProvider);
    }

    @Override
    public void injectMembers(BaseAnalyticsHelper instance) {
        // The provider is asked on every injection, so whether helpers share one delegate depends
        // on the provider's scoping.
        instance.analyticsDelegate = analyticsDelegateProvider.get();
    }
}
