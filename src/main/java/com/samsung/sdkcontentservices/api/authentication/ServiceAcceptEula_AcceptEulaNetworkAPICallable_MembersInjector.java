/*
 * Wires an AlvaFenDao into AcceptEulaNetworkAPICallable through Dagger's MembersInjector contract.
 * injectMembers asks the provider for a DAO on every call and passes it to the static
 * injectAlvaFenDao, which writes the callable's protected field directly. That direct write only
 * works because the injector sits in the same package. create is a static factory that just wraps
 * the given provider.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.model.AlvaFenDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAcceptEula_AcceptEulaNetworkAPICallable_MembersInjector implements MembersInjector<ServiceAcceptEula.AcceptEulaNetworkAPICallable> {
  private final Provider<AlvaFenDao> alvaFenDaoProvider;

  public ServiceAcceptEula_AcceptEulaNetworkAPICallable_MembersInjector(Provider<AlvaFenDao> alvaFenDaoProvider) {  
    this.alvaFenDaoProvider = alvaFenDaoProvider;
  }

  public static MembersInjector<ServiceAcceptEula.AcceptEulaNetworkAPICallable> create(Provider<AlvaFenDao> alvaFenDaoProvider) {    
    return new ServiceAcceptEula_AcceptEulaNetworkAPICallable_MembersInjector(alvaFenDaoProvider);
  }

  @Override
  public void injectMembers(ServiceAcceptEula.AcceptEulaNetworkAPICallable instance) {
    injectAlvaFenDao(instance, alvaFenDaoProvider.get());
  }
  
  public static void injectAlvaFenDao(ServiceAcceptEula.AcceptEulaNetworkAPICallable instance, AlvaFenDao alvaFenDao) {
    instance.alvaFenDao = alvaFenDao;
  }
}
