package com.sec.android.milksdk.core.ecomm;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;
import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecom.net.ecom.api.model.EcomCartCompositeLineItemRewards;
import com.samsung.ecom.net.ecom.api.model.EcomCartCreditCard;
import com.samsung.ecom.net.ecom.api.model.EcomCartDeviceInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartExistingBillingRecordPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartGuestPaymentEncrypted;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemBase;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemRewards;
import com.samsung.ecom.net.ecom.api.model.EcomCartPayment;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSamsungRewardsInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartUserInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromotionEligibilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCityStatePair;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;
import com.samsung.ecom.net.ecom.api.model.EcomEncryptedPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlanPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowId;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionAttributes;
import com.samsung.ecom.net.ecom.api.model.EcomSSNPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayEncryptedInfo;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungPayInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartServicePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubmitCartEndlessAislePayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankTermsAndConditions;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.samsung.ecom.net.residualtradein.model.RTCacheData;
import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByDeviceIdParams;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.auth.r.AuthEvent;
import com.sec.android.milksdk.auth.r.AuthTokenResultEvent;
import com.sec.android.milksdk.auth.r.LoginStateHolder;
import com.sec.android.milksdk.auth.r.SignedInEvent;
import com.sec.android.milksdk.auth.r.AuthStateHolder;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.helpers.ShippingAddressDbHelper;
import com.sec.android.milksdk.core.db.helpers.SubscriptionDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.LineItemAttributes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.AddCompositeItemsByVersionRequest;
import com.sec.android.milksdk.core.ecomm.event.AddCompositeItemsRequest;
import com.sec.android.milksdk.core.ecomm.event.AddExistingBillingRecordRequest;
import com.sec.android.milksdk.core.ecomm.event.AddOrderPaymentRequest;
import com.sec.android.milksdk.core.ecomm.event.AddOrderPaymentResponse;
import com.sec.android.milksdk.core.ecomm.event.AddPayPalPaymentRequest;
import com.sec.android.milksdk.core.ecomm.event.AddPaymentRequest;
import com.sec.android.milksdk.core.ecomm.event.AddPaymentResponse;
import com.sec.android.milksdk.core.ecomm.event.AddPromoCodeRequest;
import com.sec.android.milksdk.core.ecomm.event.AddPromoCodeV4Request;
import com.sec.android.milksdk.core.ecomm.event.AddPromoEvent;
import com.sec.android.milksdk.core.ecomm.event.AddPromoV4Event;
import com.sec.android.milksdk.core.ecomm.event.AddSamsungPayPaymentRequest;
import com.sec.android.milksdk.core.ecomm.event.AddToCartRequest;
import com.sec.android.milksdk.core.ecomm.event.CartRequest;
import com.sec.android.milksdk.core.ecomm.event.ApplicableBillingRecordsRequest;
import com.sec.android.milksdk.core.ecomm.event.ApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.ecomm.event.ApplyDiscountRequest;
import com.sec.android.milksdk.core.ecomm.event.ApplyFinanceRequest;
import com.sec.android.milksdk.core.ecomm.event.AssurantWarrantyRequest;
import com.sec.android.milksdk.core.ecomm.event.AssurantWarrantyResponse;
import com.sec.android.milksdk.core.ecomm.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.event.CartEvent;
import com.sec.android.milksdk.core.ecomm.event.CartUpdateEvent;
import com.sec.android.milksdk.core.ecomm.event.ChildAssurantWarrantyRequest;
import com.sec.android.milksdk.core.ecomm.event.ChildAssurantWarrantyResponse;
import com.sec.android.milksdk.core.ecomm.event.ClearCartRequest;
import com.sec.android.milksdk.core.ecomm.event.CreateCartRequest;
import com.sec.android.milksdk.core.ecomm.event.DecodeJwtRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.DeleteCartRequest;
import com.sec.android.milksdk.core.ecomm.event.DeleteChildLineItemsRequest;
import com.sec.android.milksdk.core.ecomm.event.DeleteLineItemsRequest;
import com.sec.android.milksdk.core.ecomm.event.DeliveryDatesRequest;
import com.sec.android.milksdk.core.ecomm.event.DeliveryServicesRequest;
import com.sec.android.milksdk.core.ecomm.event.ExchangeTransactionRequest;
import com.sec.android.milksdk.core.ecomm.event.ExistingCreditApplicationsRequest;
import com.sec.android.milksdk.core.ecomm.event.ExistingCreditApplicationsResponse;
import com.sec.android.milksdk.core.ecomm.event.GetCartRequest;
import com.sec.android.milksdk.core.ecomm.event.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.LinkTdBankAccountRequest;
import com.sec.android.milksdk.core.ecomm.event.LinkTdBankAccountResponse;
import com.sec.android.milksdk.core.ecomm.event.OrderDeliveryDatesRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpInitRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpSendRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpVerificationRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpVerifyRequest;
import com.sec.android.milksdk.core.ecomm.event.PostalCodeValidationRequest;
import com.sec.android.milksdk.core.ecomm.event.PreCheckoutRequest;
import com.sec.android.milksdk.core.ecomm.event.PromotionEligibilityRequest;
import com.sec.android.milksdk.core.ecomm.event.ProviderInfoRequest;
import com.sec.android.milksdk.core.ecomm.event.ProviderInfoResponse;
import com.sec.android.milksdk.core.ecomm.event.RedemptionEligibilityRequest;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpInitRequest;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.event.RefreshCartRequest;
import com.sec.android.milksdk.core.ecomm.event.RemoveBillingRecordRequest;
import com.sec.android.milksdk.core.ecomm.event.RemoveBillingRecordResponse;
import com.sec.android.milksdk.core.ecomm.event.RemoveFromCartRequest;
import com.sec.android.milksdk.core.ecomm.event.RemovePromoCodeRequest;
import com.sec.android.milksdk.core.ecomm.event.ResetCartRequest;
import com.sec.android.milksdk.core.ecomm.event.SamsungPaySoftSubmitRequest;
import com.sec.android.milksdk.core.ecomm.event.SamsungPaySoftSubmitResponse;
import com.sec.android.milksdk.core.ecomm.event.SetBillingInfoRequest;
import com.sec.android.milksdk.core.ecomm.event.SetBillingInfoResponse;
import com.sec.android.milksdk.core.ecomm.event.SetCartDeliveryDateRequest;
import com.sec.android.milksdk.core.ecomm.event.SetCartDeliveryDateResponse;
import com.sec.android.milksdk.core.ecomm.event.SetCartEnabledRequest;
import com.sec.android.milksdk.core.ecomm.event.SetCartEnabledSignal;
import com.sec.android.milksdk.core.ecomm.event.SetFinancePlanRequest;
import com.sec.android.milksdk.core.ecomm.event.SetFinancePlanResponse;
import com.sec.android.milksdk.core.ecomm.event.SetOrderDeliveryDateRequest;
import com.sec.android.milksdk.core.ecomm.event.SetOrderDeliveryDateResponse;
import com.sec.android.milksdk.core.ecomm.event.SetShippingMethodRequest;
import com.sec.android.milksdk.core.ecomm.event.SetShippingMethodResponse;
import com.sec.android.milksdk.core.ecomm.event.ShippingOptionsEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingOptionsRequest;
import com.sec.android.milksdk.core.ecomm.event.SubmitCartRequest;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsGfeRequest;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsRequest;
import com.sec.android.milksdk.core.ecomm.event.TdBankCreditApplicationRequest;
import com.sec.android.milksdk.core.ecomm.event.TdBankCreditApplicationResponse;
import com.sec.android.milksdk.core.ecomm.event.TrackedAddToCartRequest;
import com.sec.android.milksdk.core.ecomm.event.UmbrellaTnCRequest;
import com.sec.android.milksdk.core.ecomm.event.UpdateLineItemRequest;
import com.sec.android.milksdk.core.ecomm.event.CancelRetryEvent;
import com.sec.android.milksdk.core.ecomm.event.CartMessageEvent;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpInitEvent;
import com.sec.android.milksdk.core.ecomm.event.RetroErrorEvent;
import com.sec.android.milksdk.core.ecomm.event.AssurantWarrantyInfoRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.BillingRecordRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddCompositeRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddPromoRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartCreateRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartDeleteItemRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartDeleteRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartDiscountRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartGetAllRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartGetPayRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartGetShippingOptionsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartPayMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRefreshRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRemovePromoRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartSetDeliveryDateAndRemarksRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartSetShippingMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartSubmitRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartUpdateItemRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartValidateRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CheckPromotionEligibilityRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.ChildAssurantWarrantyInfoRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CloneCartRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CreditApplicationRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.FinancePlanRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.FlowAddressCheckRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.FlowCityStateLookupRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.InventoryAvailableDeliveryDatesRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.InventoryDeliveryServicesRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderAvailableDeliveryDatesRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderCancelRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderDiscountApplyRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderGetAllRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderGetShipmentLabelRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderGuestSearchRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderPayMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderRefundRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpInitEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpStatusRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpVerifyEvent;
import com.sec.android.milksdk.core.ecomm.event.PaymentUrlRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.PostalCodeLookupRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.ProductAvailabilityRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.ProductPriceRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.ProductPromotionRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.PublicKeyRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.RedemptionEligibilityInput;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpInitInput;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpValidateInput;
import com.sec.android.milksdk.core.ecomm.event.SubscriptionGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductDetailsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.TransactionForExchangeRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.UmbrellaTnCAcceptRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.UmbrellaTnCRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddCompositeItemsEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddCompositeItemsMixedEvent;
import com.sec.android.milksdk.core.ecomm.event.CartAddItemsEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.CartsFromDbEvent;
import com.sec.android.milksdk.core.ecomm.event.CouponCodeEvent;
import com.sec.android.milksdk.core.ecomm.event.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ExchangeResultEvent;
import com.sec.android.milksdk.core.ecomm.event.GetCartsFromDbRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateResultEvent;
import com.sec.android.milksdk.core.ecomm.event.UmbrellaTnCResultEvent;
import com.sec.android.milksdk.core.ecomm.event.AddCompositeToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.AddToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.CartEnabledEvent;
import com.sec.android.milksdk.core.ecomm.event.CartOperationEvent;
import com.sec.android.milksdk.core.ecomm.event.FlowTemplateEvent;
import com.sec.android.milksdk.core.ecomm.event.JwtDecodeEvent;
import com.sec.android.milksdk.core.ecomm.event.RedemptionEligibilityEvent;
import com.sec.android.milksdk.core.ecomm.event.RemovePromoEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingMethodUpdatedEvent;
import com.sec.android.milksdk.core.ecomm.event.AddPromoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.AddPromoV4ResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ApplicableBillingRecordsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.AssurantWarrantyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.CartChangeEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRefreshResultEvent;
import com.sec.android.milksdk.core.ecomm.event.CartSetDeliveryResultEvent;
import com.sec.android.milksdk.core.ecomm.event.CartStateEvent;
import com.sec.android.milksdk.core.ecomm.event.CartUpdateItemResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ChildAssurantWarrantyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.DecodeJwtResultEvent;
import com.sec.android.milksdk.core.ecomm.event.DeleteBillingRecordResultEvent;
import com.sec.android.milksdk.core.ecomm.event.DeliveryServicesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.EcommResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ExchangeTransactionResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ExistingCreditApplicationsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.InventoryDeliveryDatesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.LinkCreditAccountResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderDeliveryDatesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderPayMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderSetDeliveryResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpInitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpSendResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpValidateResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpVerifyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.PayMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.PaymentUrlResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ProviderInfoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.RedemptionEligibilityResultEvent;
import com.sec.android.milksdk.core.ecomm.event.RedemptionOtpInitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.RemovePromoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SPaySoftSubmitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SetFinancePlanResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SetShippingMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingAddressResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingOptionsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SubmitCreditApplicationResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.MessageEvent;
import com.sec.android.milksdk.core.ecomm.event.StatusMessageEvent;
import com.sec.android.milksdk.core.ecomm.event.TransactionForExchangeRequest;
import com.sec.android.milksdk.core.ecomm.event.CartSubmittedEvent;
import com.sec.android.milksdk.core.ecomm.event.ErrorEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingOption;
import com.sec.android.milksdk.core.ecomm.event.RetryMessageEvent;
import com.sec.android.milksdk.core.ecomm.event.CartFlowEvent;
import com.sec.android.milksdk.core.ecomm.event.CartShippingRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.FlowAddShippingRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.FlowGetActiveRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.ApplyDiscountEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderCancelRequest;
import com.sec.android.milksdk.core.ecomm.event.OrderDetailRequest;
import com.sec.android.milksdk.core.ecomm.event.OrderListRequest;
import com.sec.android.milksdk.core.ecomm.event.OrderQueryRequest;
import com.sec.android.milksdk.core.ecomm.event.OrderShippingLabelRequest;
import com.sec.android.milksdk.core.ecomm.event.OrderShippingLabelResponse;
import com.sec.android.milksdk.core.ecomm.event.RefundResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ReturnItemEvent;
import com.sec.android.milksdk.core.ecomm.event.ShipmentLabelResultEvent;
import com.sec.android.milksdk.core.ecomm.event.AddShippingInfoRequest;
import com.sec.android.milksdk.core.ecomm.event.AddressCheckRequest;
import com.sec.android.milksdk.core.ecomm.event.AddressCheckResponse;
import com.sec.android.milksdk.core.ecomm.event.CityStateLookupRequest;
import com.sec.android.milksdk.core.ecomm.event.DeleteMultipleLineItemsEvent;
import com.sec.android.milksdk.core.ecomm.event.DeliveryServicesEvent;
import com.sec.android.milksdk.core.ecomm.event.GetProviderInfoEvent;
import com.sec.android.milksdk.core.ecomm.event.GuestOrderEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderEvent;
import com.sec.android.milksdk.core.ecomm.event.ResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderContainerResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderDetailsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderListResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OrderSearchResultEvent;
import com.sec.android.milksdk.core.ecomm.event.EcomRequestSignal;
import com.sec.android.milksdk.core.net.EcbRequestBase;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddExistingBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartChildAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPayResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPaymentUrlResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingOptionsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRemovePromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSPaySoftSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetFinancePlanResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateCarrierResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetActiveResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetExistingCreditApplicationsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetFinanceServicePublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowLinkExistingTDBankCreditAccountResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowSubmitTDBankCreditApplicationResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbGetCouponsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderDiscountApplyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetPublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetShipmentLabelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGuestSearchResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderRefundResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpSendResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpValidateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpVerifyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbPDPPostalCodeLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionCheckEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralSendInviteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSFResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSyndicateProductsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbTransactionForExchangeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbUmbrellaTnCResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciApplySamsungFinanceToCart;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV3Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddExistingBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddPromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartChildAssurantWarrantyInfo;
import com.sec.android.milksdk.core.net.ecom.event.EciCartCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteBillingRecordInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetApplicableBillingRecordsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodPayPalInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartPayMethodSamsungPayInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRefreshInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRemovePromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSPaySoftSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetFinancePlanInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSubmitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCheckPromotionEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciDecodeJwtProductInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddressCheckInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetExistingCreditApplicationsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetFinanceServicePublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowLinkExistingTDBankCreditAccountInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowPostalCodeLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowSubmitTDBankCreditApplicationInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGetCouponsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGuestOrderRefundInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderDiscountApplyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetShipmentLabelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpNumberVerifyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpSendInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpValidateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOtpVerifyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpInitInput;
import com.sec.android.milksdk.core.net.ecom.event.EciRedemptionOtpValidateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralSendInviteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralStatusInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsGfeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciTransactionForExchangeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartGetProviderInfoResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartPreCheckoutResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetDeliveryServicesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EciCartApplyDiscountInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartDeleteMultipleLineItemsInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartGetProviderInfoInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartPreCheckoutInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetDeliveryServicesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteResponseEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.userprofile.event.UpbRequest;
import com.sec.android.milksdk.core.net.userprofile.event.UpiSetPreferenceForDeviceInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.platform.PlatformEvent;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CartUtils;
import com.sec.android.milksdk.core.util.CheckoutUtils;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.core.net.ecom.EcomUtil;
import com.sec.android.milksdk.core.util.IntentActions;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.core.util.ProductFamilyUtils;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import com.sec.android.milksdk.core.net.BusRequest;

/**
 * Manager for ecommerce requests. Each private helper either turns an incoming request event into
 * an input wrapped in an EcbRequest and posts it to the event processor, or wraps a result in an
 * event tagged with the caller's request id and posts it back.
 */
public class EcommManager extends BaseManager implements CartListener {

    private static final String TAG = EcommManager.class.getSimpleName();
    public static boolean enabled = true;
	private static EcommManager instance = null;

    /**
     * Public and not set here, so it stays null until something outside assigns it.
     */
    public BaseAnalyticsHelper analyticsHelper;
    com.sec.android.milksdk.util.AuthLogger eventLogger;
    EventMediator  mediator2;
    AuthMediator mediator;
    /**
     * Guards cart state for this manager. The two flags and currentEvent together track a cart
     * still being created.
     */
    private boolean cartFlag = false;
    private boolean cartCreated = false;
    /**
     * Id of the cart this manager is working on; null means no cart is known yet.
     */
    private String cartId = null;
    private EcomShippingInfoPayload shippingInfo = null;
    private boolean cartCreateOngoing = false;
    private String userUuid = null; // saves user login uuid

    private EcbInput pendingInput = null;
    private Long pendingRequestId = null;

    /**
     * Holds the last payment URL response payload; null until one has been stored.
     */
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String cartId3 = null;

    private String encryptionKey = null;
    private String encryptionKey2 = null;

    private String pendingTrackingId = null;
    /**
     * Set together with pendingTrackingId, and only after an accepted tracked add-to-cart.
     */
    private boolean addToCartPending = false;

    /**
     * The request event in flight; null when none is held.
     */
    private BaseRequestEvent currentEvent = null;


    /**
     * Retry counter; starts at 0 on every new instance.
     */
    private int retryCount = 0;

    /**
     * Provider info keyed by a String key. A HashMap keeps one value per key, so a duplicate key
     * replaces the earlier entry, and a null key is accepted.
     */
    private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap<>();
    /**
     * Name recorded for each flow template.
     */
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap();

    /**
     * False until a cart has been loaded; starts false on every new instance.
     */
    private boolean cartLoaded = false;


    private PurchaseFlowActions callbackHolder = new PurchaseFlowActions();
    private CartActions cartActions = new CartActions();
    private OrderRequests orderRequests = new OrderRequests();
    private final InventoryRequests inventoryRequests = new InventoryRequests();

    private long lastEventTime;
	/**
	 * Maps a retried request id to the id of the request it replaces. A concurrent map is used
	 * because entries are read and removed from the resend path.
	 */
	protected Map<Long, Long> requestIdMap = new ConcurrentHashMap<>();

    /**
     * Registers itself as a manager and as a listener as soon as it is constructed, so it takes
     * part in both registries before any request arrives. It also sets the static enabled flag
     * back to true for every instance created.
     */
    protected EcommManager(String mId) {
        super(mId);
        // supplies eventLogger, mediator2 and mediator
        ApplicationHolder.getInstance().inject(this);
        ApplicationHolder.getManagerRegistry().register(this);

        ApplicationHolder.getListenerRegistry().addListener(this);


        Logger.e(TAG, "Initializing fetchOrders");

        enabled = true;
    }

    /**
     * A null phone number drops the request silently: nothing is posted and no error is returned,
     * so the caller waits on a result that never comes.
     */
    private void sendOtpRequest(OtpSendRequest event) {
        String phoneNumber = event.phoneNumber;
        if (phoneNumber != null) {
            EciOtpSendInput input = new EciOtpSendInput();
            input.phoneNumber = event.phoneNumber;
            input.mClient = event.client;
            input.mApp = event.app;

            EcbRequest request = new EcbRequest(input);
            mEventProcessor.post(request);
        }
    }


    /**
     * Reports a failed cart submission as a CartSubmittedEvent whose detail holds the message, not
     * a cart id.
     */
    private void failWithMessage(String extendedMessage, RetroResponseCode code, Long requestId) {
        CartSubmittedEvent event = new CartSubmittedEvent(requestId);
        event.setDetail(extendedMessage);
        postResultWithCode(event, code);
    }

    /**
     * Same silent drop as sending: a null phone number posts nothing. The otp and identity id are
     * passed through without any checks.
     */
    private void validateOtpRequest(OtpValidateRequest event) {
        String phoneNumber = event.phoneNumber;
        if (phoneNumber != null) {
            EciOtpValidateInput input = new EciOtpValidateInput();
            input.phoneNumber = phoneNumber;
            input.otp = event.otp;

            input.identityId = event.identityId;

            EcbRequest request = new EcbRequest(input);
            mEventProcessor.post(request);
        }
    }

    /**
     * The response must be non-null because its cart id becomes the event detail. The full
     * response travels with the event.
     */
    private void notifyCartSubmitted(EcomShoppingCartSubmissionResponse response, RetroResponseCode respCode, Long requestId) {
        CartSubmittedEvent event = new CartSubmittedEvent(requestId);
        event.setDetail(response.cartId);
        event.response = response;

        postResult(event, respCode);
    }

    /**
     * The caller must pass an OtpVerifyRequest, because the cast throws otherwise. A null customer
     * number or a null auth key posts nothing and returns no error.
     */
    private void verifyOtpRequest(BaseRequestEvent r) {
        OtpVerifyRequest event = (OtpVerifyRequest) r;

        String customerNumber = event.customerNumber;

        if (customerNumber != null) {
            String verifiedAuthKey = event.verifiedAuthKey;
            if (verifiedAuthKey != null) {
                EciOtpVerifyInput input = new EciOtpVerifyInput(customerNumber, verifiedAuthKey);

                EcbRequest request = new EcbRequest(input);
                mEventProcessor.post(request);
            }
        }
    }

    private void notifySuccess(RetroResponseCode resultCode, Long requestId) {
        ResultEvent response = new ResultEvent(requestId);
        postResultWithCode(response, resultCode);
    }

