/*
 * Dagger members injector that sets the netHttp field of a CoreApplication from a provider;
 * injectMembers fetches a fresh value from the provider on each call.
 */
package com.samsung.sdkcontentservices;

import com.samsung.sdkcontentservices.module.net.NetHttp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreApplication_MembersInjector implements MembersInjector<CoreApplication> {
  private final Provider<NetHttp> netHttpProvider;

  public CoreApplication_MembersInjector(Provider<NetHttp> netHttpProvider) {
    this.netHttpProvider = netHttpProvider;
  }

  public static MembersInjector<CoreApplication> create(Provider<NetHttp> netHttpProvider) {
    return new CoreApplication_MembersInjector(netHttpProvider);
  }

  public static void injectNetHttp(CoreApplication instance, NetHttp netHttp) {
    // Writes the protected field directly, which works because this class is in the same package
    // as CoreApplication.
    instance.netHttp = netHttp;
  }

  @Override
  public void injectMembers(CoreApplication instance) {
    // The provider decides whether this is a shared or a new NetHttp on each call.
    injectNetHttp(instance, netHttpProvider.get());
  }
}
