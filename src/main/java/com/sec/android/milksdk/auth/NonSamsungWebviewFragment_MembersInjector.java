/*
 * Sets the network monitor, analytics helper and event bus of a NonSamsungWebviewFragment from
 * providers kept since construction. create and the constructor are equivalent ways to build it,
 * and until injectMembers runs the fragment's three fields stay unset.
 */
package com.sec.android.milksdk.auth;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.platform.network.NetworkMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Gives the fragment its network check, analytics helper and bus (Dagger-style members injector). */
public final class NonSamsungWebviewFragment_MembersInjector implements MembersInjector<NonSamsungWebviewFragment> {
    private final Provider<NetworkMonitor> networkCheckerProvider;
    private final Provider<BaseAnalyticsHelper> analyticsHelperProvider;
    private final Provider<EventBus2> eventBusProvider;

    public NonSamsungWebviewFragment_MembersInjector(Provider<NetworkMonitor> networkCheckerProvider,
            Provider<BaseAnalyticsHelper> analyticsHelperProvider, Provider<EventBus2> eventBusProvider) {
        this.networkCheckerProvider = networkCheckerProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<NonSamsungWebviewFragment> create(Provider<NetworkMonitor> networkCheckerProvider,
            Provider<BaseAnalyticsHelper> analyticsHelperProvider, Provider<EventBus2> eventBusProvider) {
        return new NonSamsungWebviewFragment_MembersInjector(networkCheckerProvider, analyticsHelperProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(NonSamsungWebviewFragment instance) {
        // Each injection calls get() anew, so two fragments receive the same objects only if the
        // providers return shared instances; the fields are assigned in declaration order, and a
        // throwing provider leaves the later ones unset.
        instance.networkChecker = networkCheckerProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
