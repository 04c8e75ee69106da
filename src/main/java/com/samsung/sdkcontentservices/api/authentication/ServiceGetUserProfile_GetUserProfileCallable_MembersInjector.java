/*
 * Supplies GetUserProfileCallable with the UserProfileDao it reads and writes, using Dagger's
 * MembersInjector contract. injectMembers requests a DAO from the provider on each call and passes
 * it to the static injectUserProfileDao. That method sets the callable's package-private field
 * directly, which is possible only because both classes are in one package. create is a static
 * factory that wraps the provider in a new injector.
 */
package com.samsung.sdkcontentservices.api.authentication;

import com.samsung.sdkcontentservices.model.UserProfileDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceGetUserProfile_GetUserProfileCallable_MembersInjector implements MembersInjector<ServiceGetUserProfile.GetUserProfileCallable> {
  private final Provider<UserProfileDao> userProfileDaoProvider;

  public ServiceGetUserProfile_GetUserProfileCallable_MembersInjector(Provider<UserProfileDao> userProfileDaoProvider) {  
    this.userProfileDaoProvider = userProfileDaoProvider;
  }

  public static MembersInjector<ServiceGetUserProfile.GetUserProfileCallable> create(Provider<UserProfileDao> userProfileDaoProvider) {    
    return new ServiceGetUserProfile_GetUserProfileCallable_MembersInjector(userProfileDaoProvider);
  }

  @Override
  public void injectMembers(ServiceGetUserProfile.GetUserProfileCallable instance) {
    injectUserProfileDao(instance, userProfileDaoProvider.get());
  }
  
  public static void injectUserProfileDao(ServiceGetUserProfile.GetUserProfileCallable instance, UserProfileDao userProfileDao) {
    instance.userProfileDao = userProfileDao;
  }
}