    private void handlePostalCodeLookup(EcbPDPPostalCodeLookupResponse ecbPDPPostalCodeLookupResponse, RetroResponseCode respCode, long requestId) {
        String shortDeliveryMessage = null;
        String longDeliveryMessage = null;
        // Builds delivery text only from the first payload of the result list, and only when the
        // list is non-null, non-empty and its first entry is non-null. Otherwise both messages
        // stay null and the lookup is still reported.
        if (ecbPDPPostalCodeLookupResponse.getResult() != null && ((List) ecbPDPPostalCodeLookupResponse.getResult()).size() > 0 && ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0) != null) {
            // The short message needs a turnaround time. Without one, nothing is built for it, not
            // even the cash-on-delivery line, even when a custom stock message exists.
            if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).turnAroundTime)) {
                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).customStockMessage)) {
                    // A custom stock message takes priority over the generated "Get it in
                    // <turnaround time>" text.
                    shortDeliveryMessage = ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).customStockMessage;
                } else {
                    shortDeliveryMessage = "Get it in " + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).turnAroundTime;
                }

                // The cash-on-delivery line is appended only after a short message has been set,
                // so it never stands alone.
                if (((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).is_cod_available) {
                    shortDeliveryMessage += "\nCash on Delivery is available";
                }
            }

            // The long message is built only when the first local dealer is present and has either
            // a store name or an address. A dealer with only a contact number produces no long
            // message.
            if (((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers != null && !((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.isEmpty() && ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0) != null && (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name) || !TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address))) {
                longDeliveryMessage = "Delivery from your local Samsung Plaza";
                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name)) {
                    // The bracket opens only when a store name exists, so the parts that follow
                    // can come out unbalanced. For example, name "A", address "B" and no phone
                    // give "...\n[A, B" with no closing bracket. Address "B" and phone "C" with no
                    // name give "..., B, C]".
                    longDeliveryMessage = longDeliveryMessage + "\n[" + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).store_name;
                }

                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address)) {
                    longDeliveryMessage = longDeliveryMessage + ", " + ((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).address;
                }

                if (!TextUtils.isEmpty(((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).contactNumber) ) {
                    // The closing bracket is added only together with the contact number.
                    longDeliveryMessage = longDeliveryMessage + ", "+((EcomPDPPostalCodeLookupResponsePayload) ((List) ecbPDPPostalCodeLookupResponse.getResult()).get(0)).local_dealers.get(0).contactNumber+ "]";
                }
            }
        }

        // Posted in every case, including when both messages are null, so the requester always
        // gets a reply with the original response code.
        postShippingPincodeResult(respCode, requestId, shortDeliveryMessage, longDeliveryMessage);
    }

    private void notifyCompleted(RetroResponseCode resultCode, Long requestId) {
        ResultEvent response = new ResultEvent(requestId);
        postResultWithCode(response, resultCode);
    }

    /**
     * Fields are copied without checks, so any null reaches the backend input unchanged. Unlike
     * the OTP helpers, this always posts.
     */
    private void checkRedemptionEligibility(RedemptionEligibilityInput event) {
        EciRedemptionCheckEligibilityInput async = new EciRedemptionCheckEligibilityInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        async.cardId = event.cardId;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    /**
     * Identical to notifyWithFields. Both use postResult, while notifySuccess and notifyCompleted
     * use postResultWithCode.
     */
    private void notifyWithDetails(RetroResponseCode resultCode, Long requestId, String phId, String phoneNumber, String promoRedemptionUrl) {
        ResultEvent response = new ResultEvent(requestId);
        response.referenceId = phId;
        response.phoneNumber = phoneNumber;
        response.redemptionUrl = promoRedemptionUrl;
        postResult(response, resultCode);
    }

    /**
     * Sends the same fields as the eligibility check except the card id.
     */
    private void requestRedemptionOtpInit(RedemptionOtpInitInput event) {
        EciRedemptionOtpInitInput async = new EciRedemptionOtpInitInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    private void notifyWithFields(RetroResponseCode resultCode, Long requestId, String text1, String text2, String text3) {
        ResultEvent response = new ResultEvent(requestId);
        response.referenceId = text1;
        response.phoneNumber = text2;
        response.redemptionUrl = text3;
        postResult(response, resultCode);
    }

    /**
     * Sends the eligibility fields plus the otp entered by the user.
     */
    private void validateRedemptionOtp(RedemptionOtpValidateInput event) {
        EciRedemptionOtpValidateInput async = new EciRedemptionOtpValidateInput();
        async.phoneNumber = event.phoneNumber;
        async.imei = event.imei;
        async.promoIdList = event.promoIdList;
        async.deviceModel = event.deviceModel;
        async.otp = event.otp;
        async.cardId = event.cardId;
        EcbRequest request = new EcbRequest(async);
        mEventProcessor.post(request);
    }

    /**
     * Sends the error detail as an ErrorEvent, so the receiver can tell it apart from a normal
     * ResultEvent.
     */
    private void notifyError(String details, RetroResponseCode resultCode, Long requestId) {
        ErrorEvent response = new ErrorEvent(requestId);
        response.setDetail(details);
        postResultWithCode(response, resultCode);
    }

    private void notifyMessage(String ofm3SkuListSchemeKey, RetroResponseCode respCode, Long requestId) {
        MessageEvent event = new MessageEvent(requestId);
        event.setDetail(ofm3SkuListSchemeKey);

        postResult(event, respCode);
    }

    /**
     * Routes one event to its handler through an instanceof chain, where the first matching branch
     * wins. A subtype therefore has to be tested before its supertype, or it will fall into the
     * parent's branch. TrackedAddToCartRequest is handled inside the AddToCartRequest branch for
     * this reason. An event that matches no branch is dropped without any response.
     */
    private void handleEvent2(BaseRequestEvent event) {
        // Logs every incoming event at error level with its transaction id, which makes it
        // possible to trace a request before it is routed.
        Logger.e(TAG,"Got evnet with id:"+event.getTransactionId());
        if (event instanceof DeliveryServicesRequest) {
            DeliveryServicesRequest request = (DeliveryServicesRequest) event;
            getInventoryRequests().getDeliveryServices(request.getSku(), request.getZipCode(),event.getTransactionId());
        } else if (event instanceof DeliveryDatesRequest) {
            DeliveryDatesRequest request = (DeliveryDatesRequest) event;
            getInventoryRequests().getAvailableDeliveryDates(request.getSkus(), request.getZipCode(), event.getTransactionId());
        } else if (event instanceof OrderDeliveryDatesRequest) {
            OrderDeliveryDatesRequest request = (OrderDeliveryDatesRequest) event;
            getOrderRequests().getOrderDeliveryDates(request.getOrderId(), event.getTransactionId());
        } else if (event instanceof SetOrderDeliveryDateRequest) {
            SetOrderDeliveryDateRequest request = (SetOrderDeliveryDateRequest) event;
            if (getOrderRequests().setDeliveryDateAndRemarks(request.getOrderId(), request.getDeliveryDate(), request.getRemarks(), event.getTransactionId())) {

            } else {
                // Order-level failures carry no cart id, only the transaction id.
                postResultWithCode(new SetOrderDeliveryDateResponse(event.getTransactionId()), new RetroResponseCode(-1,"orderapi.setdeliverydateandremarks returned false"));
            }
        } else if (event instanceof SetCartDeliveryDateRequest) {
            SetCartDeliveryDateRequest request = (SetCartDeliveryDateRequest) event;
            if (getCartActions().setDeliveryDateAndRemarks(resolveCartId(request),request.getDeliveryDate(), request.getRemarks(), event.getTransactionId())) {

            } else {
                BaseEvent returnEvent = new SetCartDeliveryDateResponse(event.getTransactionId());
                // The failure response is tagged with the request's own cart id, so listeners that
                // filter by cart id can still match it.
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1,"cartapi.setdeliverydateandremarks returned false"));
            }
        } else if (event instanceof AddToCartRequest) {
            Logger.e(TAG, "Got Add To Cart Request");
            AddToCartRequest request = (AddToCartRequest) event;
            // The API version prefix is read on every request, so a config change takes effect on
            // the next event. A missing value defaults to "", which is not "v1" and therefore
            // takes the V4 payload path.
            String templateVersion = ConfigStore.getInstance().getString("radon_api_version_prefix", "");
            boolean success = false;
            // The comparison ignores case, so "V1" also selects the legacy line-item payloads.
            if (templateVersion.equalsIgnoreCase("v1")) {
                List<EcomCartLineItemPayload> lineItems = request.lineItems;
                Logger.e(TAG, "AddToCartTXId:" + event.getTransactionId());
                String compositeItemId = null;
                CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
                if (compositeCartLineItem != null) {
                    compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
                }
                // The without-SKU variant does not receive requestOptions or requestContext. Those
                // values are only forwarded when SKUs are present.
                if (!request.withoutSku) {
                    success = getCartActions().addLineItems(resolveCartId(request), resolveFlowTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.requestOptions, request.requestContext, request.getTransactionId(), request);
                } else {
                    success = getCartActions().addLineItemsWithoutSku(resolveCartId(request), resolveFlowTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.getTransactionId(), request);
                }
            } else {
                List<EcomCartLineItemPayloadV4> lineItems = request.lineItemsV4;
                Logger.e(TAG, "AddToCartTXId:" + event.getTransactionId());
                String compositeItemId = null;
                CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
                if (compositeCartLineItem != null) {
                    compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
                }
                if (!request.withoutSku) {
                    success = getCartActions().addLineItems(resolveCartId(request), resolveFlowTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.requestOptions, request.requestContext, request.getTransactionId(), request);
                } else {
                    success = getCartActions().addLineItemsWithoutSku(resolveCartId(request), resolveFlowTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.getTransactionId(), request);
                }
            }
            // Pending tracking state is recorded only when the add call was accepted and the
            // request is a tracked one. A later tracked request overwrites both fields, so only
            // the most recent tracking id is held.
            if (success) {
                if (event instanceof TrackedAddToCartRequest) {
                    addToCartPending = true;
                    this.pendingTrackingId = ((TrackedAddToCartRequest) event).trackingId;
                }
            } else if (event instanceof TrackedAddToCartRequest) {
                postAddToCartResultCode(((TrackedAddToCartRequest) event).getCartId(), new RetroResponseCode(-1, "CartApi.addtocart returned false"), event.getTransactionId());
            } else {
                postAddToCartResultCode(request.getCartId(), new RetroResponseCode(-1, "CartApi.addtocart returned false"), event.getTransactionId());
            }
        } else if (event instanceof AddCompositeItemsRequest) {
            AddCompositeItemsRequest request = (AddCompositeItemsRequest) event;
            // Only an explicit ResultType.Failure is reported. Every other result is treated as
            // accepted.
            if (getCartActions().addLineItemsForBoth(resolveCartId(request), resolveFlowTemplate(request.getFlowTemplate()), request) == ResultType.Failure) {
                postAddCompositeToCartResultCode(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof AddCompositeItemsByVersionRequest) {
            AddCompositeItemsByVersionRequest request = (AddCompositeItemsByVersionRequest) event;
            if (getCartActions().addLineItemsByVersion(resolveCartId(request),resolveFlowTemplate(request.getFlowTemplate()), request) == ResultType.Failure) {
                postAddCompositeToCartResultCode(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof ApplyFinanceRequest) {
            ApplyFinanceRequest request = (ApplyFinanceRequest) event;
            // A finance failure is reported through the composite-cart failure notifier, with the
            // same message text used for composite adds.
            if (!getCartActions().applySamsungFinance(resolveCartId(request),request.financePayload, event.getTransactionId())) {
                postAddCompositeToCartResultCode(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof SubmitCartRequest) {
            SubmitCartRequest request = (SubmitCartRequest) event;
            if (getCartActions().submitCart(resolveCartId(request),request.submitPayload, null, request.submitOptions, request.getTransactionId())) {

            } else {
                failWithMessage(request.getCartId(), new RetroResponseCode(-1, "CartApi.submit returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteCartRequest) {
            // The request is held as a CartRequest because only the cart id is needed from it.
            CartRequest request = (DeleteCartRequest) event;
            if (getCartActions().deleteCart(resolveCartId(request),null)) {
                // The template is looked up from the id carried on the request, not from the
                // resolved id. An unknown template leaves all stored cart ids untouched.
                EcomFlowTemplate mTemplate = findFlowTemplateForCartId(request.getCartId());
                if (!EcomFlowTemplate.unknown.equals(mTemplate)) {
                    updateFlowCartId(null, mTemplate);
                    // When the default ecom cart is deleted, a replacement is created right away
                    // so that the ecom flow keeps a cart. Other templates are only cleared.
                    if (EcomFlowTemplate.ecom == mTemplate) {
                        getCartActions().createCart(null, null, null, null, null, EcomFlowTemplate.ecom);
                    }
                }
            } else {
                failCartRequest(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof RemoveFromCartRequest) {
            RemoveFromCartRequest request = (RemoveFromCartRequest) event;
            String compositeItemId = null;
            CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
            if ( compositeCartLineItem!=null ) {
                compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
            }
            if (getCartActions().deleteLineItem(resolveCartId(request), request.lineItemId, compositeItemId, null, request.getTransactionId())) {

            } else {
                failCartRequest(request.getCartId(), new RetroResponseCode(-1, "CartApi.removefromcart returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteLineItemsRequest) {
            DeleteLineItemsRequest request = (DeleteLineItemsRequest) event;
            if (getCartActions().deleteMultipleLineItems(resolveCartId(request),request.getLineItemIds(), null, request.getTransactionId())) {

            } else  {
                failCartRequest(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteMultipleLineItem returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteChildLineItemsRequest) {
            DeleteChildLineItemsRequest request = (DeleteChildLineItemsRequest) event;
            if (getCartActions().deleteLineItems(resolveCartId(request),request.parentLineItemId, request.childLineItemIds, event.getTransactionId())) {

            } else  {
                postAddCompositeToCartResultCode(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteMultipleChildLineItem returned false"), event.getTransactionId());
            }
        } else if (event instanceof PreCheckoutRequest) {
            PreCheckoutRequest request = (PreCheckoutRequest) event;
            if (getCartActions().preCheckout(resolveCartId(request),null, request.getTransactionId())) {

            } else {
                failCartRequest(request.getCartId(), new RetroResponseCode(-1, "CartApi.postPreCheckout returned false"), event.getTransactionId());
            }
        } else if (event instanceof ApplyDiscountRequest) {
            ApplyDiscountRequest request = (ApplyDiscountRequest) event;
            if (getCartActions().applyDiscount(resolveCartId(request),null, request.getTransactionId())) {

            } else  {
                failCartRequest(request.getCartId(), new RetroResponseCode(-1, "CartApi.applyDiscount returned false"), event.getTransactionId());
            }
        } else if (event instanceof ProviderInfoRequest) {
            ProviderInfoRequest request = (ProviderInfoRequest) event;

            // Only a synchronous refusal posts a ProviderInfoResponse here. On acceptance, the
            // response comes from the async result.
            if (!getCartActions().getProviderInfo(resolveCartId(request), null, request.getTransactionId())) {
                BaseEvent returnEvent = new ProviderInfoResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "CartApi.getProviderInfo returned false"));
            }
        } else if (event instanceof AddShippingInfoRequest) {
            AddShippingInfoRequest request = (AddShippingInfoRequest) event;

            boolean success = false;
            // A saved address takes precedence over raw shipping info. If both are null, success
            // stays false and a failure is reported without any call being made.
            if (request.savedAddress != null) {
                success = getCallbackHolder().addSavedShippingInfo(resolveCartId(request), request.savedAddress, null,event.getTransactionId());
            } else if (request.shippingInfo != null) {
                success = getCallbackHolder().addShippingInfoForCart(resolveCartId(request), request.shippingInfo, Boolean.parseBoolean(request.shippingOptions), null,event.getTransactionId());
            }
            if (!success) {
                postShippingResultCode(request.getCartId(), new RetroResponseCode(-1, "purchaseflowapi.addshippinginfo returned false"), event.getTransactionId());
            }
        } else if (event instanceof CityStateLookupRequest) {
            CityStateLookupRequest request = (CityStateLookupRequest) event;
            // A null postal code produces no call and no response. The requester receives nothing
            // back for it.
            if (request.postalCode != null) {
                String templateVersion = ConfigStore.getInstance().getString("radon_api_version_prefix", "");
                if ( templateVersion.equalsIgnoreCase("v1") ) {
                    if(!getCallbackHolder().lookupCityState(request.postalCode,null, event.getTransactionId())) {
                        // A lookup refusal is reported through notifySuccess with code -1, so
                        // receivers have to inspect the code to tell the two outcomes apart.
                        notifySuccess(new RetroResponseCode(-1, "purchaseflowapi.lookupcitystate returned false"), event.getTransactionId());
                    }
                } else {
                    if(!getCallbackHolder().lookupCityStateV4(request.postalCode,null, event.getTransactionId())) {
                        notifySuccess(new RetroResponseCode(-1, "purchaseflowapi.lookupcitystate returned false"), event.getTransactionId());
                    }

                }
            }
        } else if (event instanceof PostalCodeValidationRequest) {
            PostalCodeValidationRequest request = (PostalCodeValidationRequest) event;
            // A null postal code is dropped silently. A refused validation is posted as a generic
            // retro error event, not as a typed response.
            if (request.postalCode != null) {
                if(!getCallbackHolder().validatePostalCode(request.postalCode,request.skuId, request.countryCode, null, event.getTransactionId())) {
                    postRetroErrorEvent(new RetroResponseCode(-1, "PDP postalcode validation returned false"), event.getTransactionId());
                }
            }
        } else if (event instanceof PromotionEligibilityRequest) {
            PromotionEligibilityRequest request = (PromotionEligibilityRequest) event;
            // The promotion id, customer id and SKU list are all required. If any of them is null,
            // no call is made and no response is posted.
            if (request.promotionId != null && request.customerId != null && request.skuIds != null) {
                if(!getCallbackHolder().checkPromotionEligibility(request.promotionId, request.customerId, request.skuIds, request.extraParams, null, event.getTransactionId())) {
                    notifyCouponFailure(new RetroResponseCode(-1, "check promotion eligibility returned false"),event.getTransactionId());
                }

            }
        } else if (event instanceof AddressCheckRequest) {
            // The request is final because the anonymous callback captures it to build the
            // AddressCheckResponse. A null address is dropped silently.
            final AddressCheckRequest request = (AddressCheckRequest) event;
            if (request.address != null) {
                getCallbackHolder().checkAddress(request.address, new ApiCallback<EcomApiPurchaseFlowsAddressCheckResponsePayload>() {
                    @Override
                    public void onError(BaseCallStatus.Error error, int status, String statusCode, String message) {
                        // The HTTP-level status and message become the response code, and
                        // statusCode and the error kind are discarded.
                        RetroResponseCode errorCode = new RetroResponseCode(status, message);
                        postResultWithCode(new AddressCheckResponse(request), errorCode);
                    }

                    @Override
                    public void onSuccess(EcomApiPurchaseFlowsAddressCheckResponsePayload payload) {
                        AddressCheckResponse response = new AddressCheckResponse(request);
                        // The success flag and the alternatives are copied from the payload. The
                        // response is posted without an error code.
                        response.success = payload.success;
                        response.alternatives = payload.alternatives;
                        postResult(response, null);
                    }
                });
            }
        } else if (event instanceof OrderQueryRequest) handleGetGuestOrderResponse(event);
        else if (event instanceof OrderDetailRequest) handleGetOrderResponse(event);
        else if (event instanceof OrderListRequest) handleGetOrdersResponse(event);
        else if (event instanceof ApplyDiscountEvent) applyDiscount(event);
        else if (event instanceof OrderCancelRequest) onReturnItem(event);
        else if (event instanceof RefreshCartRequest) {

            RefreshCartRequest request = (RefreshCartRequest) event;
            if(!getCartActions().refreshCartWithSession(resolveCartId(request),null,event.getTransactionId(), request.sessionId)) {

                BaseEvent returnEvent = new CartEvent(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.refreshcart returned false"));
            }
        } else if (event instanceof UpdateLineItemRequest) {
            String templateVersion = ConfigStore.getInstance().getString("radon_api_version_prefix", "");
            if (templateVersion.equalsIgnoreCase("v1")) {

                // Only quantity and SKU are set on the update payload. Other line-item fields are
                // left at their defaults.
                EcomCartLineItemPayload payload = new EcomCartLineItemPayload();
                UpdateLineItemRequest request = (UpdateLineItemRequest) event;
                payload.quantity = request.quantity;
                payload.skuId = request.skuId;

                String compositeItemId = null;
                CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
                if(compositeCartLineItem!=null){
                    compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
                }

                String cartItemId = request.lineItemId;
                // The analytics event is cached and then restored immediately, before the cart
                // call. It is therefore recorded whether or not the update is accepted. The legacy
                // path passes no cart id to analytics.
                analyticsHelper.cachePendingEvent(payload.skuId, null, 1L, null, null, null, event.getTransactionId());
                analyticsHelper.restoreCachedEvent(event.getTransactionId());
                if (getCartActions().updateCartItem(resolveCartId(request),cartItemId, compositeItemId, payload, null,event.getTransactionId())) {

                } else {
                    BaseEvent returnEvent = new CartUpdateEvent(event.getTransactionId());
                    returnEvent.setCartId(request.getCartId());
                    postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.updatelineitem returned false"));
                }
            } else {

                EcomCartLineItemPayloadV4 payload = new EcomCartLineItemPayloadV4();

                UpdateLineItemRequest request = (UpdateLineItemRequest) event;
                payload.quantity = request.quantity;
                payload.skuId = request.skuId;
                // The cart id is resolved once, then shared by the analytics event and the update
                // call so both refer to the same cart.
                String cartId = resolveCartId(request);
                String compositeItemId = null;
                CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
                if( compositeCartLineItem!=null ) {
                    compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
                }
                String cartItemId = request.lineItemId;
                analyticsHelper.cachePendingEvent(payload.skuId, null, 1L, null, null, cartId, event.getTransactionId());
                analyticsHelper.restoreCachedEvent(event.getTransactionId());
                if (getCartActions().updateItem(cartId, cartItemId, compositeItemId, payload, null, event.getTransactionId())) {

                } else {
                    BaseEvent returnEvent = new CartUpdateEvent(event.getTransactionId());
                    returnEvent.setCartId(request.getCartId());
                    postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.updatelineitem returned false"));
                }
            }
        } else if (event instanceof SetCartEnabledRequest) {
            SetCartEnabledRequest request = (SetCartEnabledRequest) event;
            SetCartEnabledSignal signal = new SetCartEnabledSignal(request);
            // The enabled flag is changed before the signal is posted, so listeners handling the
            // signal see the new state. The isEnabled result is not used.
            getCartActions().setEnabled(request.enabled);
            getCartActions().isEnabled();
            mEventProcessor.postEvent(signal);
        } else if (event instanceof SetShippingMethodRequest) {
            EcomShippingMethod method2 = new EcomShippingMethod();
            SetShippingMethodRequest request = (SetShippingMethodRequest) event;
            method2.description = request.description;
            method2.id = request.methodId;
            method2.name = request.methodName;
            if( getCartActions().setShippingMethod(resolveCartId(request),method2,null, event.getTransactionId()) ){

            } else {
                BaseEvent returnEvent = new SetShippingMethodResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addshippingmethod returned false"));
            }
        } else if (event instanceof ShippingOptionsRequest) {
            CartRequest request = (ShippingOptionsRequest) event;
            if( getCartActions().getShippingOptions(resolveCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new ShippingOptionsEvent(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.getshippingoptions returned false"));
            }
        } else if (event instanceof AddPromoCodeRequest) {
            AddPromoCodeRequest request = (AddPromoCodeRequest) event;
            if( getCartActions().addPromoCode(resolveCartId(request),request.promoCodes, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPromoEvent(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpromocodes returned false"));
            }
        } else if (event instanceof AddPromoCodeV4Request) {
            AddPromoCodeV4Request request = (AddPromoCodeV4Request) event;
            if( getCartActions().addPromoCode(resolveCartId(request),request.promoCodes, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPromoV4Event(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpromocodes returned false"));
            }
        } else if (event instanceof RemovePromoCodeRequest) {
            RemovePromoCodeRequest request = (RemovePromoCodeRequest) event;
            // Promo removal uses the raw cart id from the request rather than resolveFlowCartId,
            // so no flow-template mapping is applied here.
            if( getCartActions().removePromo(request.cartId,request.promoCodes, null, event.getTransactionId()) ) {

            } else {
                // Removal failures are posted as AddPromoV4Event, so listeners for that type
                // receive both add and remove failures.
                BaseEvent returnEvent = new AddPromoV4Event(event.getTransactionId());
                returnEvent.setCartId(request.cartId);
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.removepromocodes returned false"));
            }
        } else if (event instanceof SetBillingInfoRequest) {
            // Billing info is not tied to a cart id. Unlike most branches, this one also posts the
            // success response itself.
            SetBillingInfoResponse response = new SetBillingInfoResponse(event.getTransactionId());

            if (getCartActions().setBillingInfo(((SetBillingInfoRequest) event).billingInfo, null)) {
                postResult(response, null);

            } else {
                postResultWithCode(response, new RetroResponseCode(-1, "cartapi.addbillinginfo returned false"));
            }
        } else if (event instanceof AddPaymentRequest) {
            AddPaymentRequest request = (AddPaymentRequest) event;
            if( getCartActions().addPaymentEncrypted(resolveCartId(request),request.paymentMethod, request.encryptedData, request.keyId, request.billingAddress, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpayment returned false"));
            }
        } else if (event instanceof AddOrderPaymentRequest) {
            AddOrderPaymentRequest request = (AddOrderPaymentRequest) event;
            if( getOrderRequests().addPaymentEncrypted(request.orderId, request.paymentMethod, request.encryptedData, request.keyId, null, event.getTransactionId()) ) {

            } else {
                // The order payment failure response carries only the transaction id and no cart
                // id.
                AddOrderPaymentResponse response = new AddOrderPaymentResponse(event.getTransactionId());
                postResultWithCode(response, new RetroResponseCode(-1, "orderapi.addpayment returned false"));
            }
        } else if (event instanceof AddSamsungPayPaymentRequest) {
            CartRequest request = (AddSamsungPayPaymentRequest) event;
            if( getCartActions().addSamsungPayPayment(resolveCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentsamsungpay returned false"));
            }
        } else if (event instanceof AddPayPalPaymentRequest) {
            AddPayPalPaymentRequest request = (AddPayPalPaymentRequest) event;
            if( getCartActions().addPaymentPayPal(resolveCartId(request),request.payPalToken, null,event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentpaypal returned false"));
            }
        } else if (event instanceof AddExistingBillingRecordRequest) {
            AddExistingBillingRecordRequest request = (AddExistingBillingRecordRequest) event;
            if( getCartActions().addExistingBillingRecord(resolveCartId(request),request.billingRecordId, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentwithexisitingbillingrecord returned false"));
            }
        } else if (event instanceof SamsungPaySoftSubmitRequest) {
            CartRequest request = (SamsungPaySoftSubmitRequest) event;
            if( getCartActions().spaySoftSubmit(resolveCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new SamsungPaySoftSubmitResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.spaysoftsubmit returned false"));
            }
        } else if (event instanceof ApplicableBillingRecordsRequest) {
            ApplicableBillingRecordsRequest request = (ApplicableBillingRecordsRequest) event;
            // An accepted call posts nothing here. The billing records arrive through the async
            // response.
            if( getCartActions().getApplicableBillingRecords(resolveCartId(request), request.paymentMethod, null, event.getTransactionId()) ) {}
            else {
                BaseEvent returnEvent = new ApplicableBillingRecordsResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.getapplicablebillingrecords returned false"));
            }
        } else if (event instanceof RemoveBillingRecordRequest) {
            RemoveBillingRecordRequest request = (RemoveBillingRecordRequest) event;
            if( getCartActions().deleteBillingRecord(resolveCartId(request),request.billingRecordId, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new RemoveBillingRecordResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.removebillingrecord returned false"));
            }
        } else if (event instanceof SetFinancePlanRequest) {
            SetFinancePlanRequest request = (SetFinancePlanRequest) event;
            if( getCartActions().setFinancePlan(resolveCartId(request),(EcomFinancePlanPayload) request.financePlan, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new SetFinancePlanResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.setfinanceplan returned false"));
            }
        } else if (event instanceof ExistingCreditApplicationsRequest) {
            // Credit-application and account-link calls are not cart-scoped, so their failure
            // responses carry no cart id.
            if(!getCallbackHolder().getExistingCreditApplications(event.getTransactionId())) {
                postResultWithCode(new ExistingCreditApplicationsResponse(event.getTransactionId()), new RetroResponseCode(-1, "purchaseflowapi.getexistingcreditapplications returned false"));
            }
        } else if (event instanceof LinkTdBankAccountRequest) {
            LinkTdBankAccountRequest request = (LinkTdBankAccountRequest) event;
            if(!getCallbackHolder().linkExistingTdBankAccount(request.accountInfo,event.getTransactionId())) {
                postResultWithCode(new LinkTdBankAccountResponse(event.getTransactionId()), new RetroResponseCode(-1, "purchaseflowapi.linkexistingtdbankaccount returned false"));
            }
        } else if (event instanceof TdBankCreditApplicationRequest) {
            TdBankCreditApplicationRequest request = (TdBankCreditApplicationRequest) event;
            if(!getCallbackHolder().submitTdBankCreditApplication(resolveCartId(request),request.applicationData,request.consentInfo, event.getTransactionId())) {
                BaseEvent returnEvent = new TdBankCreditApplicationResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "purchaseflowapi.submittdbankcreditapplication returned false"));
            }
        } else if (event instanceof OrderShippingLabelRequest) {
            OrderShippingLabelRequest request = (OrderShippingLabelRequest) event;
            if(!getOrderRequests().getShipmentLabel(request.orderId,request.shipmentId, event.getTransactionId(), request.labelFormat )) {
                OrderShippingLabelResponse labelResponse = new OrderShippingLabelResponse(event.getTransactionId());
                postResultWithCode(labelResponse, new RetroResponseCode(-1, "orderapi.getordershippinglabel returned false"));
            }
        } else if (event.getName().equals(SignedInEvent.class.getName())) {
            AuthEvent stateChangedEvent = (SignedInEvent) (PlatformEvent2) event;

            Logger.e(TAG, "SAModuleStatusChanged received, status = " + ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus());
            // Only status values 2 and 4 trigger the wipe below. Any other status is logged above
            // and then ignored.
            if( ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus() == 2 ||
                ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus() == 4 ) {

                // Forgets the cart ids for every flow template and the cached shipping info before
                // the databases are cleared. After this, no later request can resolve to a cart
                // from the previous account state.
                updateFlowCartId(null, EcomFlowTemplate.all);
                this.shippingInfo = null;

                // Clears both cart stores. The broadcasts below are sent only after this, so
                // receivers that reload see empty data.
                Logger.e(TAG, "SAModuleStatusChanged : Delete all DBs");
                (CartDbHelper.getInstance()).clearAll();
                (CartDbHelper2.getInstance()).deleteAll();

                // Data-cleared and cart-changed are separate broadcasts, so receivers listening
                // for either action are notified.
                Intent cartIntent = new Intent(IntentActions.ACTION_DATA_CLEARED);
                ApplicationHolder.getInstance().getContext().sendBroadcast(cartIntent);

                Intent orderIntent = new Intent(IntentActions.ACTION_CART_CHANGED);
                ApplicationHolder.getInstance().getContext().sendBroadcast(orderIntent);

            }
        } else if (event instanceof AssurantWarrantyRequest) {
            AssurantWarrantyRequest request = (AssurantWarrantyRequest) event;
            if(!getCartActions().addAssurantWarranty(resolveCartId(request),request.lineItemId,request.warrantySku,request.warrantyInfo, event.getTransactionId())) {
                BaseEvent returnEvent = new AssurantWarrantyResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.putassurantwarrantyinfo returned false"));
            }
        } else if (event instanceof ChildAssurantWarrantyRequest) {
            ChildAssurantWarrantyRequest request = (ChildAssurantWarrantyRequest) event;
            if(!getCartActions().addChildAssurantWarranty(resolveCartId(request),request.parentLineItemId,request.childLineItemId,request.warrantySku,request.warrantyInfo,event.getTransactionId()) ) {
                BaseEvent returnEvent = new ChildAssurantWarrantyResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.putchildassurantwarrantyinfo returned false"));
            }
        } else if (event instanceof ClearCartRequest) {
            ClearCartRequest request = (ClearCartRequest) event;
            // Only the local stored copy of the cart is deleted here. A cart-changed broadcast
            // follows so views reload it.
            String cartId = request.getCartId();
            (CartDbHelper2.getInstance()).deleteCart(cartId);
            Intent orderIntent = new Intent(IntentActions.ACTION_CART_CHANGED);
            ApplicationHolder.getInstance().getContext().sendBroadcast(orderIntent);

            // Clears the stored id for whichever template the cart belonged to. A cart in the ecom
            // template is then recreated.
            updateFlowCartId(null, findFlowTemplateForCartId(cartId));
            if (EcomFlowTemplate.ecom == findFlowTemplateForCartId(cartId)) {
                getCartActions().createCart(null, null, null, null, null, EcomFlowTemplate.ecom);
            }
        } else if (event instanceof CreateCartRequest) {
            CreateCartRequest request = (CreateCartRequest) event;
            // New carts from this request are always created under the ecom template, whatever the
            // caller's flow.
            getCartActions().createCartWithPromos(request.lineItems,request.promoCodes,request.storeId,request.channel, request.attributes,null, request.getTransactionId(), EcomFlowTemplate.ecom, request.flags);
        } else if (event instanceof GetCartRequest) {
            GetCartRequest request = (GetCartRequest) event;
            // The raw cart id is used, and no transaction id is passed, so the result is not
            // correlated to this request's transaction.
            getCartActions().getCart(request.cartId,null);
        } else if (event instanceof OtpInitRequest) {
            sendOtpInit(event);
        } else if (event instanceof OtpVerificationRequest) {
            verifyOtpRequest(event);
        } else if (event instanceof OtpVerifyRequest) {
            sendOtpVerify(event);
        } else if (event instanceof ReferralGetStatusRequestEvent) {
            if(!getCallbackHolder().getReferralStatus(event.getTransactionId())) {
                // Referral failures are reported through notifySuccess with code -1 and a message,
                // so the code carries the outcome.
                notifySuccess(new RetroResponseCode(-1, " getReferralStatus failure"),event.getTransactionId());
            }
        } else if (event instanceof ReferralSendInviteRequestEvent) {
            ReferralSendInviteRequestEvent referralSendInviteRequestEvent = (ReferralSendInviteRequestEvent) event;
            if(!getCallbackHolder().sendReferralInvite(referralSendInviteRequestEvent.userName, referralSendInviteRequestEvent.userId, event.getTransactionId())) {
                notifySuccess(new RetroResponseCode(-1, " ReferralSendInviteRequestEvent failure"),event.getTransactionId());
            }
        } else if (event instanceof ResetCartRequest) {
            // The stored ecom cart id is dropped before a fresh ecom cart is requested, so nothing
            // resolves to the old cart in the meantime.
            updateFlowCartId(null,EcomFlowTemplate.ecom);
            getCartActions().createCart(null, null, null, null, null,EcomFlowTemplate.ecom);
        } else if (event instanceof OtpSendRequest) {
            sendOtpRequest((OtpSendRequest) event);
        } else if (event instanceof OtpValidateRequest) {
            validateOtpRequest((OtpValidateRequest) event);
        } else if (event instanceof ExchangeTransactionRequest) {
            sendTransactionForExchange((ExchangeTransactionRequest) event);
        } else if (event instanceof SyndicateProductsRequest) {
            sendSyndicateProducts((SyndicateProductsRequest) event);
        } else if (event instanceof SyndicateProductsGfeRequest) {
            sendSyndicateProductsGfe((SyndicateProductsGfeRequest) event);
        } else if (event instanceof DecodeJwtRequestEvent) {
            requestDecodeJwt((DecodeJwtRequestEvent) event);
        } else if (event instanceof GetCouponsRequestEvent) {
            requestCoupons((GetCouponsRequestEvent) event);
        } else if (event instanceof UmbrellaTnCRequest) {
            sendUmbrellaTnC((UmbrellaTnCRequest) event);
        } else if (event instanceof RedemptionOtpInitRequest) {
            requestRedemptionOtpInit((RedemptionOtpInitRequest) event);
        } else if (event instanceof RedemptionOtpValidateRequest) {
            validateRedemptionOtp((RedemptionOtpValidateRequest) event);
        } else if (event instanceof RedemptionEligibilityRequest) {
            checkRedemptionEligibility((RedemptionEligibilityRequest) event);
        }
    }

    private boolean hasSupportedAuthType() {
        // Reads the last sticky sign-in event; with no sign-in yet it is null and the result is
        // false.
        AuthEvent authEvent = (SignedInEvent) this.mEventProcessor.getStickyEvent(SignedInEvent.class);
        // Only auth types 4 and 2 count as supported.
        return authEvent != null && ((((SignedInEvent.SignedInPayload) authEvent.getPayload()).getAuthType() == 4) || ((SignedInEvent.SignedInPayload) authEvent.getPayload()).getAuthType() == 2);
    }

    /**
     * Only the first stored cart is checked, and only its first line item with HA delivery
     * triggers a request; the method then returns true. It returns false for a null service type,
     * no cart, or no matching item.
     */
    private boolean handleHaDeliveryCart(String deliveryServiceType, Long requestId) {
        ShoppingCart2 cart;
        List<ShoppingCart2> list = CartDbHelper2.getInstance().getShoppingCarts();
        if(list != null && list.size() > 0) {
            cart = list.get(0);
        }
        else
        {
            cart = null;
        }

        if(deliveryServiceType != null && cart != null && cart.getCompositeCartLineItemList() != null && cart.getCompositeCartLineItemList().size()>0) {
            for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                if (item.getLineItemAttributes() != null) {
                    LineItemAttributes lineItemAttributes = item.getLineItemAttributes();
                    if (lineItemAttributes != null && lineItemAttributes.hasHADelivery()) {
                        getInventoryRequests().getDeliveryServices(item.getSku(), deliveryServiceType, requestId);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void sendRequestWithStatus(BaseCallStatus baseCallStatus, Long requestId, EcbInput ecbInput) {
        EcbRequest ecbRequest = new EcbRequest(ecbInput);
        // The transaction id is mapped to the caller's request id before the post, so a response
        // that comes back at once can still be matched to its caller.
        queuePendingTransaction(ecbRequest.getTransactionId(), requestId);
        // The tag carries the call status through to the response, so that getResultType can
        // report errors to it.
        setTag(ecbRequest, baseCallStatus);
        this.mEventProcessor.post(ecbRequest);
    }

    private void sendEcbRequest(Long requestId, EcbInput ecbInput){
        BaseRequestEvent ecbRequest = new EcbRequest(ecbInput);
        queuePendingTransaction(ecbRequest.getTransactionId(), requestId);
        this.mEventProcessor.post(ecbRequest);
    }

    private void queuePendingTransaction(Long transactionId, Long requestId) {
        // A null key or value is silently not queued, because ConcurrentHashMap rejects nulls; a
        // request sent without a caller id therefore has no entry in the map.
        if(transactionId != null && requestId != null) {
            Logger.e(TAG,"Queing  Key:"+transactionId+" Value:"+requestId);
            this.requestIdMap.put(transactionId,requestId);
        }
    }

    private void postMessageResult(String message, RetroResponseCode retroResponseCode, Long transactionId) {
        BaseEvent event = new StatusMessageEvent(transactionId);
        event.setMessage(message);
        postResultWithCode(event, retroResponseCode);
    }

    private void postErrorResult(RetroResponseCode retroResponseCode, Long transactionId) {
        postResultWithCode(new OrderContainerResultEvent(transactionId), retroResponseCode);
    }

    private void postErrorWithMessage(String message, RetroResponseCode retroResponseCode, Long transactionId) {
        BaseEvent event = new MessageEvent(transactionId);
        event.setMessage(message);
        postResultWithCode(event, retroResponseCode);
    }

    private void resetPendingState() {
        this.pendingInput = null;
        this.pendingRequestId = null;
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Null pairs and pairs with a null
     * SKU are dropped. A null quantity would throw on unboxing.
     */
    private List<?> buildLineItemPayloads(List<Pair<String, Integer>> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List payloads = new ArrayList();
        for (Pair pair : list) {
            if (pair != null) {
                String skuId = (String) pair.first;
                int quantity = ((Integer) pair.second).intValue();
                if (skuId != null) {
                    EcomCartLineItemPayload ecomCartLineItemPayload = new EcomCartLineItemPayload();
                    ecomCartLineItemPayload.quantity = quantity;
                    ecomCartLineItemPayload.skuId = skuId;
                    payloads.add(ecomCartLineItemPayload);
                }
            }
        }
        return payloads;
    }

    /**
     * Returns null for a null or empty input, and null entries are skipped. A missing cost or
     * amount leaves the price null rather than zero; for example an amount of 9.5 is passed
     * through PriceFormatter.
     */
    private List<ShippingOption> toShippingOptionList(List<EcomShippingOptions> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        List<ShippingOption> shippingOptions = new ArrayList<>();
        for (EcomShippingOptions ecomShippingOptions : list) {
            if (ecomShippingOptions != null) {
                String price;
                String currency;
                if (ecomShippingOptions.cost == null) {
                    price = null;
                    currency = null;
                } else {
                    if (ecomShippingOptions.cost.amount != null) {
                        price = PriceFormatter.format(ecomShippingOptions.cost.amount.floatValue());
                    } else {
                        price = null;
                    }
                    currency = ecomShippingOptions.cost.currency != null ? ecomShippingOptions.cost.currency.toString() : null;
                }
                shippingOptions.add(new ShippingOption(ecomShippingOptions.id, ecomShippingOptions.description, price, currency, ecomShippingOptions.name));
            }
        }
        return shippingOptions;
    }

    private void sendUmbrellaTnC(UmbrellaTnCRequest umbrellaTnCRequest) {
        EciUmbrellaTnCInput eciUmbrellaTnCInput = new EciUmbrellaTnCInput();
        eciUmbrellaTnCInput.display = umbrellaTnCRequest.display;
        // Not queued in requestIdMap, so the response cannot be matched to a caller request id.
        EcbRequest request = new EcbRequest(eciUmbrellaTnCInput);
        this.mEventProcessor.post(request);
    }

    /**
     * A received cart resets the retry count and replaces all stored carts. The UI is told through
     * CART_UPDATED before any default address is applied, so a second update follows if the
     * address is added.
     */
    private void onShoppingCartReceived(EcomShoppingCart cart) {
        if (cart != null) {
            this.retryCount = 0;
            // The cart id is stored only when both the purchase flow and its template id are
            // present.
            if (!(cart.ecomPurchaseFlowId == null || cart.ecomPurchaseFlowId.templateId == null)) {
                updateFlowCartId(cart.cartId, cart.ecomPurchaseFlowId.templateId);
            }
            Logger.e(TAG,  "###### Shopping cart received");
            CartDbHelper2.getInstance().clearCarts();
            CartDbHelper2.getInstance().saveCart(cart);
            ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CART_UPDATED));

            // A default address is applied only to a cart that has items and no shipping info, and
            // only when the device setting does not skip this.
            if(cart.shippingInfo == null && cart.lineItems != null && cart.lineItems.size() > 0 && !DeviceInfo2.shouldSkipDefaultAddress()) {
                Logger.e(TAG, "Checking for Default address");
                ShippingAddress addr = null;
                // The saved default address is used only when signed in; otherwise, or when there
                // is none, the last used address is tried.
                if (AccountMediator.getInstance().isSignedIn()) {
                    addr = ShippingAddressDbHelper.getInstance().getDefaultAddress();
                }
                if (addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Default address found");
                } else {
                    Logger.e(TAG, "DEFAULTADDRESS : No Default address found, try last Used address");
                    addr = ShippingAddressDbHelper.getInstance().getLastUsedAddress();
                }
                if(addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Setting default address into the shopping cart");
                    EcomShippingInfoPayload info = ShippingAddressDbHelper.getInstance().toShippingInfoPayload(addr);
                    // Passes no request id, so no result event is tied to this automatic update.
                    getCallbackHolder().addShippingInfo(cart.cartId, info, null);
                }
            } else {
                // Keeps the server's address so later steps can reuse it without a new fetch.
                if(cart.shippingInfo!=null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Shopping cart has already a shipping address set");
                    this.shippingInfo = cart.shippingInfo;
                }
            }
        }
    }

    /**
     * Same flow as the V3 cart, but the template is always ecom. The raw V4 response is saved in
     * Prefs before it is mapped to V3 for the database.
     */
    private void onShoppingCartV4Received(EcomShoppingCart4 cart) {
        if (cart != null) {
            this.retryCount = 0;
            updateFlowCartId(cart.cartId, EcomFlowTemplate.ecom);
            Logger.e(TAG,  "###### Shopping cart received");
            Prefs.putObject("cart_v4_response", cart, EcomShoppingCart4.class);
            CartDbHelper2.getInstance().clearCarts();
            CartDbHelper2.getInstance().saveCart(cart.mapToV3());
            ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CART_UPDATED));

            if(cart.shippingInfo == null && cart.lineItems != null && cart.lineItems.size() > 0 && !DeviceInfo2.shouldSkipDefaultAddress()) {
                Logger.e(TAG, "Checking for Default address");
                ShippingAddress addr = null;
                if (AccountMediator.getInstance().isSignedIn()) {
                    addr = ShippingAddressDbHelper.getInstance().getDefaultAddress();
                }
                if (addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Default address found");
                } else {
                    Logger.e(TAG, "DEFAULTADDRESS : No Default address found, try last Used address");
                    addr = ShippingAddressDbHelper.getInstance().getLastUsedAddress();
                }
                if(addr != null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Setting default address into the shopping cart");
                    EcomShippingInfoPayload info = ShippingAddressDbHelper.getInstance().toShippingInfoPayload(addr);
                    getCallbackHolder().addShippingInfo(cart.cartId, info, null);
                }
            } else {
                if(cart.shippingInfo!=null) {
                    Logger.e(TAG, "DEFAULTADDRESS : Shopping cart has already a shipping address set");
                    this.shippingInfo = cart.shippingInfo;
                }
            }
        }
    }

    private void postCartResult(RetroResponseCode retroResponseCode, Long transactionId) {
        postResultWithCode(new OrderListResultEvent(transactionId), retroResponseCode);
    }

    private void onAddCompositeToCartResponse(EcbCartAddCompositeResponse response) {
        long requestTime = System.currentTimeMillis();
        analyticsHelper.trackResponse(response.getTransactionId());
        long startTime = ((EciCartAddCompositeLineItemsInput) response.getInput()).getmStartTimeMs();
        // Latency is in whole seconds, truncated; for example 2500 ms gives 2.
        long latency = (requestTime - startTime) / 1000L;
        Logger.e(TAG, "addCompositeToCart Latency = " + latency);
        eventLogger.logLatency("UX.AddCompositeToCart ", true, (int) latency);
        List<EcomCompositeCartLineItem> cartLineItems = response.getResult().lineItems;
        // Both top-level items and their nested line items are checked against the returned cart
        // for price changes.
        for (EcomCartLineItemPayload cartLineItem : ((EciCartAddCompositeLineItemsInput) response.getInput()).getBody()) {
            checkPriceChange(cartLineItems, cartLineItem, "uxevent.price_change_on_addcompositetocart");
            if (cartLineItem.lineItems != null) {
                for (EcomCartLineItemPayload cartLineItemPayload : cartLineItem.lineItems) {
                    checkPriceChange(cartLineItems, cartLineItemPayload, "uxevent.price_change_on_addcompositetocart");
                }
            }
        }
    }

    private void sendSyndicateProducts(SyndicateProductsRequest syndicateProductsRequest) {
        // Requests with a null SKU are dropped without any result event.
        if (syndicateProductsRequest.sku != null) {
            EciSyndicateProductsInput eciSyndicateProductsInput = new EciSyndicateProductsInput();
            eciSyndicateProductsInput.sku = syndicateProductsRequest.sku;
            this.mEventProcessor.post(new EcbRequest(eciSyndicateProductsInput));
        }
    }

    private void sendSyndicateProductsGfe(SyndicateProductsGfeRequest syndicateProductsGfeRequest) {
        if (syndicateProductsGfeRequest.sku != null) {
            EciSyndicateProductsGfeInput eciSyndicateProductsGfeInput = new EciSyndicateProductsGfeInput();
            eciSyndicateProductsGfeInput.sku = syndicateProductsGfeRequest.sku;
            // The flag is copied only when true, so the input keeps its own default otherwise.
            if (syndicateProductsGfeRequest.liveFinanceInfo) {
                eciSyndicateProductsGfeInput.getLiveFinanceInfo = syndicateProductsGfeRequest.liveFinanceInfo;
            }
            this.mEventProcessor.post(new EcbRequest(eciSyndicateProductsGfeInput));
        }
    }

    private void sendTransactionForExchange(TransactionForExchangeRequest exchangeRequest) {
        // A null device id drops the request without any result event; the other fields may be
        // null.
        if (exchangeRequest.deviceId != null) {
            EciTransactionForExchangeInput eciTransactionForExchangeInput = new EciTransactionForExchangeInput();
            eciTransactionForExchangeInput.deviceId = exchangeRequest.deviceId;
            eciTransactionForExchangeInput.imei = exchangeRequest.imei;
            eciTransactionForExchangeInput.offerId = exchangeRequest.offerId;
            eciTransactionForExchangeInput.postalCode = exchangeRequest.postalCode;
            eciTransactionForExchangeInput.sku = exchangeRequest.sku;
            this.mEventProcessor.post(new EcbRequest(eciTransactionForExchangeInput));
        }
    }

    private void postStringResult(RetroResponseCode retroResponseCode, Long transactionId, String orderId) {
        OrderDetailsResultEvent detailsEvent = new OrderDetailsResultEvent(transactionId);
        detailsEvent.orderId = orderId;
        postResultWithCode(detailsEvent, retroResponseCode);
    }

    private void postContainerResult(RetroResponseCode retroResponseCode, Long transactionId, EcomOrderContainer ecomOrderContainer) {
        OrderDetailsResultEvent detailsEvent = new OrderDetailsResultEvent(transactionId);
        // A null container still posts an event, but with no order id or items.
        if (ecomOrderContainer != null) {
            detailsEvent.orderItems = CartDbHelper.getInstance().getOrderItems(ecomOrderContainer.id);
            detailsEvent.orderId = ecomOrderContainer.id;
        }
        postResult(detailsEvent, retroResponseCode);
    }

    private void postOrderContainerResult(RetroResponseCode retroResponseCode, Long transactionId, EcomOrderContainer ecomOrderContainer) {
        OrderContainerResultEvent containerEvent = new OrderContainerResultEvent(transactionId);
        containerEvent.orderContainer = ecomOrderContainer;
        postResult(containerEvent, retroResponseCode);
    }

    private void postOrderListResult(RetroResponseCode retroResponseCode, Long transactionId, List<EcomOrderContainer> list) {
        OrderListResultEvent listEvent = new OrderListResultEvent(transactionId);
        // A non-null list only acts as a signal; the orders posted come from the local database,
        // not from the list itself.
        if (list != null) {
            listEvent.orders = CartDbHelper.getInstance().getOrders();
        }
        postResult(listEvent, retroResponseCode);
    }

    private void postOrderSearchResult(RetroResponseCode retroResponseCode, Long transactionId, EcomOrderContainerSearch ecomOrderContainerSearch, String searchTerm) {
        OrderSearchResultEvent searchEvent = new OrderSearchResultEvent(transactionId);
        searchEvent.orderSearch = ecomOrderContainerSearch;
        searchEvent.searchTerm = searchTerm;
        postResult(searchEvent, retroResponseCode);
    }

    private void postOtpSendResult(EcbOtpSendResponse ecbOtpSendResponse, RetroResponseCode retroResponseCode, Long transactionId) {
        OtpSendResultEvent otpEvent = new OtpSendResultEvent(transactionId);
        otpEvent.result = ecbOtpSendResponse.getResult();
        postResult(otpEvent, retroResponseCode);
    }

    private void postOtpValidateResult(EcbOtpValidateResponse ecbOtpValidateResponse, RetroResponseCode retroResponseCode, Long transactionId) {
        OtpValidateResultEvent otpEvent = new OtpValidateResultEvent(transactionId);
        otpEvent.result = ecbOtpValidateResponse.getResult();
        postResult(otpEvent, retroResponseCode);
    }

    private void postFailureResult(RetroResponseCode retroResponseCode, Long transactionId) {
        postResultWithCode(new OrderSearchResultEvent(transactionId), retroResponseCode);
    }

    // 200, 201 and 208 count as success; otherwise the error handler decides whether a retry is possible.
    private ResultType getResultType(EcbResponse<?> response, RetroResponseCode code, BaseCallStatus status) {
        Logger.e(TAG, "isSuccessfulResponse code = " + code.toString());
        // Only 200, 201 and 208 are success. Any other status goes to handleCartError first; if
        // that returns true the call is reported as Retry and status.onError is not called, so the
        // caller must not also report failure.
        if (code.statusCode.intValue() != 200 && code.statusCode.intValue() != 201 && code.statusCode.intValue() != 208) {
            if (!handleCartError(response, code, status)) {
                // A null status is allowed; the failure is then only returned as Failure with no
                // error callback.
                if (status != null) {
                    status.onError(BaseCallStatus.Error.SERVER_ERROR, code.statusCode, code.error, code.errorMessage);
                }
                return ResultType.Failure;
            }
            return ResultType.Retry;
        }
        return ResultType.Success;
    }

    private void postResultWithCode(EcomResponseEvent ecomResponseEvent, RetroResponseCode retroResponseCode) {
        if (ecomResponseEvent != null) {
            // Every event sent through here is marked as failed, even when the code is 2xx;
            // results that can succeed go through postResult instead.
            ecomResponseEvent.success = false;
            if (retroResponseCode != null) {
                ecomResponseEvent.errorCode = retroResponseCode.statusCode;
                String errorMessage = retroResponseCode.errorMessage;
                ecomResponseEvent.errorMsg = errorMessage;
                String error = retroResponseCode.error;
                // An explicit error field wins over anything parsed from the message body.
                if (error != null) {
                    ecomResponseEvent.errorReason = error;
                } else if (errorMessage != null && errorMessage.startsWith("{")) {
                    try {
                        ecomResponseEvent.errorReason = new JSONObject(retroResponseCode.errorMessage).optString("error");
                    } catch (JSONException e) {
                        // Not valid JSON: errorReason stays unset.
                    }
                }
                ecomResponseEvent.status = retroResponseCode.statusMessage;
            }
        }
        // A null event is skipped entirely and nothing is posted.
        if (ecomResponseEvent != null) {
            this.mEventProcessor.post(ecomResponseEvent);
        }
    }

    /** Callers' call statuses, kept under the id of the input they sent until its answer comes back. */
    private final Map<Long, BaseCallStatus> callTags = Collections.synchronizedMap(new HashMap<Long, BaseCallStatus>());

    // The answer to an input carries the input's id, so the status is kept under that id.
    private void setTag(EcbRequestBase<EcbInput> request, BaseCallStatus status) {
        callTags.put(((BusRequest<EcbInput>) request).getInput().getTransactionId(), status);
    }

    private void postSuccess(EcomResponseEvent event, RetroResponseCode code) {
        postResult(event, code);
    }

    private void postFailure(EcomResponseEvent event, RetroResponseCode code) {
        postResultWithCode(event, code);
    }

    private void postCartResponse(RetroResponseCode code, EcomShoppingCart cart, Long requestId) {
        CartEvent event = new CartEvent(requestId);
        event.setCartId(cart.cartId);
        postResult(event, code);
    }

    // The flow state announced for a template is the id of its cart, null when it has none.
    private String getFlowState(EcomFlowTemplate template) {
        return flowTemplateNames.get(template);
    }

    // A deferred shipping or submit input goes out once the home delivery check passed.
    private void continuePendingInput(BaseCallStatus status, Long requestId, EcbInput input) {
        resetPendingState();
        sendRequestWithStatus(status, requestId, input);
    }

    private void refreshCarts() {
        getCartActions().refreshCart(flowTemplateNames.get(EcomFlowTemplate.ecom), null, null);
    }

    // Forgets what was known about a cart that is gone (submitted or deleted).
    private void clearCartState(String cartId) {
        cartProviderInfos.remove(cartId);
        resetPendingState();
    }

    private CartActions getCartActions() {
        return this.cartActions;
    }

    private InventoryRequests getInventoryRequests() {
        return this.inventoryRequests;
    }

    private OrderRequests getOrderRequests() {
        return this.orderRequests;
    }

	private void postRetryMessageEvent(String message, RetroResponseCode responseCode, Long requestId)
	{
		RetryMessageEvent event = new RetryMessageEvent(requestId);
		event.setMessage(message);
		postResult(event, responseCode);
	}
	private void postDefaultEvent(RetroResponseCode responseCode, Long requestId)
	{
		RefundResultEvent event = new RefundResultEvent(requestId);
		postResultWithCode(event, responseCode);
	}
	private void postCancelRetryEvent(String message, RetroResponseCode responseCode, Long requestId)
	{
		// Cancelling a retry also clears the add-to-cart pending flag.
		addToCartPending = false;
		CancelRetryEvent event = new CancelRetryEvent(requestId);
		event.setMessage(message);
		postResultWithCode(event, responseCode);
	}
	private void postCartMessageError(String message, RetroResponseCode responseCode, Long requestId)
	{
		CartMessageEvent event1 = new CartMessageEvent(requestId);
		event1.setMessage(message);
		CartMessageEvent event = new CartMessageEvent(requestId);
		postResult(event, responseCode);
	}
	private void postCartErrorWithMessage(String message, RetroResponseCode responseCode, Long requestId)
	{
		CartMessageEvent event = new CartMessageEvent(requestId);
		event.setMessage(message);
		postResultWithCode(event, responseCode);
	}
	private void postRetroErrorEvent(RetroResponseCode responseCode, Long requestId)
	{
		RetroErrorEvent event = new RetroErrorEvent(requestId);
		postResultWithCode(event, responseCode);
	}
	private void postShippingPincodeResult(RetroResponseCode responseCode, Long requestId, String picnode, String cityName)
	{
		RetroErrorEvent event = new RetroErrorEvent(requestId);
		event.pincode = picnode;
		event.city = cityName;
		// A null pincode is reported as an error. The shared responseCode has its errorMessage
		// replaced with the ineligible-pincode string before it is posted with its code.
		if (picnode != null)
		{
			postResult(event, responseCode);
		}
		else
		{
			responseCode.errorMessage = ApplicationHolder.getInstance().getContext().getString(AppResourceIds.ineligible_pincode);
			postResultWithCode(event, responseCode);
		}
	}
	private void postRefundResultEvent(RetroResponseCode responseCode, Long requestId, EcomOrderRefundResult refundResult)
	{
		RefundResultEvent event = new RefundResultEvent(requestId);
		event.refundResult = refundResult;
		postResult(event, responseCode);
	}
	private void postRedemptionOtpInitEvent(EcbRedemptionOtpInitResponse result, RetroResponseCode responseCode, Long requestId)
	{
		RedemptionOtpInitEvent event = new RedemptionOtpInitEvent(requestId);
		// Each of these posters reads the result straight from the response, so the response
		// passed in must not be null.
		event.result = result.getResult();
		postResult(event, responseCode);
	}
	private void postReferralStatusEvent(EcbReferralStatusResponse result, RetroResponseCode responseCode, Long requestId)
	{
		ReferralGetStatusResponseEvent event = new ReferralGetStatusResponseEvent(requestId);
		event.response = result.getResult();
		postResult(event, responseCode);
	}
	private void postReferralInviteEvent(EcbReferralSendInviteResponse result, RetroResponseCode responseCode, Long requestId)
	{
		ReferralSendInviteResponseEvent event = new ReferralSendInviteResponseEvent(requestId);
		event.response = result.getResult();
		postResult(event, responseCode);
	}
	private void handleAddCompositeResponseV4(EcbCartAddCompositeResponseV4 mEcbEvent)
	{
		long resultTime = System.currentTimeMillis();
		// The cached analytics event for this transaction is restored before the timing is logged
		// and the prices are compared.
		analyticsHelper.restoreCachedEvent(mEcbEvent.getTransactionId());
		EciCartAddCompositeLineItemsV4Input input = (EciCartAddCompositeLineItemsV4Input)mEcbEvent.getInput();
		// The latency is logged in whole seconds through integer division, so 2500 ms gives 2 and
		// anything under 1000 ms gives 0.
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addCompositeToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddCompositeToCart ", true, (int) (timeTaken / 1000));
		HashMap<String, EcomCompositeCartLineItem4> list = mEcbEvent.getResult().lineItems;
		List<EcomCartLineItemPayloadV4> itemList = input.getBodyV4();
		// Price changes are checked for each top-level item and for one level of its child line
		// items. Deeper nesting is not visited.
		for (EcomCartLineItemPayloadV4 item : itemList)
		{
			checkPriceChangeV4(list, item, "uxevent.price_change_on_addcompositetocart");
			if (item.lineItems != null) 
			{
				for (EcomCartLineItemPayloadV4 litem : item.lineItems)
				{
					checkPriceChangeV4(list, litem, "uxevent.price_change_on_addcompositetocart");
				}
			}
		}
	}
	private void  handleAddCompositeResponse(EcbCartAddCompositeResponse mEcbEvent)
	{
		long resultTime = System.currentTimeMillis();
		analyticsHelper.restoreCachedEvent(mEcbEvent.getTransactionId());
		EciCartAddCompositeLineItemsV3Input input = (EciCartAddCompositeLineItemsV3Input)mEcbEvent.getInput();
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addCompositeToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddCompositeToCart ", true, (int) (timeTaken / 1000));
		List<EcomCompositeCartLineItem> list = mEcbEvent.getResult().lineItems;
		List<EcomCartLineItemPayload> itemList = input.getBody();
		// Same walk as the V4 variant: top-level items plus their direct children. A null child
		// list is skipped.
		for (EcomCartLineItemPayload item : itemList)
		{
			checkPriceChange(list, item, "uxevent.price_change_on_addcompositetocart");
			if (item.lineItems != null)
			{
				for (EcomCartLineItemPayload item1 : item.lineItems)
				{
					checkPriceChange(list, item1, "uxevent.price_change_on_addcompositetocart");
				}
			}
		}
	}
	private void handleCreateCartResponse(EcbResponse<EcomShoppingCart> event)
	{
		//CHECK FOR PRICE CHANGE
		//if price has changed, post that price value with item_id to analytics
		long resultTime = System.currentTimeMillis();
		analyticsHelper.restoreCachedEvent(event.getTransactionId());
		EciCartCreateInput input = (EciCartCreateInput)event.getInput();
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddToCart ", true, (int) (timeTaken / 1000));
		List<EcomCompositeCartLineItem> list = event.getResult().lineItems;
		List<EcomCartLineItemPayload> itemList = null;
		// The create body must carry a non-null line item list here, unlike the V4 handler below,
		// which guards every step.
		itemList = input.getBody().lineItems;
		for (EcomCartLineItemPayload item : itemList)
		{
			checkPriceChange(list, item, "uxevent.price_change_on_addtocart");
		}
	}
	private void  handleAddToCartResponse(EcbResponse<EcomShoppingCart> event)
	{
		//CHECK FOR PRICE CHANGE
		//if price has changed, post that price value with item_id to analytics
		long resultTime = System.currentTimeMillis();
		analyticsHelper.restoreCachedEvent(event.getTransactionId());
		EciCartAddInput input = (EciCartAddInput)event.getInput();
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddToCart ", true, (int) (timeTaken / 1000));
		List<EcomCompositeCartLineItem> list = event.getResult().lineItems;
		List<EcomCartLineItemPayload> itemList = input.getBody();
		for (EcomCartLineItemPayload item : itemList)
		{
			checkPriceChange(list, item, "uxevent.price_change_on_addtocart");
		}
	}
	private void handleCreateCartResponseV4(EcbResponse<EcomShoppingCart4> event)
	{
		long resultTime = System.currentTimeMillis();
		analyticsHelper.restoreCachedEvent(event.getTransactionId());
		EciCartCreateInput input = (EciCartCreateInput)event.getInput();
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddToCart ", true, (int) (timeTaken / 1000));
		HashMap<String, EcomCompositeCartLineItem4> list = event.getResult().lineItems;
		List<EcomCartLineItemPayloadV4> itemList = null;
		EciCartCreateInput eciCartCreateInput =(EciCartCreateInput) event.getInput() ;
		// Each link, from input to body to lineItems, may be null. Any null simply skips the price
		// check, while the timing above has already been logged.
		if (null != eciCartCreateInput){
			if (null != eciCartCreateInput.getBodyV4()){
				itemList =eciCartCreateInput.getBodyV4().lineItems;

				if (null != itemList){
					for (EcomCartLineItemPayloadV4 item : itemList)
					{
						checkPriceChangeV4(list, item, "uxevent.price_change_on_addtocart");
					}
				}
			}
		}
	}
	private void  handleAddToCartResponseV4(EcbResponse<EcomShoppingCart4> event)
	{
		long resultTime = System.currentTimeMillis();
		analyticsHelper.restoreCachedEvent(event.getTransactionId());
		EciCartAddInputV4 input = (EciCartAddInputV4)event.getInput();
		long timeTaken = resultTime - input.getmStartTimeMs();
		Logger.e(TAG, "addToCart Latency = " + timeTaken / 1000);
		// Calling Analytics
		eventLogger.logTiming("UX.AddToCart ", true, (int) (timeTaken / 1000));
		HashMap<String, EcomCompositeCartLineItem4> list = event.getResult().lineItems;
		List<EcomCartLineItemPayloadV4> itemList =  input.getBodyV4();
		for (EcomCartLineItemPayloadV4 item : itemList)
		{
			checkPriceChangeV4(list, item, "uxevent.price_change_on_addtocart");
		}
	}
	/**
	 * Works with any input class that has a public no-argument getCartId. Any lookup or invocation
	 * failure is printed and gives null instead of throwing.
	 */
	private String readCartIdReflectively(EcbInput input)
	{
		String cartId = null;
		try
		{
			Method m = input.getClass().getMethod("getCartId");
			try
			{
				cartId = (String) m.invoke(input);
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		Logger.e(TAG, "cartId resend = " + cartId);
		return cartId;
	}
	// Falls back to the cart id of the ecom flow when the request carries none.
	private String resolveCartId(CartRequest request)
	{
		if (request.getCartId() == null)
		{
			return flowTemplateNames.get(EcomFlowTemplate.ecom);
		}
		return request.getCartId();
	}
	// On API v3, maps a cart id to the ecom provider's cart id when one is known.
	private String getProviderCartId(String cartId)
	{
		if (mediator.getApiVersion().equals(EcomAPIVersion.API_VERSION_3.toString()))
		{
			String providerCartId = null;
			try
			{
				RadonCartProviderInfo2 info = cartProviderInfos.get(cartId);
				if (info != null)
				{
					providerCartId = info.providers.get("ecom").cartId;
				}
				Logger.e(TAG, "providerCartId = " + providerCartId);
			}
			catch (Exception e)
			{
				Logger.e(TAG, "Exception while getting ProviderCartId");
			}
			if (providerCartId != null)
			{
				return providerCartId;
			}
		}
		return cartId;
	}
	// Sends the last failed cart request again with the given callback.
	private void resendFailedRequest(BaseCallStatus responseCallback)
	{
		if (this.pendingInput != null)
		{
			Logger.e(TAG, "resendFailedRequest");
			// The original id is looked up before the branches run and before the pending state is
			// reset. That lookup also removes the mapping, so the id reaches the new request
			// exactly once.
			Long originalId = lookupOriginalRequestId(pendingRequestId);
			if (this.pendingInput instanceof EciFlowAddShippingInput)
			{
				EciFlowAddShippingInput input = (EciFlowAddShippingInput)this.pendingInput;
				getCallbackHolder().addShippingInfo(input.getCartId(), input.getBody().shippigInfo, (ResultCallback) responseCallback);
			}
			else if (this.pendingInput instanceof EciCartGetInput)
			{
				EciCartGetInput input = (EciCartGetInput)this.pendingInput;
				getCartActions().getCart(input.getCartId(), (ResultCallback) responseCallback);
			}
			else if (this.pendingInput instanceof EciCartAddInput)
			{
				EciCartAddInput input = (EciCartAddInput)this.pendingInput;
				String cEventDetail = analyticsHelper.getCachedEventDetail(pendingRequestId);
				String cEventName = analyticsHelper.getCachedEventName(pendingRequestId);
				cEventDetail = cEventDetail == null ? "Retry" : cEventDetail;
				cEventName = cEventName != null ? "Retry" : cEventName;
				getCartActions().addLineItems(input.getCartId(), findFlowTemplateForCartId(input.getCartId()), input.getBody(), input.getParentLineItemId(), (ResultCallback) responseCallback, cEventName, cEventDetail, originalId, null);
			}
			else if (this.pendingInput instanceof EciCartAddInputV4)
			{
				EciCartAddInputV4 input = (EciCartAddInputV4)this.pendingInput;
				String cEventDetail = analyticsHelper.getCachedEventDetail(pendingRequestId);
				String cEventName = analyticsHelper.getCachedEventName(pendingRequestId);
				cEventDetail = cEventDetail == null ? "Retry" : cEventDetail;
				cEventName = cEventName != null ? "Retry" : cEventName;
				getCartActions().addLineItems(input.getCartId(), findFlowTemplateForCartId(input.getCartId()), input.getBodyV4(), input.getParentLineItemId(), (ResultCallback) responseCallback, cEventName, cEventDetail, originalId, null);
			}
			else if (this.pendingInput instanceof EciCartUpdateItemInput)
			{
				EciCartUpdateItemInput input = (EciCartUpdateItemInput)this.pendingInput;
				// The config prefix decides the update format: exactly "v1", ignoring case, sends
				// the older body, and anything else, including a missing value, sends the V4 body.
				if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1"))
				{
					getCartActions().updateCartItem(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), input.getBody(), (ResultCallback) responseCallback, originalId);
				}
				else
				{
					getCartActions().updateItem(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), input.getBodyV4(), (ResultCallback) responseCallback, originalId);
				}
			}
			else if (this.pendingInput instanceof EciCartDeleteItemInput)
			{
				EciCartDeleteItemInput input = (EciCartDeleteItemInput)this.pendingInput;
				getCartActions().deleteLineItem(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), (ResultCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartGetShippingOptionsInput)
			{
				EciCartGetShippingOptionsInput input = (EciCartGetShippingOptionsInput)this.pendingInput;
				getCartActions().getShippingOptions(input.getCartId(), (ShippingCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartSetShippingMethodInput)
			{
				EciCartSetShippingMethodInput input = (EciCartSetShippingMethodInput)this.pendingInput;
				getCartActions().setShippingMethod(input.getCartId(), input.getBody(), (ResultCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartAddPromoInput)
			{
				EciCartAddPromoInput input = (EciCartAddPromoInput)this.pendingInput;
				getCartActions().addPromoCode(input.getCartId(), input.getBody().promoCode, (ResultCallback) responseCallback, originalId);
			}
			// This runs after any branch, and also when the input matches none of them. An
			// unrecognised input is therefore dropped without being sent, and a second resend does
			// nothing until a new failure is stored.
			resetPendingState();
		}
	}
	private PurchaseFlowActions getCallbackHolder(){
		return this.callbackHolder;
	}
	/**
	 * Each mapping is used once: a found entry is removed, so asking again for the same id returns
	 * -1. The value -1 also comes back when the id is null or was never mapped, so callers cannot
	 * tell those cases apart.
	 */
	private Long lookupOriginalRequestId(Long requestId)
	{
		if ((requestId != null) && (requestIdMap.containsKey(requestId)))
		{
			Long origId = requestIdMap.get(requestId);
			requestIdMap.remove(requestId);
			Logger.e(TAG, "Retrieving ID" + " Key:" + requestId + " value:" + origId);
			return origId;
		}
		return (-1L);
	}
	/**
	 * Reverse lookup over the template-to-cart-id map: it returns the first template whose stored
	 * cart id equals the argument. It returns unknown when the map is empty or nothing matches.
	 */
	private EcomFlowTemplate findFlowTemplateForCartId(String cartId)
	{
		if (!flowTemplateNames.isEmpty())
		{
			for (EcomFlowTemplate oneFlow : flowTemplateNames.keySet())
			{
				if (flowTemplateNames.get(oneFlow).equals(cartId))
				{
					return oneFlow;
				}
			}
		}
		return EcomFlowTemplate.unknown;
	}
	/**
	 * Lazily creates the single shared instance. The method is synchronized so that two threads
	 * calling it at the same time cannot each build their own manager.
	 */
	public static synchronized EcommManager getInstance()
	{
		if (null == instance)
		{
			instance = new EcommManager(EcommManager.class.getSimpleName());
		}
		return instance;
	}

    private void postCartOperationResult(String cartId, RetroResponseCode code, Long requestId) {
        // The pending flag is cleared before posting, so a subscriber reacting to the event sees
        // no operation in progress.
        addToCartPending = false;
        BaseEvent event = new CartOperationEvent(requestId);
        event.setCartId(cartId);
        postResult(event, code);
    }

    private void postShippingResultCode(String cartId, RetroResponseCode code, Long requestId) {
        BaseEvent event = new ShippingEvent(requestId);
        event.setCartId(cartId);
        postResultWithCode(event, code);
    }

    private EcomFlowTemplate resolveFlowTemplate(EcomFlowTemplate template) {
        // Null and unknown both fall back to the ecom template.
        if (template != null && EcomFlowTemplate.unknown != template) {
            return template;
        }
        return EcomFlowTemplate.ecom;
    }

    private void postAddCompositeToCartResultCode(String cartId, RetroResponseCode code, Long requestId) {
        BaseEvent event = new AddCompositeToCartEvent(requestId);
        event.setCartId(cartId);
        postResultWithCode(event, code);
    }

    private void postShippingResult(String cartId, RetroResponseCode code, Long requestId) {
        BaseEvent event = new ShippingEvent(requestId);
        event.setCartId(cartId);
        postResult(event, code);
    }

    // Collects the reward points of the cart's line items; null when there are none.
    private EcomCartSamsungRewardsInfoPayload buildRewardsInfoPayload(String cartId) {
        // The payload is built only when rewards are enabled and a cart id is given; otherwise
        // null is returned without a database read.
        boolean rewardsEnabled = AppUtils.isRewardsEnabled();
        EcomCartSamsungRewardsInfoPayload payload = null;
        if (rewardsEnabled && cartId != null) {
            // The cart looked up here is used without a null check, so an id missing from the
            // database throws.
            ShoppingCart2 cart = CartDbHelper2.getInstance().getCart(cartId);
            List<CompositeCartLineItem> compositeCartLineItemList = cart.getCompositeCartLineItemList();
            if (compositeCartLineItemList != null) {
                for (CompositeCartLineItem item : compositeCartLineItemList) {
                    int rewardPoints = item.getBase().getBase().getCartLineItemRewardPoints();
                    // Composite items with zero points are skipped entirely, even if some of their
                    // own line items carry points.
                    if (rewardPoints != 0) {
                        // Payload and its list are created lazily, so a cart whose items all have
                        // zero points yields null rather than an empty payload.
                        if (payload == null) {
                            payload = new EcomCartSamsungRewardsInfoPayload();
                            // The payload takes the purchase order id from the first rewarded
                            // item's cart.
                            payload.poId = cart.getPoId();
                        }
                        if (payload.lineItems == null) {
                            payload.lineItems = new ArrayList<>();
                        }
                        EcomCartCompositeLineItemRewards rewards = new EcomCartCompositeLineItemRewards();
                        rewards.lineItemId = item.getLineItemId();
                        rewards.quantity = item.getQuantity();
                        rewards.rewardPoints = rewardPoints;
                        rewards.sku = item.getSku();
                        List<CartLineItem> cartLineItems = item.getCartLineItems();
                        if (cartLineItems != null) {
                            for (CartLineItem lineItem : cartLineItems) {
                                int lineItemRewardPoints = lineItem.getBase().getCartLineItemRewardPoints();
                                if (lineItemRewardPoints != 0) {
                                    // The nested list stays null when no child line item has
                                    // points.
                                    if (rewards.lineItems == null) {
                                        rewards.lineItems = new ArrayList<>();
                                    }
                                    EcomCartLineItemRewards lineItemRewards = new EcomCartLineItemRewards();
                                    lineItemRewards.lineItemId = lineItem.getLineItemId();
                                    lineItemRewards.quantity = lineItem.getBase().getCartLineItemQuantity();
                                    lineItemRewards.rewardPoints = lineItemRewardPoints;
                                    lineItemRewards.sku = lineItem.getSku();
                                    rewards.lineItems.add(lineItemRewards);
                                }
                            }
                        }
                        payload.lineItems.add(rewards);
                    }
                }
            }
        }
        return payload;
    }

    private void postAddCompositeToCartResult(String cartId, RetroResponseCode code, Long requestId) {
        Logger.e(TAG, "Sending Add Composite To Cart Success");
        BaseEvent event = new AddCompositeToCartEvent(requestId);
        event.setCartId(cartId);
        postResult(event, code);
    }

    private void handleRemovePromoResponseV4(EcbCartRemovePromoResponseV4 response, RetroResponseCode code, Long requestId) {
        RemovePromoEvent event = new RemovePromoEvent(requestId);
        // The response result must be non-null; its cart is stored on the event before its cart id
        // is read.
        event.setCartId((event.cart = response.getResult()).cartId);
        postResult(event, code);
    }

    private void handlePromotionEligibility(EcbCheckPromotionEligibilityResponse response, RetroResponseCode code, long requestId) {
        RadonPromotionEligibilityResultPayload result = response.getResult();
        // With no result both coupon code and eligibility stay null and are still passed on, so
        // the caller is always answered.
        String couponCode = null;
        String is_eligible;
        if (result != null) {
            couponCode = result.coupon_code;
            is_eligible = result.is_eligible;
        } else {
            is_eligible = null;
        }
        handleCouponCodeResponse(code, requestId, couponCode, is_eligible);
    }

    private void handleAddPromoResponse(EcbCartAddPromoResponse response, RetroResponseCode code, Long requestId) {
        AddPromoEvent event = new AddPromoEvent(requestId);
        event.setCartId((event.cart = response.getResult()).cartId);
        postResult(event, code);
    }

    private void handleRedemptionEligibility(EcbRedemptionCheckEligibilityResponse response, RetroResponseCode code, Long requestId) {
        // A null response or result posts nothing, so a waiting caller gets no event.
        if (response != null && response.getResult() != null) {
            EcomCheckPromoEligibilityResponsePayload result = response.getResult();
            String cardId = response.cardId;
            // Eligibility is saved and then applied to products before the event goes out, so
            // subscribers read the updated data.
            ProductDbHelper.getInstance().saveEligibility(cardId, result);
            ProductDbHelper.getInstance().applyEligibility(result, cardId);
            RedemptionEligibilityEvent event = new RedemptionEligibilityEvent(requestId);
            event.otpValidateFlow = response.isOtpValidateFlow;
            event.eligibility = result;
            event.cardId = cardId;
            postResult(event, code);
        }
    }

    private void handleAddPromoResponseV4(EcbCartAddPromoResponseV4 response, RetroResponseCode code, Long requestId) {
        AddPromoV4Event event = new AddPromoV4Event(requestId);
        event.setCartId((event.cart = response.getResult()).cartId);
        postResult(event, code);
    }

    private void postResult(EcomResponseEvent event, RetroResponseCode code) {
        // A posted event is always marked successful; the code supplies only the status message,
        // and a null code leaves the status untouched.
        if (event != null) {
            event.success = true;
            if (code != null) {
                event.status = code.statusMessage;
            }
            mEventProcessor.post(event);
        }
    }

    private void handleCityStateLookup(EcbFlowCityStateLookupResponse response, RetroResponseCode code, long requestId) {
        EcomPurchaseFlowCityStateLookupResponsePayload result = response.getResult();
        // A null result posts nothing.
        if (result != null) {
            String postalCode = result.postalCode;
            List<EcomCityStatePair> cityStateList = result.cityStateList;
            String stateOrProvince;
            String city;
            // Only the first city and state pair is used; an empty or null list sends nulls with
            // the postal code.
            if (cityStateList != null && !cityStateList.isEmpty()) {
                city = result.cityStateList.get(0).city;
                stateOrProvince = result.cityStateList.get(0).stateOrProvince;
            } else {
                city = null;
                stateOrProvince = null;
            }
            notifyWithDetails(code, requestId, city, stateOrProvince, postalCode);
        }
    }

    private void postCartFlowResultCode(String cartId, RetroResponseCode code, Long requestId) {
        BaseEvent event = new CartFlowEvent(requestId);
        event.setCartId(cartId);
        postResultWithCode(event, code);
    }

    // Stores or clears the cart id of a flow template and announces the new flow state.
    private void updateFlowCartId(String cartId, EcomFlowTemplate template) {
        // An unknown template is stored under ecom, the same default resolveFlowTemplate gives for
        // unknown or null.
        if (EcomFlowTemplate.unknown.equals(template)) {
            template = EcomFlowTemplate.ecom;
        }
        if (cartId == null) {
            // Clearing with the all template removes only the ecom and fincar entries; any other
            // template key stays in the map.
            if (template == EcomFlowTemplate.all) {
                flowTemplateNames.remove(EcomFlowTemplate.ecom);
                flowTemplateNames.remove(EcomFlowTemplate.fincar);
            } else {
                flowTemplateNames.remove(template);
            }
        } else {
            // A non-null id replaces any earlier id of the same template.
            flowTemplateNames.put(template, cartId);
        }
        FlowTemplateEvent event = new FlowTemplateEvent();
        event.flowState = getFlowState(template);
        // The event is posted sticky so that later subscribers still receive the latest flow
        // state.
        mEventProcessor.post(event);
    }

    private void handleCityStateLookupV4(EcbFlowCityStateLookupResponseV4 response, RetroResponseCode code, long requestId) {
        EcomPurchaseFlowCityStateLookupResponsePayloadV4 result = response.getResult();
        if (result != null) {
            // String.valueOf turns a null postal code into the text "null".
            String postalCode = String.valueOf(result.postalCode);
            String state;
            String city;
            // A null city, or a null or empty state, sends nulls for both.
            if (result.city != null && result.state != null && !result.state.isEmpty()) {
                city = result.city;
                state = result.state;
            } else {
                city = null;
                state = null;
            }
            notifyWithFields(code, requestId, city, state, postalCode);
        }
    }

    private void handleSetShippingMethodResponse(EcbResponse response, RetroResponseCode code, Long requestId) {
        ShippingMethodUpdatedEvent event = new ShippingMethodUpdatedEvent(requestId);
        // Marked successful without a status message, unlike postResult; the cart is the one the
        // request named, whichever cart model answered.
        event.success = true;
        event.setCartId(((EciCartSetShippingMethodInput) response.getInput()).getCartId());
        mEventProcessor.post(event);
    }

    private void postAddToCartResultCode(String cartId, RetroResponseCode code, Long requestId) {
        BaseEvent event = new AddToCartEvent(requestId);
        event.setCartId(cartId);
        postResultWithCode(event, code);
    }

    // Only cart add inputs are resent.
    private boolean toBeResent(EcbInput input) {
        // Flow shipping inputs and cart get inputs are never resent, whatever their type
        // otherwise.
        if (input != null && !(input instanceof EciFlowAddShippingInput) && !(input instanceof EciCartGetInput)) {
            // Both cart add input versions are the only inputs for which this returns true.
            if (input instanceof EciCartAddInput) {
                return true;
            }
            if (input instanceof EciCartAddInputV4) {
                return true;
            }
            // This reads the stored last input, not the argument, and its checks never change the
            // result: every path past the add checks returns false.
            EcbInput pendingInput = this.pendingInput;
            if (!(pendingInput instanceof EciCartUpdateItemInput) && !(pendingInput instanceof EciCartDeleteItemInput)
                    && !(pendingInput instanceof EciCartGetShippingOptionsInput)
                    && !(pendingInput instanceof EciCartSetShippingMethodInput)) {
                boolean isAddPromoInput = pendingInput instanceof EciCartAddPromoInput;
            }
        }
        Logger.e(TAG, new StringBuilder().append("toBeResent resend = ").append(false).toString());
        return false;
    }

    // Without an ecom flow cart the cart is stored; otherwise its items missing from the
    // stored carts are added to the ecom flow cart.
    private void handleCartResponse(EcomShoppingCart cart, RetroResponseCode code, Long requestId) {
        // The ecom flow's cart id decides the path: with none, the response replaces the stored
        // cart; with one, the response is treated as a cart to merge into that flow cart.
        if (flowTemplateNames.get(EcomFlowTemplate.ecom) == null) {
            onShoppingCartReceived(cart);
            postCartResponse(code, cart, requestId);
        } else {
            List carts = cartActions.getLocalCarts();
            List skuQuantities = new ArrayList<>();
            // Each incoming line item becomes a (sku, quantity) pair, so duplicates of one sku
            // stay as separate pairs.
            Iterator<EcomCompositeCartLineItem> lineItemIterator = cart.lineItems.iterator();
            while (lineItemIterator.hasNext()) {
                EcomCartLineItemBase base = lineItemIterator.next();
                skuQuantities.add(new Pair(base.skuId, base.quantity));
            }
            Iterator cartIterator = carts.iterator();
            while (cartIterator.hasNext()) {
                // For each stored item only the first pair with a matching sku is dropped,
                // compared without case; a second line item of the same sku removes a second pair.
                // A stored cart whose composite item list is null makes this loop throw.
                for (CompositeCartLineItem item : ((ShoppingCart2) cartIterator.next()).getCompositeCartLineItemList()) {
                    for (Pair pair : (List<Pair>) skuQuantities) {
                        if (item.getSku().equalsIgnoreCase((String) pair.first)) {
                            // Removing inside the for-each is allowed only because the break
                            // leaves the loop before the iterator advances again.
                            skuQuantities.remove(pair);
                            break;
                        }
                    }
                }
            }
            List<?> lineItems = buildLineItemPayloads(skuQuantities);
            // An empty or null result posts a failed clone event, yet the add call below still
            // runs with that list, so a second clone event may follow from its callback.
            if (lineItems == null || lineItems.isEmpty()) {
                // The clone result event always carries request id 1, not the caller's request id.
                EcbCloneCartResultEvent event = new EcbCloneCartResultEvent(1L, false);
                mEventProcessor.post(event);
            }
            // Items go to the ecom flow cart looked up again here; the callbacks only report the
            // clone outcome and do not store the returned cart.
            cartActions.addLineItems(flowTemplateNames.get(EcomFlowTemplate.ecom), EcomFlowTemplate.ecom, lineItems, null, new ResultCallback() {
                @Override
                public void onError(BaseCallStatus.Error error, int errorCode, String message, String detail) {
                    EcbCloneCartResultEvent event = new EcbCloneCartResultEvent(1L, false);
                    EcommManager.this.mEventProcessor.post(event);
                }

                @Override
                public void onSuccess() {
                    EcbCloneCartResultEvent event = new EcbCloneCartResultEvent(1L, true);
                    EcommManager.this.mEventProcessor.post(event);
                }
            }, "Intent", "AbandonedCart", requestId, null);
        }
    }

    private void postAddToCartResult(String cartId, RetroResponseCode code, Long requestId) {
        Logger.e(TAG, "Sending Add To Cart Success");
        BaseEvent event = new AddToCartEvent(requestId);
        event.setCartId(cartId);
        postResult(event, code);
    }

    private void handleDecodeJwtResponse(EcbDecodeJwtResponse response, RetroResponseCode code, Long requestId) {
        JwtDecodeEvent event = new JwtDecodeEvent(requestId);
        event.payload = response.getResult();
        postResult(event, code);
    }

    private void requestDecodeJwt(DecodeJwtRequestEvent requestEvent) {
        // The request event's contents are not copied into the input; a bare decode input is
        // posted.
        EciDecodeJwtProductInput input = new EciDecodeJwtProductInput();
        EcbRequest request = new EcbRequest(input);
        mEventProcessor.post(request);
    }

    /**
     * Compares the per-unit cart price of the line item for the input SKU with the catalog sale
     * price held in the local product DB. When they differ it shows a long toast and records the
     * change under the flow template name.
     */
    private void checkPriceChangeV4(HashMap<String, EcomCompositeCartLineItem4> lineItems, EcomCartLineItemPayloadV4 inputPayload, String flowTemplateName) {
        EcomCompositeCartLineItem4 lineItem;
        String catalogPrice = null;
        String cartPrice = null;

        for (Map.Entry<String, EcomCompositeCartLineItem4> entry : lineItems.entrySet()) {
            lineItem = entry.getValue();
            // Only the first line item with a matching SKU is checked; the break below ends the
            // loop once a product is found.
            if (lineItem.skuId.equals(inputPayload.skuId)) {
                Product product = ProductDbHelper.getInstance().getProductBySku(inputPayload.skuId);
                // A SKU missing from the local DB skips to the next entry instead of breaking, so
                // a later entry with the same SKU could still be compared.
                if (product == null) {
                    continue;
                }
                CatalogPrice cp = product.getPrice();
                if (lineItem.lineItemCost.price != null) {
                    // Unit price is the line total divided by quantity, for example a total of
                    // 300.0 with quantity 3 gives 100.0 before formatting. A quantity of zero is
                    // not guarded, and float division then yields infinity or NaN.
                    cartPrice = PriceFormatter.format(lineItem.lineItemCost.price.floatValue() / lineItem.quantity.intValue());
                    if (cp != null) {
                        CatalogPricePricing pricing;
                        Currency salePrice;
                        if (((pricing = cp.getCatalogPricePricing()) != null) && (salePrice = pricing.getSalePrice()) != null) {
                            // Both prices go through the same formatter, so the comparison is
                            // between formatted strings, not numbers.
                            catalogPrice = PriceFormatter.format(salePrice.getCurrencyAmount());
                        }
                    }
                }

                //if catalogprice and cartprice not matches.
                if ((catalogPrice != null && !catalogPrice.isEmpty()) && !catalogPrice.equals(cartPrice)) {
                    Logger.e(TAG, "Price difference for " + inputPayload.skuId + " catalog price:" + catalogPrice + " cart price:" + cartPrice);
                    String priceChangedMessage = MessageFormat.format(ApplicationHolder.getInstance().getContext().getString(AppResourceIds.price_changed), lineItem.attributes.displayName, cartPrice);
                    Toast.makeText(ApplicationHolder.getInstance().getContext(), priceChangedMessage, Toast.LENGTH_LONG).show();
                    eventLogger.incrementPriceChange(flowTemplateName, 1);
                    eventLogger.logPriceChange(flowTemplateName, lineItem.skuId, cartId, catalogPrice, cartPrice);
                }
                break;
            }
        }
    }

    private void handleExchangeResponse(EcbTransactionForExchangeResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        ExchangeResultEvent event = new ExchangeResultEvent(transactionID);
        event.result = inResponse.getResult();
        postResult(event, inCode);
    }


    /**
     * Same check as checkPriceChangeV4, for the older list-based cart, where the line cost price
     * carries its value in an amount field.
     */
    private void checkPriceChange(List<EcomCompositeCartLineItem> lineItems, EcomCartLineItemPayload inputPayload, String flowTemplateName) {
        String catalogPrice = null;
        String cartPrice = null;

        for (EcomCompositeCartLineItem lineItem : lineItems
                ) {
            if (lineItem.skuId.equals(inputPayload.skuId)) {
                Product product = ProductDbHelper.getInstance().getProductBySku(inputPayload.skuId);
                // Unknown SKU continues the loop rather than stopping it.
                if (product == null) {
                    continue;
                }
                CatalogPrice cp = product.getPrice();
                if (lineItem.lineItemCost.price != null) {
                    // Per-unit price, for example an amount of 50.0 with quantity 2 gives 25.0.
                    // Zero quantity is not guarded.
                    cartPrice = PriceFormatter.format(lineItem.lineItemCost.price.amount.floatValue() / lineItem.quantity.intValue());
                    if (cp != null) {
                        CatalogPricePricing pricing;
                        Currency salePrice;
                        if (((pricing = cp.getCatalogPricePricing()) != null) && (salePrice = pricing.getSalePrice()) != null) {
                            catalogPrice = PriceFormatter.format(salePrice.getCurrencyAmount());
                        }
                    }
                }

                //if catalogprice and cartprice not matches.
                if ((catalogPrice != null && !catalogPrice.isEmpty()) && !catalogPrice.equals(cartPrice)) {
                    Logger.e(TAG, "Price difference for " + inputPayload.skuId + " catalog price:" + catalogPrice + " cart price:" + cartPrice);
                    String priceChangedMessage = MessageFormat.format(ApplicationHolder.getInstance().getContext().getString(AppResourceIds.price_changed), lineItem.attributes.displayName, cartPrice);
                    Toast.makeText(ApplicationHolder.getInstance().getContext(), priceChangedMessage, Toast.LENGTH_LONG).show();
                    eventLogger.incrementPriceChange(flowTemplateName, 1);
                    eventLogger.logPriceChange(flowTemplateName, lineItem.skuId, cartId, catalogPrice, cartPrice);
                }
                break;
            }
        }
    }

    private void handleCouponsResponse(EcbGetCouponsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        CouponsResultEvent event = new CouponsResultEvent(transactionID);
        event.coupons = inResponse.getResult();
        postResult(event, inCode);
    }

    /**
     * Reports a failure for the named flow through the code-carrying result path;
     * completeCartRequest is the success counterpart.
     */
    private void failCartRequest(String inFlowName, RetroResponseCode inCode, Long transactionID) {
        CartRequestEvent event = new CartRequestEvent(transactionID);
        event.setCartId(inFlowName);
        postResultWithCode(event, inCode);
    }

    private void handleSyndicateResponse(EcbSyndicateProductsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        SyndicateResultEvent event = new SyndicateResultEvent(transactionID);
        event.products = inResponse.getResult();
        postResult(event, inCode);
    }

    private boolean handleCartError(EcbResponse<?> inResponse, RetroResponseCode inCode, BaseCallStatus inResult) {
        boolean retVal = false;
        // Only these six status/error pairs mean the server-side flow or cart is stale: 404 with
        // PurchaseFlowNotFound, CartNotFound or LineItemNotFound, and 409 with
        // PurchaseFlowCannotBeModified, CartHasBeenSubmitted or PaymentNeedToBeReApplied. Returns
        // true only when the failed input has been queued for resending.
        if (inCode.statusCode == 404 && ("PurchaseFlowNotFound".equals(inCode.error) || "CartNotFound".equals(inCode.error) || "LineItemNotFound".equals(inCode.error)) || inCode.statusCode == 409 && ("PurchaseFlowCannotBeModified".equals(inCode.error) || "CartHasBeenSubmitted".equals(inCode.error) || "PaymentNeedToBeReApplied".equals(inCode.error))) {
            Logger.e(TAG, "Wrong PurchaseFlow or Cart.. refresh Purchaseflow");
            // Without the original input there is no cart id to invalidate, so nothing is reset
            // and false is returned.
            if (inResponse.getInput() == null) {
                return retVal;
            }

            String cartId = readCartIdReflectively(inResponse.getInput());

            if (cartId == null)
                return retVal;

            // The stored id for the owning flow template is cleared before a new cart is created,
            // so later requests cannot reuse the dead cart id.
            updateFlowCartId(null, findFlowTemplateForCartId(cartId));

            // Only one input is held at a time; a second stale-cart error overwrites any earlier
            // pending input and request id.
            if (toBeResent(inResponse.getInput())) {
                pendingInput = inResponse.getInput();
                pendingRequestId = inResponse.getTransactionId();
                retVal = true;
            } else {
                resetPendingState();
            }

            // A fresh cart is always created for the same flow template, whether or not the input
            // was queued for resending.
            getCartActions().createCart(null, null, null, null, null, findFlowTemplateForCartId(cartId));

        } else if ((inResponse.getName().equals(EcbCartDeleteItemResponse.class.getName())
                || inResponse.getName().equals(EcbCartDeleteItemResponseV4.class.getName())
                || inResponse.getName().equals(EcbCartUpdateItemResponse.class.getName())
                || inResponse.getName().equals(EcbCartUpdateItemResponseV4.class.getName()))
                && inCode.statusCode == 404 && "resource-not-found".equals(inCode.error)) {
            Logger.e(TAG, "Resource not found in Ecom.. refresh Cart");
            // Only delete responses report true here; an update that hit "resource-not-found"
            // still returns false after the refresh.
            if ((inResponse.getName().equals(EcbCartDeleteItemResponse.class.getName())
                    || inResponse.getName().equals(EcbCartDeleteItemResponseV4.class.getName())))
                retVal = true;
            // The cart id is read from the update or delete input that reached this branch.
            getCartActions().refreshCart((inResponse.getInput() instanceof EciCartUpdateItemInput ? ((EciCartUpdateItemInput) inResponse.getInput()).getCartId() : ((EciCartDeleteItemInput) inResponse.getInput()).getCartId()),
                    (ResultCallback) inResult, inResponse.getTransactionId());
        }
        return retVal;
    }

    private void completeCartRequest(String inFlowName, RetroResponseCode inCode, Long transactionID) {
        CartRequestEvent event = new CartRequestEvent(transactionID);
        event.setCartId(inFlowName);
        postResult(event, inCode);
    }

    private void handleUmbrellaTnCResponse(EcbUmbrellaTnCResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        UmbrellaTnCResultEvent event = new UmbrellaTnCResultEvent(transactionID);
        event.terms = inResponse.getResult();
        postResult(event, inCode);
    }

    private void handleShippingOptionsResponse(EcbCartGetShippingOptionsResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        ShippingOptionsEvent event = new ShippingOptionsEvent(transactionID);
        event.shippingOptions = toShippingOptionList(inResponse.getResult());
        event.setCartId(((EciCartGetShippingOptionsInput) inResponse.getInput()).getCartId());
        postResult(event, inCode);
    }

    private void requestCoupons(GetCouponsRequestEvent inEvent) {
        EciGetCouponsInput eci = new EciGetCouponsInput();
        EcbRequest eventObj = new EcbRequest(eci);
        mEventProcessor.post(eventObj);
    }

    private void handleCartV4Response(RetroResponseCode inCode, EcomShoppingCart4 inResult, Long transactionID) {
        CartEvent event = new CartEvent(transactionID);
        event.setCartId(inResult.cartId);
        postResult(event, inCode);
    }

    private void handleCartUpdateResponse(EcbCartUpdateItemResponse inResponse, RetroResponseCode inCode, Long transactionID) {
        CartUpdateEvent event = new CartUpdateEvent(transactionID);
        // A null input still posts the event, but with no cart and no cart id set.
        EciCartUpdateItemInput ci = (EciCartUpdateItemInput) inResponse.getInput();
        if (ci != null) {
            String cartItemId = ci.getLineItemId();
            event.cart = inResponse.getResult();
            event.setCartId(event.cart.cartId);

        }
        postResult(event, inCode);
    }

    private void handleCartUpdateResponseV4(EcbCartUpdateItemResponseV4 inResponse, RetroResponseCode inCode, Long transactionID) {
        CartUpdateEvent event = new CartUpdateEvent(transactionID);
        EciCartUpdateItemInput ci = (EciCartUpdateItemInput) inResponse.getInput();
        if (ci != null) {
            String cartItemId = ci.getLineItemId();
            event.cartV4 = inResponse.getResult();
            event.setCartId(event.cartV4.cartId);

        }
        postResult(event, inCode);
    }

    private void sendOtpInit(BaseRequestEvent inEvent) {
        OtpInitEvent ev = (OtpInitEvent) inEvent;
        String phoneNumber = ev.phoneNumber;
        // Without a phone number no request is sent and no result is posted, so the caller gets no
        // reply.
        if (phoneNumber != null) {
            EciOtpInitInput otpInput = new EciOtpInitInput(phoneNumber, ev.requestType, ev.countryCode);
            EcbRequest eventObj = new EcbRequest(otpInput);
            mEventProcessor.post(eventObj);
        }
    }

    /**
     * A missing coupon code turns the call into an error result with a fixed message, even when
     * the response code itself was a success.
     */
    private void handleCouponCodeResponse(RetroResponseCode inCode, Long transactionID, String couponCode, String promoId) {
        CouponCodeEvent event = new CouponCodeEvent(transactionID);
        if (couponCode != null) {
            postResult(event, inCode);
        } else {
            inCode.errorMessage = "Error in retrieving coupon code.";
            postResultWithCode(event, inCode);
        }
    }

    private void sendOtpVerify(BaseRequestEvent inEvent) {
        OtpVerifyEvent ev = (OtpVerifyEvent) inEvent;
        String phoneNumber = ev.phoneNumber;
        if (phoneNumber != null) {
            String otpCode = ev.otpCode;
            // Both the phone number and the OTP code are required; if either is missing the
            // request is silently dropped.
            if (otpCode != null) {
                EciOtpNumberVerifyInput otpInput = new EciOtpNumberVerifyInput(phoneNumber, otpCode);
                EcbRequest eventObj = new EcbRequest(otpInput);
                mEventProcessor.post(eventObj);
            }
        }
    }

    private void notifyCouponFailure(RetroResponseCode inCode, Long transactionID) {
        CouponCodeEvent event = new CouponCodeEvent(transactionID);
        postResultWithCode(event, inCode);
    }

    protected void onReturnItem(BaseRequestEvent inEvent) {
        ReturnItemEvent ev = (ReturnItemEvent) inEvent;
        if (ev.orderId != null && ev.itemId != null) {

            // If the helper refuses the request synchronously, a default event carrying code -1 is
            // posted under the same transaction id.
            if (!getOrderRequests().refundGuestOrder(ev.orderId, ev.itemId, null, inEvent.getTransactionId())) {
                postDefaultEvent(new RetroResponseCode(-1, "orderapi.returnItem returned false"), inEvent.getTransactionId());
            }
        }
    }

    protected void fetchAllOrders() {
        Logger.e(TAG, "fetchAllOrders mIsCartCreated = " + cartCreated);
        // Orders are only fetched while no cart has been created.
        if (!cartCreated) {
            Logger.e(TAG, "fetchOrders = " + enabled + " mFetchOrderChecked = " + cartLoaded);
            // The first time, orders are fetched only when enabled; afterwards always.
            if (!cartLoaded) {
                if (enabled) {
                    getOrderRequests().getOrders(null, null);
                }
                // cartLoaded is set after the first pass whether or not orders were fetched, so
                // the enabled flag is only consulted once.
                cartLoaded = true;
            } else {
                getOrderRequests().getOrders(null, null);
            }
        }
    }

    protected void fetchOrdersForCart(String inCartId) {
        getOrderRequests().getOrder(inCartId, null, null);
    }

    @Override
    public String getName() {
        return EcommManager.class.getName();
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        // Responses are checked first, so an event that is both a response and a request is always
        // treated as a response.
        if (event instanceof EcbResponse) {
            onResponse(event);
        } else if (event instanceof BaseRequestEvent) {
            handleEvent2((BaseRequestEvent) event);
        } else {
            handleSignal(event);
        }
    }

    protected void handleSignal(PlatformEvent2 event) {

        if (event.getName().equals(LoginStateHolder.class.getName())) {
            String uuid = ((LoginStateHolder) event).getData().getProfile().getUuid();
            Logger.e(TAG, "UPLoginSuccessAuthEvent received");

            // A null uuid is treated like the same user, so userUuid keeps its previous value.
            if (uuid == null || uuid.equals(userUuid)) {
                Logger.e(TAG, "UPLoginSuccessAuthEvent : Same User");
            } else {
                // Only a switch from one known user to another resets the flow. The very first
                // login just records the uuid without clearing any cart.
                if (userUuid != null) {
                    Logger.e(TAG, "UPLoginSuccessAuthEvent : Different User logged in, create a fresh purchase flow");
                    cartCreated = false;
                    updateFlowCartId(null, EcomFlowTemplate.all);
                }
                userUuid = uuid;
            }

            // is in store?
            if(DeviceInfo2.isInStore()){
                //set user preference by device-id  in the backend by calling UP API
                Map<String, String> preference = new HashMap<>(1);
                preference.put("instore_id", DeviceInfo2.getInStoreId());
                UserProfileSetPreferenceByDeviceIdParams upbParams  = new UserProfileSetPreferenceByDeviceIdParams(
                        DeviceUtils2.getDeviceId(),
                        preference,
                        ConfigStore.getInstance().getString("country",""));

                UpiSetPreferenceForDeviceInput input = new UpiSetPreferenceForDeviceInput(upbParams);
                //set user preference using device id
                mEventProcessor.post(new UpbRequest(input));
            }
        } else if (event.getName().equals(AuthTokenResultEvent.class.getName())) {
            AuthTokenResultEvent atre = (AuthTokenResultEvent) event;
            if (atre.getToken() != null) {
                // While a cart creation is in flight, token events are ignored to avoid starting a
                // second creation.
                if (cartCreateOngoing)
                    return;

                // Cart creation is retried when the ecom flow has no name yet, which means an
                // earlier flow call failed, or when the token asks for a refresh.
                if (flowTemplateNames.get(EcomFlowTemplate.ecom) == null || atre.shouldRefresh()) {
                    Logger.e(TAG, "JWT available and purchase flow API failed before, so fetch it again");
                    updateFlowCartId(null, EcomFlowTemplate.ecom);
                    getCartActions().createCart(null,null, null, null, null, EcomFlowTemplate.ecom);
                    // The cart id of the old flow is forgotten until a new cart is known.
                    this.cartId = null;
                }
            }

        } else if (event.getName().equals(StartClientEvent.class.getName())) {
            Logger.e(TAG, "Received StartClientResponseEvent mCreateCartRequestOngoing = " + cartCreateOngoing);
            // Unlike the token path, this starts cart creation without checking cartCreateOngoing.
            getCartActions().createCart(null,null, null, null, null, EcomFlowTemplate.ecom);
        }
    }

    /**
     * Posts a shipping info update event; the given arguments are not used.
     *
     * @param inPayload          payload
     * @param inSendShippingInfo send info
     * @param inForeignPlase
     */
    protected void onShippingInfoUpdated(EcomShippingInfoPayload inPayload, boolean inSendShippingInfo, boolean inForeignPlase) {
        ShippingInfoUpdatedEvent evet = new ShippingInfoUpdatedEvent();
        mEventProcessor.post(evet);
    }

    protected void syncOrdersAfterCarts() {

        // syncInProgress is cleared only from these callbacks; if neither callback runs, later
        // onPerformSync calls keep being skipped.
        getOrderRequests().getOrders(new ResultCallback() {

            @Override
            public void onError(BaseCallStatus.Error error, int inCode, String inMessage, String inErrorInternal) {

                EcommManager.this.syncInProgress = false;
            }

            @Override
            public void onSuccess() {

                EcommManager.this.syncInProgress = false;
            }
        }, null);
    }


    private boolean syncInProgress = false;

    @Override
    public void onPerformSync() {
        Logger.e(TAG, "onPerformSync");
        // This guard allows only one sync at a time; the flag is set here and cleared when the
        // order fetch completes.
        if (!syncInProgress) {
            syncInProgress = true;
            // With a cart id for the ecom template, the cart is refreshed first, and orders are
            // synced after it whether the cart call fails or succeeds.
            if (flowTemplateNames.get(EcomFlowTemplate.ecom) != null) {
                getCartActions().getCart(flowTemplateNames.get(EcomFlowTemplate.ecom), new ResultCallback() {

                    @Override
                    public void onError(BaseCallStatus.Error error, int inCode, String inMessage, String inErrorInternal) {

                        EcommManager.this.syncOrdersAfterCarts();
                    }

                    @Override
                    public void onSuccess() {
                        EcommManager.this.syncOrdersAfterCarts();
                    }
                });
            } else {
                Logger.e(TAG, "No existing shopping carts, so just try syncing orders");
                syncOrdersAfterCarts();
            }
        }
    }

    @Override
    public boolean onInitialize() {

        // Local cart data in both DB helpers is wiped before reading the login state, so no carts
        // from a previous user remain.
        if (hasSupportedAuthType()) {
            Logger.e(TAG, "onInitialize : User changed, so delete DB");
            CartDbHelper.getInstance().deleteAll();
            CartDbHelper2.getInstance().deleteAll();
        }
        AuthStateHolder loginStatus = (LoginStateHolder) mEventProcessor.getStickyEvent(LoginStateHolder.class);

        if (loginStatus != null) {
            // Assumes a sticky login holder is always in the logged-in state; any other state
            // would fail this cast.
            LoginStateHolder.LoggedInState loggedInState = (LoginStateHolder.LoggedInState) loginStatus.getState();
            userUuid = ((LoginStateHolder) loginStatus).getData().getProfile().getUuid();
            Logger.e(TAG, "User is already logged in");
        }

        return true;

    }


    protected void applyDiscount(BaseRequestEvent inEvent) {
        ApplyDiscountEvent ev = (ApplyDiscountEvent) inEvent;
        // A missing order id or discount code sends nothing and posts no result.
        if (ev.orderId != null && ev.discountCode != null) {

            // A synchronous false from the helper is reported as an error result with code -1
            // under the request's transaction id.
            if (!getOrderRequests().applyOrderDiscount(ev.orderId, ev.discountCode, null, inEvent.getTransactionId())) {
                postErrorResult(new RetroResponseCode(-1, "orderapi.applydiscount returned false"), inEvent.getTransactionId());
            }
        }
    }
    private String financePublicKey = null;

    @SuppressWarnings("unchecked")
    protected void onResponse(PlatformEvent2 event) {

        // Every event routed here is assumed to be an EcbResponse; any other PlatformEvent2
        // subtype fails at this cast.
        EcbResponse response = (EcbResponse) event;

        RetroResponseCode code = (RetroResponseCode) response.getCode();

        // The request tag carries the caller's callback, if any. Whether it is null decides the
        // final branch: callback notification, or posting result events on the bus.
        final BaseCallStatus cb = callTags.remove(response.getTransactionId());
        Long transactionId = null;

        if (event instanceof PlatformEvent)
        {
            // Only PlatformEvent responses have their transaction id mapped back to the
            // originating request id. For other events transactionId stays null and is passed on
            // as null.
            transactionId = lookupOriginalRequestId(response.getTransactionId());
            Logger.e(TAG, "Transaction Id of the result should be:" + transactionId);
        }

        // The outcome is classified once, and every branch below reuses it.
        ResultType resultType = getResultType(response, code, cb);

        // Delivery-service responses are handled before the general failure branch, because a
        // failure here must be routed to the pending shipping request rather than reported
        // generically. The branch always returns.
        if (event.getName().equals(EcbInventoryGetDeliveryServicesResponse.class.getName()))
        {
            final EcbInventoryGetDeliveryServicesResponse resp = (EcbInventoryGetDeliveryServicesResponse) event;

            DeliveryServicesResultEvent ret = new DeliveryServicesResultEvent(transactionId, resp.getResult());

            if (resultType == ResultType.Success)
            {
                // A pending shipping or submit request waits for the home delivery check
                if(pendingInput != null && (pendingInput instanceof EciFlowAddShippingInput || pendingInput instanceof EciCartSubmitInput))
                {
                    // When a shipping or submit step was deferred, this check gates it. It resumes
                    // only if home delivery is available for the postal code.
                    if(ret.getPayload().delivery)
                    {
                        // The zip code is remembered from shippingInfo before the deferred step
                        // runs, so later flows can reuse the validated delivery zip.
                        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", shippingInfo.postalCode);

                        continuePendingInput(cb, transactionId, pendingInput);
                    }
                    else
                    {
                        // Unavailable delivery is reported as a synthetic 409 conflict on the
                        // deferred request, not as a delivery-services failure.
                        RetroResponseCode res = new RetroResponseCode(409, null, "HomeDeliveryNotAvavailable", null);

                        if(pendingInput instanceof EciFlowAddShippingInput)
                        {
                            postShippingResultCode(((EciFlowAddShippingInput) pendingInput).getCartId(), res, transactionId);
                        }
                        else
                        {
                            failWithMessage(((EciCartSubmitInput) pendingInput).getCartId(), res, transactionId);
                        }
                    }
                    // The deferred input is consumed after either outcome, so it can never be
                    // resumed twice.
                    pendingInput = null;
                }
                else
                {
                    postSuccess(ret, code);
                }
            }
            else
            {
                // On failure, only a deferred add-shipping request gets a targeted failure. A
                // deferred submit stays in pendingInput, and the generic delivery-services failure is
                // posted instead.
                if(pendingInput != null && pendingInput instanceof EciFlowAddShippingInput)
                {
                    postShippingResultCode(((EciFlowAddShippingInput) pendingInput).getCartId(), code, transactionId);
                    pendingInput = null;
                }
                else
                postFailure(ret, code);
            }
            return;
        }
        else if (event instanceof EcbInventoryGetAvailableDeliveryDatesResponse) {

            // Inventory delivery dates simply mirror the outcome to the bus and return.
            final EcbInventoryGetAvailableDeliveryDatesResponse resp = (EcbInventoryGetAvailableDeliveryDatesResponse) event;

            InventoryDeliveryDatesResultEvent ret = new InventoryDeliveryDatesResultEvent(transactionId, resp.getResult());


            if (resultType == ResultType.Success) {
                postSuccess(ret, code);
            } else {
                postFailure(ret, code);
            }
            return;

        } else if (event instanceof EcbOrderGetAvailableDeliveryDatesResponse) {

            // Order delivery dates simply mirror the outcome to the bus and return.
            final EcbOrderGetAvailableDeliveryDatesResponse resp = (EcbOrderGetAvailableDeliveryDatesResponse) event;

            OrderDeliveryDatesResultEvent ret = new OrderDeliveryDatesResultEvent(transactionId, resp.getResult());


            if (resultType == ResultType.Success) {
                postSuccess(ret, code);
            } else {
                postFailure(ret, code);
            }
            return;

        } else if (resultType != ResultType.Success) {
            // A failed cart creation clears the in-progress flag, so a new create can be started.
            // It also drops the analytics event cached for this transaction.
            if (event.getName().equals(EcbCartCreateResponse.class.getName())) {
                cartCreateOngoing = false;
                analyticsHelper.removeCachedEvent(response.getTransactionId());
            }else if (event.getName().equals(EcbCartCreateResponseV4.class.getName())) {
                cartCreateOngoing = false;
                analyticsHelper.removeCachedEvent(response.getTransactionId());
            } else if (event.getName().equals(EcbCartAddResponse.class.getName()) ||
                    event.getName().equals(EcbCartAddResponseV4.class.getName()) ||
                    (event instanceof EcbCartCreateResponse) ||
                    (event instanceof EcbCartCreateResponseV4) ||
                    (event instanceof EcbCartAddCompositeResponse) ||
                    (event instanceof EcbCartAddCompositeResponseV4)) {
                // Failed add requests drop their cached analytics event too, so it is never logged
                // as a completed add.
                analyticsHelper.removeCachedEvent(response.getTransactionId());
            }
            // Only a Failure result gets a per-request failure notification. Other non-success
            // result types reach only the error log below.
            if (resultType == ResultType.Failure) {
                if ((event instanceof EcbCartCreateResponse) || (event instanceof EcbCartCreateResponseV4)) {

                    // Counts consecutive failed cart creations. It is reset to 0 only when a
                    // create succeeds.
                    retryCount++;

                    // A transaction id of -1 marks a create with no caller waiting, so no
                    // add-to-cart failure is sent for it.
                    if(transactionId.longValue() != -1) {
                        postAddToCartResultCode(null, code, transactionId);
                    }
                }
                else if (event instanceof EcbCartAddResponse) {
                    if (code != null) {
                        // A plain add reports an add-to-cart failure. An add made while a pending
                        // add is in progress reports through the pending-add path instead.
                        if (!addToCartPending) {
                            postAddToCartResultCode(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            // The pending code is discarded, so it is not applied after a later
                            // successful add.
                            pendingTrackingId = null;
                            postCancelRetryEvent(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                        }
                    }
                }
                else if (event instanceof EcbCartAddResponseV4) {
                    if (code != null) {
                        if (!addToCartPending) {
                            postAddToCartResultCode(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            pendingTrackingId = null;
                            postCancelRetryEvent(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                        }
                    }
                }
                else if (event instanceof EcbCartAddCompositeResponse) {
                    if (code != null) {
                        // Both composite versions report through the same composite failure, keyed
                        // by the cart id from the request input.
                        postAddCompositeToCartResultCode(((EciCartAddCompositeLineItemsV3Input) ((EcbCartAddCompositeResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartAddCompositeResponseV4) {
                    if (code != null) {
                        postAddCompositeToCartResultCode(((EciCartAddCompositeLineItemsV4Input) ((EcbCartAddCompositeResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartSubmitResponse) {
                    if (code != null) {
                        failWithMessage(((EciCartSubmitInput) ((EcbCartSubmitResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteItemResponse) {
                    if (code != null) {
                        failCartRequest(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteItemResponseV4) {
                    if (code != null) {
                        failCartRequest(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteMultipleLineItemsResponse) {
                    if (code != null) {
                        failCartRequest(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteMultipleLineItemsResponseV4) {
                    if (code != null) {
                        failCartRequest(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartPreCheckoutResponse) {
                    if (code != null) {
                        failCartRequest(((EciCartPreCheckoutInput) ((EcbCartPreCheckoutResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartApplyDiscountResponse) {
                    if (code != null) {
                        failCartRequest(((EciCartApplyDiscountInput) ((EcbCartApplyDiscountResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartGetProviderInfoResponse) {
                    if (code != null) {
                        failCartRequest(((EciCartGetProviderInfoInput) ((EcbCartGetProviderInfoResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowAddShippingResponse || event instanceof EcbFlowAddShippingResponseV4) {

                    if (code != null) {
                        postShippingResultCode(((EciFlowAddShippingInput) response.getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowCityStateLookupResponse) {

                    if (code != null) {
                        notifyCompleted(code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowCityStateLookupResponseV4) {

                    if (code != null) {
                        notifyCompleted(code, transactionId);
                    }
                }

                else if (event instanceof EcbPDPPostalCodeLookupResponse) {

                    if (code != null) {
                        postRetroErrorEvent(code, transactionId);
                    }
                }

                else if ((event instanceof EcbSFResponse)) {
                    // A failed finance application is reported as a cart-refresh failure for the
                    // same cart.
                    EcommResultEvent ret;

                    ret = new CartRefreshResultEvent(transactionId);

                    ret.setCartId(((EciApplySamsungFinanceToCart) ((EcbSFResponse) event).getInput()).getCartId());
                    postFailure(ret, code);
                }

                else if (event instanceof EcbCheckPromotionEligibilityResponse) {

                    if (code != null) {
                        notifyCouponFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderGetResponse) {

                    if (code != null) {
                        // The order id comes from the request input when there is one; otherwise
                        // the failure carries a null order id.
                        postStringResult(code, transactionId, (((EcbOrderGetResponse) event).getInput() != null ? ((EciOrderGetInput) ((EcbOrderGetResponse) event).getInput()).getOrderId() : null));
                    }
                }

                else if (event instanceof EcbOrderGuestSearchResponse) {

                    if (code != null) {
                        postFailureResult(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderRefundResponse) {
                    if (code != null) {
                        postDefaultEvent(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderDiscountApplyResponse) {
                    if (code != null) {
                        postErrorResult(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderGetAllResponse) {
                    if (code != null) {
                        postCartResult(code, transactionId);
                    }
                }

                else if (event instanceof EcbCartRefreshResponse) {
                    EcommResultEvent beb;
                    {
                        beb = new CartRefreshResultEvent(transactionId);
                        beb.setCartId(((EciCartRefreshInput) ((EcbCartRefreshResponse) event).getInput()).getCartId());
                        postFailure(beb, code);
                    }
                }

                else if (event instanceof EcbCartRefreshResponseV4) {
                    EcommResultEvent beb;
                    {
                        beb = new CartRefreshResultEvent(transactionId);
                        beb.setCartId(((EciCartRefreshInput) ((EcbCartRefreshResponseV4) event).getInput()).getCartId());
                        postFailure(beb, code);
                    }
                }

                else if (event instanceof EcbSubscriptionGetResponse) {

                    // Subscription failures are only logged; no result event is posted.
                    Logger.error("Error with getSubscriptions");

                }
                else if (event instanceof EcbCartUpdateItemResponse) {

                    EcommResultEvent ret;
                    {
                        ret = new CartUpdateItemResultEvent(transactionId);
                        ret.setCartId(((EciCartUpdateItemInput) ((EcbCartUpdateItemResponse) event).getInput()).getCartId());
                        // Reading the line item id here has no effect on the posted failure.
                        if (((EcbCartUpdateItemResponse) event).getInput() != null) {
                            ((EciCartUpdateItemInput) ((EcbCartUpdateItemResponse) event).getInput()).getLineItemId();
                        }
                        postFailure(ret, code);
                    }
                }

                else if (event instanceof EcbCartUpdateItemResponseV4) {

                    EcommResultEvent ret;
                    {
                        ret = new CartUpdateItemResultEvent(transactionId);
                        ret.setCartId(((EciCartUpdateItemInput) ((EcbCartUpdateItemResponseV4) event).getInput()).getCartId());
                        if (((EcbCartUpdateItemResponseV4) event).getInput() != null) {
                            ((EciCartUpdateItemInput) ((EcbCartUpdateItemResponseV4) event).getInput()).getLineItemId();
                        }
                        postFailure(ret, code);
                    }
                }
                else if (event instanceof EcbCartGetShippingOptionsResponse) {
                    EcommResultEvent beb;
                    ShippingOptionsResultEvent po=new ShippingOptionsResultEvent(transactionId);
                    {
                        beb =po;
                        beb.setCartId(((EciCartGetShippingOptionsInput) ((EcbCartGetShippingOptionsResponse) event).getInput()).getCartId());
                        postFailure(beb, code);
                    }
                }else if (event instanceof EcbCartSetShippingMethodResponse || event instanceof EcbCartSetShippingMethodResponseV4) {

                    EcommResultEvent beb;
                    SetShippingMethodResultEvent tk=new SetShippingMethodResultEvent(transactionId);
                    {
                        beb = tk;
                        beb.setCartId(((EciCartSetShippingMethodInput) response.getInput()).getCartId());
                        postFailure(beb, code);
                    }
                }

                else if (event instanceof EcbCartAddPromoResponse) {
                    // During a pending add, promo results feed the pending-add outcome instead of
                    // a promo result event.
                    if (addToCartPending) {
                        // A promo that is already on the cart counts as success for a pending add.
                        if ("PromoCodeAlreadyAppliedOnTheCart".equals(code.error)) {
                            postCartOperationResult(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            postCancelRetryEvent(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), code, transactionId);
                        }
                    } else {
                        EcommResultEvent beb;
                        AddPromoResultEvent hj=new AddPromoResultEvent(transactionId);
                        {
                            beb = hj;
                            beb.setCartId(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId());
                            postFailure(beb, code);
                        }
                    }
                } else if (event instanceof EcbCartAddPromoResponseV4) {
                    if (addToCartPending) {
                        if ("PromoCodeAlreadyAppliedOnTheCart".equals(code.error)) {
                            postCartOperationResult(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            postCancelRetryEvent(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        }
                    } else {
                        EcommResultEvent beb;
                        AddPromoV4ResultEvent hj=new AddPromoV4ResultEvent(transactionId);
                        {
                            beb = hj;
                            beb.setCartId(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId());
                            postFailure(beb, code);
                        }
                    }
                } else if (event instanceof EcbCartRemovePromoResponseV4) {
                    if (addToCartPending) {
                        // The remove-promo response reuses the same already-applied rule as
                        // add-promo when an add is pending.
                        if ("PromoCodeAlreadyAppliedOnTheCart".equals(code.error)) {
                            postCartOperationResult(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            postCancelRetryEvent(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        }
                    } else {
                        EcommResultEvent beb;
                        RemovePromoResultEvent rp=new RemovePromoResultEvent(transactionId);
                        {
                            beb = rp;
                            beb.setCartId(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId());
                            postFailure(beb, code);
                        }
                    }
                } else if ((event instanceof EcbCartPayMethodResponse)) {
                    EcommResultEvent beb;
                    PayMethodResultEvent bo=new PayMethodResultEvent(transactionId);
                    {
                        beb = bo;
                        // The cart id is taken from whichever payment input type issued the
                        // request. For an unknown type the failure is posted without a cart id.
                        if (((EcbCartPayMethodResponse) event).getInput() instanceof EciCartPayMethodEncryptedInput) {
                            beb.setCartId(((EciCartPayMethodEncryptedInput) ((EcbCartPayMethodResponse) event).getInput()).getCartId());
                        } else if (((EcbCartPayMethodResponse) event).getInput() instanceof EciCartPayMethodSamsungPayInput) {
                            beb.setCartId((((EciCartPayMethodSamsungPayInput) ((EcbCartPayMethodResponse) event).getInput())).getCartId());
                        } else if (((EcbCartPayMethodResponse) event).getInput() instanceof EciCartPayMethodPayPalInput) {
                            beb.setCartId(((EciCartPayMethodPayPalInput) ((EcbCartPayMethodResponse) event).getInput()).getCartId());
                        }
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartAddExistingBillingRecordResponse) {
                    // A failure to add an existing billing record is reported as a pay-method
                    // failure.
                    EcommResultEvent beb;
                    PayMethodResultEvent bo=new PayMethodResultEvent(transactionId);
                    {
                        beb = bo;
                        beb.setCartId(((EciCartAddExistingBillingRecordInput) ((EcbCartAddExistingBillingRecordResponse) event).getInput()).getCartId());

                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbOrderPayMethodResponse) {
                    EcommResultEvent beb;
                    OrderPayMethodResultEvent co=new OrderPayMethodResultEvent(transactionId);
                    {
                        beb = co;
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartGetPaymentUrlResponse) {
                    EcommResultEvent beb;
                    PaymentUrlResultEvent co=new PaymentUrlResultEvent(transactionId);
                    {
                        beb = co;
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartSPaySoftSubmitResponse) {
                    EcommResultEvent beb;
                    SPaySoftSubmitResultEvent co=new SPaySoftSubmitResultEvent(transactionId);
                    {
                        beb = co;
                        EcbCartSPaySoftSubmitResponse response2 = (EcbCartSPaySoftSubmitResponse) event;
                        beb.setCartId(((EciCartSPaySoftSubmitInput) response2.getInput()).getCartId());
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartGetApplicableBillingRecordsResponse) {
                    EcommResultEvent beb;
                    ApplicableBillingRecordsResultEvent bi=new ApplicableBillingRecordsResultEvent(transactionId);
                    {

                        beb = bi;
                        EcbCartGetApplicableBillingRecordsResponse response2 = (EcbCartGetApplicableBillingRecordsResponse) event;

                        beb.setCartId(((EciCartGetApplicableBillingRecordsInput) response2.getInput()).getCartId());

                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartDeleteBillingRecordResponse) {
                    EcommResultEvent beb;
                    DeleteBillingRecordResultEvent bi=new DeleteBillingRecordResultEvent(transactionId);
                    {

                        beb = bi;
                        EcbCartDeleteBillingRecordResponse response2 = (EcbCartDeleteBillingRecordResponse) event;

                        beb.setCartId(((EciCartDeleteBillingRecordInput) response2.getInput()).getCartId());

                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartSetFinancePlanResponse) {
                    EcommResultEvent beb;
                    SetFinancePlanResultEvent bi=new SetFinancePlanResultEvent(transactionId);
                    {

                        beb = bi;
                        EcbCartSetFinancePlanResponse response2 = (EcbCartSetFinancePlanResponse) event;

                        beb.setCartId(((EciCartSetFinancePlanInput) response2.getInput()).getCartId());

                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbFlowGetExistingCreditApplicationsResponse) {

                    ExistingCreditApplicationsResultEvent ret;
                    {
                        ret = new ExistingCreditApplicationsResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbFlowGetFinanceServicePublicKeyResponse) {
                } else if (event instanceof EcbFlowLinkExistingTDBankCreditAccountResponse) {

                    LinkCreditAccountResultEvent ret;
                    {
                        ret = new LinkCreditAccountResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbFlowSubmitTDBankCreditApplicationResponse) {

                    EcommResultEvent ret;
                    {
                        ret = new SubmitCreditApplicationResultEvent(transactionId);
                        ret.setCartId(((EciFlowSubmitTDBankCreditApplicationInput) ((EcbFlowSubmitTDBankCreditApplicationResponse) event).getInput()).getBody().cartId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbFlowGetShippingAddressResponse) {

                    EcommResultEvent ret;
                    {
                        ret = new ShippingAddressResultEvent(transactionId);
                        // The flow id is stored in the cart-id slot of the result event.
                        ret.setCartId(((EciFlowGetShippingAddressInput) ((EcbFlowGetShippingAddressResponse) event).getInput()).getFlowId());
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbOrderGetShipmentLabelResponse) {

                    ShipmentLabelResultEvent ret;
                    {
                        ret = new ShipmentLabelResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbCartAssurantWarrantyInfoResponse) {
                    EcommResultEvent beb;
                    AssurantWarrantyResultEvent updateItem=new AssurantWarrantyResultEvent(transactionId);
                    {

                        beb = updateItem;
                        beb.setCartId(((EciCartAssurantWarrantyInfo) ((EcbCartAssurantWarrantyInfoResponse) event).getInput()).cartId);
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbCartChildAssurantWarrantyInfoResponse) {
                    EcommResultEvent beb;
                    ChildAssurantWarrantyResultEvent updateItem=new ChildAssurantWarrantyResultEvent(transactionId);
                    {

                        beb = updateItem;
                        beb.setCartId(((EciCartChildAssurantWarrantyInfo) ((EcbCartChildAssurantWarrantyInfoResponse) event).getInput()).cartId);
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbOrderSetDeliveryDateAndRemarksResponse) {

                    OrderSetDeliveryResultEvent ret;
                    {
                        ret = new OrderSetDeliveryResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbCartSetDeliveryDateAndRemarksResponse) {
                    EcommResultEvent beb;
                    CartSetDeliveryResultEvent rp=new CartSetDeliveryResultEvent(transactionId);
                    {

                        beb = rp;
                        EcbCartSetDeliveryDateAndRemarksResponse response2 = (EcbCartSetDeliveryDateAndRemarksResponse) event;
                        beb.setCartId(((EciCartSetDeliveryDateAndRemarksInput) response2.getInput()).getCartId());
                        postFailure(beb, code);
                    }
                } else if (event instanceof EcbOtpInitResponse) {

                    OtpInitResultEvent ret;
                    {
                        ret = new OtpInitResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbOtpVerifyResponse) {

                    OtpVerifyResultEvent ret;
                    {
                        ret = new OtpVerifyResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbOtpSendResponse) {

                    OtpSendResultEvent ret;
                    {
                        ret = new OtpSendResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbOtpValidateResponse) {
                    OtpValidateResultEvent ret;
                    {
                        ret = new OtpValidateResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbReferralStatusResponse) {

                    ReferralGetStatusResponseEvent ret;
                    {
                        ret = new ReferralGetStatusResponseEvent(transactionId);
                        postFailure(ret, code);
                    }
                }else if (event instanceof EcbReferralSendInviteResponse) {

                    ReferralSendInviteResponseEvent ret;
                    {
                        ret = new ReferralSendInviteResponseEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbTransactionForExchangeResponse) {

                    ExchangeTransactionResultEvent ret;
                    {
                        ret = new ExchangeTransactionResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbSyndicateProductsResponse) {

                    SyndicateProductsResultEvent ret;
                    {
                        ret = new SyndicateProductsResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbDecodeJwtResponse) {

                    DecodeJwtResultEvent ret;
                    {
                        ret = new DecodeJwtResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbGetCouponsResponse) {

                    CouponsResultEvent ret;
                    {
                        ret = new CouponsResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbUmbrellaTnCResponse) {

                    // Umbrella terms failures are posted as a coupons result event.
                    CouponsResultEvent ret;
                    {
                        ret = new CouponsResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbRedemptionOtpInitResponse) {

                    RedemptionOtpInitResultEvent ret;
                    {
                        ret = new RedemptionOtpInitResultEvent(transactionId);
                        postFailure(ret, code);
                    }
                } else if (event instanceof EcbRedemptionCheckEligibilityResponse) {

                    EcbRedemptionCheckEligibilityResponse redRes = (EcbRedemptionCheckEligibilityResponse) event;
                    RedemptionEligibilityResultEvent ret;

                    {
                        ret = new RedemptionEligibilityResultEvent(transactionId);
                        // The flow flag from the response is copied, so listeners can tell which
                        // eligibility flow failed.
                        ret.otpValidateFlow = redRes.isOtpValidateFlow;
                        postFailure(ret, code);
                    }
                }
            }

            // Every non-success response is logged under its event name, whatever branch handled
            // it. The method then returns, so none of the success handling below runs.
            eventLogger.logError(event.getName(), code);
            return;
        }
        else if (event.getName().equals(EcbCartGetAllResponse.class.getName()))
        {
            final EcbCartGetAllResponse resp = (EcbCartGetAllResponse) event;

            List<EcomShoppingCart> shoppingCarts = resp.getResult();

            // Each returned cart is merged in turn. An empty or null list only logs, and leaves
            // stored carts untouched.
            if (shoppingCarts != null && shoppingCarts.size() > 0)
            {
                for(EcomShoppingCart eshc:shoppingCarts)
                {
                    onShoppingCartReceived(eshc);
                }
            }
            else
            {
                Logger.e(TAG, "No Shopping cart was returned");
            }
        }
        else if (event.getName().equals(EcbCartGetAllResponseV4.class.getName()))
        {

            final EcbCartGetAllResponseV4 resp = (EcbCartGetAllResponseV4) event;
            List<EcomShoppingCart4> shoppingCarts = resp.getResult();

            if (shoppingCarts != null && shoppingCarts.size() > 0)
            {
                for(EcomShoppingCart4 eshc:shoppingCarts)
                {
                    onShoppingCartV4Received(eshc);
                }
            }
            else
            {
                Logger.e(TAG, "No Shopping cart was returned");
            }
        }
        else if (event.getName().equals(EcbCartAddResponse.class.getName())
                || event.getName().equals(EcbCartAddResponseV4.class.getName())
                || event.getName().equals(EcbCartAddCompositeResponse.class.getName())
                || event.getName().equals(EcbCartAddCompositeResponseV4.class.getName())
                || event.getName().equals(EcbCartAddPromoResponse.class.getName())
                || event.getName().equals(EcbCartAddPromoResponseV4.class.getName())
                || event.getName().equals(EcbCartRemovePromoResponseV4.class.getName())
                || event.getName().equals(EcbCartGetResponse.class.getName())
                || event.getName().equals(EcbCartGetResponseV4.class.getName())
                || event.getName().equals(EcbCartUpdateCarrierResponse.class.getName())
                || event.getName().equals(EcbCartRefreshResponse.class.getName())
                || event.getName().equals(EcbCartRefreshResponseV4.class.getName())
                || event.getName().equals(EcbCartPayMethodResponse.class.getName())
                || event.getName().equals(EcbFlowAddShippingResponse.class.getName())
                || event.getName().equals(EcbFlowAddShippingResponseV4.class.getName())
                || event.getName().equals(EcbCartAddShippingResponse.class.getName())
                || event.getName().equals(EcbCartCreateResponse.class.getName())
                || event.getName().equals(EcbCartCreateResponseV4.class.getName())
                || event.getName().equals(EcbCartUpdateItemResponse.class.getName())
                || event.getName().equals(EcbCartUpdateItemResponseV4.class.getName())
                || event.getName().equals(EcbCartSetShippingMethodResponse.class.getName())
                || event.getName().equals(EcbCartSetShippingMethodResponseV4.class.getName())
                || event.getName().equals(EcbCartDeleteItemResponse.class.getName())
                || event.getName().equals(EcbCartDeleteItemResponseV4.class.getName())
                || event.getName().equals(EcbCartAddExistingBillingRecordResponse.class.getName())
                || event.getName().equals(EcbCartSetFinancePlanResponse.class.getName())
                || event.getName().equals(EcbCartSPaySoftSubmitResponse.class.getName())
                || event.getName().equals(EcbCartPreCheckoutResponse.class.getName())
                || event.getName().equals(EcbCartDeleteMultipleLineItemsResponse.class.getName())
                || event.getName().equals(EcbCartDeleteMultipleLineItemsResponseV4.class.getName())
                || event.getName().equals(EcbCartAssurantWarrantyInfoResponse.class.getName())
                || event.getName().equals(EcbCartChildAssurantWarrantyInfoResponse.class.getName())
                || event.getName().equals(EcbCartApplyDiscountResponse.class.getName())
                || event.getName().equals(CartChangeEvent.class.getName())
                || event.getName().equals(CartStateEvent.class.getName())
                || event.getName().equals(EcbSFResponse.class.getName()))
        {
            Logger.e(TAG, "[Received] event = " + event.getName());

            // The configured API prefix picks the cart model. Exactly "v1" (case-insensitive)
            // parses the v1 cart; any other value, including the empty default, parses the V4
            // cart. The answers that have only the v1 form (the payment method's) carry the v1
            // cart whatever the prefix.
            if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")
                    || response.getResult() instanceof EcomShoppingCart) {
                onShoppingCartReceived((EcomShoppingCart) response.getResult());
            } else {
                onShoppingCartV4Received((EcomShoppingCart4) response.getResult());
            }

            if (event.getName().equals(EcbCartCreateResponse.class.getName())) {
                // A successful create resets the failure counter.
                retryCount = 0;
                // The cart-created hook fires only when the mediator reports API version 3.
                if (mediator.getApiVersion().equals(EcomAPIVersion.API_VERSION_3.toString()))
                    getCartActions().getProviderInfo(((EcomShoppingCart) response.getResult()).cartId, null, null);
            }
            if (event.getName().equals(EcbCartCreateResponseV4.class.getName())) {
                retryCount = 0;
                if (mediator.getApiVersion().equals(EcomAPIVersion.API_VERSION_3.toString()))
                    getCartActions().getProviderInfo(((EcomShoppingCart4) response.getResult()).cartId, null, null);
            }

        } else if (event.getName().equals(EcbCartGetPayResponse.class.getName())
                || event.getName().equals(EcbCartGetShippingMethodResponse.class.getName())
                || event.getName().equals(EcbCartGetShippingResponse.class.getName())) {
            // Do nothing. No Need to Update DB
        } else if (event.getName().equals(EcbOrderGetAllResponse.class.getName())) {
            final EcbOrderGetAllResponse resp = (EcbOrderGetAllResponse) event;

            // When the order cache is skipped, listeners are told orders changed without anything
            // being saved.
            if (ProductFamilyUtils.shouldSkipOrderCache(mCtx)) {
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(
                        IntentActions.ORDERS_UPDATED));
            } else {
                List<EcomOrderContainer> orders = resp.getResult();
                if (orders != null) {
                    if (orders.size() > 0) {
                        CartDbHelper.getInstance().saveOrders(orders);
                        ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(
                                IntentActions.ORDERS_UPDATED));

                    } else {
                        // For an empty list nothing is saved and no broadcast is sent.
                        orders.size();
                    }
                }
            }

            // The order manager is notified on every successful fetch, whether or not anything was
            // cached.
            getOrderRequests().onOrdersLoaded(null);
        }
        else if (event instanceof EcbSubscriptionGetResponse) {
            final EcbSubscriptionGetResponse resp = (EcbSubscriptionGetResponse) event;
            List subscription = (List) resp.getResult();
            SubscriptionDbHelper.getInstance().saveSubscriptions(subscription);

        }

        else if (event.getName().equals(EcbOrderGetResponse.class.getName())) {
            final EcbOrderGetResponse resp = (EcbOrderGetResponse) event;

            EcomOrderContainer order = resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderDiscountApplyResponse.class
                .getName())) {
            final EcbOrderDiscountApplyResponse resp = (EcbOrderDiscountApplyResponse) event;

            EcomOrderContainer order = resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderPayMethodResponse.class
                .getName())) {
            final EcbOrderPayMethodResponse resp = (EcbOrderPayMethodResponse) event;

            EcomOrderContainer order = resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderSetDeliveryDateAndRemarksResponse.class
                .getName())) {
            final EcbOrderSetDeliveryDateAndRemarksResponse resp = (EcbOrderSetDeliveryDateAndRemarksResponse) event;

            EcomOrderContainer order = resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderCancelResponse.class
                .getName())) {
            final EcbOrderCancelResponse resp = (EcbOrderCancelResponse) event;

            EcomApiStatus status = resp.getResult();
            // The local order is deleted only when the server reports success. The order id comes
            // from the request, not the response.
            if (status.isSuccess) {
                EciOrderCancelInput input = (EciOrderCancelInput) resp.getInput();

                CartDbHelper.getInstance().deleteOrder(input.getOrderId());
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbCartGetShippingOptionsResponse.class.getName())) {
            final EcbCartGetShippingOptionsResponse resp = (EcbCartGetShippingOptionsResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((List) resp.getResult());
            }
        } else if (event.getName().equals(EcbCartGetPaymentUrlResponse.class.getName())) {
            final EcbCartGetPaymentUrlResponse resp = (EcbCartGetPaymentUrlResponse) event;

            String payUrl = ConfigStore.getInstance().getString("payment_ui_url", null);

            paymentUrlResponse = resp.getResult();
            // The payment page URL is the configured base plus the token and an authenticated
            // flag. For example, base "P?s=1", token "abc" and isGuest false give
            // "P?s=1&token=abc&authenticated=true".
            paymentUrlResponse.url = payUrl + "&token=" + resp.getResult().drAccessToken + "&authenticated=" + String.valueOf(!resp.getResult().isGuest);


            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess(paymentUrlResponse);
            }
        } else if (event.getName().equals(EcbCartGetPublicKeyResponse.class.getName())) {
            Logger.e(TAG, "PUBLICKEY Received Payment public key");

            final EcbCartGetPublicKeyResponse resp = (EcbCartGetPublicKeyResponse) event;

            // The key is stored even when null, and the payment manager is notified either way.
            encryptionKey = resp.getResult();
            if (encryptionKey == null) {
                Logger.e(TAG, "PUBLICKEY Received Payment public key is NULL");
            }
            getCartActions().onPublicKeyReceived();
        } else if (event.getName().equals(EcbOrderGetPublicKeyResponse.class.getName())) {
            Logger.e(TAG, "PUBLICKEY Received Order public key");

            final EcbOrderGetPublicKeyResponse resp = (EcbOrderGetPublicKeyResponse) event;

            encryptionKey2 = resp.getResult();
            if (encryptionKey2 == null) {
                Logger.e(TAG, "PUBLICKEY Received Order public key is NULL");
            }
        } else if (event.getName().equals(EcbCartDeleteResponse.class.getName())) {

            final EcbCartDeleteResponse resp = (EcbCartDeleteResponse) event;

            EcomApiStatus result = resp.getResult();
            // The local cart is removed only when the server confirms the deletion.
            if (result.isSuccess) {
                // Cart is successfully deleted
                EciCartDeleteInput input = (EciCartDeleteInput) resp.getInput();
                CartDbHelper2.getInstance().deleteCart(input.getCartId());
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CARTS_UPDATED));
            }
        } else if (event.getName().equals(EcbCartSubmitResponse.class.getName())) {


            final EcbCartSubmitResponse resp = (EcbCartSubmitResponse) event;

            String cartId = null;

            // Cart is successfully submitted

            String orderId = null;
            if (resp.getResult() != null) {
                // The order id is optional; it stays null when the submit response has no body.
                orderId = resp.getResult().externalOrderId;
            }

            // Checkout state is cleared before any of the cart bookkeeping, so it is gone even if
            // the cart is no longer stored.
            CheckoutUtils.clearCheckoutState();
            EciCartSubmitInput input = (EciCartSubmitInput) resp.getInput();

            cartId = input.getCartId();

            if (cartId != null) {
                ShoppingCart2 cart = CartDbHelper2.getInstance().getCart(cartId);

                if (cart != null) {

                    String tradeInValue = null;

                    RTCacheData cachedTradeIn = mediator2.getTradeInCache();
                    if (cachedTradeIn != null && cachedTradeIn.isValid()) {

                        String tiSku = CoreUtils.getTradeInSku();

                        // The cached trade-in is consumed only when its SKU matches the current
                        // trade-in SKU. It is then recorded with the encrypted user id as the
                        // trade-in value.
                        if (tiSku != null && tiSku.equals(cachedTradeIn.getDetails().tradeInSku)) {
                            String encId = AndroidUtils.getEncryptedId(ApplicationHolder.getInstance().getContext(), AccountMediator.getInstance().getUserId());
                            tradeInValue = encId;
                            mediator2.consumeTradeIn(cart.getPoId());
                        }
                    }

                    long currentTime = System.currentTimeMillis();

                    // Two submissions within a second are reported as a duplicate purchase
                    if (currentTime - lastEventTime < 1000) {
                        eventLogger.logEvent("uxevent.duplicate_ecommerce_purchase", 1);
                    } else {
                        lastEventTime = currentTime;
                    }

                    // Purchase analytics must run before the cart is deleted, because it reads the
                    // stored cart.
                    analyticsHelper.logCartStatus(cart, orderId, CheckoutUtils.getCheckoutSource(),
                            false, CoreUtils.getPaymentType(),
                            CoreUtils.getPaymentProvider(),
                            cart.getAppliedPlan() != null ? cart.getAppliedPlan().getFinancePlanId() : "None",
                            CoreUtils.getCartItemSummary(cart),
                            CoreUtils.getCartPriceSummary(cart), tradeInValue);
                }

                // Once Cart is submitted, delete the cart
                Logger.e(TAG, "Submitted cart, delete the shopping cart cartId = " + cartId);
                // A submitted cart is always removed locally once a cart id is known, even when no
                // stored cart was found.
                CartDbHelper2.getInstance().deleteCart(cartId);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.CARTS_UPDATED));

            }

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess(resp
                        .getResult());
            }

            // Cart state is cleared before the flow is reset. For the ecom template a fresh flow
            // is then started.
            clearCartState(cartId);

            updateFlowCartId(null, findFlowTemplateForCartId(cartId));
            if (EcomFlowTemplate.ecom == findFlowTemplateForCartId(cartId)) {
                getCartActions().createCart(null, null, null, null, null, EcomFlowTemplate.ecom);
            }

        } else if (event.getName().equals(EcbFlowAddressCheckResponse.class.getName())) {

            final EcbFlowAddressCheckResponse resp = (EcbFlowAddressCheckResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;

                cb2.onSuccess(resp.getResult());
            }
        } else if (event.getName().equals(EcbFlowCityStateLookupResponse.class.getName())) {
            final EcbFlowCityStateLookupResponse resp = (EcbFlowCityStateLookupResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess(resp.getResult());
            }
        } else if (event.getName().equals(EcbFlowCityStateLookupResponseV4.class.getName())) {
            final EcbFlowCityStateLookupResponseV4 resp = (EcbFlowCityStateLookupResponseV4) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess(resp.getResult());
            }
        } else if (event.getName().equals(EcbPDPPostalCodeLookupResponse.class.getName())) {
            final EcbPDPPostalCodeLookupResponse resp = (EcbPDPPostalCodeLookupResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((List) resp.getResult());
            }
        } else if (event.getName().equals(EcbCheckPromotionEligibilityResponse.class.getName())) {
            Logger.d("In EcommManager EcbCheckPromotionEligibilityResponse.... success");

            final EcbCheckPromotionEligibilityResponse resp = (EcbCheckPromotionEligibilityResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess(resp.getResult());
            }
        } else if (event.getName().equals(EcbCartGetApplicableBillingRecordsResponse.class.getName())) {
            final EcbCartGetApplicableBillingRecordsResponse resp = (EcbCartGetApplicableBillingRecordsResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((List) resp.getResult());
            }
        } else if (event.getName().equals(EcbCartDeleteBillingRecordResponse.class.getName())) {
            final EcbCartDeleteBillingRecordResponse resp = (EcbCartDeleteBillingRecordResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((List) resp.getResult());
            }
        } else if (event.getName().equals(EcbFlowGetFinanceServicePublicKeyResponse.class.getName())) {
            Logger.e(TAG, "FINANCEPUBLICKEY Received Finance public key");

            final EcbFlowGetFinanceServicePublicKeyResponse resp = (EcbFlowGetFinanceServicePublicKeyResponse) event;

            financePublicKey = resp.getResult();
            if (financePublicKey == null) {
                Logger.e(TAG, "FINANCEPUBLICKEY Received Payment public key is NULL");
            }
        } else if (event.getName().equals(EcbCloneCartResponse.class.getName())) {
            handleCartResponse((EcomShoppingCart) response.getResult(), code, transactionId);
        }

            Logger.e(TAG, "CB is null! for event:" + event.getName());

        // With a callback, only StatusCallback is completed here; ResultCallback users were served
        // in the branches above. Without a callback, the outcome is posted as result events.
        if (cb != null) {
            if (cb instanceof StatusCallback) {

                if (event instanceof EcbCartAddResponse) {
                    handleAddToCartResponse((EcbCartAddResponse) event);
                } else if (event instanceof EcbCartAddResponseV4) {
                    handleAddToCartResponseV4((EcbCartAddResponseV4) event);
                }
                Logger.e(TAG, "Calling onSuccess() event = " + event.getName());

                ((StatusCallback) cb).onSuccess();
            }
        } else {
            if (event instanceof EcbCartAddResponse) {
                handleAddToCartResponse((EcbCartAddResponse) event);
                if (addToCartPending) {
                    // pendingTrackingId holds a code waiting for the add. It is applied to the new cart once
                    // and then cleared.
                    if (pendingTrackingId != null) {
                        getCartActions().addPromoCode(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), pendingTrackingId, null, transactionId);
                        pendingTrackingId = null;
                    } else {
                        postCartOperationResult(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), ((EcbCartAddResponse) event).getCode(), transactionId);
                    }
                }
                else{
                    postAddToCartResult(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                }
            } else if (event instanceof EcbCartAddResponseV4) {
                handleAddToCartResponseV4((EcbCartAddResponseV4) event);
                if (addToCartPending) {
                    if (pendingTrackingId != null) {
                        getCartActions().addPromoCode(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), pendingTrackingId, null, transactionId);
                        pendingTrackingId = null;
                    } else {
                        postCartOperationResult(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), ((EcbCartAddResponseV4) event).getCode(), transactionId);
                    }
                }
                else{
                    postAddToCartResult(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                }
            }
            else if (event instanceof EcbCartAddCompositeResponse) {
                // The input type decides which composite logging format is used.
                if((((EcbCartAddCompositeResponse) event).getInput()) instanceof EciCartAddCompositeLineItemsInput) {
                    onAddCompositeToCartResponse((EcbCartAddCompositeResponse) event);
                }
                else{
                    handleAddCompositeResponse((EcbCartAddCompositeResponse) event);
                }
                postAddCompositeToCartResult(((EcbCartAddCompositeResponse) event).getResult().cartId,code,transactionId);
            }

            else if (event instanceof EcbCartAddCompositeResponseV4) {
                handleAddCompositeResponseV4((EcbCartAddCompositeResponseV4) event);
                // A V4 composite add can succeed and still carry an alert on its first line item.
                // That case is reported as a 409 failure using the alert type.
                if(((EcbCartAddCompositeResponseV4) event).getResult().user_alerts != null && ((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts != null && ((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts.size() > 0
                        && ((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts.get(0).alert_data != null && ((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts.get(0).alert_data.alert_type != null) {
                    RetroResponseCode result = new RetroResponseCode(409, ((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts.get(0).alert_data.alert_type,((EcbCartAddCompositeResponseV4) event).getResult().user_alerts.line_items_alerts.get(0).alert_data.alert_type,null);
                    postAddCompositeToCartResultCode(((EcbCartAddCompositeResponseV4) event).getResult().cartId, result, transactionId);
                }
                else{
                    postAddCompositeToCartResult(((EcbCartAddCompositeResponseV4) event).getResult().cartId,code,transactionId);
                }

            }
            else if (event instanceof EcbCartCreateResponse) {
                cartCreateOngoing = false;

                EcbCartCreateResponse resp = (EcbCartCreateResponse) event;

                EciCartCreateInput input = (EciCartCreateInput) resp.getInput();

                // Add-to-cart success is reported only when the create request already carried
                // line items.
                if(input!=null&&input.getBody().lineItems!=null&&!input.getBody().lineItems.isEmpty()){
                    handleCreateCartResponse(resp);
                    postAddToCartResult(resp.getResult().cartId, code, transactionId);
                }
                // After creation, a deferred input takes precedence. Otherwise a single queued
                // request is dispatched and then dropped.
                if(pendingInput != null) {
                    resendFailedRequest(cb);
                }
                else {
                    if(currentEvent != null) {
                        handleEvent2(currentEvent);
                        currentEvent = null;
                    }
                }
                // Only the v1 create path refreshes carts before marking the cart ready.
                refreshCarts();
                cartCreated = true;
                getCartActions().onCartReady(null);

            } else if (event instanceof EcbCartCreateResponseV4) {
                cartCreateOngoing = false;

                EcbCartCreateResponseV4 resp = (EcbCartCreateResponseV4) event;

                EciCartCreateInput input = (EciCartCreateInput) resp.getInput();

                if(input!=null&&input.getBodyV4() != null && input.getBodyV4().lineItems!=null&&!input.getBodyV4().lineItems.isEmpty()){
                    handleCreateCartResponseV4(resp);
                    postAddToCartResult(resp.getResult().cartId, code, transactionId);
                }
                if(pendingInput != null) {
                    resendFailedRequest(cb);
                }
                else {
                    if(currentEvent != null) {
                        handleEvent2(currentEvent);
                        currentEvent = null;
                    }
                }
                cartCreated = true;
                getCartActions().onCartReady(null);

            } else if (event instanceof EcbCartSubmitResponse) {
                EcbCartSubmitResponse resp = (EcbCartSubmitResponse) event;

                notifyCartSubmitted(resp.getResult(), code, transactionId);
            } else if (event instanceof EcbCartDeleteItemResponse) {
                completeCartRequest(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteItemResponseV4) {
                completeCartRequest(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponseV4) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteMultipleLineItemsResponse) {
                completeCartRequest(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteMultipleLineItemsResponseV4) {
                completeCartRequest(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponseV4) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartPreCheckoutResponse) {
                completeCartRequest(((EciCartPreCheckoutInput) ((EcbCartPreCheckoutResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartApplyDiscountResponse) {
                completeCartRequest(((EciCartApplyDiscountInput) ((EcbCartApplyDiscountResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbFlowAddShippingResponse || event instanceof EcbFlowAddShippingResponseV4) {
                Logger.e(TAG, "Sending AddAddressSuccess");
                postShippingResult(((EciFlowAddShippingInput) response.getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbFlowCityStateLookupResponse) {
                EcbFlowCityStateLookupResponse resp = (EcbFlowCityStateLookupResponse) event;
                handleCityStateLookup(resp, code, transactionId);
            } else if (event instanceof EcbFlowCityStateLookupResponseV4) {
                EcbFlowCityStateLookupResponseV4 resp = (EcbFlowCityStateLookupResponseV4) event;
                handleCityStateLookupV4(resp, code, transactionId);
            } else if (event instanceof EcbPDPPostalCodeLookupResponse) {
                EcbPDPPostalCodeLookupResponse resp = (EcbPDPPostalCodeLookupResponse) event;
                handlePostalCodeLookup(resp, code, transactionId);
            } else if (event instanceof EcbCheckPromotionEligibilityResponse) {
                EcbCheckPromotionEligibilityResponse resp = (EcbCheckPromotionEligibilityResponse) event;
                handlePromotionEligibility(resp, code, transactionId);
            } else if (event instanceof EcbOrderGetResponse) {
                EcbOrderGetResponse resp = (EcbOrderGetResponse) event;
                postContainerResult(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderGuestSearchResponse) {
                EcbOrderGuestSearchResponse resp = (EcbOrderGuestSearchResponse) event;
                // The guest search token comes from a response header and is passed on with the
                // result.
                postOrderSearchResult(code, transactionId, resp.getResult(), code.headers.get("x-ecom-order-search-token"));
            } else if (event instanceof EcbOrderRefundResponse) {
                EcbOrderRefundResponse resp = (EcbOrderRefundResponse) event;
                postRefundResultEvent(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderDiscountApplyResponse) {
                EcbOrderDiscountApplyResponse resp = (EcbOrderDiscountApplyResponse) event;
                postOrderContainerResult(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderGetAllResponse) {
                EcbOrderGetAllResponse resp = (EcbOrderGetAllResponse) event;
                postOrderListResult(code, transactionId, (List) resp.getResult());
            } else if (event instanceof EcbCartRefreshResponse) {
                EcbCartRefreshResponse resp = (EcbCartRefreshResponse) event;
                postCartResponse(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbCartRefreshResponseV4) {
                EcbCartRefreshResponseV4 resp = (EcbCartRefreshResponseV4) event;
                handleCartV4Response(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbSFResponse) {
                EcbSFResponse resp = (EcbSFResponse) event;
                handleCartV4Response(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbCartUpdateItemResponse) {
                handleCartUpdateResponse((EcbCartUpdateItemResponse) event, code, transactionId);
            } else if (event instanceof EcbCartUpdateItemResponseV4) {
                handleCartUpdateResponseV4((EcbCartUpdateItemResponseV4) event, code, transactionId);
            } else if (event instanceof EcbCartGetShippingOptionsResponse) {
                handleShippingOptionsResponse((EcbCartGetShippingOptionsResponse) event, code, transactionId);
            } else if (event instanceof EcbCartSetShippingMethodResponse || event instanceof EcbCartSetShippingMethodResponseV4) {
                handleSetShippingMethodResponse(response, code, transactionId);
            } else if (event instanceof EcbCartAddPromoResponse) {
                if (addToCartPending) {
                    postCartOperationResult(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), ((EcbCartAddPromoResponse) event).getCode(), transactionId);
                } else {
                    handleAddPromoResponse((EcbCartAddPromoResponse) event, code, transactionId);
                }
            } else if (event instanceof EcbCartAddPromoResponseV4) {
                if (addToCartPending) {
                    postCartOperationResult(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), ((EcbCartAddPromoResponseV4) event).getCode(), transactionId);
                } else {
                    handleAddPromoResponseV4((EcbCartAddPromoResponseV4) event, code, transactionId);
                }
            } else if (event instanceof EcbCartRemovePromoResponseV4) {
                if (addToCartPending) {
                    postCartOperationResult(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), ((EcbCartRemovePromoResponseV4) event).getCode(), transactionId);
                } else {
                    handleRemovePromoResponseV4((EcbCartRemovePromoResponseV4) event, code, transactionId);
                }
            } else if (event instanceof EcbCartPayMethodResponse || event instanceof EcbCartAddExistingBillingRecordResponse) {
                // Pay-method results are posted only when the request input is present, so a
                // missing input produces no event.
                if (response.getInput() != null) {
                    PayMethodResultEvent rp3 = new PayMethodResultEvent(transactionId);
                    rp3.cart = (EcomShoppingCart) response.getResult();
                    postSuccess(rp3, code);
                }
            } else if (event instanceof EcbOrderPayMethodResponse) {
                if ((((EcbOrderPayMethodResponse) event)).getInput() != null) {
                    OrderPayMethodResultEvent rp3 = new OrderPayMethodResultEvent(transactionId);
                    rp3.order = ((EcbOrderPayMethodResponse) event).getResult();
                    postSuccess(rp3, code);
                }
            } else if (event instanceof EcbCartGetPaymentUrlResponse) {
                PaymentUrlResultEvent rp3 = new PaymentUrlResultEvent(transactionId);
                // A payment URL response without a body is reported as a failure even though the
                // call succeeded.
                if (((EcbCartGetPaymentUrlResponse) event).getResult() != null) {
                    rp3.accessToken = ((EcbCartGetPaymentUrlResponse) event).getResult().drAccessToken;
                    rp3.url = ((EcbCartGetPaymentUrlResponse) event).getResult().url;
                    rp3.guest = ((EcbCartGetPaymentUrlResponse) event).getResult().isGuest;
                    postSuccess(rp3, code);
                } else {
                    postFailure(rp3, code);
                }
            } else if (event instanceof EcbCartSPaySoftSubmitResponse) {
                SPaySoftSubmitResultEvent rp3 = new SPaySoftSubmitResultEvent(transactionId);
                rp3.result = ((EcbCartSPaySoftSubmitResponse) event).getResult();
                postSuccess(rp3, code);
            } else if (event instanceof EcbCartGetApplicableBillingRecordsResponse) {
                ApplicableBillingRecordsResultEvent billingRe = new ApplicableBillingRecordsResultEvent(transactionId);
                EcbCartGetApplicableBillingRecordsResponse response2 = (EcbCartGetApplicableBillingRecordsResponse) event;
                billingRe.billingRecords = (List) response2.getResult();
                billingRe.setCartId(((EciCartGetApplicableBillingRecordsInput) response2.getInput()).getCartId());

                postSuccess(billingRe, code);
            } else if (event instanceof EcbCartDeleteBillingRecordResponse) {

                DeleteBillingRecordResultEvent billingRe;
                {
                    billingRe = new DeleteBillingRecordResultEvent(transactionId);
                    EcbCartDeleteBillingRecordResponse response2 = (EcbCartDeleteBillingRecordResponse) event;
                    billingRe.billingRecords = (List) response2.getResult();
                    billingRe.setCartId(((EciCartDeleteBillingRecordInput) response2.getInput()).getCartId());

                    postSuccess(billingRe, code);
                }
            } else if (event instanceof EcbCartSetFinancePlanResponse) {

                SetFinancePlanResultEvent billingRe;
                {
                    billingRe = new SetFinancePlanResultEvent(transactionId);
                    EcbCartSetFinancePlanResponse response2 = (EcbCartSetFinancePlanResponse) event;
                    billingRe.result = response2.getResult();

                    postSuccess(billingRe, code);
                }
            } else if (event instanceof EcbFlowGetExistingCreditApplicationsResponse) {
                ExistingCreditApplicationsResultEvent bc = new ExistingCreditApplicationsResultEvent(transactionId);
                bc.applications = (List) ((EcbFlowGetExistingCreditApplicationsResponse) event).getResult();
                postSuccess(bc, code);
            } else if (event instanceof EcbFlowSubmitTDBankCreditApplicationResponse) {
                SubmitCreditApplicationResultEvent bc = new SubmitCreditApplicationResultEvent(transactionId);
                EcbFlowSubmitTDBankCreditApplicationResponse response2 = (EcbFlowSubmitTDBankCreditApplicationResponse) event;
                bc.application = response2.getResult();
                bc.setCartId(((EciFlowSubmitTDBankCreditApplicationInput) response2.getInput()).getBody().cartId);
                postSuccess(bc, code);
            } else if (event instanceof EcbFlowLinkExistingTDBankCreditAccountResponse) {
                LinkCreditAccountResultEvent rc = new LinkCreditAccountResultEvent(transactionId);
                rc.result = ((EcbFlowLinkExistingTDBankCreditAccountResponse) event).getResult();

                postSuccess(rc, code);
            } else if (event instanceof EcbFlowGetShippingAddressResponse) {
                ShippingAddressResultEvent rc = new ShippingAddressResultEvent(transactionId);
                EcbFlowGetShippingAddressResponse response2 = (EcbFlowGetShippingAddressResponse) event;

                rc.address = response2.getResult();
                rc.setCartId(((EciFlowGetShippingAddressInput) response2.getInput()).getFlowId());

                postSuccess(rc, code);
            } else if (event instanceof EcbOrderGetShipmentLabelResponse) {
                ShipmentLabelResultEvent rc = new ShipmentLabelResultEvent(transactionId);
                EcbOrderGetShipmentLabelResponse response2 = (EcbOrderGetShipmentLabelResponse) event;

                rc.label = response2.getResult().label;
                rc.bol = response2.getResult().bol;
                rc.imageFormat = response2.getResult().imageFormat;

                postSuccess(rc, code);
            } else if (event instanceof EcbCartGetProviderInfoResponse) {
                ProviderInfoResultEvent rc = new ProviderInfoResultEvent(transactionId);
                EcbCartGetProviderInfoResponse response2 = (EcbCartGetProviderInfoResponse) event;
                rc.providerInfo = response2.getResult();
                rc.setCartId(((EciCartGetProviderInfoInput) response2.getInput()).getCartId());
                // The provider info is cached per cart id, and a later response replaces the
                // earlier entry.
                cartProviderInfos.put(((EciCartGetProviderInfoInput) response2.getInput()).getCartId(), rc.providerInfo);
                postSuccess(rc, code);
            } else if (event instanceof EcbCartAssurantWarrantyInfoResponse) {
                EcbCartAssurantWarrantyInfoResponse response2 = (EcbCartAssurantWarrantyInfoResponse) event;
                AssurantWarrantyResultEvent rc = new AssurantWarrantyResultEvent(transactionId);
                for(EcomCompositeCartLineItem clt:response2.getResult().lineItems){
                    // The warranty line item is looked up inside the composite item matching the
                    // requested line item.
                    if(clt.lineItemId.equals(response2.getLineItemId())){
                        List<EcomCartLineItem> lis=clt.lineItems;
                        if(lis!=null&&!lis.isEmpty()){
                            // Only the first child line item is checked for the warranty SKU
                            Iterator<EcomCartLineItem> iterator = lis.iterator();
                            // Only the first child line item is compared against the fixed
                            // warranty SKU literal.
                            if(iterator.hasNext()){
                                EcomCartLineItem cm = iterator.next();
                                if(cm.skuId.equals("HHP-ADH1-PB3")){
                                    rc.warrantyLineItemId=cm.lineItemId;
                                }
                            }
                        }
                    }
                }
                rc.lineItemId = response2.getLineItemId();
                rc.serialNumber = response2.getSerialNumber();
                rc.setCartId(response2.getResult().cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbCartChildAssurantWarrantyInfoResponse) {
                EcbCartChildAssurantWarrantyInfoResponse response2 = (EcbCartChildAssurantWarrantyInfoResponse) event;
                ChildAssurantWarrantyResultEvent rc = new ChildAssurantWarrantyResultEvent(transactionId);
                rc.lineItemId = response2.getLineItemId();
                rc.serialNumber = response2.getSerialNumber();
                rc.setCartId(response2.getResult().cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbOrderSetDeliveryDateAndRemarksResponse) {
                EcbOrderSetDeliveryDateAndRemarksResponse response2 = (EcbOrderSetDeliveryDateAndRemarksResponse) event;
                OrderSetDeliveryResultEvent rc = new OrderSetDeliveryResultEvent(transactionId);
                rc.order = response2.getResult();
                postSuccess(rc, code);
            } else if (event instanceof EcbCartSetDeliveryDateAndRemarksResponse) {
                EcbCartSetDeliveryDateAndRemarksResponse response2 = (EcbCartSetDeliveryDateAndRemarksResponse) event;
                CartSetDeliveryResultEvent rc = new CartSetDeliveryResultEvent(transactionId);
                rc.cart = response2.getResult();
                rc.setCartId(rc.cart.cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbOtpInitResponse) {
                EcbOtpInitResponse response2 = (EcbOtpInitResponse) event;
                OtpInitResultEvent rc = new OtpInitResultEvent(transactionId);
                rc.statusCode = response2.getResult().statusCode;
                postSuccess(rc, code);
            } else if (event instanceof EcbOtpSendResponse) {
                postOtpSendResult((EcbOtpSendResponse) event, code, transactionId);
            } else if (event instanceof EcbOtpValidateResponse) {
                postOtpValidateResult((EcbOtpValidateResponse) event, code, transactionId);
            } else if (event instanceof EcbOtpVerifyResponse) {
                EcbOtpVerifyResponse response2 = (EcbOtpVerifyResponse) event;
                OtpVerifyResultEvent rc = new OtpVerifyResultEvent(transactionId);
                rc.statusCode = response2.getResult().statusCode;
                rc.jwt = response2.getResult().jwt;
                rc.userInfo = response2.getResult().userInfo;
                rc.success = true;
                // Posted straight to the event processor with success set explicitly, instead of
                // through postSuccess.
                mEventProcessor.post(rc);
            } else if (event instanceof EcbReferralStatusResponse) {
                postReferralStatusEvent((EcbReferralStatusResponse) event, code, transactionId);
            } else if (event instanceof EcbReferralSendInviteResponse){
                postReferralInviteEvent((EcbReferralSendInviteResponse) event, code, transactionId);
            } else if (event instanceof EcbTransactionForExchangeResponse) {
                handleExchangeResponse((EcbTransactionForExchangeResponse) event, code, transactionId);
            } else if (event instanceof EcbSyndicateProductsResponse) {
                handleSyndicateResponse((EcbSyndicateProductsResponse) event, code, transactionId);
            } else if (event instanceof EcbDecodeJwtResponse) {
                handleDecodeJwtResponse((EcbDecodeJwtResponse) event, code, transactionId);
            } else if (event instanceof EcbGetCouponsResponse) {
                handleCouponsResponse((EcbGetCouponsResponse) event, code, transactionId);
            } else if (event instanceof EcbUmbrellaTnCResponse) {
                handleUmbrellaTnCResponse((EcbUmbrellaTnCResponse) event, code, transactionId);
            } else if (event instanceof EcbRedemptionOtpInitResponse) {
                postRedemptionOtpInitEvent((EcbRedemptionOtpInitResponse) event, code, transactionId);
            } else if (event instanceof EcbRedemptionCheckEligibilityResponse) {
                handleRedemptionEligibility((EcbRedemptionCheckEligibilityResponse) event, code, transactionId);
            }
        }
    }
    /**
     * Secondary cart id. The add methods in CartActions use the cart id passed by the caller
     * instead.
     */
    private String secondaryCartId = null;

    // Event types this manager subscribes to.
    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // A fresh list is built on every call, so a caller may change the returned list without
        // changing what a later call returns. Any event class left out of this list is never
        // handled, even if a handler for it exists.
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();

        // Several response types are registered in both their plain form and their V4 form. Both
        // must stay listed, or whichever API version answers with the dropped form goes unhandled.
        events.add(EcbCartCreateResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponseV4.class);
        events.add(EcbCartAddShippingResponse.class);
        events.add(EcbCartPayMethodResponse.class);

        events.add(EcbCartGetAllResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponseV4.class);

        events.add(EcbCartGetResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartGetResponseV4.class);

        events.add(EcbCartAddPromoResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponseV4.class);

        // Promo removal registers only the V4 response. A plain EcbCartRemovePromoResponse is
        // never subscribed.
        events.add(EcbCartRemovePromoResponseV4.class);

        events.add(EcbCartAddResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponseV4.class);

        events.add(EcbCartAddCompositeResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4.class);
        // The cart pay response has no V4 form in this list.
        events.add(EcbCartGetPayResponse.class);

        events.add(EcbCartGetShippingMethodResponse.class);
        events.add(EcbCartGetShippingOptionsResponse.class);

        events.add(EcbCartGetShippingResponse.class);
        events.add(EcbCartUpdateCarrierResponse.class);

        events.add(EcbCartUpdateItemResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4.class);
        events.add(EcbOrderGetAllResponse.class);
        events.add(EcbSubscriptionGetResponse.class);
        events.add(EcbOrderGetResponse.class);
        events.add(EcbOrderGuestSearchResponse.class);
        events.add(EcbOrderRefundResponse.class);
        events.add(EcbOrderDiscountApplyResponse.class);
        events.add(EcbOrderCancelResponse.class);
        events.add(EcbOrderPayMethodResponse.class);
        events.add(EcbCartDeleteResponse.class);
        events.add(EcbCartDeleteItemResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponseV4.class);
        events.add(EcbCartSubmitResponse.class);
        events.add(EcbCartSetShippingMethodResponse.class);
        events.add(EcbCartSetShippingMethodResponseV4.class);
        // Soft submit is registered as its own response type, separate from EcbCartSubmitResponse.
        events.add(EcbCartSPaySoftSubmitResponse.class);

        // Flow responses for active flow, address check, shipping and city/state lookup. The
        // shipping and city/state lookup also have a V4 form.
        events.add(EcbFlowGetActiveResponse.class);
        events.add(EcbFlowAddressCheckResponse.class);
        events.add(EcbFlowAddShippingResponse.class);
        events.add(EcbFlowAddShippingResponseV4.class);
        events.add(EcbFlowCityStateLookupResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4.class);

        // Billing record responses. These three answer the single BillingRecordRequestEvent
        // registered further down.
        events.add(EcbCartAddExistingBillingRecordResponse.class);
        events.add(EcbCartGetApplicableBillingRecordsResponse.class);
        events.add(EcbCartDeleteBillingRecordResponse.class);

        // Credit and finance responses. These answer CreditApplicationRequestEvent and
        // FinancePlanRequestEvent registered below.
        events.add(EcbFlowGetExistingCreditApplicationsResponse.class);
        events.add(EcbFlowLinkExistingTDBankCreditAccountResponse.class);
        events.add(EcbFlowGetShippingAddressResponse.class);
        events.add(EcbFlowGetFinanceServicePublicKeyResponse.class);
        events.add(EcbFlowSubmitTDBankCreditApplicationResponse.class);
        events.add(EcbCartSetFinancePlanResponse.class);

        // Sign-in and auth token events are subscribed here alongside the commerce traffic.
        events.add(LoginStateHolder.class);
        events.add(SignedInEvent.class);
        events.add(AuthTokenResultEvent.class);

        // The cart and the order each have their own public key response, and both answer the
        // single PublicKeyRequestEvent.
        events.add(EcbCartGetPaymentUrlResponse.class);
        events.add(EcbCartGetPublicKeyResponse.class);
        events.add(EcbOrderGetPublicKeyResponse.class);

        // StartClientEvent is subscribed alongside the cart refresh responses.
        events.add(StartClientEvent.class);
        events.add(EcbCartRefreshResponse.class);
        events.add(com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponseV4.class);

        // Request events begin here. From this point requests and their responses appear together
        // in the list.
        // The requests that handleEvent2 routes (a subtype is named on its own: the bus matches the exact class).
        events.add(AddCompositeItemsByVersionRequest.class);
        events.add(AddCompositeItemsRequest.class);
        events.add(AddExistingBillingRecordRequest.class);
        events.add(AddOrderPaymentRequest.class);
        events.add(AddPayPalPaymentRequest.class);
        events.add(AddPaymentRequest.class);
        events.add(AddPromoCodeRequest.class);
        events.add(AddPromoCodeV4Request.class);
        events.add(AddSamsungPayPaymentRequest.class);
        events.add(AddShippingInfoRequest.class);
        events.add(AddToCartRequest.class);
        events.add(AddressCheckRequest.class);
        events.add(ApplicableBillingRecordsRequest.class);
        events.add(ApplyDiscountRequest.class);
        events.add(ApplyFinanceRequest.class);
        events.add(AssurantWarrantyRequest.class);
        events.add(ChildAssurantWarrantyRequest.class);
        events.add(CityStateLookupRequest.class);
        events.add(ClearCartRequest.class);
        events.add(DeleteCartRequest.class);
        events.add(DeleteChildLineItemsRequest.class);
        events.add(DeleteLineItemsRequest.class);
        events.add(DeliveryDatesRequest.class);
        events.add(DeliveryServicesRequest.class);
        events.add(ExchangeTransactionRequest.class);
        events.add(ExistingCreditApplicationsRequest.class);
        events.add(GetCartRequest.class);
        events.add(LinkTdBankAccountRequest.class);
        events.add(OrderCancelRequest.class);
        events.add(OrderDeliveryDatesRequest.class);
        events.add(OrderDetailRequest.class);
        events.add(OrderListRequest.class);
        events.add(OrderQueryRequest.class);
        events.add(OrderShippingLabelRequest.class);
        events.add(OtpInitRequest.class);
        events.add(OtpVerificationRequest.class);
        events.add(PostalCodeValidationRequest.class);
        events.add(PreCheckoutRequest.class);
        events.add(PromotionEligibilityRequest.class);
        events.add(ProviderInfoRequest.class);
        events.add(RedemptionEligibilityRequest.class);
        events.add(RedemptionOtpInitRequest.class);
        events.add(RedemptionOtpValidateRequest.class);
        events.add(RefreshCartRequest.class);
        events.add(RemoveBillingRecordRequest.class);
        events.add(RemoveFromCartRequest.class);
        events.add(RemovePromoCodeRequest.class);
        events.add(ResetCartRequest.class);
        events.add(SamsungPaySoftSubmitRequest.class);
        events.add(SetBillingInfoRequest.class);
        events.add(SetCartDeliveryDateRequest.class);
        events.add(SetCartEnabledRequest.class);
        events.add(SetFinancePlanRequest.class);
        events.add(SetOrderDeliveryDateRequest.class);
        events.add(SetShippingMethodRequest.class);
        events.add(ShippingOptionsRequest.class);
        events.add(SubmitCartRequest.class);
        events.add(SyndicateProductsGfeRequest.class);
        events.add(SyndicateProductsRequest.class);
        events.add(TdBankCreditApplicationRequest.class);
        events.add(TrackedAddToCartRequest.class);
        events.add(UmbrellaTnCRequest.class);
        events.add(UpdateLineItemRequest.class);
        events.add(CartRefreshRequestEvent.class);
        events.add(CartValidateRequestEvent.class);
        events.add(CartDiscountRequestEvent.class);
        // The discount response comes from the radon event package, while CartDiscountRequestEvent
        // comes from the ecom request package.
        events.add(EcbCartApplyDiscountResponse.class);

        events.add(CreateCartRequest.class);
        events.add(CartGetAllRequestEvent.class);
        events.add(CartGetRequestEvent.class);
        events.add(CartAddRequestEvent.class);
        events.add(CartAddCompositeRequestEvent.class);
        events.add(CartAddPromoRequestEvent.class);
        events.add(CartRemovePromoRequestEvent.class);
        events.add(CartUpdateItemRequestEvent.class);
        events.add(CartDeleteItemRequestEvent.class);
        // CartShippingRequestEvent comes from the flow request package, even though it is listed
        // among the cart requests.
        events.add(CartShippingRequestEvent.class);
        events.add(CartSetShippingMethodRequestEvent.class);
        events.add(CartGetShippingOptionsRequestEvent.class);
        events.add(CartPayMethodRequestEvent.class);
        events.add(CartGetPayRequestEvent.class);
        events.add(CartSubmitRequestEvent.class);
        events.add(CartDeleteRequestEvent.class);
        events.add(OrderGetAllRequestEvent.class);
        events.add(OrderGetRequestEvent.class);
        events.add(OrderCancelRequestEvent.class);
        events.add(OrderRefundRequestEvent.class);
        events.add(OrderPayMethodRequestEvent.class);
        events.add(FlowGetActiveRequestEvent.class);
        events.add(FlowAddressCheckRequestEvent.class);
        events.add(FlowCityStateLookupRequestEvent.class);
        events.add(BillingRecordRequestEvent.class);
        events.add(CreditApplicationRequestEvent.class);
        events.add(FinancePlanRequestEvent.class);
        events.add(PaymentUrlRequestEvent.class);
        events.add(PublicKeyRequestEvent.class);
        events.add(SubscriptionGetRequestEvent.class);
        events.add(FlowAddShippingRequestEvent.class);
        events.add(OrderGuestSearchRequestEvent.class);
        events.add(OrderDiscountApplyRequestEvent.class);

        events.add(OrderGetShipmentLabelRequestEvent.class);

        events.add(EcbOrderGetShipmentLabelResponse.class);

        // Multi-item delete is listed in its request form and in its plain and V4 response forms,
        // all from the radon packages.
        events.add(DeleteMultipleLineItemsEvent.class);
        events.add(EcbCartDeleteMultipleLineItemsResponse.class);
        events.add(com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponseV4.class);
        events.add(GetProviderInfoEvent.class);
        events.add(ReturnItemEvent.class);
        events.add(ApplyDiscountEvent.class);
        events.add(EcbCartGetProviderInfoResponse.class);
        events.add(AssurantWarrantyInfoRequestEvent.class);
        events.add(ChildAssurantWarrantyInfoRequestEvent.class);
        events.add(EcbCartAssurantWarrantyInfoResponse.class);
        events.add(EcbCartChildAssurantWarrantyInfoResponse.class);
        events.add(InventoryDeliveryServicesRequestEvent.class);
        // DeliveryServicesEvent and InventoryDeliveryServicesRequestEvent are both registered, and
        // both can be answered by EcbInventoryGetDeliveryServicesResponse.
        events.add(DeliveryServicesEvent.class);
        events.add(EcbInventoryGetDeliveryServicesResponse.class);
        events.add(InventoryAvailableDeliveryDatesRequestEvent.class);
        events.add(EcbInventoryGetAvailableDeliveryDatesResponse.class);
        events.add(OrderAvailableDeliveryDatesRequestEvent.class);
        events.add(EcbOrderGetAvailableDeliveryDatesResponse.class);
        // The order set-delivery-date response is registered, but no order-side request for it is
        // listed. The cart-side request and response follow below.
        events.add(EcbOrderSetDeliveryDateAndRemarksResponse.class);
        events.add(CartSetDeliveryDateAndRemarksRequestEvent.class);
        events.add(EcbCartSetDeliveryDateAndRemarksResponse.class);
        events.add(CloneCartRequestEvent.class);
        events.add(EcbCloneCartResponse.class);
        events.add(CheckPromotionEligibilityRequestEvent.class);
        events.add(PostalCodeLookupRequestEvent.class);
        events.add(EcbCheckPromotionEligibilityResponse.class);
        events.add(EcbPDPPostalCodeLookupResponse.class);
        // The product availability, price and promotion requests have no response types of their
        // own in this list.
        events.add(ProductAvailabilityRequestEvent.class);
        events.add(ProductPriceRequestEvent.class);
        events.add(ProductPromotionRequestEvent.class);
        // OTP request types come from the ecom request package. OtpVerifyEvent is a separate type
        // from OtpVerifyRequest and is registered further down.
        events.add(OtpInitEvent.class);
        events.add(OtpSendRequest.class);
        events.add(OtpValidateRequest.class);
        events.add(OtpStatusRequestEvent.class);
        events.add(EcbOtpInitResponse.class);
        events.add(EcbOtpSendResponse.class);
        events.add(EcbOtpValidateResponse.class);
        events.add(OtpVerifyRequest.class);
        events.add(EcbOtpVerifyResponse.class);

        // Referral request events come from the net referral event package, not from the ecom
        // request package.
        events.add(ReferralGetStatusRequestEvent.class);
        events.add(EcbReferralStatusResponse.class);
        events.add(ReferralSendInviteRequestEvent.class);
        events.add(EcbReferralSendInviteResponse.class);
        events.add(TransactionForExchangeRequestEvent.class);
        events.add(EcbTransactionForExchangeResponse.class);
        events.add(SyndicateProductsRequestEvent.class);
        // Product list and product detail requests share the single EcbSyndicateProductsResponse.
        events.add(SyndicateProductDetailsRequestEvent.class);
        events.add(EcbSyndicateProductsResponse.class);
        events.add(OtpVerifyEvent.class);
        events.add(DecodeJwtRequestEvent.class);
        events.add(EcbDecodeJwtResponse.class);
        events.add(GetCouponsRequestEvent.class);
        events.add(EcbGetCouponsResponse.class);
        events.add(UmbrellaTnCRequestEvent.class);
        // Terms requests for both fetching and accepting share the single EcbUmbrellaTnCResponse.
        events.add(UmbrellaTnCAcceptRequestEvent.class);
        events.add(EcbUmbrellaTnCResponse.class);
        // The redemption inputs are subscribed as events themselves. OTP validation has no
        // redemption-specific response in this list.
        events.add(RedemptionOtpInitInput.class);
        events.add(RedemptionOtpValidateInput.class);
        events.add(RedemptionEligibilityInput.class);
        events.add(EcbRedemptionOtpInitResponse.class);
        events.add(EcbRedemptionCheckEligibilityResponse.class);
        // EcbSFResponse is the last type added; nothing in this list pairs it with a request.
        events.add(EcbSFResponse.class);

        // The order of the list holds no meaning that the code shows; only membership counts for
        // subscription.
        return events;
    }



    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        List<Class<? extends PlatformEvent2>> signalList = new ArrayList<Class<? extends PlatformEvent2>>();

        signalList.add(EcomRequestSignal.class);
        return signalList;
    }

    @Override
    protected String getProperty(String key) {
        // This manager exposes no properties; every key returns null.
        return null;
    }

    protected void handleGetOrderResponse(BaseRequestEvent rr) {
        OrderEvent loe = (OrderEvent) rr;

        // A null order id makes this silently do nothing; no result is posted.
        if (loe.orderId != null) {
            boolean status = getOrderRequests().getOrder(loe.orderId, null, rr.getTransactionId());
            if (!status) {
                postStringResult(new RetroResponseCode(-1, "orderapi.getorder returned false"), rr.getTransactionId(), loe.orderId);
            }
        }
    }


    protected void handleGetOrdersResponse(BaseRequestEvent rr) {

        boolean status = getOrderRequests().getOrders(null, rr.getTransactionId());
        if (!status) {
            postCartResult(new RetroResponseCode(-1, "orderapi.getorders returned false"), rr.getTransactionId());
        }
    }


    protected void handleGetGuestOrderResponse(BaseRequestEvent rr) {

        GuestOrderEvent loe = (GuestOrderEvent) rr;

        // A null search payload likewise produces no result for the transaction.
        if (loe.payload != null) {
            boolean status = getOrderRequests().searchGuestOrder(loe.payload, null, rr.getTransactionId());

            if (!status) {
                postFailureResult(new RetroResponseCode(-1, "orderapi.getGuestOrder returned false"), rr.getTransactionId());
            }
        }
    }

    @Override
    public void unInitialize() {
        Logger.e(TAG, "uninitialize EcommManager");

        super.unInitialize();
        // The singleton is cleared after the base teardown, so a later getInstance-style access
        // builds a fresh manager.
        instance = null;
    }



    /**
     * Builds and sends cart requests. Every operation returns false without sending anything when
     * a required id is null, so callers can tell "not sent" apart from a failed response.
     */
    private class CartActions {

        // Once a cart exists the orders are fetched (fetchAllOrders skips them while a cart is created).
        private boolean onCartReady(ResultCallback callback) {
            return getOrderRequests().getOrders(callback, null);
        }

        // Card payments wait for the key; listeners are told the cart state changed.
        private void onPublicKeyReceived() {
            mEventProcessor.post(new CartStateEvent());
        }
        private boolean enabled = false;

        private EcomBillingInfo billingInfo = null;

        @Deprecated
        private boolean submitCart(String cartId, EcomSamsungPayInfo spaySoftData, DataCallback<EcomShoppingCartSubmissionResponse> callback, boolean withRewards, Long id) {

            // Both a cart id and previously stored shipping info are required, because the
            // appliance zip check below reads shippingInfo.postalCode.
            if (cartId == null || shippingInfo == null)
                return false;

            // check for endless aisle
            if (spaySoftData != null && spaySoftData.endlessAisleCustomerName != null) {
                EcomSubmitCartEndlessAislePayload payload1 = new EcomSubmitCartEndlessAislePayload();
                payload1.firstName = spaySoftData.endlessAisleCustomerName;

                EciCartSubmitInput endlessAisleInput = new EciCartSubmitInput(cartId, AccountMediator.getInstance().isLoggedIn(), payload1);
                sendRequestWithStatus(callback, id, endlessAisleInput);
                setEnabled(true);
                // The callback is cast to ResultCallback for the delete. This throws
                // ClassCastException if the DataCallback passed in is not also a ResultCallback.
                deleteCart(cartId, (ResultCallback) callback);

                return true;
            }

            EcomCartSubmitPayload payload = null;

            if (AccountMediator.getInstance().isLoggedIn()) {
                EcomCartSamsungRewardsInfoPayload pointsPayload = null;

                if (withRewards) {
                    pointsPayload = buildRewardsInfoPayload(cartId);
                }

                EcomCartDeviceInfo deviceInfo = null;
                RTCacheData rtCacheData = mediator2.getRtCacheData(); // get cached trade-in data

                // Trade-in device info is attached only when the cached trade-in data is valid and
                // its SKU matches the SKU cached separately. A null cached SKU never matches.
                if (rtCacheData != null && rtCacheData.isValid()) { //if rtcache data is valid
                    String serialNumber = CoreUtils.getCachedTradeInSku(); // must match the trade-in SKU of the cached data
                    if (serialNumber != null && serialNumber.equals(rtCacheData.getDetails().tradeInSku)) {
                        deviceInfo = new EcomCartDeviceInfo();

                        deviceInfo.encryptedImei = AndroidUtils.getEncryptedDeviceId(ApplicationHolder.getInstance().getContext(), AccountMediator.getInstance().getEncryptionKey());
                    }
                }

                // A submit payload is created only if at least one of rewards, Samsung Pay or
                // trade-in data exists. Otherwise the request goes out with a null payload. Guests
                // always send a null payload.
                if (pointsPayload != null || spaySoftData != null || deviceInfo != null) {
                    payload = new EcomCartSubmitPayload();

                    if (spaySoftData != null) {
                        payload.samsungPayInfo = encryptSamsungPayInfo(spaySoftData);

                        // If encrypting the Samsung Pay data yields null, the whole submit is
                        // abandoned and returns false before anything is sent.
                        if (payload.samsungPayInfo == null)
                            return false;
                    }

                    // User identity is attached only together with rewards points. Trade-in or
                    // Samsung Pay on their own carry no user info.
                    if (pointsPayload != null) {
                        EcomCartUserInfo userInfo = new EcomCartUserInfo();
                        userInfo.email = AccountMediator.getInstance().getEmail();
                        userInfo.guid = AccountMediator.getInstance().getGuid();
                        userInfo.uuid = AccountMediator.getInstance().getUuid();

                        payload.userInfo = userInfo;

                        payload.samsungRewardsInfo = pointsPayload;
                    }

                    if (deviceInfo != null) {
                        payload.deviceInfo = deviceInfo;
                    }
                }
            }

            EciCartSubmitInput c = new EciCartSubmitInput(cartId, payload, AccountMediator.getInstance().isLoggedIn());

            String applianceZipcode = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
            // The cart is sent right away when the shipping postal code equals the stored
            // appliance delivery zip, or when handleHaDeliveryCart returns false. Otherwise the
            // submit input is parked in pendingInput and not sent here. A null stored zip never
            // equals a postal code, so in that case the decision rests only on
            // handleHaDeliveryCart. shippingInfo.postalCode must be non-null here or equals
            // throws.
            if (shippingInfo.postalCode.equals(applianceZipcode) || !handleHaDeliveryCart(shippingInfo.postalCode, id))
                sendRequestWithStatus(callback, id, c);
            else
                pendingInput = c;
            // Enabled is cleared on both branches, including when the input is only parked. This
            // differs from the endless aisle path, which sets it to true.
            setEnabled(false);

            return true;
        }

        private boolean spaySoftSubmit(String cartId, ResultCallback callback, Long id) {
            Logger.e(TAG, "spaySoftSubmit");

            if (cartId != null) {
                EciCartSPaySoftSubmitInput c = new EciCartSPaySoftSubmitInput(cartId);
                EcbRequest request = new EcbRequest(c);

                // Link the request's transaction id to the caller's id
                queuePendingTransaction(request.getTransactionId(), id);

                setTag(request, callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private boolean updateCartItem (String cartId, String cartItemId, String callbackData, EcomCartLineItemPayload lineItem, ResultCallback callback, Long id) {
            // The item id is stored even when the update is rejected for a missing cart id. An
            // empty string is stored too, but is then rejected by the check below.
            if(cartItemId != null)
                Prefs.storeCartItemId(cartItemId);

            if (cartId != null && cartItemId != null && !cartItemId.isEmpty()) {
                EciCartUpdateItemInput c = new EciCartUpdateItemInput(cartId, cartItemId, callbackData, lineItem);
                sendRequestWithStatus(callback, id, c);
                return true;
            }
            return false;
        }
        /**
         * An item id is handed to EcomUtil.handleItemId whenever it is present, even if the cart
         * id is missing and the update is then rejected.
         */
        private boolean updateItem(String cartId, String itemId, String callback, EcomCartLineItemPayloadV4 skuItem, ResultCallback resultCallback, Long transactionId) {
            if(itemId != null){
                EcomUtil.handleItemId(itemId);
            }

            // An empty item id is treated like a missing one, and no request is sent.
            if (cartId == null || itemId == null || itemId.isEmpty()) {
                return false;
            }
            EciCartUpdateItemInput login = new EciCartUpdateItemInput(cartId, itemId, callback, skuItem);
            sendRequestWithStatus(resultCallback, transactionId, login);
            return true;
        }

        /**
         * Stores the billing info used by addPaymentEncrypted. A null value keeps the previous one
         * and reports PARAM_ERROR with status 400 to the callback, if one is given.
         */
        private boolean setBillingInfo(EcomBillingInfo billingInfo, ResultCallback resultCallback) {
            boolean validate = false;

            if (billingInfo != null) {
                this.billingInfo = billingInfo;
                validate = true;
            }

            if (resultCallback != null) {
                if (validate)
                    resultCallback.onSuccess();
                else
                    resultCallback.onError(BaseCallStatus.Error.PARAM_ERROR, 400, "InvalidInputParams", null);
            }

            return validate;
        }

        private ResultType addLineItemsByVersion(String cartId, EcomFlowTemplate templateId, CartAddCompositeItemsEvent input) {

            ConfigStore configStore = ConfigStore.getInstance();
            // The configured API version prefix chooses the payload shape. Only "v1", in any
            // letter case, sends the V3 line items. Every other value, including the empty
            // default, sends V4 line items along with the event extras.
            String apiVersion = configStore.getString("radon_api_version_prefix", "");
            if(apiVersion.equalsIgnoreCase("v1")) {
                List<EcomCartLineItemPayload> lineItems = input.lineItems;
                Long currentEventTransactionId = input.getTransactionId();

                if(lineItems != null && lineItems.size() > 0) {
                    if (cartId != null) {
                        EciCartAddCompositeLineItemsV3Input inputBody = new EciCartAddCompositeLineItemsV3Input(cartId, lineItems, System.currentTimeMillis());
                        EcbRequest request = new EcbRequest(inputBody);
                        if(!input.skipAnalytics){
                            if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                                String sku = null;
                                // Analytics records only the first line item: its sku, the sku of
                                // its first sub-item if any, and its quantity. Quantity is unboxed
                                // with longValue, so the first item must carry a non-null
                                // quantity.
                                List<EcomCartSubLineItemPayload> subItems = input.lineItems.get(0).lineItems;
                                if(subItems != null && !subItems.isEmpty()){
                                    sku = subItems.get(0).skuId;
                                }
                                // The pending analytics event is keyed by the network request's
                                // transaction id, not the caller's. It can then be matched once
                                // that request completes.
                                analyticsHelper.cachePendingEvent(input.lineItems.get(0).skuId, sku, input.lineItems.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                            }
                        }
                        // Links the network request id to the caller's transaction id, so the
                        // response can be reported against the id the caller knows.
                        queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                        mEventProcessor.dispatch(request);
                        return ResultType.Success;

                    } else {
                        // No cart yet: the event is kept until the cart has been created
                        if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                            currentEvent = input;
                            return ResultType.Pending;
                        } else {
                            return ResultType.Failure;
                        }
                    }
                }
            } else {
                List<EcomCartLineItemPayloadV4> lineItems = input.lineItemsV4;
                Long currentEventTransactionId = input.getTransactionId();
                if(lineItems != null && lineItems.size() > 0) {
                    if (cartId != null) {
                        EciCartAddCompositeLineItemsV4Input inputBody = new EciCartAddCompositeLineItemsV4Input(cartId, lineItems, System.currentTimeMillis(), input.extras);
                        EcbRequest request = new EcbRequest(inputBody);
                        if(!input.skipAnalytics){
                            if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                                String sku = null;
                                List<EcomCartSubLineItemPayloadV4> subItems = input.lineItemsV4.get(0).lineItems;
                                if(subItems != null && !subItems.isEmpty()){
                                    sku = subItems.get(0).skuId;
                                }
                                analyticsHelper.cachePendingEvent(input.lineItemsV4.get(0).skuId, sku, input.lineItemsV4.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                            }
                        }
                        queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                        mEventProcessor.dispatch(request);
                        return ResultType.Success;

                    } else {
                        if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                            currentEvent = input;
                            return ResultType.Pending;
                        } else {
                            return ResultType.Failure;
                        }
                    }
                }

            }
            // Reached only when the list for the chosen version is null or empty. Items present
            // only in the other version's list are ignored.
            return ResultType.Failure;
        }

        /**
         * Handles V3 and V4 items in one event. Each list is sent on its own request when a cart
         * exists, and both are queued under the same caller transaction id. The later block wins
         * the result, so a V4 outcome overrides the V3 one.
         */
        private ResultType addLineItemsForBoth(String cartId, EcomFlowTemplate templateId, CartAddCompositeItemsMixedEvent input) {
            List<EcomCartLineItemPayload> lineItems = input.lineItems;
            List<EcomCartLineItemPayloadV4> lineItems4 = input.lineItemsV4;
            Long currentEventTransactionId = input.getTransactionId();
            ResultType type = ResultType.Failure;

            if(lineItems != null && lineItems.size() > 0) {
                // For V3 add
                if (cartId != null) {
                    EciCartAddCompositeLineItemsV3Input inputBody = new EciCartAddCompositeLineItemsV3Input(cartId, lineItems, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(inputBody);
                    if(!input.skipAnalytics){
                        if (lineItems != null && !lineItems.isEmpty() && input.category != null && input.eventAction != null) {
                            String sku = null;
                            List<EcomCartSubLineItemPayload> subItems = input.lineItems.get(0).lineItems;
                            if(subItems != null && !subItems.isEmpty()){
                                sku = subItems.get(0).skuId;
                            }
                            analyticsHelper.cachePendingEvent(input.lineItems.get(0).skuId, sku, input.lineItems.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                        }
                    }
                    queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                    mEventProcessor.dispatch(request);
                    type = ResultType.Success;

                } else {
                    if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                        currentEvent = input;
                        type = ResultType.Pending;
                    }
                }
            }

            if(lineItems4 != null && lineItems4.size() > 0) {
                // For V4 add
                if (cartId != null) {
                    // Unlike the single-version path, mixed V4 adds always send no extras.
                    EciCartAddCompositeLineItemsV4Input inputBody = new EciCartAddCompositeLineItemsV4Input(cartId, lineItems4, System.currentTimeMillis(), null);
                    EcbRequest request = new EcbRequest(inputBody);
                    if(!input.skipAnalytics){
                        if (lineItems4 != null && !lineItems4.isEmpty() && input.category != null && input.eventAction != null) {
                            String sku = null;
                            List<EcomCartSubLineItemPayloadV4> subItems = input.lineItemsV4.get(0).lineItems;
                            if(subItems != null && !subItems.isEmpty()){
                                sku = subItems.get(0).skuId;
                            }
                            analyticsHelper.cachePendingEvent(input.lineItemsV4.get(0).skuId, sku, input.lineItemsV4.get(0).quantity.longValue(), input.category, input.eventAction, cartId, request.getTransactionId());
                        }
                    }
                    queuePendingTransaction(request.getTransactionId(), currentEventTransactionId);
                    mEventProcessor.dispatch(request);
                    type = ResultType.Success;

                } else {
                    if (ensureCart(input, null, currentEventTransactionId, templateId)) {
                        currentEvent = input;
                        type = ResultType.Pending;
                    }
                }
            }

            return type;
        }


        @Deprecated()
        private boolean addPaymentEncrypted(String cartId, EcomCartCreditCard ece, EcomCreditCardType cardType, String cvv, boolean save, ResultCallback resultCallback, Long transactionId) {
            Logger.e("Payment", "AddPaymentEncrypted");

            // The cart id is resolved to the provider cart before it is validated. A null result,
            // from either the input or the resolution, stops the call.
            cartId = getProviderCartId(cartId);
            if (cartId == null || ece == null) {
                return false;
            }

            // Without a public key the card data cannot be encrypted, so the call fails early
            // instead of sending plain card data.
            if(encryptionKey == null){
                return false;
            }

            EcomEncryptedPaymentPayload cardPayload = new EcomEncryptedPaymentPayload();
            cardPayload.cardType = cardType;
            cardPayload.cardNumber = ece.cardNumber;
            cardPayload.expirationMonth = ece.expirationMonth;
            cardPayload.expirationYear = ece.expirationYear;
            cardPayload.securityCode = cvv;
            String json = new Gson().toJson(cardPayload);

            EcomCartGuestPaymentEncrypted paymentEncrypted;
            // Logged-in users get the payload subtype that can carry savePaymentMethod, and guests
            // get the base type. Line 274 casts on the same check, so both checks must stay in
            // step or the cast fails.
            if(AccountMediator.getInstance().isLoggedIn()){
                paymentEncrypted = new EcomCartPaymentEncryptedPayload();
            } else {
                paymentEncrypted = new EcomCartGuestPaymentEncrypted();
            }

            try {
                // The card JSON, including the security code, is encrypted with the stored public
                // key before it leaves the device. Any encryption failure aborts the call with
                // false, and nothing is dispatched.
                paymentEncrypted.creditCardDetailsEncrypted = PaymentEncryptor.encrypt(json, encryptionKey);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Error while encrypting");
                return false;
            }

            if(AccountMediator.getInstance().isLoggedIn()){
                ((EcomCartPaymentEncryptedPayload)paymentEncrypted).savePaymentMethod = save;
            }

            // Billing info set through setBillingInfo takes priority. The shipping address is used
            // only as a fallback. With neither one set, no request is sent and the call returns
            // false.
            if (billingInfo != null) {
                paymentEncrypted.ecomBillingInfo = billingInfo;
            } else {
                if(shippingInfo != null){
                    paymentEncrypted.ecomBillingInfo = shippingInfo;
                } else {
                    Logger.e(TAG, "No shipping address is set");
                    return false;
                }
            }

            // When the chosen billing info has no email, the shipping address email is copied in.
            // Because line 282 may have made the billing info the shipping object itself, this
            // write can change that object too.
            if(paymentEncrypted.ecomBillingInfo.email == null || paymentEncrypted.ecomBillingInfo.email.isEmpty()){
                if(shippingInfo != null){
                    Logger.e(TAG, "HACKING email in payment api from shipping");
                    paymentEncrypted.ecomBillingInfo.email = shippingInfo.email;
                }
            }

            EciCartPayMethodEncryptedInput login = new EciCartPayMethodEncryptedInput(cartId, paymentEncrypted);
            sendRequestWithStatus(resultCallback, transactionId, login);

            return true;
        }

        @Deprecated()
        private boolean addPaymentPayPal(String cartId, EcomCartPaymentPayPalPayload payPalPayload, ResultCallback resultCallback, Long transactionId) {

            cartId = getProviderCartId(cartId);
            if (cartId == null || payPalPayload == null) {
                return false;
            }

            // The login state at call time is passed along, so the request matches a guest or a
            // member cart.
            EciCartPayMethodPayPalInput input = new EciCartPayMethodPayPalInput(cartId, AccountMediator.getInstance().isLoggedIn(), payPalPayload);
            sendRequestWithStatus(resultCallback, transactionId, input);

            return true;
        }

        private boolean addSamsungPayPayment(String cartId, ResultCallback resultCallback, Long transactionId) {
            cartId = getProviderCartId(cartId);

            if(cartId == null){
                return false;
            }

            EcomCartPaymentSamsungPayPayload samsungPayPayload = new EcomCartPaymentSamsungPayPayload();
            samsungPayPayload.type = EcomCartPayment.PaymentMethod.SAMSUNG_PAY;
            // This input is always built with true for the flag that addPaymentPayPal fills from
            // the login state.
            EciCartPayMethodSamsungPayInput samsungPayInput = new EciCartPayMethodSamsungPayInput(cartId, true, samsungPayPayload);
            sendRequestWithStatus(resultCallback, transactionId, samsungPayInput);

            return true;
        }

        /**
         * Returns null both for null input and for encryption failure, so callers cannot tell the
         * two apart. Only merchantRef is encrypted, and the other fields are copied by reference.
         */
        private EcomSamsungPayEncryptedInfo encryptSamsungPayInfo(EcomSamsungPayInfo samsungPayInfo) {
            if(samsungPayInfo == null){
                return null;
            }
            String enc = null;
            EcomSamsungPayEncryptedInfo lsamsungPayInfo = null;

            try {
                enc = PaymentEncryptor.encrypt(samsungPayInfo.merchantRef, encryptionKey);
            } catch (Exception e) {
                Logger.e(TAG, "PUBLICKEY failed to encrypt merchant info");
                e.printStackTrace();
                return lsamsungPayInfo;
            }
            lsamsungPayInfo = new EcomSamsungPayEncryptedInfo();
            lsamsungPayInfo.billingInfo = samsungPayInfo.billingInfo;
            lsamsungPayInfo.cardLast4Digits = samsungPayInfo.cardLast4Digits;
            lsamsungPayInfo.cryptogram = samsungPayInfo.cryptogram;
            lsamsungPayInfo.method = samsungPayInfo.method;
            lsamsungPayInfo.recurringPayment = samsungPayInfo.recurringPayment;
            lsamsungPayInfo.encryptedMerchantRef = enc;
            return lsamsungPayInfo;
        }

        private boolean addExistingBillingRecord(String cartId, EcomCartExistingBillingRecordPayload ebr, ResultCallback resultCallback, Long transactionId) {
            cartId = getProviderCartId(cartId);
            if (cartId == null) {
                return false;
            }

            EciCartAddExistingBillingRecordInput billingRecord = new EciCartAddExistingBillingRecordInput(cartId, ebr);
            EcbRequest request = new EcbRequest(billingRecord);
            // Unlike the sendRequestWithStatus paths, the callback is attached directly as the
            // request tag.
            setTag(request, resultCallback);
            queuePendingTransaction(request.getTransactionId(), transactionId);
            mEventProcessor.dispatch(request);

            return true;
        }

        private boolean addPromoCode(String cartId, String promoCode, ResultCallback resultCallback, Long transactionId) {
            // An empty promo code is rejected like a null one, without any request.
            if (cartId == null || promoCode == null || promoCode.isEmpty()) {
                return false;
            }

            EcomPromoCodePayload apc = new EcomPromoCodePayload();
            apc.promoCode = promoCode;
            EciCartAddPromoInput code = new EciCartAddPromoInput(cartId, apc);
            sendRequestWithStatus(resultCallback, transactionId, code);
            return true;
        }

        private boolean setShippingMethod(String cartId, EcomShippingMethod shippingMethod, ResultCallback resultCallback, Long transactionId) {
            if (cartId == null || shippingMethod == null) {
                return false;
            }
            // Cached analytics events are cleared as soon as the arguments pass their checks,
            // before the shipping request is sent.
            analyticsHelper.clearEvents();
            EciCartSetShippingMethodInput ship = new EciCartSetShippingMethodInput(cartId, shippingMethod);
            sendRequestWithStatus(resultCallback, transactionId,  ship);
            return true;
        }

        private boolean addLineItems(String cartId, EcomFlowTemplate templateId, List<?> lineItems, String currency, ResultCallback resultCallback, String category, String eventAction, Long transactionId, BaseRequestEvent request) {
            if(lineItems != null && lineItems.size()>0) {
                if (cartId != null) {
                    // The type of the first element decides how the whole list is cast. A list
                    // mixing both payload types would fail the cast when it is used. A list whose
                    // first element is of neither type sends nothing, yet the call still returns
                    // true.
                    if(lineItems.get(0) instanceof EcomCartLineItemPayload){
                        EciCartAddInput addItemsInput = new EciCartAddInput(cartId, currency, (List<EcomCartLineItemPayload>) lineItems, System.currentTimeMillis());
                        EcbRequest application = new EcbRequest(addItemsInput);
                        setTag(application, resultCallback);
                        EcomCartLineItemPayload item = (EcomCartLineItemPayload)lineItems.get(0);
                        if(item != null && category != null && eventAction != null) {
                            // A missing quantity is recorded as 0 in analytics rather than
                            // skipping the event.
                            Long qu = 0L;
                            if (item.quantity != null) {
                                qu = Long.valueOf(item.quantity);
                            }
                            analyticsHelper.cachePendingEvent(item.skuId, null, qu, category, eventAction, cartId, application.getTransactionId());
                        }
                        queuePendingTransaction(application.getTransactionId(), transactionId);
                        mEventProcessor.dispatch(application);
                    } else if(lineItems.get(0) instanceof EcomCartLineItemPayloadV4){
                        EciCartAddInputV4 addItemsInput = new EciCartAddInputV4(cartId, currency, (List<EcomCartLineItemPayloadV4>) lineItems, System.currentTimeMillis());
                        EcbRequest application = new EcbRequest(addItemsInput);
                        setTag(application, resultCallback);
                        EcomCartLineItemPayloadV4 item = (EcomCartLineItemPayloadV4) lineItems.get(0);
                        if (item != null && category != null && eventAction != null) {
                            Long qu = 0L;
                            if (item.quantity != null) {
                                qu = Long.valueOf(item.quantity);
                            }
                            analyticsHelper.cachePendingEvent(item.skuId, null, qu, category, eventAction, cartId, application.getTransactionId());
                        }
                        queuePendingTransaction(application.getTransactionId(), transactionId);
                        mEventProcessor.dispatch(application);
                    }
                } else {
                    // The request is stored before createCart so the add can be resumed after the
                    // cart is created. The result of createCart becomes the result of this call.
                    currentEvent = request;
                    return createCart(lineItems, resultCallback, category, eventAction, transactionId, templateId);
                }
            } else {
                // A null or empty list is rejected without touching currentEvent or creating a
                // cart.
                return false;
            }
            return true;
        }

        /**
         * Same as addLineItems but with no category and no event action, so no analytics event is
         * cached.
         */
        private boolean addLineItemsWithoutSku(String cartId, EcomFlowTemplate templateId, List<?> lineItems, String currency, ResultCallback resultCallback, Long transactionId, BaseRequestEvent request) {
            return addLineItems(cartId, templateId, lineItems, currency, resultCallback, null, null, transactionId, request);
        }

        private boolean applyDiscount(String cartId, ResultCallback resultCallback, Long transactionId) {
            // A null cart id is logged and reported as false, and the callback is never invoked.
            if (cartId != null) {
                EciCartApplyDiscountInput apply = new EciCartApplyDiscountInput(cartId);
                sendRequestWithStatus(resultCallback, transactionId, apply);
                return true;
            } else {
                Logger.e(TAG, "Didn't apply discount, cart id is null");
                return false;
            }
        }

        private boolean ensureCart(BaseRequestEvent event, ResultCallback callback, Long requestId, EcomFlowTemplate template) {
            // True only when no flow name is stored for this template and createCart accepted the
            // request. When a name already exists nothing is sent and false is returned. The event
            // and callback arguments are not passed on, so a create started here reports to no
            // callback.
            return flowTemplateNames.get(template) == null
                    && getCartActions().createCart(null, null, null, null, requestId, template);
        }

        private boolean createCart(List<?> lineItems, ResultCallback callback, String sourceScreen, String sourceCategory, Long requestId, EcomFlowTemplate templateId) {
            Logger.e(TAG, "createCart");
            // While a create request is in flight, a second call sends nothing and returns true,
            // so callers treat the cart as on its way. The flag is set only after sendRequest and
            // is never cleared in this class.
            if (cartCreateOngoing) {
                Logger.e(TAG, "Create cart request onGoing");
                return true;
            }
            // The error count caps at 2. At 2 or more it is reset to 0 before deciding. A
            // background call (null requestId) then gives up, and a caller with a request id goes
            // ahead. For example, with retryCount 2 and requestId null, the count becomes 0 and
            // false is returned, so the next call is allowed through.
            if (retryCount < 2) {
                Logger.e(TAG, "Number of createCart errors reached = " + retryCount);
            } else {
                retryCount = 0;
                if (requestId == null) {
                    Logger.e(TAG, "MAX createCart error reached = " + retryCount);
                    return false;
                }
                Logger.e(TAG, "MAX error reached, but user requested add to cart, so go ahead");
            }
            // A cart is built only when no flow name is stored for the template; otherwise false
            // is returned and no request is sent.
            if (flowTemplateNames.get(templateId) == null) {
                EcomPurchaseFlowId id = new EcomPurchaseFlowId();
                EcomCartLineItemPayload firstItem = null;
                EcomCartLineItemPayloadV4 firstItemV4 = null;
                id.id = null;
                id.baseSkuId = null;
                id.carrier = null;
                id.templateId = templateId;
                if (lineItems != null && !lineItems.isEmpty() && lineItems.get(0) instanceof EcomCartLineItemPayload) {
                    EcomShoppingCartServicePayload cartPayload = new EcomShoppingCartServicePayload();
                    cartPayload.ecomPurchaseFlowId = id;
                    cartPayload.lineItems = (List<EcomCartLineItemPayload>) lineItems;
                    cartPayload.forceNew = CoreUtils.shouldForceNewCart();
                    EciCartCreateInput input = new EciCartCreateInput(cartPayload, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        setTag(request, callback);
                    }
                    if (requestId != null) {
                        // Links the transport transaction id to the caller's request id so the
                        // response can be routed back. With no request id, nothing is queued.
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.post(request);
                    // Set after sending so later createCart calls return early until the response
                    // is handled.
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        // Analytics use only the first line item. A non-null list must hold at
                        // least one entry here, or get(0) throws.
                        firstItem = (EcomCartLineItemPayload) lineItems.get(0);
                    }
                    if (firstItem != null && sourceScreen != null && sourceCategory != null) {
                        Long defaultQty = 0L;
                        Integer quantity = firstItem.quantity;
                        // A missing quantity is recorded as 0, so the analytics call never gets a
                        // null count.
                        Long qty = quantity != null ? Long.valueOf(quantity.longValue()) : defaultQty;
                        // The pending analytics event is keyed by the transaction id and cached
                        // only when both source screen and category are known.
                        analyticsHelper.cachePendingEvent(firstItem.skuId, null, qty, sourceScreen, sourceCategory, null, request.getTransactionId());
                    }
                } else {
                    EcomShoppingCartServicePayloadV4 cartPayloadV4 = new EcomShoppingCartServicePayloadV4();
                    cartPayloadV4.lineItems = (List<EcomCartLineItemPayloadV4>) lineItems;
                    EciCartCreateInput input = new EciCartCreateInput(cartPayloadV4, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        setTag(request, callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.post(request);
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        firstItemV4 = (EcomCartLineItemPayloadV4) lineItems.get(0);
                    }
                    if (firstItemV4 != null && sourceScreen != null && sourceCategory != null) {
                        Long defaultQty = 0L;
                        Integer quantity = firstItemV4.quantity;
                        Long qty = quantity != null ? Long.valueOf(quantity.longValue()) : defaultQty;
                        // Unlike the other branch, this one passes the payload's cart id to the
                        // cached analytics event.
                        analyticsHelper.cachePendingEvent(firstItemV4.skuId, null, qty, sourceScreen, sourceCategory, cartPayloadV4.cartId, request.getTransactionId());
                    }
                }
                return true;
            }
            return false;
        }

        private boolean deleteCart(String cartId, ResultCallback callback) {
            if (cartId != null) {
                EciCartDeleteInput input = new EciCartDeleteInput(cartId);
                BusRequest<EcbInput> request = new EcbRequest(input);
                setTag(request, callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private boolean deleteLineItem(String cartId, String lineItemId, String itemType, ResultCallback callback, Long requestId) {
            // Runs before the argument checks, so the local deletion hook fires even when no
            // request is sent.
            CartUtils.onLineItemDeleted(lineItemId);
            Logger.e(TAG, "deleteLineItem");
            // An empty line item id is rejected the same way as a null one.
            if (cartId != null && lineItemId != null && !lineItemId.isEmpty()) {
                EciCartDeleteItemInput input = new EciCartDeleteItemInput(cartId, lineItemId, itemType);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG,
                    "Didnt delete line item, cart id or lineitemid is null CartId:" + cartId + " lineItemId:" + lineItemId);
            return false;
        }

        private boolean deleteMultipleLineItems(String cartId, List<String> list, ResultCallback callback, Long requestId) {
            // A null or empty id list sends nothing and returns false.
            if (cartId != null && list != null && !list.isEmpty()) {
                EciCartDeleteMultipleLineItemsInput input = new EciCartDeleteMultipleLineItemsInput(cartId, list);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG,
                    "Didn't delete multiple line items, cart id or lineitemid is null CartId:" + cartId + ", lineItemIds: "
                    + list);
            return false;
        }

        private boolean getApplicableBillingRecords(String cartId, EcomBillingAccountProvider provider, DataCallback<List<EcomCartBillingRecord>> callback, Long requestId) {
            // The request goes to the provider's cart id resolved from the given one; if none
            // resolves, nothing is sent.
            String providerCartId = getProviderCartId(cartId);
            if (providerCartId != null) {
                EciCartGetApplicableBillingRecordsInput input = new EciCartGetApplicableBillingRecordsInput(providerCartId, provider);
                EcbRequest request = new EcbRequest(input);
                // Queued without a null check, unlike createCart, so a null requestId is stored as
                // is.
                queuePendingTransaction(request.getTransactionId(), requestId);
                setTag(request, callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private boolean getCart(String cartId, ResultCallback callback) {
            if (cartId != null) {
                EciCartGetInput input = new EciCartGetInput(cartId);
                BusRequest<EcbInput> request = new EcbRequest(input);
                setTag(request, callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private List<ShoppingCart2> getLocalCarts() {
            // Stored carts are returned only once an ecom flow name is known. Otherwise a new
            // empty list is returned, never null.
            if (hasCartForTemplate(EcomFlowTemplate.ecom)) {
                return CartDbHelper2.getInstance().getShoppingCarts();
            }
            return new ArrayList<>();
        }

        private boolean getProviderInfo(String cartId, ResultCallback callback, Long requestId) {
            if (cartId != null) {
                EciCartGetProviderInfoInput input = new EciCartGetProviderInfoInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG, "Didn't get provider info, cart id is null");
            return false;
        }

        /**
         * Needs no cart, so it always sends and always returns true.
         */
        private boolean getPublicKey(DataCallback<String> callback) {
            EciCartGetPublicKeyInput input = new EciCartGetPublicKeyInput();
            BusRequest<EcbInput> request = new EcbRequest(input);
            setTag(request, callback);
            mEventProcessor.post(request);
            return true;
        }

        private boolean getShippingOptions(String cartId, DataCallback<List<EcomShippingOptions>> callback, Long requestId) {
            Logger.e(TAG, "getShippingOptions");
            if (cartId != null) {
                EciCartGetShippingOptionsInput input = new EciCartGetShippingOptionsInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        private boolean isEnabled() {
            return enabled;
        }

        private boolean hasCartForTemplate(EcomFlowTemplate template) {
            return flowTemplateNames.get(template) != null;
        }

        private boolean preCheckout(String cartId, ResultCallback callback, Long requestId) {
            if (cartId != null) {
                EciCartPreCheckoutInput input = new EciCartPreCheckoutInput(cartId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            Logger.e(TAG, "Didn't pre-checkout, cart id is null");
            return false;
        }

        private boolean addAssurantWarranty(String cartId, String lineItemId, String serialNumber, String mobileNumber, Long requestId) {
            if (cartId != null) {
                EciCartAssurantWarrantyInfo info = new EciCartAssurantWarrantyInfo();
                info.cartId = cartId;
                info.lineItemId = lineItemId;
                info.serialNumber = serialNumber;
                info.mobileNumber = mobileNumber;
                sendEcbRequest(requestId, info);
                return true;
            }
            return false;
        }

        private boolean addChildAssurantWarranty(String cartId, String lineItemId, String parentLineItemId, String serialNumber,
                String mobileNumber, Long requestId) {
            if (cartId != null) {
                EciCartChildAssurantWarrantyInfo info = new EciCartChildAssurantWarrantyInfo();
                info.cartId = cartId;
                info.lineItemId = lineItemId;
                info.parentLineItemId = parentLineItemId;
                info.serialNumber = serialNumber;
                info.mobileNumber = mobileNumber;
                sendEcbRequest(requestId, info);
                return true;
            }
            return false;
        }

        private boolean refreshCart(String cartId, ResultCallback callback, Long requestId) {
            // Same as a refresh with no session id.
            return refreshCartWithSession(cartId, callback, requestId, null);
        }

        private boolean refreshCartWithSession(String cartId, ResultCallback callback, Long requestId, String sessionId) {
            Logger.e(TAG, "refreshCart called cartId = " + cartId);
            if (cartId != null) {
                EciCartRefreshInput input = new EciCartRefreshInput(cartId, sessionId);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        private boolean createCartWithPromos(List<?> lineItems, String type, String postalCode, boolean flush, List<String> promoCodes,
                ResultCallback callback, Long requestId, EcomFlowTemplate templateId, String serial_number) {
            Logger.e(TAG, "createCart");
            if (cartCreateOngoing) {
                Logger.e(TAG, "Create cart request onGoing");
                return true;
            }
            if (retryCount < 2) {
                Logger.e(TAG, "Number of createCart errors reached = " + retryCount);
            } else {
                retryCount = 0;
                if (requestId == null) {
                    Logger.e(TAG, "MAX createCart error reached = " + retryCount);
                    return false;
                }
                Logger.e(TAG, "MAX error reached, but user requested add to cart, so go ahead");
            }
            // Any stored name for the template is dropped first, so the check below always passes.
            // This method therefore builds a fresh cart unless a create is in flight or the retry
            // cap stops it.
            if (flowTemplateNames.get(templateId) != null) {
                flowTemplateNames.remove(templateId);
            }
            if (flowTemplateNames.get(templateId) == null) {
                EcomPurchaseFlowId id = new EcomPurchaseFlowId();
                EcomCartLineItemPayload firstItem = null;
                id.id = null;
                id.baseSkuId = null;
                id.carrier = null;
                id.templateId = templateId;
                if (lineItems != null && !lineItems.isEmpty() && lineItems.get(0) instanceof EcomCartLineItemPayload) {
                    EcomShoppingCartServicePayload cartPayload = new EcomShoppingCartServicePayload();
                    cartPayload.ecomPurchaseFlowId = id;
                    cartPayload.lineItems = (List<EcomCartLineItemPayload>) lineItems;
                    cartPayload.forceNew = CoreUtils.shouldForceNewCart();
                    EciCartCreateInput input = new EciCartCreateInput(cartPayload, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        setTag(request, callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.post(request);
                    cartCreateOngoing = true;
                    if (lineItems != null) {
                        firstItem = (EcomCartLineItemPayload) lineItems.get(0);
                    }
                    // Quantity is read but not recorded; this path caches no analytics event.
                    if (firstItem != null) {
                        Integer quantity = firstItem.quantity;
                        if (quantity != null) {
                            quantity.longValue();
                        }
                    }
                } else {
                    EcomShoppingCartServicePayloadV4 cartPayloadV4 = new EcomShoppingCartServicePayloadV4();
                    // Flush, postal code and type are copied as given, including nulls.
                    cartPayloadV4.flush = flush;
                    cartPayloadV4.postalCode = postalCode;
                    cartPayloadV4.type = type;
                    // Null or empty item and promo lists are left off the payload instead of being
                    // sent as empty.
                    if (lineItems != null && !lineItems.isEmpty()) {
                        cartPayloadV4.lineItems = (List<EcomCartLineItemPayloadV4>) lineItems;
                    }
                    if (promoCodes != null && !promoCodes.isEmpty()) {
                        cartPayloadV4.promoCodes = promoCodes;
                    }
                    // The redemption attributes are attached only for a non-empty serial number.
                    if (!TextUtils.isEmpty(serial_number)) {
                        EcomRedemptionAttributes attributes = new EcomRedemptionAttributes();
                        attributes.serial_number = serial_number;
                        cartPayloadV4.attributes = attributes;
                    }
                    EciCartCreateInput input = new EciCartCreateInput(cartPayloadV4, System.currentTimeMillis());
                    EcbRequest request = new EcbRequest(input);
                    if (callback != null) {
                        setTag(request, callback);
                    }
                    if (requestId != null) {
                        queuePendingTransaction(request.getTransactionId(), requestId);
                    }
                    mEventProcessor.post(request);
                    cartCreateOngoing = true;
                }
                return true;
            }
            return false;
        }

        private boolean deleteBillingRecord(String cartId, String billingRecordId, DataCallback<List<EcomCartBillingRecord>> callback, Long requestId) {
            String providerCartId = getProviderCartId(cartId);
            // Both a resolvable provider cart id and a billing record id are required before
            // anything is sent.
            if (providerCartId != null && billingRecordId != null) {
                EciCartDeleteBillingRecordInput input = new EciCartDeleteBillingRecordInput(providerCartId, billingRecordId);
                EcbRequest request = new EcbRequest(input);
                // As with billing record lookup, the request id is queued even when null.
                queuePendingTransaction(request.getTransactionId(), requestId);
                setTag(request, callback);
                mEventProcessor.post(request);
                return true;
            }
            return false;
        }

        private boolean removePromo(String cartId, String promoCode, ResultCallback callback, Long requestId) {
            // An empty promo code is treated like a null one and sends nothing.
            if (cartId != null && promoCode != null && !promoCode.isEmpty()) {
                EciCartRemovePromoInput input = new EciCartRemovePromoInput(cartId, promoCode);
                sendRequestWithStatus(callback, requestId, input);
                return true;
            }
            return false;
        }

        /**
         * Posts a CartEnabledEvent on every call, even when the value does not change.
         */
        private void setEnabled(boolean enabled) {
            this.enabled = enabled;
            CartEnabledEvent event = new CartEnabledEvent();
            event.enabled = this.enabled;
            mEventProcessor.postEvent(event);
        }

        /**
         * A null finance code is still sent; only cartId is required.
         */
        public boolean applySamsungFinance(String cartId, String samsungFinanceCode, Long descriptor) {
            if (cartId != null) {
                EciApplySamsungFinanceToCart eciApplySamsungFinanceToCart = new EciApplySamsungFinanceToCart(cartId, samsungFinanceCode);
                sendEcbRequest(descriptor, eciApplySamsungFinanceToCart);
                return true;
            } else {
                return false;
            }
        }

        private boolean setDeliveryDateAndRemarks(String cartId, String requestedDeliveryDates, String deliveryRemarks, Long descriptor) {
            // Remarks may be null, but a null or empty date string rejects the call.
            if (cartId != null && requestedDeliveryDates != null && !requestedDeliveryDates.isEmpty()) {
                RadonSetDeliveryDateAndRemarksParamsPayload paramsPayload = new RadonSetDeliveryDateAndRemarksParamsPayload();
                paramsPayload.deliveryRemarks = deliveryRemarks;
                paramsPayload.requestedDeliveryDates = requestedDeliveryDates;
                EciCartSetDeliveryDateAndRemarksInput event = new EciCartSetDeliveryDateAndRemarksInput(cartId, paramsPayload);
                sendEcbRequest(descriptor, event);
                return true;
            } else {
                return false;
            }
        }

        public boolean deleteLineItems(String cartId, String requestedLineItemsKey, List<String> itemsIds, Long descriptor) {
            // Every argument except descriptor must be present and non-empty, so an empty item
            // list returns false instead of sending an empty delete.
            if (cartId != null && requestedLineItemsKey != null && !requestedLineItemsKey.isEmpty() && itemsIds != null && !itemsIds.isEmpty()) {
                EciCartDeleteMultipleLineItemsInput event = new EciCartDeleteMultipleLineItemsInput(cartId, requestedLineItemsKey, itemsIds);
                // No status callback is attached, so the result reaches listeners only through the
                // descriptor.
                sendRequestWithStatus(null, descriptor, event);
                return true;
            } else {
                return false;
            }
        }

        private boolean setFinancePlan(String cartId, EcomFinancePlanPayload financePlan, Long descriptor) {
            // A null finance plan is still sent; only cartId is required.
            if (cartId != null) {
                EciCartSetFinancePlanInput input = new EciCartSetFinancePlanInput(cartId, financePlan);
                sendEcbRequest(descriptor, input);
                return true;
            }
            return false;
        }
    }


    private class InventoryRequests {
        private boolean getAvailableDeliveryDates(List<String> skuList, String postalCode, Long id) {
            EciInventoryGetAvailableDeliveryDatesInput c = new EciInventoryGetAvailableDeliveryDatesInput(skuList, postalCode);
            sendEcbRequest(id, c);
            return true;
        }

        private boolean getDeliveryServices(String skuList, String postalCode, Long id) {
            EciInventoryGetDeliveryServicesInput c = new EciInventoryGetDeliveryServicesInput(skuList, postalCode);
            sendEcbRequest(id, c);
            return true;
        }
    }

    @Deprecated
    private class OrderRequests {

        private void onOrdersLoaded(ResultCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
        private boolean getOrders(ResultCallback callback, Long id) {
            Logger.log(TAG, "getOrders");

            EciOrderGetAllInput c = new EciOrderGetAllInput();
            sendRequestWithStatus(callback, id,c);

            // Subscriptions are fetched only for logged-in users, and with the same id and
            // callback, so the caller may receive two responses.
            if (AccountMediator.getInstance().isLoggedIn()) {
                EciSubscriptionGetInput subscriptionGetInput = new EciSubscriptionGetInput();
                sendRequestWithStatus(callback, id,subscriptionGetInput);
            }
            return true;
        }

        private boolean getOrder(String orderId, ResultCallback callback, Long id) {
            EciOrderGetInput c = new EciOrderGetInput(orderId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private boolean searchGuestOrder(EcomGuestSearchPayload payload, ResultCallback callback, Long id){
            EciOrderGuestSearchInput c = new EciOrderGuestSearchInput(payload);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private boolean refundGuestOrder(EcomOrderRefundPayload payload, String transactionId, ResultCallback callback, Long id){
            EciGuestOrderRefundInput c = new EciGuestOrderRefundInput(payload, transactionId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        /**
         * No transaction id is linked here, so the response can be matched only through the
         * callback tag.
         */
        private boolean getPublicKey(DataCallback<String> callback) {
            EciOrderGetPublicKeyInput c = new EciOrderGetPublicKeyInput();
            EcbRequest request = new EcbRequest(c);

            setTag(request, callback);
            mEventProcessor.post(request);
            return true;
        }

        private boolean addPaymentEncrypted(String orderId, EcomCartCreditCard creditCard, EcomCreditCardType cardType, String cvv, ResultCallback callback, Long id) {
            Logger.e("Payment", "AddPaymentEncrypted");

            // Encrypted payment needs the encryption key to have been set beforehand. Without it,
            // or without an order id or card, nothing is sent and false is returned.
            if (orderId != null && creditCard != null && encryptionKey2 != null) {

                EcomEncryptedPaymentPayload encryptedPaymentPayload = new EcomEncryptedPaymentPayload();

                encryptedPaymentPayload.cardType = cardType;
                encryptedPaymentPayload.cardNumber = creditCard.cardNumber;
                encryptedPaymentPayload.expirationMonth = creditCard.expirationMonth;
                encryptedPaymentPayload.expirationYear = creditCard.expirationYear;
                encryptedPaymentPayload.securityCode = cvv;

                // The card fields are serialized to JSON and the whole string is encrypted, so the
                // server receives one encrypted blob rather than separate fields.
                Gson gson = new Gson();
                String str = gson.toJson(encryptedPaymentPayload);

                EcomOrderPaymentEncryptedPayload payload = new EcomOrderPaymentEncryptedPayload();

                try {
                    // On any encryption failure the method returns false and no request is posted.
                    payload.creditCardDetailsEncrypted = PaymentEncryptor.encrypt(str, encryptionKey2);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Error while encrypting");
                    return false;
                }

                EciOrderPayMethodEncryptedInput c = new EciOrderPayMethodEncryptedInput(orderId, payload);
                sendRequestWithStatus(callback, id,c);

                return true;

            }
            return false;
        }

        private boolean applyOrderDiscount(EcomOrderDiscountApplyPayload discountPayload, String orderId, ResultCallback callback, Long id) {
            EciOrderDiscountApplyInput c = new EciOrderDiscountApplyInput(discountPayload, orderId);
            sendRequestWithStatus(callback, id,c);
            return true;
        }

        private void getOrderDeliveryDates (String orderId, Long id) {
            EciOrderGetAvailableDeliveryDatesInput c = new EciOrderGetAvailableDeliveryDatesInput(orderId);
            sendEcbRequest(id, c);
        }

        private boolean setDeliveryDateAndRemarks (String orderId, String dates, String remarks, Long id) {

            // A null or empty dates string is rejected before building the payload, while null
            // remarks are allowed.
            if (dates == null || dates.isEmpty())
                return false;

            RadonSetDeliveryDateAndRemarksParamsPayload payload = new RadonSetDeliveryDateAndRemarksParamsPayload();
            payload.deliveryRemarks = remarks;
            payload.requestedDeliveryDates = dates;

            EciOrderSetDeliveryDateAndRemarksInput c = new EciOrderSetDeliveryDateAndRemarksInput(orderId, payload);
            sendEcbRequest(id, c);
            return true;
        }

        private boolean getShipmentLabel(String orderId, String emailId, Long id, EcomGuestSearchPayload guestSearchPayload) {
            EciOrderGetShipmentLabelInput c = new EciOrderGetShipmentLabelInput(orderId, emailId, guestSearchPayload);
            sendEcbRequest(id, c);
            return true;
        }
    }

    private class PurchaseFlowActions {

        @Deprecated
        private boolean addShippingInfo(String cartId, EcomShippingInfoPayload shippingInfo, ResultCallback callback) {
            if (cartId != null && shippingInfo != null) {

                // The payload below holds this same object, not a copy, so later edits to the
                // field's contents also change what the queued request carries.
                EcommManager.this.shippingInfo = shippingInfo;

                EcomAddShippingInfoPayload payload = new EcomAddShippingInfoPayload();
                payload.addressOverridden = false;
                // skipValidation is only ever set to TRUE, never to FALSE, so when validation is
                // not skipped the field keeps whatever default the payload class gives it.
                if (DeviceInfo2.shouldSkipValidation())
                    payload.skipValidation = Boolean.TRUE;
                payload.saveForIdentity = false;
                payload.shippigInfo = EcommManager.this.shippingInfo;

                EciFlowAddShippingInput input = new EciFlowAddShippingInput(cartId, null, payload);

                String currentZip = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
                // The comparison runs on the new postal code, so a null postalCode throws here; a
                // null stored zip just counts as a change and takes the delivery-cart branch.
                if (!EcommManager.this.shippingInfo.postalCode.equals(currentZip)) {
                    // When handleHaDeliveryCart returns true the request is not sent now but
                    // parked in pendingInput, and only the latest parked input is kept; a second
                    // call before it is sent replaces the first.
                    if (handleHaDeliveryCart(EcommManager.this.shippingInfo.postalCode, -1L)) {
                        // Nothing in this method posts pendingInput, so the callback tag is not
                        // attached to it here and the caller hears nothing until it is sent
                        // elsewhere.
                        pendingInput = input;
                    } else {
                        EcbRequestBase<EcbInput> request = new EcbRequest(input);
                        setTag(request, callback);
                        mEventProcessor.post(request);
                    }
                } else {
                    EcbRequestBase<EcbInput> request = new EcbRequest(input);
                    setTag(request, callback);
                    mEventProcessor.post(request);
                }

                // The shipping-info update runs whether the request was posted or parked, and only
                // for signed-in users when validation is not skipped; goodwill is always passed as
                // false on this path.
                if (!DeviceInfo2.shouldSkipValidation() && AccountMediator.getInstance().isSignedIn()) {
                    onShippingInfoUpdated(shippingInfo, false, true);
                }

                return true;
            } else {
                return false;
            }
        }

        @Deprecated
        private boolean addShippingInfoForCart(String cartId, EcomShippingInfoPayload shippingInfo, final boolean updateGoodwill, ResultCallback callback, Long descriptor) {
            if (cartId != null && shippingInfo != null) {

                EcommManager.this.shippingInfo = shippingInfo;

                EcomAddShippingInfoPayload payload = new EcomAddShippingInfoPayload();
                payload.addressOverridden = false;
                if (DeviceInfo2.shouldSkipValidation())
                    payload.skipValidation = Boolean.TRUE;
                payload.saveForIdentity = false;
                payload.shippigInfo = EcommManager.this.shippingInfo;

                EciFlowAddShippingInput input = new EciFlowAddShippingInput(cartId, null, payload);

                String currentZip = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
                if (!EcommManager.this.shippingInfo.postalCode.equals(currentZip)) {
                    // Same as addShippingInfo, except the caller's descriptor is passed on instead
                    // of -1.
                    if (handleHaDeliveryCart(EcommManager.this.shippingInfo.postalCode, descriptor)) {
                        pendingInput = input;
                    } else {
                        sendRequestWithStatus(callback, descriptor, input);
                    }
                } else {
                    sendRequestWithStatus(callback, descriptor, input);
                }

                // Signed-out users still get the update when updateGoodwill is set, but with
                // goodwill forced to false; only signed-in users pass updateGoodwill through.
                if (!DeviceInfo2.shouldSkipValidation()) {
                    if (AccountMediator.getInstance().isSignedIn()) {
                        onShippingInfoUpdated(shippingInfo, updateGoodwill, true);
                    } else {
                        if (updateGoodwill) onShippingInfoUpdated(shippingInfo, false, true);
                    }
                }

                return true;
            } else {
                return false;
            }
        }

        /**
         * Loads a stored address by id and sends it as the cart's shipping info, following the
         * same zip-change rule as the methods above.
         */
        private boolean addSavedShippingInfo(String cartId, String shippingAddressId, ResultCallback callback, Long descriptor) {
            // An empty id is rejected like a null one, since it cannot name a stored address.
            if (cartId != null && shippingAddressId != null && !shippingAddressId.isEmpty()) {

                ShippingAddress shippingAddress = ShippingAddressDbHelper.getInstance().getShippingAddress(shippingAddressId);

                // An id that matches no stored address sends nothing yet still returns true, so
                // true here means the arguments were accepted, not that a request went out.
                if (shippingAddress != null) {
                    EcomShippingInfoPayload shippingInfo = ShippingAddressDbHelper.getInstance().toShippingInfoPayload(shippingAddress);
                    EcommManager.this.shippingInfo = shippingInfo;

                    EcomAddShippingInfoPayload payload = new EcomAddShippingInfoPayload();
                    payload.addressOverridden = false;
                    if (DeviceInfo2.shouldSkipValidation())
                        payload.skipValidation = Boolean.TRUE;
                    payload.saveForIdentity = false;
                    payload.shippigInfo = EcommManager.this.shippingInfo;

                    EciFlowAddShippingInput input = new EciFlowAddShippingInput(cartId, null, payload);

                    String currentZip = Prefs.getString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", null);
                    if (!EcommManager.this.shippingInfo.postalCode.equals(currentZip)) {
                        if (handleHaDeliveryCart(EcommManager.this.shippingInfo.postalCode, descriptor)) {
                            pendingInput = input;
                        } else {
                            sendRequestWithStatus(callback, descriptor, input);
                        }
                    } else {
                        sendRequestWithStatus(callback, descriptor, input);
                    }

                    // The address is marked used as soon as the request is sent or parked, before
                    // any server reply.
                    ShippingAddressDbHelper.getInstance().markAddressUsed(shippingAddressId);
                }

                return true;
            } else {
                return false;
            }
        }

        private boolean submitTdBankCreditApplication(String cartId, EcomTDBankCreditApplication creditApplication, EcomTDBankTermsAndConditions termsAndConditions, Long descriptor) {
            // Both calls that encrypt need the public key in encryptionKey; until it is set they
            // return false without sending, so getFinanceServicePublicKey must run and complete
            // first.
            if (cartId != null && encryptionKey != null) {

                // Only the SSN goes in the encrypted block; the rest of the application is copied
                // by the conversion below and sent as it stands.
                EcomSSNPayload ssnPayload = new EcomSSNPayload();
                // creditApplication is not checked for null, so a null application throws here
                // rather than returning false.
                ssnPayload.ssn = creditApplication.ssn;
                String ssnJson = new Gson().toJson(ssnPayload);

                EcomCreditApplicationPayload creditApplicationPayload = creditApplication.covertToEcomTDBankCreditApplicationPayload();

                try {
                    // On any encryption failure the method returns false before the request is
                    // built, so no application is sent with the SSN missing.
                    creditApplicationPayload.creditApplication.tdBankCreditApplicationPiiEncrypted = PaymentEncryptor.encrypt(ssnJson, encryptionKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Error while encrypting");
                    return false;
                }

                creditApplicationPayload.creditApplication.tdBankTc = termsAndConditions;
                creditApplicationPayload.cartId = cartId;

                EciFlowSubmitTDBankCreditApplicationInput event = new EciFlowSubmitTDBankCreditApplicationInput(null, creditApplicationPayload);
                sendEcbRequest(descriptor, event);

                return true;
            } else {
                return false;
            }
        }

        private boolean linkExistingTdBankAccount(EcomTDBankExistingAccountPayload existingAccountPayload, Long descriptor) {
            if (encryptionKey != null) {

                // The whole existing-account payload is serialized and encrypted, so none of its
                // fields leave in the plain request.
                String accountPayloadJson = new Gson().toJson(existingAccountPayload);
                EcomTDBankExistingAccountEncryptedPayload encryptedPayload = new EcomTDBankExistingAccountEncryptedPayload();

                try {
                    encryptedPayload.tdBankExistingAccountEncrypted = PaymentEncryptor.encrypt(accountPayloadJson, encryptionKey);
                } catch (Exception e) {
                    // Any encryption error ends the call with false and nothing is sent.
                    Logger.errorWithException(TAG, "Error while encrypting", e);
                    return false;
                }

                EciFlowLinkExistingTDBankCreditAccountInput event = new EciFlowLinkExistingTDBankCreditAccountInput(null, encryptedPayload);
                sendEcbRequest(descriptor, event);

                return true;
            } else {
                return false;
            }
        }

        /**
         * The phone number is sent as the user id of the invite; neither value is checked, so
         * nulls go out as given.
         */
        private boolean sendReferralInvite(String name, String phoneNumber, Long descriptor) {

            EciReferralSendInviteInput referralSendInviteInput = new EciReferralSendInviteInput();
            referralSendInviteInput.userName = name;
            referralSendInviteInput.userId = phoneNumber;

            sendEcbRequest(descriptor, referralSendInviteInput);

            return true;
        }

        private boolean getReferralStatus(Long descriptor) {

            EciReferralStatusInput eciReferralStatusInput = new EciReferralStatusInput();
            sendEcbRequest(descriptor, eciReferralStatusInput);

            return true;
        }

        /**
         * The callback rides as the request's tag, the same way addShippingInfo attaches its
         * callback.
         */
        private void checkAddress(EcomBaseAddress baseAddress, TypedCallStatus<EcomApiPurchaseFlowsAddressCheckResponsePayload> callback) {

            EciFlowAddressCheckInput event = new EciFlowAddressCheckInput(baseAddress);
            EcbRequestBase<EcbInput> request = new EcbRequest(event);
            setTag(request, callback);
            mEventProcessor.post(request);

        }

        /**
         * Posts without a tag or descriptor, so no caller is notified; the reply is expected to be
         * handled elsewhere.
         */
        private boolean getFinanceServicePublicKey() {
            EciFlowGetFinanceServicePublicKeyInput event = new EciFlowGetFinanceServicePublicKeyInput();
            EcbRequest request = new EcbRequest(event);
            mEventProcessor.post(request);

            return true;
        }

        private boolean getExistingCreditApplications(Long descriptor) {
            EciFlowGetExistingCreditApplicationsInput event = new EciFlowGetExistingCreditApplicationsInput();
            sendEcbRequest(descriptor, event);

            return true;
        }

        private boolean lookupCityState(String zipCode, TypedCallStatus<EcomPurchaseFlowCityStateLookupResponsePayload> callback, Long descriptor) {
            EcomPurchaseFlowCityStateLookupRequestPayload payload = new EcomPurchaseFlowCityStateLookupRequestPayload();
            payload.postalCode = zipCode;

            EciFlowCityStateLookupInput event = new EciFlowCityStateLookupInput(payload);
            sendRequestWithStatus(callback, descriptor, event);

            return true;
        }

        private boolean lookupCityStateV4(String zipCode, TypedCallStatus<EcomPurchaseFlowCityStateLookupResponsePayloadV4> callback, Long descriptor) {
            EcomPurchaseFlowCityStateLookupRequestPayloadV4 payload = new EcomPurchaseFlowCityStateLookupRequestPayloadV4();
            payload.postalCode = zipCode;

            EciFlowCityStateLookupInputV4 event = new EciFlowCityStateLookupInputV4(payload);
            sendRequestWithStatus(callback, descriptor, event);

            return true;
        }

        // PDP check of one SKU's delivery to a postal code; the lookup is keyed by postal code and SKU only.
        private boolean validatePostalCode(String zipCode, String skuId, String countryCode, TypedCallStatus<EcomPDPPostalCodeLookupResponsePayload> callback, Long descriptor) {
            return lookupPostalCode(zipCode, Collections.singletonList(skuId), null, callback, descriptor);
        }

        private boolean lookupPostalCode(String zipCode, List<String> skuList, String storeId, TypedCallStatus<EcomPDPPostalCodeLookupResponsePayload> callback, Long descriptor) {
            EcomPDPPostalCodeLookupRequestPayload payload = new EcomPDPPostalCodeLookupRequestPayload();
            payload.postalCode = zipCode;
            payload.sku = skuList;
            payload.store_id = storeId;

            EciFlowPostalCodeLookupInput event = new EciFlowPostalCodeLookupInput(payload);
            sendRequestWithStatus(callback, descriptor, event);

            return true;
        }

        /**
         * All four values are passed as given with no null checks; the method always returns true.
         */
        private boolean checkPromotionEligibility(String imei, String promoId, String phone, String timestamp,
                                                  TypedCallStatus<RadonPromotionEligibilityResultPayload> callback, Long descriptor) {
            EcomCheckPromotionEligibilityRequestPayload request = new EcomCheckPromotionEligibilityRequestPayload();
            request.imei = imei;
            request.promoId = promoId;
            request.phone = phone;
            request.timestamp = timestamp;

            EciCheckPromotionEligibilityInput event = new EciCheckPromotionEligibilityInput(request);
            sendRequestWithStatus(callback, descriptor, event);

            return true;
        }
    }

    private static enum ResultType {
        Success,
        Failure,
        Retry,
        Pending
        ;
    }
}
