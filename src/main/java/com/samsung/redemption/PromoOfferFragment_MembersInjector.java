/*
 * Stores four providers and, in injectMembers, assigns one value from each to a field of the
 * fragment. The fields are written directly, so they must not be private and must be reachable
 * from this package. The providers are asked again on every injectMembers call, so whether a
 * fragment gets a shared or a new object depends entirely on each provider.
 */
package com.samsung.redemption;

import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a PromoOfferFragment (one of them package-private) from their providers.
 */
public final class PromoOfferFragment_MembersInjector implements MembersInjector<PromoOfferFragment> {
    /**
     * Providers are held unresolved. Nothing is fetched until injectMembers runs, which lets
     * callers supply values that exist only at injection time.
     */
    private final Provider<ViewModelFactory> viewModelFactoryProvider;
    private final Provider<CartMediator> productMediatorProvider;
    private final Provider<AuthManager> offerMediatorProvider;
    private final Provider<BaseAnalyticsHelper> analyticsHelperProvider;

    public PromoOfferFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
            Provider<CartMediator> productMediatorProvider, Provider<AuthManager> offerMediatorProvider,
            Provider<BaseAnalyticsHelper> analyticsHelperProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.productMediatorProvider = productMediatorProvider;
        this.offerMediatorProvider = offerMediatorProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public void injectMembers(PromoOfferFragment instance) {
        // The four assignments do not depend on each other, so their order does not matter.
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.productMediator = productMediatorProvider.get();
        instance.offerMediator = offerMediatorProvider.get();
        instance.analyticsHelper = analyticsHelperProvider.get();
    }
}
