/*
 * Dependency injector for the registered-devices callable. It writes a TelephonyManager and a
 * RegisteredDeviceDao straight into the callable's package-private fields, which only works
 * because this class sits in the same package. Each injectMembers call asks both providers again,
 * so whether instances are shared depends on the providers' scopes. The static inject methods set
 * one field from a value the caller already has, without going through a provider.
 */
package com.samsung.sdkcontentservices.api.product;

import android.telephony.TelephonyManager;

import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the registered-devices callable's package-private fields from their providers.
 */
public final class ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector implements MembersInjector<ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable> {
  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<RegisteredDeviceDao> registeredDeviceDaoProvider;

  public ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector(Provider<TelephonyManager> telephonyManagerProvider, Provider<RegisteredDeviceDao> registeredDeviceDaoProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.registeredDeviceDaoProvider = registeredDeviceDaoProvider;
  }

  public static MembersInjector<ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable> create(Provider<TelephonyManager> telephonyManagerProvider, Provider<RegisteredDeviceDao> registeredDeviceDaoProvider) {
    return new ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector(telephonyManagerProvider, registeredDeviceDaoProvider);
  }

  @Override
  public void injectMembers(ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable instance) {
    // The two fields are independent, so the order of these calls does not matter.
    injectTelephonyManager(instance, telephonyManagerProvider.get());
    injectRegisteredDeviceDao(instance, registeredDeviceDaoProvider.get());
  }

  public static void injectTelephonyManager(ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable instance, TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }

  public static void injectRegisteredDeviceDao(ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable instance, RegisteredDeviceDao registeredDeviceDao) {
    instance.registeredDeviceDao = registeredDeviceDao;
  }
}
