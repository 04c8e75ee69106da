/*
 * A Dagger MembersInjector for ProductRegistrationWiFiRegisterSlide: it keeps a Provider and, on
 * injectMembers, takes a NetworkDeviceProvider from it and writes that into the slide's
 * package-private field.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRegistrationWiFiRegisterSlide_MembersInjector implements MembersInjector<ProductRegistrationWiFiRegisterSlide> {
    private final Provider<NetworkDeviceProvider> networkDeviceProvider;

    public ProductRegistrationWiFiRegisterSlide_MembersInjector(Provider<NetworkDeviceProvider> networkDeviceProvider) {
        this.networkDeviceProvider = networkDeviceProvider;
    }

    public static MembersInjector<ProductRegistrationWiFiRegisterSlide> create(Provider<NetworkDeviceProvider> networkDeviceProvider) {
        return new ProductRegistrationWiFiRegisterSlide_MembersInjector(networkDeviceProvider);
    }

    public void injectMembers(ProductRegistrationWiFiRegisterSlide instance) {
        // Each call asks the Provider again; whether the same instance comes back depends on how
        // the binding is scoped.
        injectNetworkDeviceProvider(instance, this.networkDeviceProvider.get());
    }

    public static void injectNetworkDeviceProvider(ProductRegistrationWiFiRegisterSlide instance, NetworkDeviceProvider networkDeviceProvider) {
        // Plain field write; it works only from this package because the field has package access.
        instance.networkDeviceProvider = networkDeviceProvider;
    }
}
