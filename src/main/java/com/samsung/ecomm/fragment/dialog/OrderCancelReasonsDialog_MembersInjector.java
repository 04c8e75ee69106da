/*
 * Dagger members injector for OrderCancelReasonsDialog: it holds one provider per injected field
 * and, in injectMembers, takes a value from each provider and assigns it to the matching field of
 * the dialog.
 */
package com.samsung.ecomm.fragment.dialog;

import com.samsung.ecomm.mediator.OrderMediator;
import com.sec.android.milksdk.core.Mediators.DiscountMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCancelReasonsDialog_MembersInjector implements MembersInjector<OrderCancelReasonsDialog> {
  private final Provider<OrderMediator> mediatorProvider;

  private final Provider<BaseAnalyticsHelper> analyticsHelperProvider;

  private final Provider<DiscountMediator> orderMediatorProvider;

  public OrderCancelReasonsDialog_MembersInjector(Provider<OrderMediator> mediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider, Provider<DiscountMediator> orderMediatorProvider) {
    this.mediatorProvider = mediatorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderMediatorProvider = orderMediatorProvider;
  }

  /**
   * Static factory equal to the constructor, taking the same three providers in the same order.
   */
  public static MembersInjector<OrderCancelReasonsDialog> create(Provider<OrderMediator> mediatorProvider,
      Provider<BaseAnalyticsHelper> analyticsHelperProvider, Provider<DiscountMediator> orderMediatorProvider) {
    return new OrderCancelReasonsDialog_MembersInjector(mediatorProvider, analyticsHelperProvider, orderMediatorProvider);
  }

  @Override
  public void injectMembers(OrderCancelReasonsDialog instance) {
    // Each get runs once per injection, so whether instances are shared depends on how the
    // providers are scoped.
    instance.mediator = mediatorProvider.get();
    instance.analyticsHelper = analyticsHelperProvider.get();
    instance.orderMediator = orderMediatorProvider.get();
  }
}
