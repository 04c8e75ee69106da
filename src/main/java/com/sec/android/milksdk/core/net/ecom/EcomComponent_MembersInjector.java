/*
 * Dagger MembersInjector for EcomComponent. injectMembers sets the context through
 * ComponentInjector.injectMCtx and then mEcomAuth, each from its own Provider. The static
 * injectMEcomAuth lets other injection code set the AuthMediator directly, with no provider.
 */
package com.sec.android.milksdk.core.net.ecom;

import android.content.Context;

import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.platform.ComponentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcomComponent_MembersInjector implements MembersInjector<EcomComponent> {
  private final Provider<Context> mCtxProvider;

  private final Provider<AuthMediator> mEcomAuthProvider;

  public EcomComponent_MembersInjector(Provider<Context> mCtxProvider,
      Provider<AuthMediator> mEcomAuthProvider) {
    this.mCtxProvider = mCtxProvider;
    this.mEcomAuthProvider = mEcomAuthProvider;
  }

  public static MembersInjector<EcomComponent> create(Provider<Context> mCtxProvider,
      Provider<AuthMediator> mEcomAuthProvider) {
    return new EcomComponent_MembersInjector(mCtxProvider, mEcomAuthProvider);
  }

  @Override
  public void injectMembers(EcomComponent instance) {
    ComponentInjector.injectMCtx(instance, mCtxProvider.get());
    injectMEcomAuth(instance, mEcomAuthProvider.get());
  }

  public static void injectMEcomAuth(EcomComponent instance, AuthMediator mEcomAuth) {
    instance.mEcomAuth = mEcomAuth;
  }
}
