/*
 * Fills the injectable fields of an existing EcommManager from four providers, one per field.
 * create and the constructor only store the providers, and nothing is fetched until injectMembers
 * runs. That method calls each provider's get once per call and writes the result straight into
 * the instance, so those fields must stay non-private and visible in this package.
 */
package com.sec.android.milksdk.core.ecomm;

import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.util.AuthLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcommManager_MembersInjector implements MembersInjector<EcommManager> {
  private final Provider<AuthLogger> eventLoggerProvider;

  private final Provider<EventMediator> mediator2Provider;

  private final Provider<AuthMediator> mediatorProvider;

  private final Provider<BaseAnalyticsHelper> analyticsHelperProvider;

  public EcommManager_MembersInjector(Provider<AuthLogger> eventLoggerProvider,
      Provider<EventMediator> mediator2Provider, Provider<AuthMediator> mediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.mediator2Provider = mediator2Provider;
    this.mediatorProvider = mediatorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<EcommManager> create(Provider<AuthLogger> eventLoggerProvider,
      Provider<EventMediator> mediator2Provider, Provider<AuthMediator> mediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider) {
    // Static factory that takes the same arguments, in the same order, as the constructor.
    return new EcommManager_MembersInjector(eventLoggerProvider, mediator2Provider, mediatorProvider, analyticsHelperProvider);
  }

  @Override
  public void injectMembers(EcommManager instance) {
    // A null instance throws NullPointerException on this first write, before any field is set.
    instance.eventLogger = eventLoggerProvider.get();
    instance.mediator2 = mediator2Provider.get();
    instance.mediator = mediatorProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
  }
}
