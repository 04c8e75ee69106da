/*
 * Supplies AuthRegisterDeviceCallable with its AlvaFenDao through Dagger's MembersInjector
 * contract. Each injectMembers call fetches a DAO from the provider and hands it to the static
 * injectAlvaFenDao, which assigns the callable's package-private field. That assignment only
 * compiles because both classes share a package. create is a static factory that just wraps the
 * provider in a new injector.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.model.AlvaFenDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAuthRegisterDevice_AuthRegisterDeviceCallable_MembersInjector implements MembersInjector<ServiceAuthRegisterDevice.AuthRegisterDeviceCallable> {
  private final Provider<AlvaFenDao> alvaFenDaoProvider;

  public ServiceAuthRegisterDevice_AuthRegisterDeviceCallable_MembersInjector(Provider<AlvaFenDao> alvaFenDaoProvider) {  
    this.alvaFenDaoProvider = alvaFenDaoProvider;
  }

  public static MembersInjector<ServiceAuthRegisterDevice.AuthRegisterDeviceCallable> create(Provider<AlvaFenDao> alvaFenDaoProvider) {    
    return new ServiceAuthRegisterDevice_AuthRegisterDeviceCallable_MembersInjector(alvaFenDaoProvider);
  }

  @Override
  public void injectMembers(ServiceAuthRegisterDevice.AuthRegisterDeviceCallable instance) {
    injectAlvaFenDao(instance, alvaFenDaoProvider.get());
  }
  
  public static void injectAlvaFenDao(ServiceAuthRegisterDevice.AuthRegisterDeviceCallable instance, AlvaFenDao alvaFenDao) {
    instance.alvaFenDao = alvaFenDao;
  }
}
