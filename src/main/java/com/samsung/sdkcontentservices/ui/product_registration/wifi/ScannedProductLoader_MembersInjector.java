/*
 * Fills the two injected fields of ScannedProductLoader from stored Provider instances.
 * injectMembers asks each Provider for a value on every call, the DAO first and the device
 * provider second. Each value goes to a static setter that assigns the package-visible field
 * directly. The setters can also be called separately to set just one field.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedProductLoader_MembersInjector implements MembersInjector<ScannedProductLoader> {
  private final Provider<RegisteredDeviceDao> registeredDeviceDaoProvider;

  /**
   * The field is named without a Provider suffix, unlike the DAO field, but it holds a Provider
   * all the same; the value comes from get().
   */
  private final Provider<NetworkDeviceProvider> networkDeviceProvider;

  public ScannedProductLoader_MembersInjector(
      Provider<RegisteredDeviceDao> registeredDeviceDaoProvider,
      Provider<NetworkDeviceProvider> networkDeviceProvider) {
    this.registeredDeviceDaoProvider = registeredDeviceDaoProvider;
    this.networkDeviceProvider = networkDeviceProvider;
  }

  public static MembersInjector<ScannedProductLoader> create(
      Provider<RegisteredDeviceDao> registeredDeviceDaoProvider,
      Provider<NetworkDeviceProvider> networkDeviceProvider) {
    return new ScannedProductLoader_MembersInjector(registeredDeviceDaoProvider, networkDeviceProvider);
  }

  @Override
  public void injectMembers(ScannedProductLoader instance) {
    // The order matters only if one binding depends on the other; both fields are set before the
    // loader's constructor continues.
    injectRegisteredDeviceDao(instance, registeredDeviceDaoProvider.get());
    injectNetworkDeviceProvider(instance, networkDeviceProvider.get());
  }

  public static void injectRegisteredDeviceDao(ScannedProductLoader instance,
      RegisteredDeviceDao registeredDeviceDao) {
    instance.registeredDeviceDao = registeredDeviceDao;
  }

  public static void injectNetworkDeviceProvider(ScannedProductLoader instance,
      NetworkDeviceProvider networkDeviceProvider) {
    instance.networkDeviceProvider = networkDeviceProvider;
  }
}
