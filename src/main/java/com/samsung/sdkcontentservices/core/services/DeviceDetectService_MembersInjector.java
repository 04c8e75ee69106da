/*
 * Dagger members injector that sets the package-private networkDeviceProvider field of a
 * DeviceDetectService from a Provider.
 */
package com.samsung.sdkcontentservices.core.services;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetectService_MembersInjector implements MembersInjector<DeviceDetectService> {
    private final Provider<NetworkDeviceProvider> networkDeviceProvider;

    public DeviceDetectService_MembersInjector(Provider<NetworkDeviceProvider> networkDeviceProvider) {  
        this.networkDeviceProvider = networkDeviceProvider;
    }

    public static MembersInjector<DeviceDetectService> create(Provider<NetworkDeviceProvider> networkDeviceProvider) {  
        return new DeviceDetectService_MembersInjector(networkDeviceProvider);
    }

    @Override
    public void injectMembers(DeviceDetectService instance) {  
        // A value is fetched from the Provider on every call, so whether services share one
        // NetworkDeviceProvider depends on how that Provider is bound.
        injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
    }

    /**
     * Public and static so injectors of subclasses in other packages can set the package-private
     * field through it.
     */
    public static void injectNetworkDeviceProvider(DeviceDetectService instance, NetworkDeviceProvider networkDeviceProvider) {  
        instance.networkDeviceProvider = networkDeviceProvider;
    }
}
