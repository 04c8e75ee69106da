/*
 * Dagger MembersInjector for EcomAsyncComponent that fills three fields from providers.
 * injectMembers sets the inherited mEcomAuth through BaseEcomTokenRequest_MembersInjector, then
 * the subclass's own mEcomAuth, then mAppContext. The two AuthMediator values come from separate
 * providers, so they are the same object only if those providers return one.
 */
package com.sec.android.milksdk.core.net.ecom;

import android.content.Context;

import com.sec.android.milksdk.core.Mediators.AuthMediator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcomAsyncComponent_MembersInjector implements MembersInjector<EcomAsyncComponent> {
  private final Provider<AuthMediator> mEcomAuthProvider;

  private final Provider<AuthMediator> mEcomAuthProvider2;

  private final Provider<Context> mAppContextProvider;

  public EcomAsyncComponent_MembersInjector(Provider<AuthMediator> mEcomAuthProvider,
      Provider<AuthMediator> mEcomAuthProvider2, Provider<Context> mAppContextProvider) {
    this.mEcomAuthProvider = mEcomAuthProvider;
    this.mEcomAuthProvider2 = mEcomAuthProvider2;
    this.mAppContextProvider = mAppContextProvider;
  }

  public static MembersInjector<EcomAsyncComponent> create(Provider<AuthMediator> mEcomAuthProvider,
      Provider<AuthMediator> mEcomAuthProvider2, Provider<Context> mAppContextProvider) {
    return new EcomAsyncComponent_MembersInjector(mEcomAuthProvider, mEcomAuthProvider2, mAppContextProvider);
  }

  @Override
  public void injectMembers(EcomAsyncComponent instance) {
    // Called with a BaseEcomTokenRequest parameter, this sets the base-class field that the
    // subclass field hides.
    BaseEcomTokenRequest_MembersInjector.injectMEcomAuth(instance, mEcomAuthProvider.get());
    injectMEcomAuth(instance, mEcomAuthProvider2.get());
    injectMAppContext(instance, mAppContextProvider.get());
  }

  public static void injectMEcomAuth(EcomAsyncComponent instance, AuthMediator mEcomAuth) {
    instance.mEcomAuth = mEcomAuth;
  }

  public static void injectMAppContext(EcomAsyncComponent instance, Context mAppContext) {
    instance.mAppContext = mAppContext;
  }
}
