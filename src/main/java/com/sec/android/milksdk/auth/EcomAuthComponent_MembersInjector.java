/*
 * Fills the injectable fields of an EcomAuthComponent from five Dagger providers. create builds
 * the injector from the providers, and injectMembers then sets the fields of a given instance.
 * Every provider is asked again on each injection, so whether two components share a logger,
 * context, mediator or analytics helper depends on the provider's scope, not on this class.
 */
package com.sec.android.milksdk.auth;

import android.content.Context;

import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.util.AuthLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcomAuthComponent_MembersInjector implements MembersInjector<EcomAuthComponent> {
  /**
   * The providers are held, not their values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<AuthLogger> authLoggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> eventMediatorProvider;

  private final Provider<AuthMediator> visitorMediatorProvider;

  private final Provider<BaseAnalyticsHelper> analyticsHelperProvider;

  public EcomAuthComponent_MembersInjector(Provider<AuthLogger> authLoggerProvider,
      Provider<Context> contextProvider, Provider<AuthManager> eventMediatorProvider,
      Provider<AuthMediator> visitorMediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider) {
    this.authLoggerProvider = authLoggerProvider;
    this.contextProvider = contextProvider;
    this.eventMediatorProvider = eventMediatorProvider;
    this.visitorMediatorProvider = visitorMediatorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<EcomAuthComponent> create(Provider<AuthLogger> authLoggerProvider,
      Provider<Context> contextProvider, Provider<AuthManager> eventMediatorProvider,
      Provider<AuthMediator> visitorMediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider) {
    return new EcomAuthComponent_MembersInjector(authLoggerProvider, contextProvider,
        eventMediatorProvider, visitorMediatorProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(EcomAuthComponent instance) {
    // Writes straight into the component's fields, which must therefore be non-private and in this
    // package; a provider that throws leaves the later fields unset.
    instance.authLogger = authLoggerProvider.get();
    instance.context = contextProvider.get();
    instance.eventMediator = eventMediatorProvider.get();
    instance.visitorMediator = visitorMediatorProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
