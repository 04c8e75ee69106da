/*
 * Dagger members injector for DLNADeviceDetectService; it has no fields of its own to set and sets
 * only the inherited networkDeviceProvider.
 */
package com.samsung.sdkcontentservices.core.services.dlna;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DLNADeviceDetectService_MembersInjector implements MembersInjector<DLNADeviceDetectService> {
    private final Provider<NetworkDeviceProvider> networkDeviceProvider;

    public DLNADeviceDetectService_MembersInjector(Provider<NetworkDeviceProvider> networkDeviceProvider) {  
        this.networkDeviceProvider = networkDeviceProvider;
    }

    public static MembersInjector<DLNADeviceDetectService> create(Provider<NetworkDeviceProvider> networkDeviceProvider) {  
        return new DLNADeviceDetectService_MembersInjector(networkDeviceProvider);
    }

    @Override
    public void injectMembers(DLNADeviceDetectService instance) {  
        // Delegates to the base injector's static helper because the field is package-private in
        // the core.services package and cannot be assigned from this one.
        DeviceDetectService_MembersInjector.injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
    }
}
