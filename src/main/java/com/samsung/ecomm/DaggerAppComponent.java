/*
 * Implements AppComponent by filling each screen's fields from several sources. These are
 * component-scoped providers wrapped in DoubleCheck, module factories created in initialize,
 * static getInstance singletons, and a shop component built on first use whose view-model factory
 * most shop screens share. Field initializers create the DoubleCheck providers before the
 * constructor calls initialize. initialize wires the module providers in dependency order, and
 * Builder checks that all modules are present before it constructs the component.
 */
package com.samsung.ecomm;

import android.content.Context;

import com.samsung.ar.arStub.ArSceneActivity;
import com.samsung.ar.arStub.ArSceneActivity_MembersInjector;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.di.ComponentModule_GetCartProviderFactory;
import com.samsung.ecomm.di.ComponentModule_GetPlatformManagerFactory;
import com.samsung.ecomm.fragment.CouponLoginFragment;
import com.samsung.ecomm.fragment.LoginFragment;
import com.samsung.shop.ui.plp.ProductFilterFragmentNew;
import com.samsung.ecomm.fragment.AssuredBuyBackDialog;
import com.samsung.ecomm.fragment.dialog.ForceUpgradeDialog;
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator;
import com.samsung.ecomm.fragment.dialog.OrderCancelReasonsDialog;
import com.samsung.ecomm.fragment.dialog.OrderCancelReasonsDialog_MembersInjector;
import com.samsung.ecomm.mediator.OrderMediator;
import com.sec.android.milksdk.core.Mediators.DiscountMediator;
import com.samsung.ecomm.mediator.LoginMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.samsung.sdkcontentservices.CoreApplication_MembersInjector;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule_GetContextFactory;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule_GetNetModuleFactory;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.LocalizationMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.BaseNetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The AppComponent graph, in the form the Dagger compiler gives it: each singleton binding sits
 * in a DoubleCheck provider, so it is built at most once per component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The device Context from the SDK module, cached after the first get; the NetHttp provider and
   * the shop graph both read it.
   */
  private Provider<Context> getContextProvider;

  private Provider<NetHttp> getNetModuleProvider;

  private Provider<BaseNetworkComponent> getPlatformManagerProvider;

  private Provider<CartMediator> getCartProvider;

  /**
   * Field initializers run before the constructor body, so these providers exist before initialize
   * runs and before any inject call.
   */
  private final Provider<LocalizationMediator> localizationProvider =
      DoubleCheck.provider(LocalizationMediator::new);

  private final Provider<LoginMediator> loginMediatorProvider = DoubleCheck.provider(LoginMediator::new);

  private DaggerAppComponent(SDKComponentModule sDKComponentModuleParam,
      ComponentModule componentModuleParam) {
    initialize(sDKComponentModuleParam, componentModuleParam);
  }

  public static AppComponent.ComponentBuilder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SDKComponentModule sDKComponentModuleParam,
      final ComponentModule componentModuleParam) {
    // The context provider is created first because the NetHttp factory below takes it as a
    // dependency; in the other order that factory would receive a null provider.
    this.getContextProvider =
        DoubleCheck.provider(SDKComponentModule_GetContextFactory.create(sDKComponentModuleParam));
    this.getNetModuleProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetNetModuleFactory.create(sDKComponentModuleParam, getContextProvider));
    this.getPlatformManagerProvider =
        DoubleCheck.provider(ComponentModule_GetPlatformManagerFactory.create(componentModuleParam));
    this.getCartProvider =
        DoubleCheck.provider(ComponentModule_GetCartProviderFactory.create(componentModuleParam));
  }

  @Override
  public void inject(ECommApp app) {
    injectECommApp(app);
  }

  @Override
  public void inject(OrderCancelReasonsDialog dialog) {
    // Each argument is a method reference used as a Provider, so the singletons come from their
    // getInstance methods when the injector asks for them and are not cached by this component.
    OrderCancelReasonsDialog_MembersInjector.create(OrderMediator::getInstance, BaseAnalyticsHelper::getInstance,
        DiscountMediator::getInstance).injectMembers(dialog);
  }

  @Override
  public void inject(ArSceneActivity activity) {
    // The analytics helper provider fills two of the injector's four slots; the cart value comes
    // from the same cached provider that getCartProvider uses.
    ArSceneActivity_MembersInjector.create(BaseAnalyticsHelper::getInstance, localizationProvider,
        getCartProvider, BaseAnalyticsHelper::getInstance).injectMembers(activity);
  }

  @Override
  public void injectForceUpgradeDialog(ForceUpgradeDialog dialog) {
    dialog.analyticsHelper = BaseAnalyticsHelper.getInstance();
  }

  @Override
  public void inject(BottomNavigationViewWithIndicator view) {
    view.mAnalytics = BaseAnalyticsHelper.getInstance();
  }

  @Override
  public void inject(LoginFragment fragment) {
    // The login mediator is the component's single instance, while the session mediator and
    // analytics helper are fetched from their static getInstance methods at injection time.
    fragment.loginMediator = loginMediatorProvider.get();
    fragment.userSessionMediator = AuthMediator.getInstance();
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
    // otpMediator receives the component's single CartMediator.
    fragment.otpMediator = getCartProvider.get();
  }

  @Override
  public void inject(CouponLoginFragment fragment) {
    fragment.accountMediator = loginMediatorProvider.get();
    fragment.loginMediator = AuthMediator.getInstance();
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
    fragment.signInMediator = getCartProvider.get();
  }

  /** The content-services sign-in the devices screen runs: one per app. */
  private final Provider<com.samsung.ecomm.commons.ui.login.LoginController> loginControllerProvider =
      DoubleCheck.provider(com.samsung.ecomm.commons.ui.login.LoginController::new);

  @Override
  public void inject(com.samsung.ecomm.fragment.MyDevicesFragment fragment) {
    // Every devices screen gets the same LoginController instance from the cached provider.
    fragment.loginController = loginControllerProvider.get();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.ReferralFragment fragment) {
    // shopComponent() builds the shop graph on first use, so whichever screen is injected first
    // pays the cost of building it.
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.ReferralLogin fragment) {
    fragment.accountMediator = getCartProvider.get();
    fragment.ecommMediator = loginMediatorProvider.get();
    // This field is set through the generated static injector method rather than by direct
    // assignment like the other fields here.
    com.samsung.ecomm.fragment.ReferralLogin_MembersInjector.injectLoginMediator(fragment,
        com.sec.android.milksdk.core.Mediators.PhoneLoginMediator.getInstance());
    fragment.tokenMediator = AuthMediator.getInstance();
  }

  @Override
  public LoginMediator getLoginMediator() {
    return loginMediatorProvider.get();
  }

  @Override
  public void inject(AssuredBuyBackDialog dialog) {
    dialog.mediator = AuthManager.getInstance();
  }

  @Override
  public void inject(com.samsung.revamp.ui.home.NewHomeFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.revamp.ui.offers.OfferFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public BaseNetworkComponent getPlatformManager() {
    // These getters return the cached instances, so injected fields and callers of the getters
    // share the same objects.
    return getPlatformManagerProvider.get();
  }

  @Override
  public CartMediator getCartProvider() {
    return getCartProvider.get();
  }

  @Override
  public void inject(ProductFilterFragmentNew fragment) {
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.EppFragment fragment) {
  }
  /** The shop graph (view-model factory and repositories) the shop screens take their factory from: one per app. */
  private com.samsung.shop.di.ShopComponent shopComponent;

  /**
   * synchronized so that two threads injecting at the same time still build only one shop graph;
   * the null check and the assignment must stay under the same lock.
   */
  private synchronized com.samsung.shop.di.ShopComponent shopComponent() {
    if (shopComponent == null) {
      // The shop graph gets a new ApplicationModule made from the SDK-provided Context, with null
      // as its second argument.
      shopComponent = com.samsung.shop.di.DaggerShopComponent.builder()
          .applicationModule(new ApplicationModule(getContextProvider.get(), null)).build();
    }
    return shopComponent;
  }

  @Override
  public void inject(com.samsung.shop.ui.login.StoreFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.shop.ui.login.LoginFrag fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
    // LoginFrag takes both the shop view-model factory and the component's single LoginMediator.
    fragment.mediator = loginMediatorProvider.get();
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
  }

  @Override
  public void inject(com.samsung.shop.ui.login.ReAuthenticationFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.shop.ui.profile.ProfileFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.shop.ui.profile.ProfileOverviewFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.shop.ui.epds.EpdsReminderFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.MyAccountFragment fragment) {
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.MyCouponsFragment fragment) {
    fragment.viewModelFactory = shopComponent().viewModelFactory();
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
  }
  /**
   * Fills six fields from static getInstance methods and the component's LoginMediator; none of
   * them come from the shop graph.
   */
  public void inject(com.samsung.ecomm.fragment.dialog.ECommWebViewDialogFragment fragment) {
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
    fragment.enrollMediator = com.sec.android.milksdk.core.Mediators.EnrollMediator.getInstance();
    fragment.sessionMediator = loginMediatorProvider.get();
    fragment.authMediator = AuthMediator.getInstance();
    fragment.orderMediator = OrderMediator.getInstance();
    fragment.residualTradeInMediator = com.sec.android.milksdk.core.Mediators.EventMediator.getInstance();
  }

  @Override
  public void injectWebViewByApiResult(com.samsung.ecomm.fragment.dialog.WebViewByApiResult fragment) {
    fragment.viewModelFactory2 = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.CouponLandingFragment fragment) {
    fragment.viewModelFactory = shopComponent().viewModelFactory();
    fragment.analyticsHelper = BaseAnalyticsHelper.getInstance();
  }

  @Override
  public void inject(com.samsung.shop.adapters.profile.AccountsAdapter adapter) {
    // The adapter's analytics provider is read from BaseAnalyticsHelper.getInstance when the
    // injector calls it.
    com.samsung.shop.adapters.profile.AccountsAdapter_MembersInjector.create(BaseAnalyticsHelper::getInstance)
        .injectMembers(adapter);
  }
  public void inject(com.samsung.ecomm.fragment.EpdsFragment fragment) {
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.PreReserveLandingFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }
  public void inject(com.samsung.ecomm.fragment.SearchResultsFragment fragment) {
    fragment.viewModelFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.CategoriesFragment fragment) {
    // The categories screen gets both the single LoginMediator and the shop view-model factory.
    fragment.mediator = loginMediatorProvider.get();
    fragment.viewModelFactory = shopComponent().viewModelFactory();
  }

  @Override
  public void inject(com.samsung.shop.ui.search.SearchFragment fragment) {
    fragment.providerFactory = shopComponent().viewModelFactory();
  }
  /** The launcher's deep-link queue and activity-result hand-on: one per app. */
  private final Provider<com.samsung.ecomm.deeplink.DeeplinkHandler> deeplinkHandlerProvider =
      DoubleCheck.provider(com.samsung.ecomm.deeplink.DeeplinkHandler::new);

  /**
   * Like the other providers it is created before the constructor body and keeps one instance for
   * the component's lifetime.
   */
  private final Provider<com.samsung.ecomm.mediator.ResultsMediator> resultsMediatorProvider =
      DoubleCheck.provider(com.samsung.ecomm.mediator.ResultsMediator::new);

  @Override
  public void inject(MainActivity activity) {
    // MainActivity draws on every source: static singletons, the shop graph's factory and two
    // component-scoped providers.
    activity.mAnalytics = BaseAnalyticsHelper.getInstance();
    activity.providerFactory = shopComponent().viewModelFactory();
    activity.mResultsMediator = resultsMediatorProvider.get();
    activity.mBeacons = com.sec.android.milksdk.util.AuthLogger.getInstance();
    activity.mDeeplink = deeplinkHandlerProvider.get();
  }

  @Override
  public void inject(com.samsung.ecomm.fragment.HomeFragment fragment) {
    // The factory is passed as a lambda, so the shop graph is built only when that provider's get
    // is called, not when this method starts.
    com.samsung.ecomm.fragment.HomeFragment_MembersInjector.create(loginMediatorProvider,
        () -> shopComponent().viewModelFactory()).injectMembers(fragment);
  }
  /**
   * One ProductMediator per component, made with its no-argument constructor on the first get.
   */
  private final Provider<com.sec.android.milksdk.core.Mediators.ProductMediator> productMediatorProvider =
      DoubleCheck.provider(com.sec.android.milksdk.core.Mediators.ProductMediator::new);

  @Override
  public void inject(com.samsung.ecomm.fragment.ProductDescriptionFragment fragment) {
    com.samsung.ecomm.fragment.ProductDescriptionFragment_MembersInjector.create(productMediatorProvider)
        .injectMembers(fragment);
  }

  private ECommApp injectECommApp(ECommApp instance) {
    // NetHttp is created on the first get from the SDK module and the cached Context, then set on
    // the app through the SDK's injector.
    CoreApplication_MembersInjector.injectNetHttp(instance, getNetModuleProvider.get());
    return instance;
  }

  /** All three modules are required: build() without one throws IllegalStateException. */
  private static final class Builder implements AppComponent.ComponentBuilder {
    private SDKComponentModule sDKComponentModule;

    private ApplicationModule applicationModule;

    private ComponentModule componentModule;

    @Override
    public Builder addSdkModule(SDKComponentModule module) {
      // checkNotNull throws right away on a null module, so the checks in build only catch modules
      // that were never set.
      this.sDKComponentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder applicationModule(ApplicationModule module) {
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder componentModule(ComponentModule module) {
      this.componentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AppComponent build() {
      // Each check reports the class of the module that was not set.
      Preconditions.checkBuilderRequirement(sDKComponentModule, SDKComponentModule.class);
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(componentModule, ComponentModule.class);
      return new DaggerAppComponent(sDKComponentModule, componentModule);
    }
  }
}
