/*
 * Builds one object graph from an SDKComponentModule and fills SDK objects' fields from it. The
 * Builder supplies the module, and the constructor stores it and calls initialize once. initialize
 * wraps each module factory in a DoubleCheck, so each dependency is built on its first get() and
 * then reused for the life of this component. Each public inject overload hands off to a private
 * helper, which pulls the needed objects from those shared providers and passes them to the
 * matching members injector. The analytics handler is the one dependency that does not come from a
 * cached provider.
 */
package com.samsung.sdkcontentservices.dagger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.CoreApplication_MembersInjector;
import com.samsung.sdkcontentservices.CoreNoMultiDexApplication;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler_MembersInjector;
import com.samsung.sdkcontentservices.api.authentication.ServiceAcceptEula;
import com.samsung.sdkcontentservices.api.authentication.ServiceAcceptEula_AcceptEulaNetworkAPICallable_MembersInjector;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthRegisterDevice;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthRegisterDevice_AuthRegisterDeviceCallable_MembersInjector;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthenticateSamsungAccount;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthenticateSamsungAccount_AuthenticationNetworkAPICallable_MembersInjector;
import com.samsung.sdkcontentservices.api.authentication.ServiceGetUserProfile;
import com.samsung.sdkcontentservices.api.authentication.ServiceGetUserProfile_GetUserProfileCallable_MembersInjector;
import com.samsung.sdkcontentservices.api.product.ServiceGetRegisteredDevices;
import com.samsung.sdkcontentservices.api.product.ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService_MembersInjector;
import com.samsung.sdkcontentservices.core.services.dlna.DLNADeviceDetectService;
import com.samsung.sdkcontentservices.model.DaoMaster;
import com.samsung.sdkcontentservices.model.DaoSession;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;
import com.samsung.sdkcontentservices.model.SDKDatabaseOpenHelper;
import com.samsung.sdkcontentservices.model.AlvaFenDao;
import com.samsung.sdkcontentservices.model.UserProfileDao;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.CSModuleFactory_MembersInjector;
import com.samsung.sdkcontentservices.module.auth.Authentication;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.samsung.sdkcontentservices.module.product.Products;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationMethodSlide;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationMethodSlide_MembersInjector;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductRegisterSlide_MembersInjector;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiRegisterSlide_MembersInjector;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan_MembersInjector;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ScannedProductLoader;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ScannedProductLoader_MembersInjector;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter.ProductSelectionAdapter;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter.ProductSelectionAdapter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSDKComponentProvider implements SDKComponentProvider {
  private Provider<TelephonyManager> getTelephonyManagerProvider;

  private Provider<NetHttp> getNetModuleProvider;

  /**
   * The same Context provider feeds the net, auth, products, telephony and open helper factories,
   * so all of them see the one application context that the module holds.
   */
  private Provider<Context> getContextProvider;

  private Provider<Authentication> getAuthModuleProvider;

  private Provider<SDKDatabaseOpenHelper> getSDKSdkDatabaseOpenHelperProvider;

  private Provider<DaoMaster> getDaoMasterProvider;

  /**
   * The DaoSession provider is the single source for the AlvaFenDao, UserProfileDao and
   * RegisteredDeviceDao factories.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<AlvaFenDao> getAlvaFenDaoProvider;

  private Provider<UserProfileDao> getUserProfileDaoProvider;

  private Provider<Products> getProductsModuleProvider;

  private Provider<RegisteredDeviceDao> getRegisteredDeviceDaoProvider;

  private Provider<NetworkDeviceProvider> getNetworkDeviceProvider;

  private Provider<ConnectivityManager> getConnectivityManagerProvider;

  /**
   * The module is kept beyond initialize because injectAnalyticsHandler calls into it directly on
   * each injection instead of going through a stored provider.
   */
  private final SDKComponentModule sDKComponentModule;

  /**
   * The constructor is private, so an instance comes only from Builder.build, after the module
   * requirement has been checked.
   */
  private DaggerSDKComponentProvider(SDKComponentModule sDKComponentModuleParam) {
    this.sDKComponentModule = sDKComponentModuleParam;
    initialize(sDKComponentModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SDKComponentModule sDKComponentModuleParam) {
    // getContextProvider is assigned inside this statement's argument list. That makes it non-null
    // before the auth, products, open helper and telephony statements below read it. Moving any of
    // those above this statement would hand its factory a null provider, and that factory would
    // throw on its first get().
    this.getNetModuleProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetNetModuleFactory.create(
                sDKComponentModuleParam,
                getContextProvider =
                    DoubleCheck.provider(SDKComponentModule_GetContextFactory.create(sDKComponentModuleParam))));
    // Auth and products each get their own DoubleCheck, so each is built at most once per
    // component, from the cached Context.
    this.getAuthModuleProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetAuthModuleFactory.create(
                sDKComponentModuleParam, getContextProvider));
    this.getProductsModuleProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetProductsModuleFactory.create(
                sDKComponentModuleParam, getContextProvider));
    // The chain resolves innermost first: Context, then the open helper, then DaoMaster, then
    // DaoSession, then AlvaFenDao. Because each link is a DoubleCheck, all three DAOs share
    // one DaoSession and one writable database.
    this.getAlvaFenDaoProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetAlvaFenDaoFactory.create(
                sDKComponentModuleParam,
                getDaoSessionProvider =
                    DoubleCheck.provider(
                        SDKComponentModule_GetDaoSessionFactory.create(
                            sDKComponentModuleParam,
                            getDaoMasterProvider =
                                DoubleCheck.provider(
                                    SDKComponentModule_GetDaoMasterFactory.create(
                                        sDKComponentModuleParam,
                                        getSDKSdkDatabaseOpenHelperProvider =
                                            DoubleCheck.provider(
                                                SDKComponentModule_GetSDKSdkDatabaseOpenHelperFactory
                                                    .create(
                                                        sDKComponentModuleParam,
                                                        getContextProvider))))))));
    // getDaoSessionProvider is only assigned inside the AlvaFenDao chain above. This statement and
    // the RegisteredDeviceDao one must therefore stay after it, or their factories would hold a
    // null provider.
    this.getUserProfileDaoProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetUserProfileDaoFactory.create(
                sDKComponentModuleParam, getDaoSessionProvider));
    this.getTelephonyManagerProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetTelephonyManagerFactory.create(
                sDKComponentModuleParam, getContextProvider));
    this.getRegisteredDeviceDaoProvider =
        DoubleCheck.provider(
            SDKComponentModule_GetRegisteredDeviceDaoFactory.create(
                sDKComponentModuleParam, getDaoSessionProvider));
    // Neither NetworkDeviceProvider nor ConnectivityManager takes the Context provider. The
    // connectivity factory reads the application context stored in the module itself.
    this.getNetworkDeviceProvider =
        DoubleCheck.provider(SDKComponentModule_GetNetworkDeviceProviderFactory.create(sDKComponentModuleParam));
    this.getConnectivityManagerProvider =
        DoubleCheck.provider(SDKComponentModule_GetConnectivityManagerFactory.create(sDKComponentModuleParam));
  }

  /**
   * The first get() here builds the Context and then NetHttp. Later calls, including the one from
   * injectCSModuleFactory, return that same NetHttp, so the application and the module factory
   * share one instance.
   */
  private CoreApplication injectCoreApplication(CoreApplication coreApplication) {
    CoreApplication_MembersInjector.injectNetHttp(coreApplication, getNetModuleProvider.get());
    return coreApplication;
  }

  private ProductRegistrationWiFiRegisterSlide injectProductRegistrationWiFiRegisterSlide(
      ProductRegistrationWiFiRegisterSlide instance) {
    // The wifi register slide, manual register slide, selection adapter, wifi scan, product loader
    // and DLNA detect service all receive this one NetworkDeviceProvider instance. Any state it
    // holds is seen by all of them.
    ProductRegistrationWiFiRegisterSlide_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    return instance;
  }

  private ProductRegisterSlide injectProductRegisterSlide(ProductRegisterSlide instance) {
    ProductRegisterSlide_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    return instance;
  }

  /**
   * None of the three providers depends on another except through the cached Context, so the order
   * of these calls does not change the instances injected.
   */
  private CSModuleFactory injectCSModuleFactory(CSModuleFactory instance) {
    CSModuleFactory_MembersInjector.injectAuthentication(instance, getAuthModuleProvider.get());
    CSModuleFactory_MembersInjector.injectNetHttp(instance, getNetModuleProvider.get());
    CSModuleFactory_MembersInjector.injectProducts(instance, getProductsModuleProvider.get());
    return instance;
  }

  private ProductSelectionAdapter injectProductSelectionAdapter(ProductSelectionAdapter instance) {
    ProductSelectionAdapter_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    // The adapter receives the application context from the module, not the context of the screen
    // it is shown on.
    ProductSelectionAdapter_MembersInjector.injectContext(instance, getContextProvider.get());
    return instance;
  }

  private ServiceAcceptEula.AcceptEulaNetworkAPICallable injectAcceptEulaNetworkAPICallable(
      ServiceAcceptEula.AcceptEulaNetworkAPICallable instance) {
    // The first get() of any DAO provider runs the whole chain. The open helper is created,
    // DaoMaster asks it for a writable database, and a session is opened. The first injection that
    // needs a DAO therefore does that database setup on the calling thread.
    ServiceAcceptEula_AcceptEulaNetworkAPICallable_MembersInjector.injectAlvaFenDao(
        instance, getAlvaFenDaoProvider.get());
    return instance;
  }

  private ProductRegistrationMethodSlide injectProductRegistrationMethodSlide(
      ProductRegistrationMethodSlide instance) {
    // The ConnectivityManager is fetched once from the application context and cached for every
    // later slide injection.
    ProductRegistrationMethodSlide_MembersInjector.injectConnectivityManager(
        instance, getConnectivityManagerProvider.get());
    return instance;
  }

  private ScannedProductLoader injectScannedProductLoader(ScannedProductLoader instance) {
    // The DAO here comes from the same DaoSession as the user profile and AlvaFenDao DAOs.
    ScannedProductLoader_MembersInjector.injectRegisteredDeviceDao(
        instance, getRegisteredDeviceDaoProvider.get());
    ScannedProductLoader_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    return instance;
  }

  private ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable
      injectRegisterDeviceNetworkAPICallable(
          ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable instance) {
    // The TelephonyManager is looked up once from the application context and then reused. If the
    // lookup returned null, the factory's null check would throw on this first get().
    ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector
        .injectTelephonyManager(instance, getTelephonyManagerProvider.get());
    ServiceGetRegisteredDevices_RegisterDeviceNetworkAPICallable_MembersInjector
        .injectRegisteredDeviceDao(instance, getRegisteredDeviceDaoProvider.get());
    return instance;
  }

  private AnalyticsHandler injectAnalyticsHandler(AnalyticsHandler instance) {
    // This call bypasses any provider and calls the static factory method each time. Every
    // injected handler therefore gets a newly instantiated IAnalyticsHandler from the module's
    // class. If the module returns null because instantiation failed, the factory method throws
    // NullPointerException and nothing is injected.
    AnalyticsHandler_MembersInjector.injectTargetAnalyticsHandler(
        instance, SDKComponentModule_GetAnalyticsHandlerFactory.getAnalyticsHandler(sDKComponentModule));
    return instance;
  }

  private ProductRegistrationWiFiScan injectProductRegistrationWiFiScan(
      ProductRegistrationWiFiScan instance) {
    ProductRegistrationWiFiScan_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    return instance;
  }

  private DLNADeviceDetectService injectDLNADeviceDetectService(DLNADeviceDetectService instance) {
    DeviceDetectService_MembersInjector.injectNetworkDeviceProvider(
        instance, getNetworkDeviceProvider.get());
    return instance;
  }

  private ServiceAuthRegisterDevice.AuthRegisterDeviceCallable injectAuthRegisterDeviceCallable(
      ServiceAuthRegisterDevice.AuthRegisterDeviceCallable instance) {
    // The registration callable, the EULA callable and the account authentication callable receive
    // the identical AlvaFenDao instance.
    ServiceAuthRegisterDevice_AuthRegisterDeviceCallable_MembersInjector.injectAlvaFenDao(
        instance, getAlvaFenDaoProvider.get());
    return instance;
  }

  private ServiceGetUserProfile.GetUserProfileCallable injectGetUserProfileCallable(
      ServiceGetUserProfile.GetUserProfileCallable instance) {
    // The user profile DAO is cached after its first get(), like the other DAOs, and shares their
    // session.
    ServiceGetUserProfile_GetUserProfileCallable_MembersInjector.injectUserProfileDao(
        instance, getUserProfileDaoProvider.get());
    return instance;
  }

  private ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable
      injectAuthenticationNetworkAPICallable(
          ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable instance) {
    ServiceAuthenticateSamsungAccount_AuthenticationNetworkAPICallable_MembersInjector.injectAlvaFenDao(
        instance, getAlvaFenDaoProvider.get());
    return instance;
  }

  /**
   * Each inject overload fills fields of an object the caller has already constructed and returns
   * nothing. The component never creates these target objects itself.
   */
  @Override
  public void inject(CoreApplication coreApplication) {
    injectCoreApplication(coreApplication);
  }

  @Override
  public void inject(CoreNoMultiDexApplication coreNoMultiDexApplication) {}

  @Override
  public void inject(CSModuleFactory cSModuleFactory) {
    injectCSModuleFactory(cSModuleFactory);
  }

  public void inject(Authentication authentication) {}

  @Override
  public void inject(ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable callable) {
    injectAuthenticationNetworkAPICallable(callable);
  }

  @Override
  public void inject(ServiceGetUserProfile.GetUserProfileCallable callable) {
    injectGetUserProfileCallable(callable);
  }

  @Override
  public void inject(ServiceAuthRegisterDevice.AuthRegisterDeviceCallable callable) {
    injectAuthRegisterDeviceCallable(callable);
  }

  @Override
  public void inject(ServiceAcceptEula.AcceptEulaNetworkAPICallable callable) {
    injectAcceptEulaNetworkAPICallable(callable);
  }

  @Override
  public void inject(ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable callable) {
    injectRegisterDeviceNetworkAPICallable(callable);
  }

  @Override
  public void inject(DLNADeviceDetectService service) {
    injectDLNADeviceDetectService(service);
  }

  @Override
  public void inject(ProductRegistrationWiFiScan scan) {
    injectProductRegistrationWiFiScan(scan);
  }

  @Override
  public void inject(ProductRegistrationMethodSlide slide) {
    injectProductRegistrationMethodSlide(slide);
  }

  @Override
  public void inject(ScannedProductLoader loader) {
    injectScannedProductLoader(loader);
  }

  @Override
  public void inject(ProductSelectionAdapter adapter) {
    injectProductSelectionAdapter(adapter);
  }

  @Override
  public void inject(ProductRegistrationWiFiRegisterSlide slide) {
    injectProductRegistrationWiFiRegisterSlide(slide);
  }

  @Override
  public void inject(ProductRegisterSlide slide) {
    injectProductRegisterSlide(slide);
  }

  @Override
  public void inject(AnalyticsHandler handler) {
    injectAnalyticsHandler(handler);
  }

  /**
   * The Builder holds the one required input; build refuses to proceed until it is set.
   */
  public static final class Builder {
    private SDKComponentModule sDKComponentModule;

    private Builder() {}

    public SDKComponentProvider build() {
      // If sDKComponentModule was never called, this throws IllegalStateException naming
      // SDKComponentModule, before any provider is created.
      Preconditions.checkBuilderRequirement(sDKComponentModule, SDKComponentModule.class);
      return new DaggerSDKComponentProvider(sDKComponentModule);
    }

    public Builder sDKComponentModule(SDKComponentModule sDKComponentModule) {
      // A null module is rejected here with NullPointerException. Calling this more than once
      // keeps the last module given.
      this.sDKComponentModule = Preconditions.checkNotNull(sDKComponentModule);
      return this;
    }
  }
}
