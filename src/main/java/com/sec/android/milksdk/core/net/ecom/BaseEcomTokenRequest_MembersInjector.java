/*
 * Dagger MembersInjector that sets the public mEcomAuth field of a BaseEcomTokenRequest from a
 * Provider. injectMembers takes a value from the provider on every call. The static
 * injectMEcomAuth lets subclass injectors set the same field directly, with no provider.
 */
package com.sec.android.milksdk.core.net.ecom;

import com.sec.android.milksdk.core.Mediators.AuthMediator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEcomTokenRequest_MembersInjector implements MembersInjector<BaseEcomTokenRequest> {
  private final Provider<AuthMediator> mEcomAuthProvider;

  public BaseEcomTokenRequest_MembersInjector(Provider<AuthMediator> mEcomAuthProvider) {
    this.mEcomAuthProvider = mEcomAuthProvider;
  }

  public static MembersInjector<BaseEcomTokenRequest> create(
      Provider<AuthMediator> mEcomAuthProvider) {
    return new BaseEcomTokenRequest_MembersInjector(mEcomAuthProvider);
  }

  @Override
  public void injectMembers(BaseEcomTokenRequest instance) {
    injectMEcomAuth(instance, mEcomAuthProvider.get());
  }

  public static void injectMEcomAuth(
      BaseEcomTokenRequest instance, AuthMediator mEcomAuth) {
    instance.mEcomAuth = mEcomAuth;
  }
}
