/*
 * Declares sixteen void inject overloads, one per class whose instances receive dependencies. They
 * cover the two application types, several network API callables, a device-detection service, the
 * module factory, product-registration screens, a loader, an adapter and the analytics handler.
 * Java picks the overload from the argument's static type at compile time, so an argument whose
 * static type is neither a listed class nor a subclass of one will not compile against this
 * interface.
 */
package com.samsung.sdkcontentservices.dagger;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.CoreNoMultiDexApplication;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.api.authentication.ServiceAcceptEula;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthRegisterDevice;
import com.samsung.sdkcontentservices.api.authentication.ServiceAuthenticateSamsungAccount;
import com.samsung.sdkcontentservices.api.authentication.ServiceGetUserProfile;
import com.samsung.sdkcontentservices.api.product.ServiceGetRegisteredDevices;
import com.samsung.sdkcontentservices.core.services.dlna.DLNADeviceDetectService;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationMethodSlide;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ScannedProductLoader;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter.ProductSelectionAdapter;

public interface SDKComponentProvider {
  void inject(CoreApplication coreApplication);

  /**
   * The parameter is the nested AcceptEulaNetworkAPICallable, not ServiceAcceptEula itself, and
   * the same holds for the other nested callable types below.
   */
  void inject(ServiceAcceptEula.AcceptEulaNetworkAPICallable acceptEulaNetworkAPICallable);

  /**
   * CoreApplication and CoreNoMultiDexApplication each have a separate overload, so supporting
   * another object type means adding another overload here.
   */
  void inject(CoreNoMultiDexApplication coreNoMultiDexApplication);

  void inject(
      ServiceAuthenticateSamsungAccount.AuthenticationNetworkAPICallable
          authenticationNetworkAPICallable);

  void inject(ServiceGetUserProfile.GetUserProfileCallable getUserProfileCallable);

  void inject(
      ServiceGetRegisteredDevices.RegisterDeviceNetworkAPICallable
          registerDeviceNetworkAPICallable);

  void inject(DLNADeviceDetectService dLNADeviceDetectService);

  void inject(CSModuleFactory cSModuleFactory);

  void inject(ProductRegistrationMethodSlide productRegistrationMethodSlide);

  void inject(ProductRegisterSlide productRegisterSlide);

  void inject(ProductRegistrationWiFiRegisterSlide productRegistrationWiFiRegisterSlide);

  void inject(ProductRegistrationWiFiScan productRegistrationWiFiScan);

  void inject(ScannedProductLoader scannedProductLoader);

  void inject(ProductSelectionAdapter productSelectionAdapter);

  void inject(ServiceAuthRegisterDevice.AuthRegisterDeviceCallable authRegisterDeviceCallable);

  void inject(AnalyticsHandler analyticsHandler);
}
