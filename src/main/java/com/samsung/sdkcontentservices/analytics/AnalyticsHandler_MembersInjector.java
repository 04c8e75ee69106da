package com.samsung.sdkcontentservices.analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that sets the targetAnalyticsHandler field of an AnalyticsHandler from a
 * provider. AnalyticsHandler's constructor reaches it through CoreApplication.INJECTOR.inject, so
 * each new handler gets whatever the provider yields at that moment.
 */
public final class AnalyticsHandler_MembersInjector implements MembersInjector<AnalyticsHandler> {
  private final Provider<IAnalyticsHandler> targetAnalyticsHandlerProvider;

  public AnalyticsHandler_MembersInjector(
      Provider<IAnalyticsHandler> targetAnalyticsHandlerProvider) {
    this.targetAnalyticsHandlerProvider = targetAnalyticsHandlerProvider;
  }

  public static MembersInjector<AnalyticsHandler> create(
      Provider<IAnalyticsHandler> targetAnalyticsHandlerProvider) {
    return new AnalyticsHandler_MembersInjector(targetAnalyticsHandlerProvider);
  }

  public static void injectTargetAnalyticsHandler(AnalyticsHandler instance,
      IAnalyticsHandler targetAnalyticsHandler) {
    // Assigns the protected field directly; this works because the class is in the same package.
    instance.targetAnalyticsHandler = targetAnalyticsHandler;
  }

  @Override
  public void injectMembers(AnalyticsHandler instance) {
    // A provider that gives a new target on each get keeps property maps separate between events.
    injectTargetAnalyticsHandler(instance, targetAnalyticsHandlerProvider.get());
  }
}
