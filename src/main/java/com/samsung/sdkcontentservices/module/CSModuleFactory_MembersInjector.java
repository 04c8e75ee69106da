/*
 * Fills the three injectable fields of a CSModuleFactory from Dagger providers. injectMembers asks
 * each provider for one instance and assigns it, in the order authentication, network, products.
 * Each static inject method sets a single public field, and injectMembers uses them too. Whether a
 * provider returns a new or a shared object depends on its binding.
 */
package com.samsung.sdkcontentservices.module;

import com.samsung.sdkcontentservices.module.auth.Authentication;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.samsung.sdkcontentservices.module.product.Products;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CSModuleFactory_MembersInjector implements MembersInjector<CSModuleFactory> {
  private final Provider<Authentication> authenticationProvider;

  private final Provider<NetHttp> netHttpProvider;

  private final Provider<Products> productsProvider;

  public CSModuleFactory_MembersInjector(
      Provider<Authentication> authenticationProvider,
      Provider<NetHttp> netHttpProvider,
      Provider<Products> productsProvider) {
    this.authenticationProvider = authenticationProvider;
    this.netHttpProvider = netHttpProvider;
    this.productsProvider = productsProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<CSModuleFactory> create(
      Provider<Authentication> authenticationProvider,
      Provider<NetHttp> netHttpProvider,
      Provider<Products> productsProvider) {
    return new CSModuleFactory_MembersInjector(
        authenticationProvider, netHttpProvider, productsProvider);
  }

  @Override
  public void injectMembers(CSModuleFactory instance) {
    // Each provider's get runs once per injection, so all three fields are set before
    // CSModuleFactory calls initialize on them.
    injectAuthentication(instance, authenticationProvider.get());
    injectNetHttp(instance, netHttpProvider.get());
    injectProducts(instance, productsProvider.get());
  }

  public static void injectAuthentication(
      CSModuleFactory instance, Authentication authentication) {
    instance.authentication = authentication;
  }

  public static void injectNetHttp(CSModuleFactory instance, NetHttp netHttp) {
    instance.netHttp = netHttp;
  }

  public static void injectProducts(CSModuleFactory instance, Products products) {
    instance.products = products;
  }
}
