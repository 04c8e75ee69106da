/*
 * Supplies AuthenticationNetworkAPICallable, nested in ServiceAuthenticateSamsungAccount, with an
 * AlvaFenDao through Dagger's MembersInjector contract. Every injectMembers call asks the provider
 * for a value rather than holding one, then delegates to the static injectAlvaFenDao. That method
 * writes the callable's alvaFenDao field directly and can also be called on its own with any DAO.
 * create is a static factory around the constructor.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.model.AlvaFenDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAuthenticateSamsungAccount_AuthenticationNetworkAPICallable_MembersInjector implements MembersInjector<ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable> {
  private final Provider<AlvaFenDao> alvaFenDaoProvider;

  public ServiceAuthenticateSamsungAccount_AuthenticationNetworkAPICallable_MembersInjector(Provider<AlvaFenDao> alvaFenDaoProvider) {  
    this.alvaFenDaoProvider = alvaFenDaoProvider;
  }

  public static MembersInjector<ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable> create(Provider<AlvaFenDao> alvaFenDaoProvider) {    
    return new ServiceAuthenticateSamsungAccount_AuthenticationNetworkAPICallable_MembersInjector(alvaFenDaoProvider);
  }

  @Override
  public void injectMembers(ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable instance) {
    injectAlvaFenDao(instance, alvaFenDaoProvider.get());
  }
  
  public static void injectAlvaFenDao(ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable instance, AlvaFenDao alvaFenDao) {
    instance.alvaFenDao = alvaFenDao;
  }
}
