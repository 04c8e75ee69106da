/*
 * Dagger MembersInjector that fills the connectivityManager field of a
 * ProductRegistrationMethodSlide. injectMembers asks the provider for a value on each call and
 * hands it to the static injectConnectivityManager. That method can also be called directly to
 * assign a given instance, and it works because the field is protected and in the same package.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductRegistrationMethodSlide_MembersInjector
    implements MembersInjector<ProductRegistrationMethodSlide> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ProductRegistrationMethodSlide_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<ProductRegistrationMethodSlide> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ProductRegistrationMethodSlide_MembersInjector(connectivityManagerProvider);
  }

  @Override
  public void injectMembers(ProductRegistrationMethodSlide instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  public static void injectConnectivityManager(ProductRegistrationMethodSlide instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}
