/*
 * Turns input events into server calls and posts one result event per input, keyed by the input's
 * id. A handler builds a request, attaches the caller's JWT, wraps it in an EcomTokenRequest, runs
 * it with sendRequest, then passes the status code and decoded body to sendResponse. There are two
 * handler families: visit for the ecom API and visitRadon for the Radon API. setEcomSDKVersion
 * sets mSDKVersion and radonInUse, and getVisitMethodName picks the family from radonInUse. A
 * StartClientEvent sets up both servers and then posts EcomVisitorInitializedEvent.
 */
package com.sec.android.milksdk.core.net.ecom;

import com.sec.android.milksdk.core.net.BusResponse;
import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationStatusInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationResponse;
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomDeecodeJwtRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomGuestSearchPayload;
import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomUmbrellaTnCResponsePayloadItem;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomInstoreStoreResult;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;
import com.samsung.ecom.net.ecom.api.model.EcomOtpNumberVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionCheckEligibilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpValidateRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionParentPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsGfeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductsRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomTransactionIdForExchangeRequestpayload;
import com.samsung.ecom.net.ecom.api.model.EcomTrnsactionForExchangeImei;
import com.samsung.ecom.net.ecom.api.request.EcomCarrierActivateRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCarrierActivateStatusRequest;
import com.samsung.ecom.net.ecom.api.request.EcomGetCouponsRequest;
import com.samsung.ecom.net.ecom.api.request.EcomGuestSearchPostRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderCancelLineItemRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderCancelRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderGetRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderReturnLineItemPostRequest;
import com.samsung.ecom.net.ecom.api.request.AddShippingAddressV1Request;
import com.samsung.ecom.net.ecom.api.request.AddShippingAddressV4Request;
import com.samsung.ecom.net.ecom.api.request.AddWishlistRequest;
import com.samsung.ecom.net.ecom.api.request.CartAddExistingBillingRecordRequest;
import com.samsung.ecom.net.ecom.api.request.CartDeleteBillingRecordRequest;
import com.samsung.ecom.net.ecom.api.request.CartGetApplicableBillingRecordsRequest;
import com.samsung.ecom.net.ecom.api.request.CartGetFlowRequest;
import com.samsung.ecom.net.ecom.api.request.CartGetPaymentUrlRequest;
import com.samsung.ecom.net.ecom.api.request.CartRefreshRequest;
import com.samsung.ecom.net.ecom.api.request.CartSetFinancePlanRequest;
import com.samsung.ecom.net.ecom.api.request.CityStateLookupRequest;
import com.samsung.ecom.net.ecom.api.request.CloneCartRequest;
import com.samsung.ecom.net.ecom.api.request.DeleteShippingAddressV1Request;
import com.samsung.ecom.net.ecom.api.request.DeleteShippingAddressV4Request;
import com.samsung.ecom.net.ecom.api.request.EcomFlowCreateRequest;
import com.samsung.ecom.net.ecom.api.request.FlowAddShippingRequest;
import com.samsung.ecom.net.ecom.api.request.FlowAddressCheckRequest;
import com.samsung.ecom.net.ecom.api.request.FlowGetActiveRequest;
import com.samsung.ecom.net.ecom.api.request.FlowGetFinanceServicePublicKeyRequest;
import com.samsung.ecom.net.ecom.api.request.FlowGetRequest;
import com.samsung.ecom.net.ecom.api.request.FlowGetShippingAddressRequest;
import com.samsung.ecom.net.ecom.api.request.GetCartPaymentRequest;
import com.samsung.ecom.net.ecom.api.request.GetCartShippingRequest;
import com.samsung.ecom.net.ecom.api.request.GetShippingAddressRequest;
import com.samsung.ecom.net.ecom.api.request.GetShippingMethodRequest;
import com.samsung.ecom.net.ecom.api.request.GetShippingOptionsRequest;
import com.samsung.ecom.net.ecom.api.request.LinkExistingTdBankAccountRequest;
import com.samsung.ecom.net.ecom.api.request.LinkExistingTdBankAccountV3Request;
import com.samsung.ecom.net.ecom.api.request.OrderGetPublicKeyRequest;
import com.samsung.ecom.net.ecom.api.request.OtpInitRequest;
import com.samsung.ecom.net.ecom.api.request.OtpSendRequest;
import com.samsung.ecom.net.ecom.api.request.OtpValidateRequest;
import com.samsung.ecom.net.ecom.api.request.PostalCodeLookupRequest;
import com.samsung.ecom.net.ecom.api.request.ReferralSendInviteRequest;
import com.samsung.ecom.net.ecom.api.request.ReferralStatusRequest;
import com.samsung.ecom.net.ecom.api.request.SetShippingMethodRequest;
import com.samsung.ecom.net.ecom.api.request.SubmitCartRequest;
import com.samsung.ecom.net.ecom.api.request.SubmitCartSPayRequest;
import com.samsung.ecom.net.ecom.api.request.SubmitTdBankCreditApplicationRequest;
import com.samsung.ecom.net.ecom.api.request.SubmitTdBankCreditApplicationV3Request;
import com.samsung.ecom.net.ecom.api.request.SupFlowCreateRequest;
import com.samsung.ecom.net.ecom.api.request.TransactionForExchangeRequest;
import com.samsung.ecom.net.ecom.api.request.UpdateShippingAddressV1Request;
import com.samsung.ecom.net.ecom.api.request.UpdateShippingAddressV4Request;
import com.samsung.ecom.net.ecom.api.request.DecodeJwtRequest;
import com.samsung.ecom.net.ecom.api.request.DeleteWishlistRequest;
import com.samsung.ecom.net.ecom.api.request.GetShippingAddressesRequest;
import com.samsung.ecom.net.ecom.api.request.GetWishlistRequest;
import com.samsung.ecom.net.ecom.api.request.OtpNumberVerifyRequest;
import com.samsung.ecom.net.ecom.api.request.OtpVerifyRequest;
import com.samsung.ecom.net.ecom.api.request.RedemptionCheckEligibilityRequest;
import com.samsung.ecom.net.ecom.api.request.RedemptionOtpInitRequest;
import com.samsung.ecom.net.ecom.api.request.RedemptionOtpValidateRequest;
import com.samsung.ecom.net.ecom.api.request.ServiceabilityRequest;
import com.samsung.ecom.net.ecom.api.model.ServiceabilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.ServiceabilitySkuQuantity;
import com.samsung.ecom.net.ecom.api.request.SubscriptionCancelRequest;
import com.samsung.ecom.net.ecom.api.request.SyndicateProductsGfeRequest;
import com.samsung.ecom.net.ecom.api.request.SyndicateProductsRequest;
import com.samsung.ecom.net.ecom.api.request.UmbrellaTnCRequest;
import com.samsung.ecom.net.ecom.api.request.FulfillmentReadinessRequest;
import com.samsung.ecom.net.ecom.api.request.GuestOrderRefundRequest;
import com.samsung.ecom.net.ecom.api.request.GuestOrderSearchRequest;
import com.samsung.ecom.net.ecom.api.request.OrderPayMethodRequest;
import com.samsung.ecom.net.ecom.api.request.ShipmentLabelRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartDeleteRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartPayMethodEncryptedRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartPayMethodPayPalRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartPayMethodPayPalSaUserRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartPayMethodRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartPayMethodSamsungPayRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCartSPaySoftSubmitRequest;
import com.samsung.ecom.net.ecom.api.request.CartAssurantWarrantyInfoRequest;
import com.samsung.ecom.net.ecom.api.request.CartChildAssurantWarrantyInfoRequest;
import com.samsung.ecom.net.ecom.api.request.CartGetAllRequest;
import com.samsung.ecom.net.ecom.api.request.OrderGetAllRequest;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonApiAddShippingInfoPostRequestV4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonApiShoppingCartsRefreshPostRequestV4;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrderReturnLineItemsInputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonOrdersOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.RadonSubscriptionPayloadOutputWrapper;
import com.samsung.ecom.net.radon.api.model.wrapper.ecom.array.RadonShippingOptionsOutputWrapper;
import com.samsung.ecom.net.radon.api.request.RadonApiAddShippingInfoPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsPreCheckoutPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsPreCheckoutPostRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSetDeliveryDateAndRemarksPutRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsShippingMethodPutRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsShippingMethodPutRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiCartsSubmitCartPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiCheckPromotionEligibility;
import com.samsung.ecom.net.radon.api.request.RadonApiConfigureGetAllStoresPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiDeleteShoppingCartRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiDeleteShoppingCartRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestDiscountApplyPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestReturnOrderPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestSearchPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiInventoryAvailableDeliveryDatesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiInventoryDeliveryServicesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderAvailableDeliveryDatesGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderCancelLineItemPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderReturnLineItemPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderSetDeliveryDateAndRemarksPutRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrdersRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsAddressCheckPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsCityStateLookupPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiPurchaseFlowsCityStateLookupPostRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsApplyDiscountRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsApplyDiscountRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsGetIdRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsRefreshPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsShippingMethodGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsShippingOptionsGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiSubscriptionCancelRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiSubscriptionGetRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiValidatePinPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonOrderShipmentLabelGetRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.util.EcomFlowGate;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.sec.android.milksdk.core.net.EventBusVisitor;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddExistingBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartChildAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetFlowResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPayResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPaymentUrlResponse;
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
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCreateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetActiveResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetFinanceServicePublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowLinkExistingTDBankCreditAccountResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowSubmitTDBankCreditApplicationResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbGetCouponsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityAddShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityAddWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityDeleteShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityDeleteWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetShippingAddressesResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityUpdateShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbKRServiceabilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelLineItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCarrierActivateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCarrierActivateStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderDiscountApplyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetFulfillmentReadinessResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetPublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetShipmentLabelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGuestSearchResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderRefundResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderReturnLineItemPostResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpSendResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpValidateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOtpVerifyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbPDPPostalCodeLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionCheckEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralSendInviteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSFResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSyndicateProductsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbTransactionForExchangeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbUmbrellaTnCResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciApplySamsungFinanceToCart;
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
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetApplicableBillingRecordsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetFlowInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPayInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPaymentUrlInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingMethodInput;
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
import com.sec.android.milksdk.core.net.ecom.event.EciCloneCart;
import com.sec.android.milksdk.core.net.ecom.event.EciConfiguratorServiceabilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciConfigureGetAllStoresGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciDecodeJwtProductInput;
import com.sec.android.milksdk.core.net.ecom.event.EciEcomFlowCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddressCheckInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetActiveInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetExistingCreditApplicationsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetFinanceServicePublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowLinkExistingTDBankCreditAccountInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowPostalCodeLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowSubmitTDBankCreditApplicationInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGetCouponsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGuestOrderRefundInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityAddShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityAddWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityDeleteShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityDeleteWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetShippingAddressesInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityUpdateShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelLineItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCarrierActivateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCarrierActivateStatusInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderDiscountApplyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetFulfillmentReadinessInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetPublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetShipmentLabelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderPayMethodEncryptedInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderReturnInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderReturnLineItemInput;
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
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSubscriptionGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSupFlowCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsGfeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciSyndicateProductsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciTransactionForExchangeInput;
import com.sec.android.milksdk.core.net.ecom.event.EciUmbrellaTnCInput;
import com.sec.android.milksdk.core.net.ecom.event.EciValidatePinGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EcomVisitorInitializedEvent;
import com.sec.android.milksdk.core.net.ecom.event.SkuServiceabilityMap;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.AddCartFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.CouponCodeFlow;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.CreateCart;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.DeleteCouponCode;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.DeleteLineItems;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.GetCart;
import com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow.SFApply;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartPreCheckoutResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartPreCheckoutResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponseV4;
import com.sec.android.milksdk.core.net.radon.event.EcbConfigureGetAllStoresResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetDeliveryServicesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbValidatePinResponse;
import com.sec.android.milksdk.core.net.radon.event.EciCartApplyDiscountInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartDeleteMultipleLineItemsInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartGetProviderInfoInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartPreCheckoutInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciInventoryGetDeliveryServicesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderGetAvailableDeliveryDatesInput;
import com.sec.android.milksdk.core.net.radon.event.EciOrderSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import android.content.Context;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventProcessor;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import com.samsung.ecom.net.radon.api.RadonServerConfig;
import lib.base.common.core.security.signature.SignatureGenerator;
import okhttp3.ResponseBody;

/**
 * The Ecom visitor.
 */

public class EcomVisitor extends EventBusVisitor {
    /**
     * Log tag for this class's Logger calls. Several handlers below log under the inherited TAG
     * instead, so their messages carry the base class's tag.
     */
    private final String LOG_TAG = EcomVisitor.class.getSimpleName();

    /**
     * Static and mutable, so one value is shared by every EcomVisitor instance. It is passed as
     * the app id to the ecom request constructors and cart flow objects built here. The Radon
     * request constructors in this class do not take it.
     */
    public static String APP_ID = "YOUR_APP_ID";
    
    /**
     * Version strings taken from the EcomAPIVersion enum's toString. Handlers compare them with
     * equals against mSDKVersion or radonConfigData.apiVersion to choose which request version to
     * build.
     */
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    protected final String API_VERSION_V4 = EcomAPIVersion.API_VERSION_4.toString();

    /**
     * Fallbacks for the ecom version and the Radon version. setEcomSDKVersion uses them when no
     * version is supplied, and mSDKVersion and radonConfigData start from them.
     */
    public final String DEFAULT_API_VERSION_ECOM = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
    public final String DEFAULT_API_VERSION_RADON = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();

    /**
     * The current ecom API version. setEcomSDKVersion replaces it, and most visit handlers build a
     * V3 request only when it equals API_VERSION_V3. Otherwise they fall back to V1 or V2,
     * depending on the handler.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    /**
     * Read from ApplicationHolder while the fields initialize, so the holder must already have a
     * context when the visitor is built. It is declared before mAgent and mUserAgent because their
     * initializers read it, and Java runs field initializers in declaration order.
     */
    protected final Context mAppContext = ApplicationHolder.getInstance().getContext();
    /**
     * Agent string sent as a constructor argument with each ecom request and cart flow. It is
     * computed once, so the value stays fixed for the visitor's lifetime.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    /**
     * Flow id passed to the flow-scoped requests: flow get, cart get flow, flow add shipping, flow
     * shipping address, and the two credit application handlers. It starts as null.
     */
    private String mFlowId = null;

    /**
     * User agent computed once from the app context. It goes both into ecom request constructors
     * and into setUserAgent on each Radon request.
     */
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    /**
     * Final and null, so every request built here gets null as its cookies argument.
     */
    final String COOKIES = null;

    /**
     * Written only by setEcomSDKVersion, where it becomes true exactly when mSDKVersion equals
     * API_VERSION_3. getNetworkCategory and getVisitMethodName read it.
     */
    private boolean radonInUse = false;
    /**
     * Holds the Radon API version. Its apiVersion field is replaced by setEcomSDKVersion, and the
     * visitRadon handlers compare it with API_VERSION_V1 to choose between the V1 and V4 request
     * and response types.
     */
    private RadonApiRequest.ConfigData radonConfigData = new RadonApiRequest.ConfigData(DEFAULT_API_VERSION_RADON);
    /**
     * Country read from ConfigStore once, when the visitor is built. Handlers below read the
     * "country" key from ConfigStore again at call time rather than using this field.
     */
    private String countryCode = ConfigStore.getInstance().getString("country", "");

    /**
     * Method name handed to the base class while Radon is active, so inputs dispatch to the
     * visitRadon overloads.
     */
    private static final String RADON_METHOD_NAME = "visitRadon";


    /**
     * The processor goes to the base class. Field initializers run after this super call, so
     * ApplicationHolder and ConfigStore are read at that point.
     */
    public EcomVisitor(EventProcessor processor) {
        super(processor);
    }

    /**
     * Category label for the base class: "Radon" while radonInUse is true, "Ecomm" otherwise. It
     * tracks the same flag that picks the handler family.
     */
    @Override
    protected String getNetworkCategory() {
        return radonInUse ? "Radon" : "Ecomm";
    }

    @Override
    protected String getVisitMethodName() {
        // When Radon is active, inputs are routed to the visitRadon overloads instead of the base
        // visit methods; an input type with no visitRadon overload still reaches its visit method.
        return radonInUse ? RADON_METHOD_NAME : super.getVisitMethodName();
    }

    /**
     * Sets the ecom version and the Radon version together. With null input, both revert to their
     * defaults. Otherwise mSDKVersion takes ecomVersion as given. The Radon version comes from the
     * "radon_api_version_prefix" config key when radonVersion is non-null, and from the default
     * when it is null. Routing to visitRadon turns on only when the resulting ecom version equals
     * API_VERSION_3.
     */
    public void setEcomSDKVersion(AuthManager.ApiVersions initAPIVersions) {
        if (initAPIVersions != null) {
            mSDKVersion = initAPIVersions.ecomVersion;
            // Only whether radonVersion is null matters here. Its value is never copied; the
            // actual Radon version string comes from ConfigStore, which falls back to the Radon
            // default when the key is absent.
            if (initAPIVersions.radonVersion != null) {
                radonConfigData.apiVersion = ConfigStore.getInstance().getString("radon_api_version_prefix", DEFAULT_API_VERSION_RADON);
            }else{
                radonConfigData.apiVersion = DEFAULT_API_VERSION_RADON;
            }
        } else {
            mSDKVersion = DEFAULT_API_VERSION_ECOM;
            radonConfigData.apiVersion = DEFAULT_API_VERSION_RADON;
        }
        // Example: if ecomVersion equals API_VERSION_3.toString(), radonInUse becomes true and
        // later inputs route to visitRadon. Any other value, including the V4 string, sets it back
        // to false and routes to the plain visit methods.
        if (mSDKVersion.equals(EcomAPIVersion.API_VERSION_3.toString())) {
            radonInUse = true;
        } else {
            radonInUse = false;
        }
        Logger.e(LOG_TAG, "mSDKVersion = " + mSDKVersion + " radonAPIVersion = " + radonConfigData.apiVersion);
    }

    // Cart
    public void visit(EciCartCreateInput input) {
        Logger.e(LOG_TAG, "visit - Create Cart" );

        EcomShoppingCart4 response = null;
        // CreateCart runs the cart creation with the V4 body. Its getCode is read only after
        // execute returns, so that status matches this call. The response event reuses the input
        // id so listeners can pair it with the request.
        CreateCart createCart = new CreateCart(APP_ID, mAgent, mUserAgent, COOKIES);
        response = createCart.execute(input.getBodyV4());
        sendResponse(input, new EcbCartCreateResponseV4(input.getId(), createCart.getCode(), response));
    }

    // Cart
    public void visit(EciCartGetInput input) {
        EcomShoppingCart4 response = null;
        // GetCart fetches the cart by id. Its status comes from getCode after execute, and the
        // cart may be null when the call does not produce one.
        GetCart getCart = new GetCart(APP_ID, mAgent, mUserAgent, COOKIES);
        response = getCart.execute(input.getCartId(),false);
        sendResponse(input, new EcbCartGetResponseV4(input.getId(), getCart.getCode(), response));
    }

    // Cart all
    public void visit(EciCartGetAllInput input) {
        // Lists the user's carts. A V3 request is built when mSDKVersion equals API_VERSION_V3;
        // every other version uses the V1 request.
        JwtApiRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new CartGetAllRequest(API_VERSION_V3,
                    APP_ID,
                    mAgent,
                    COOKIES,
                    mUserAgent);
        } else {
            flow = new CartGetAllRequest(API_VERSION_V1,
                    APP_ID,
                    mAgent,
                    COOKIES,
                    mUserAgent);
        }
        // A missing auth token leaves the JWT null rather than failing, and the request is sent
        // anyway. The same null-safe pattern repeats in every handler below.
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);

        // The result is a raw List because the request type gives no element type. sendRequest is
        // followed directly by reads of getCode and getResult, so this handler relies on
        // sendRequest having finished the call when it returns.
        EcomTokenRequest<List> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        sendResponse(input, new EcbCartGetAllResponse(input.getId(), tokReq.getCode(), tokReq.getResult()));
    }

    /**
     * Sends warranty details for one cart line item: V3 request on V3, V1 otherwise. On a V3
     * success, the cart is re-read from Radon so the response carries the server's current cart.
     */
    public void visit(EciCartAssurantWarrantyInfo input) {
        CartAssurantWarrantyInfoRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new CartAssurantWarrantyInfoRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES,
                    input.cartId, input.lineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        } else {
            flow = new CartAssurantWarrantyInfoRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES,
                    input.cartId, input.lineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        }
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        EcomShoppingCart cart = null;
        // The re-read happens only when isSuccess holds and the version is V3. If the re-read
        // returns null, the cart from this response body is used instead, so a failed re-read does
        // not blank out a successful result.
        if (isSuccess(tokReq.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.cartId);
            if (cart == null) {
                cart = tokReq.getResult();
            }
        } else {
            cart = tokReq.getResult();
        }
        // Line item id and serial number are taken back from the request object, so the result
        // event tells listeners which line item the status belongs to.
        sendResponse(input, new EcbCartAssurantWarrantyInfoResponse(input.getId(), tokReq.getCode(), cart, flow.getLineItemId(), flow.getSerialNumber()));
    }

    public void visit(EciCartChildAssurantWarrantyInfo input) {
        // This request is always built with API_VERSION_V3, whatever mSDKVersion holds. Only the
        // later Radon re-read depends on mSDKVersion.
        CartChildAssurantWarrantyInfoRequest flow = new CartChildAssurantWarrantyInfoRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES,
                input.cartId, input.lineItemId, input.parentLineItemId, input.serialNumber, input.mobileNumber, mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        EcomShoppingCart cart = null;
        // As in the warranty handler above: on a V3 success the Radon copy of the cart is
        // preferred, with the response's own cart as fallback when the re-read yields nothing.
        if (isSuccess(tokReq.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.cartId);
            if (cart == null) {
                cart = tokReq.getResult();
            }
        } else {
            cart = tokReq.getResult();
        }
        sendResponse(input, new EcbCartChildAssurantWarrantyInfoResponse(input.getId(), tokReq.getCode(), cart, flow.getLineItemId(), flow.getSerialNumber()));
    }


    /**
     * Fetches a cart through the Radon cart-by-id request and returns its payload, or null when
     * the status is not a success or the body is null. The EciCartGetInput is built only to carry
     * the cart id and to serve as the event for sendRequest; its jwt is whatever that constructor
     * sets. Callers treat null as "keep the cart already in hand".
     */
    private EcomShoppingCart getCartFromRadon(String cartId) {
        EciCartGetInput input = new EciCartGetInput(cartId);
        RadonApiRequest flow = new RadonApiShoppingCartsGetIdRequest(input.getCartId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        if (mSDKVersion.equals(API_VERSION_V3)) {
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenReq = new EcomTokenRequest<>(flow);
            sendRequest(input, tokenReq);
            // Both a success status and a non-null body are required before unwrapping. A 200 with
            // an empty body still returns null.
            if (isSuccess(tokenReq.getCode())) {
                if (tokenReq.getResult() != null) {
                    return tokenReq.getResult().result;
                }
            }
        } else {
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenReq = new EcomTokenRequest<>(flow);
            sendRequest(input, tokenReq);
            if (isSuccess(tokenReq.getCode())) {
                if (tokenReq.getResult() != null) {
                    return tokenReq.getResult().result;
                }
            }
        }
        return null;
    }

    // Orders
    public void visit(EciOrderGetAllInput input) {
        // Lists orders: V3 request on V3, V2 otherwise. Note the fallback is V2 here, not the V1
        // used by the cart list.
        JwtApiRequest flow = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            flow = new OrderGetAllRequest(API_VERSION_V3, APP_ID,
                    mAgent, COOKIES, mUserAgent);
        } else {
            flow = new OrderGetAllRequest(API_VERSION_V2, APP_ID,
                    mAgent, COOKIES, mUserAgent);
        }
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);

        EcomTokenRequest<List> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        sendResponse(input, new EcbOrderGetAllResponse(input.getId(), tokReq.getCode(), tokReq.getResult()));
    }

    /**
     * Radon order list. With a Radon V1 config the request is built without a country. On any
     * other Radon version the current "country" value is read from ConfigStore at call time and
     * passed in, so a config change takes effect on the next call.
     */
    public void visitRadon(EciOrderGetAllInput input) {
        RadonApiRequest flow = null;
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            flow = new RadonApiOrdersRequest();
        } else {
            String countryCode = ConfigStore.getInstance().getString("country", "");
            flow = new RadonApiOrdersRequest(countryCode);
        }
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<RadonOrdersOutputWrapper>> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);

        // The orders list comes out of the wrapper. When the Radon payload or its wrapper is null,
        // orders stays null, and the status code still goes out with the event.
        RadonOrdersOutputWrapper output = getResultFromRadonResponse(tokReq.getResult());
        List orders = null;
        if (output != null) {
            orders = output.orders;
        }
        sendResponse(input, new EcbOrderGetAllResponse(input.getId(), tokReq.getCode(), orders));
    }

    /**
     * Unwraps the result from a Radon payload. A null payload is logged and yields null, so
     * callers can pass getResult straight in without checking. The status code is not checked
     * here.
     */
    private <ResultType> ResultType getResultFromRadonResponse(RadonResponsePayload<ResultType> tokResult) {
        if (tokResult != null) {
            return tokResult.result;
        }
        Logger.log(LOG_TAG, "Radon response is null. Cannot extract result!");
        return null;
    }


    /**
     * Radon single-order fetch. The unwrapped order container, or null, goes out with the status
     * code.
     */
    public void visitRadon(EciOrderGetInput input) {
        RadonApiRequest flow = new RadonApiOrderGetRequest(input.getOrderId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokReq);
        sendResponse(input, new EcbOrderGetResponse(input.getId(), tokReq.getCode(), getResultFromRadonResponse(tokReq.getResult())));
    }

    /**
     * Same as the Radon order fetch, but for internal use: it returns the order only on a success
     * status with a non-null body, and null otherwise, so callers can fall back to their own
     * result.
     */
    private EcomOrderContainer getOrderFromRadon(String orderId) {
        EciOrderGetInput input = new EciOrderGetInput(orderId);
        RadonApiRequest flow = new RadonApiOrderGetRequest(input.getOrderId());
        flow.setUserAgent(mUserAgent);
        flow.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokenReq = new EcomTokenRequest<>(flow);
        sendRequest(input, tokenReq);
        if (isSuccess(tokenReq.getCode())) {
            if (tokenReq.getResult() != null) {
                return tokenReq.getResult().result;
            }
        }
        return null;
    }


    // Return Request

    public void visitRadon(EciOrderReturnInput input) {
        Logger.v(LOG_TAG, "Unconnected radon spec -- Order Return");
    }


    public void visitRadon(EciOrderReturnLineItemInput input) {
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> orderToken = null;
        try {
            // A token supplied by the caller is used as is, and no guest search runs.
            String searchToken = input.getSearchToken();

            // without a search token, a guest first runs a guest search to get one
            if (searchToken == null
                    && input.getGuestPayload() != null
                    && checkGuestInput(input.getGuestPayload())) {
                EciOrderGuestSearchInput guestSearchInput = new EciOrderGuestSearchInput(input.getGuestPayload());
                RadonApiRequest tokenGuestRequest = new RadonApiGuestSearchPostRequest(guestSearchInput.getInput());
                tokenGuestRequest.setUserAgent(mUserAgent);
                tokenGuestRequest.setJwToken(input.jwt == null ? null : input.jwt.token);
                EcomTokenRequest<RadonResponsePayload<Object>> tokenGuestReq = new EcomTokenRequest<>(tokenGuestRequest);
                sendRequest(input, tokenGuestReq);
                // The token is read from the "x-ecom-order-search-token" response header. A
                // missing code, headers map or header leaves searchToken null, and the return
                // request is still sent with it.
                if (null != tokenGuestReq.getCode() && tokenGuestReq.getCode().headers != null) {
                    // get token from header
                    if (tokenGuestReq.getCode().headers
                            .get("x-ecom-order-search-token") != null) {
                        searchToken = tokenGuestReq.getCode().headers
                                .get("x-ecom-order-search-token");
                    }
                }
            }


            RadonApiRequest orderReturn;
            // The return line items are wrapped in the Radon input wrapper before being sent,
            // because the Radon return request takes the wrapper rather than the bare list.
            RadonOrderReturnLineItemsInputWrapper returnPayloadWrapper = new RadonOrderReturnLineItemsInputWrapper();
            returnPayloadWrapper.lineItems = input.getPayload();

            orderReturn = new RadonApiOrderReturnLineItemPostRequest(searchToken, input.getOrderId(), returnPayloadWrapper);
            orderReturn.setUserAgent(mUserAgent);
            orderReturn.setJwToken(input.jwt == null ? null : input.jwt.token);

            orderToken = new EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>>(orderReturn);
            sendRequest(input, orderToken);
            Logger.log(TAG, "tokReq");

            // Only the first line item's id is reported back. A null list or a null first entry
            // leaves it null. An empty list makes get(0) throw; the catch below then logs it and
            // no result event is posted.
            String lineItemId = null;
            if (input.getPayload() != null && input.getPayload().get(0) != null) {
                EcomOrderReturnLineItemPayload returnLineItemPayload = input.getPayload().get(0);
                lineItemId = returnLineItemPayload.mLineItemId;
            }

            EcbOrderReturnLineItemPostResponse returnResponse;
            // For guest returns, the guest's email, phone, zip codes and order id are echoed into
            // the event so listeners can repeat the guest lookup. Member returns pass nulls in
            // those slots.
            if (input.getGuestPayload() != null) {
                returnResponse = new EcbOrderReturnLineItemPostResponse(input.getId(),
                        orderToken.getCode(),
                        getResultFromRadonResponse(orderToken.getResult()),
                        input.getOrderId(),
                        lineItemId,
                        input.getGuestPayload().mEmailId,
                        input.getGuestPayload().mPhoneNumber,
                        input.getGuestPayload().mBillingZipCode,
                        input.getGuestPayload().mShippingZipCode,
                        input.getGuestPayload().mOrderId);

            } else {
                returnResponse = new EcbOrderReturnLineItemPostResponse(input.getId(),
                        orderToken.getCode(),
                        getResultFromRadonResponse(orderToken.getResult()),
                        input.getOrderId(),
                        lineItemId, null,
                        null, null, null, null);
            }
            sendResponse(input, returnResponse);

        } catch (Exception e) {
            // Any exception in the steps above ends up here. It is logged, and no response event
            // is sent for this input.
            Logger.logException(TAG, "ERROR: " + e.getMessage(), e);
        }
    }


    /**
     * Checks that the guest search payload holds an order id and an e-mail.
     */
    private boolean checkGuestInput(EcomGuestSearchPayload guestPayload) {
        // A null payload, or one missing the order id or the email, yields false. Callers then
        // skip the guest search and proceed without a search token.
        return guestPayload != null && guestPayload.mOrderId != null && guestPayload.mEmailId != null;
    }


    // Subscription
    public void visitRadonPending(EciSubscriptionGetInput input) {
        // Fetches the user's subscriptions from Radon and unwraps the list. When the payload or
        // its wrapper is null, the list is null alongside the status code.
        RadonApiRequest subsApi = new RadonApiSubscriptionGetRequest();
        subsApi.setUserAgent(mUserAgent);
        subsApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<RadonSubscriptionPayloadOutputWrapper>> tokReq = new EcomTokenRequest<>(subsApi);

        sendRequest(input, tokReq);

        RadonSubscriptionPayloadOutputWrapper wrapper = getResultFromRadonResponse(tokReq.getResult());

        ArrayList subscriptions = null;
        if (wrapper != null) {
            subscriptions = wrapper.subscriptions;
        }

        sendResponse(input, new EcbSubscriptionGetResponse(input.getId(), tokReq.getCode(), subscriptions));
    }


    public void visitRadonPending(EciSubscriptionCancelInput input) {
        // Cancels a subscription by id with the caller's cancel body. The unwrapped parent
        // payload, or null, goes out in the event.
        RadonApiRequest cancelApi = new RadonApiSubscriptionCancelRequest(input.getSubscriptionId(), input.getInput());
        cancelApi.setUserAgent(mUserAgent);
        cancelApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomSubscriptionParentPayload>>
                tokReq = new EcomTokenRequest<>(cancelApi);

        sendRequest(input, tokReq);
        sendResponse(input, new EcbSubscriptionCancelResponse(input.getId(), tokReq.getCode(), getResultFromRadonResponse(tokReq.getResult())));
    }


    private boolean isSuccess(RetroResponseCode code) {
        // Counts 200, 201 and 208 as success. A null code, or any other status such as 204 or 404,
        // is treated as failure, which skips the Radon re-reads in the cart and order handlers.
        return code != null && (code.statusCode == HttpURLConnection.HTTP_OK ||
                ((code.statusCode == HttpURLConnection.HTTP_CREATED)) || ((code.statusCode == 208)));
    }

    public void visitRadon(EciOrderCancelLineItemInput input) {

        String searchToken = null;
        // The search input is built even when there is no guest input. The search itself runs only
        // if checkGuestInput accepts the payload; otherwise searchToken stays null and the cancel
        // goes out as a member request.
        EciOrderGuestSearchInput eciOrderGuestSearchInput = new EciOrderGuestSearchInput(input.getGuestInput());
        if (eciOrderGuestSearchInput.getInput() != null && checkGuestInput(eciOrderGuestSearchInput.getInput())) {
            RadonApiRequest searchApi = new RadonApiGuestSearchPostRequest(eciOrderGuestSearchInput.getInput());
            searchApi.setUserAgent(mUserAgent);
            searchApi.setJwToken(input.jwt == null ? null : input.jwt.token);
            EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(searchApi);
            sendRequest(input, tokReq);
            if (tokReq.getCode() != null && tokReq.getCode().headers != null && tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
            }
        }
        Logger.e("debug_robin in visitRadon", "Cancel Line Item has been started");
        // The cancel request always runs, with or without a search token. A failed guest search
        // therefore surfaces as the cancel call's own status.
        RadonApiRequest orderApi = new RadonApiOrderCancelLineItemPostRequest(searchToken, input.getOrderId(), input.getInput());
        orderApi.setUserAgent(mUserAgent);
        orderApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);
        Logger.e("debug_robin in visitRadon", "cancel request sent");
        sendResponse(input, new EcbOrderCancelLineItemResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));
    }
    
    /**
     * Order Get Method.
     */

    public void visit(EciOrderGetInput input) {

        // Fetches one order by id: V3 request on V3, V2 otherwise. The decoded container and
        // status go out unchanged.
        JwtApiRequest<?, ?, EcomOrderContainer> orderApi;
        
        if (this.mSDKVersion.equals(this.API_VERSION_V3))
        {
            orderApi =
                    new EcomOrderGetRequest(this.API_VERSION_V3, APP_ID, this.mAgent, this.COOKIES, input.getOrderId(), this.mUserAgent);
        }
        else
        {
            orderApi =
                    new EcomOrderGetRequest(this.API_VERSION_V2, APP_ID, this.mAgent, this.COOKIES, input.getOrderId(), this.mUserAgent);
        }
        
        orderApi.setJwToken(input.jwt == null? null:input.jwt.token);

        EcomTokenRequest<EcomOrderContainer> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderGetResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }

    /**
     * Return a line item. When no search token is given, a guest order search is run first to obtain one.
     */
    public void visit(EciOrderReturnLineItemInput input) {

    	// Use V3 of the api when configured, V2 otherwise
    	String ver;
    	
        if (this.mSDKVersion.equals(this.API_VERSION_V3))
        {
        	ver = API_VERSION_V3;
        }
        else
        {
        	ver = API_VERSION_V2;
        }
        	
        try {
            String searchToken = input.getSearchToken();
            // Unlike the Radon variant, this search runs whenever the token is null, even when
            // there is no guest payload. The search input is then built from a null payload.
            if (searchToken == null) {
                // Get a search token
                EciOrderGuestSearchInput ssPayload = new EciOrderGuestSearchInput(input.getGuestPayload());
                JwtApiRequest<?, ?, Void> sapi = new EcomGuestSearchPostRequest(ver, APP_ID, mAgent, COOKIES, ssPayload.getInput(), mUserAgent);
                sapi.setJwToken(input.jwt == null? null:input.jwt.token);
                EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(sapi);
                sendRequest(input, tokReq);

                // A missing code, headers map or header leaves searchToken null, and the return
                // request below is still sent with it.
                if (tokReq.getCode() != null &&
                        tokReq.getCode().headers != null &&
                        tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                    searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
                }
            }
            // The return request gets the same version chosen above as the search, so both calls
            // go to one API version.
            JwtApiRequest<?, ?, EcomOrderContainer> orderApi = new EcomOrderReturnLineItemPostRequest(ver, APP_ID, mAgent, COOKIES, searchToken,
                    input.getOrderId(), input.getPayload(), mUserAgent);
            orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
            EcomTokenRequest<EcomOrderContainer> tokReq = new EcomTokenRequest<>(orderApi);
            sendRequest(input, tokReq);
            Logger.log(TAG, "tokReq");

            String lineItemId = null;
            // Only the first line item's id is echoed. An empty payload list makes get(0) throw,
            // which the catch below logs, and no event is posted.
            if(input.getPayload() != null && input.getPayload().get(0) != null) {
                lineItemId = input.getPayload().get(0).mLineItemId;

            }
            // Guest returns echo the guest's lookup fields into the event. Member returns pass
            // nulls in those slots.
            if (input.getGuestPayload() != null){
                sendResponse(input, new EcbOrderReturnLineItemPostResponse(input.getId(),
                        tokReq.getCode(),
                        tokReq.getResult(),
                        input.getOrderId(),
                		lineItemId ,
                		input.getGuestPayload().mEmailId,
                		input.getGuestPayload().mPhoneNumber,
                		input.getGuestPayload().mBillingZipCode,
                		input.getGuestPayload().mShippingZipCode,
                		input.getGuestPayload().mOrderId));
            } else {
                sendResponse(input, new EcbOrderReturnLineItemPostResponse(input.getId(),
                        tokReq.getCode(),
                        tokReq.getResult(), input.getOrderId(), lineItemId, null, null, null, null, null));
            }
        } catch (Exception e) {
            // Any exception in this handler is logged, and no response event is sent for this
            // input.
            Logger.logException(TAG, "ERROR: " + e.getMessage(), e);
        }
    }

    


    /**
     * Order GuestSearch Method.
     */
    //Order Search post
    public void visitRadon(EciOrderGuestSearchInput input) {
        // Runs the Radon guest order search and sends the unwrapped search result. The
        // search-token header is not read here, only the body.
        RadonApiRequest api = new RadonApiGuestSearchPostRequest(input.getInput());
        api.setJwToken(input.jwt == null ? null : input.jwt.token);
        api.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainerSearch>> tokReq = new EcomTokenRequest<>(api);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderGuestSearchResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));
    }

    /**
     * Method to refund the order
     */
	public void visitRadon(EciGuestOrderRefundInput input) {

		RadonApiRequest api;

		// Refunds an order through the Radon guest return request, using the order id and the
		// caller's refund body. The unwrapped refund result, or null, goes out with the status.
		api = new RadonApiGuestReturnOrderPostRequest(input.getOrderId(), input.getInput());
		api.setJwToken(input.jwt == null ? null : input.jwt.token);
		api.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomOrderRefundResult>> tokReq = new EcomTokenRequest<>(api);
        sendRequest(input, tokReq);

		sendResponse(input, new EcbOrderRefundResponse(input.getId(),
				tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));

	}

    /**
     * Method to perform discount apply
     */
    public void visitRadon(EciOrderDiscountApplyInput input) {

        // Applies a discount to an existing order through Radon. The updated order container is
        // unwrapped from the payload before being posted.
        RadonApiRequest orderApi = new RadonApiGuestDiscountApplyPostRequest(input.getOrderId(), input.getInput());
        orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
        orderApi.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderDiscountApplyResponse(input.getId(),
                tokReq.getCode(),
              getResultFromRadonResponse(tokReq.getResult())));
    }


    /**
     * Method to get coupons
     */
    public void visit(EciGetCouponsInput input) {

        // The request body is a new, empty payload object; nothing from the input is copied into
        // it. The input contributes only its JWT.
        EcomGetCouponsRequestPayload inputPayload = new EcomGetCouponsRequestPayload();
        JwtApiRequest<?, ?, EcomGetCouponsResponsePayload> getCouponsApi = new EcomGetCouponsRequest(this.API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, inputPayload);
        getCouponsApi.setJwToken(input.jwt == null? null:input.jwt.token);
        EcomTokenRequest<EcomGetCouponsResponsePayload> tokReq = new EcomTokenRequest<>(getCouponsApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbGetCouponsResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }

    /**
     * Method to check promotion eligibility
     */
    public void visitRadon(EciCheckPromotionEligibilityInput input) {
        // The country is read from ConfigStore on every call and sent with the caller's
        // eligibility body. The unwrapped eligibility result, or null, goes out with the status.
        RadonApiRequest promotionEligibilityRequest = new RadonApiCheckPromotionEligibility(ConfigStore.getInstance().getString("country", ""), input.getInput());
        promotionEligibilityRequest.setJwToken(input.jwt == null? null:input.jwt.token);
        promotionEligibilityRequest.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<RadonPromotionEligibilityResultPayload>> tokReq = new EcomTokenRequest<>(promotionEligibilityRequest);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbCheckPromotionEligibilityResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));

    }

    /*
     * Carrier activation of a line item
     */
    public void visit(EciOrderCarrierActivateInput input) {
        // Activates the carrier for one order line item. The V2 request is used whatever
        // mSDKVersion holds.
        JwtApiRequest<?, ?, EcomCarrierActivationInfo> activateApi =
                new EcomCarrierActivateRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getOrderId(), input.getLineItemId(), mUserAgent);
        activateApi.setJwToken(input.jwt == null? null:input.jwt.token);
        EcomTokenRequest<EcomCarrierActivationInfo> tokReq = new EcomTokenRequest<>(activateApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderCarrierActivateResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }


    /*
     * Carrier activation status
     */
    public void visit(EciOrderCarrierActivateStatusInput input) {
        // Fetches carrier activation status with the V2 request. No order or line item id is
        // passed, so the request carries only the shared client fields and the JWT.
        JwtApiRequest<?, ?, EcomCarrierActivationStatusInfo> activateStatusApi =
                new EcomCarrierActivateStatusRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, mUserAgent);
        activateStatusApi.setJwToken(input.jwt == null? null:input.jwt.token);
        EcomTokenRequest<EcomCarrierActivationStatusInfo> tokReq = new EcomTokenRequest<>(activateStatusApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderCarrierActivateStatusResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }

    /**
     * Get Shipment Label
     */
    public void visitRadon(EciOrderGetShipmentLabelInput input) {
        String searchToken = null;
        RadonApiRequest orderApi;

        // The shipment id is passed unchanged to whichever label request is built below.
        String shipmentId = input.getShipmentId();

        // Guest search runs only when valid guest input is given
        if(input.getGuestInput() == null || !checkGuestInput(input.getGuestInput())) {
            // Without usable guest input (null, or rejected by checkGuestInput), the label is
            // requested with a null search token.
            orderApi = new RadonOrderShipmentLabelGetRequest(null, input.getOrderId(), shipmentId);
            orderApi.setUserAgent(mUserAgent);

        } else {
            Logger.e("debug_robin in visitRadon", "Attempting to get user token");

            // Get a guest order search token
            EciOrderGuestSearchInput eciOrderGuestSearchInput = new EciOrderGuestSearchInput(input.getGuestInput());
            RadonApiRequest searchApi = new RadonApiGuestSearchPostRequest(eciOrderGuestSearchInput.getInput());
            searchApi.setUserAgent(mUserAgent);

            searchApi.setJwToken(input.jwt == null ? null : input.jwt.token);
            EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(searchApi);

            sendRequest(input, tokReq);
            // A missing code, headers map or header leaves searchToken null, and the label request
            // is still sent.
            if(tokReq.getCode() != null && tokReq.getCode().headers != null && tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
            }
            orderApi = new RadonOrderShipmentLabelGetRequest(searchToken, input.getOrderId(), shipmentId);
            orderApi.setUserAgent(mUserAgent);
        }

        // The JWT is attached after the branch so both label requests carry it. The guest branch
        // also attached it to the search request above.
        orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomShipmentLabelPayload>> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderGetShipmentLabelResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));
    }

    /*
     * Order cancel request
     */
    public void visit(EciOrderCancelInput input) {
        // Cancels a whole order with the V1 request, passing both the order id and the external
        // reference id. The returned status object goes out as is.
        JwtApiRequest<?, ?, EcomApiStatus> orderApi =
                new EcomOrderCancelRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getOrderId(), input.getExtRefId() , mUserAgent);
        orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
        EcomTokenRequest<EcomApiStatus> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderCancelResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }

    /*
     * Line item cancel request
     */
    public void visit(EciOrderCancelLineItemInput input) {

    	JwtApiRequest<?, ?, EcomOrderContainer> orderApi;

    	//See if this is a guest order
		if (input.getGuestInput() == null) {
			//User order - just cancel the line item
	        if (this.mSDKVersion.equals(this.API_VERSION_V3))
	        {
	        orderApi = new EcomOrderCancelLineItemRequest(this.API_VERSION_V3, APP_ID, this.mAgent, this.COOKIES, input.getOrderId(), input.getInput() , this.mUserAgent);
	        }
	        else
	    	{
				orderApi = new EcomOrderCancelLineItemRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getOrderId(), input.getInput(), mUserAgent);
	    	}	        
    	} else {
			//Guest order - search for a token first, then cancel the line item

    		EciOrderGuestSearchInput eciOrderGuestSearchInput = new EciOrderGuestSearchInput(input.getGuestInput());

    		JwtApiRequest<?, ?, Void> searchApi;

            // The guest search uses the same version rule as the cancel that follows, so both
            // calls hit one API version.
            if (this.mSDKVersion.equals(this.API_VERSION_V3))
            {
            	searchApi =
                    new EcomGuestSearchPostRequest(this.API_VERSION_V3, APP_ID, this.mAgent, this.COOKIES, eciOrderGuestSearchInput.getInput(), this.mUserAgent);
            }
            else
            {
            	searchApi =
                    new EcomGuestSearchPostRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, eciOrderGuestSearchInput.getInput(), mUserAgent);
            }
            
			searchApi.setJwToken(input.jwt == null? null:input.jwt.token);

			EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(searchApi);
	        sendRequest(input, tokReq);

			// As in the other guest-search paths, a missing response code or headers map leaves the
			// token null, and the cancel is still sent.
			String searchToken = null;
			if (tokReq.getCode() != null && tokReq.getCode().headers != null) {
				searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
			}

	        if (this.mSDKVersion.equals(this.API_VERSION_V3))
	        {
	        	// This constructor overload takes the search token before the cookies argument,
	        	// unlike the member overload above. The argument order must be kept when editing.
	        	orderApi =
	                    new EcomOrderCancelLineItemRequest(this.API_VERSION_V3, APP_ID, this.mAgent, searchToken, this.COOKIES, input.getOrderId(), input.getInput(), this.mUserAgent);
	        }
	        else
	        {
	        	orderApi =
	                    new EcomOrderCancelLineItemRequest(API_VERSION_V2, APP_ID, mAgent, searchToken, COOKIES, input.getOrderId(), input.getInput(), mUserAgent);
	        }

		}
		// The JWT is set after both branches so member and guest cancels carry it. The guest
		// branch also set it on its search request.
		orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
		EcomTokenRequest<EcomOrderContainer> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderCancelLineItemResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }

    public void visitRadon(EciCartGetShippingOptionsInput event) {
        EcbCartGetShippingOptionsResponse response = null;
        RadonApiRequest ecomApiRequest = null;
        // Radon shipping options for a cart. The list is taken from the wrapper's shippingMethods.
        ecomApiRequest = new RadonApiShoppingCartsShippingOptionsGetRequest(event.getCartId());

        ecomApiRequest.setUserAgent(mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<RadonResponsePayload<RadonShippingOptionsOutputWrapper>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, tokenRequest);
        RadonResponsePayload<RadonShippingOptionsOutputWrapper> output = tokenRequest.getResult();
        RadonShippingOptionsOutputWrapper response2 = getResultFromRadonResponse(output);
        // When the payload or wrapper is null, the options list is null while the status code
        // still goes out.
        response = new EcbCartGetShippingOptionsResponse(event.getId(),
                tokenRequest.getCode(), response2 != null ? response2.shippingMethods : null);

        sendResponse(event, response);
    }

    public void visitRadon(EciCartGetShippingMethodInput event) {
        EcbCartGetShippingMethodResponse response = null;
        RadonApiRequest ecomApiRequest = null;
        // Radon shipping method currently set on a cart. The unwrapped method, or null, goes out
        // with the status.
        ecomApiRequest = new RadonApiShoppingCartsShippingMethodGetRequest(event.getCartId());
        ecomApiRequest.setUserAgent(mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomShippingMethod>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, tokenRequest);
        RadonResponsePayload<EcomShippingMethod> output = tokenRequest.getResult();
        EcomShippingMethod response2 = getResultFromRadonResponse(output);
        response = new EcbCartGetShippingMethodResponse(event.getId(),
                tokenRequest.getCode(), response2);

        sendResponse(event, response);
    }

    public void visit(EciOrderGuestSearchInput event) {
        EcomTokenRequest<EcomOrderContainerSearch> request = null;
        JwtApiRequest ecomApiRequest = null;
        // Ecom guest order search using the V2 request. The decoded search result goes out
        // unchanged; the token header is not read here.
        ecomApiRequest = new GuestOrderSearchRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, event.getInput(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGuestSearchResponse ecomEvent = new EcbOrderGuestSearchResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visitRadon(EciCartSetShippingMethodInput event) {
        Logger.e(LOG_TAG, "visitRadon - set shipping method");
        EcomTokenRequest<?> tokenRequest = null;
        BusResponse ecomEvent = null;
        // As the cart handlers, the radon version picks the cart model: on V1 the V1 request and
        // response types (EcomShoppingCart), on every other version the V4 request and the V4
        // response event with EcomShoppingCart4.
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            RadonApiRequest<?, ?, EcomShoppingCart> ecomApiRequest = new RadonApiCartsShippingMethodPutRequest(event.getCartId(), event.getBody());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            // The cast restores the payload type the V1 request produces, so the unwrapped value
            // is an EcomShoppingCart for the V1 response event.
            ecomEvent = new EcbCartSetShippingMethodResponse(event.getId(), tokenRequest.getCode(),
                    getResultFromRadonResponse(((EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>>) tokenRequest).getResult()));
        } else {
            // This branch handles every version other than 1, so it also takes unknown or future
            // values.
            RadonApiRequest<?, ?, EcomShoppingCart4> ecomApiRequest = new RadonApiCartsShippingMethodPutRequestV4(event.getCartId(), event.getBody());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            // Same as the V1 branch, but the cast gives an EcomShoppingCart4 for the V4 response
            // event.
            ecomEvent = new EcbCartSetShippingMethodResponseV4(event.getId(), tokenRequest.getCode(),
                    getResultFromRadonResponse(((EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>>) tokenRequest).getResult()));
        }

        sendResponse(event, ecomEvent);
    }

    public void visit(EciGuestOrderRefundInput event) {
        EcomTokenRequest<EcomOrderRefundResult> request = null;
        JwtApiRequest ecomApiRequest = null;
        // Guest order refund with the V2 request, passing the refund body and order id. The
        // decoded refund result goes out unchanged.
        ecomApiRequest = new GuestOrderRefundRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, event.getInput(), event.getOrderId(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderRefundResponse ecomEvent = new EcbOrderRefundResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderGetFulfillmentReadinessInput event) {
        EcomTokenRequest<String> request = null;
        JwtApiRequest ecomApiRequest = null;
        // Fulfillment readiness for one order line item with the V1 request. The decoded body is a
        // plain String.
        ecomApiRequest = new FulfillmentReadinessRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, null, event.getOrderId(), event.getLineItemId(), mUserAgent);
        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGetFulfillmentReadinessResponse ecomEvent = new EcbOrderGetFulfillmentReadinessResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderGetShipmentLabelInput event) {
        EcomTokenRequest<EcomShipmentLabelPayload> request = null;
        JwtApiRequest ecomApiRequest = null;

        // Here the guest search runs whenever guest input is present. checkGuestInput is not
        // applied, unlike in the Radon label handler.
        if (event.getGuestInput() != null) {
            Logger.e("debug_robin", "Attempting to get user token");
            EciOrderGuestSearchInput guestinput = new EciOrderGuestSearchInput(event.getGuestInput());
            JwtApiRequest guestOrderApiRequest = new GuestOrderSearchRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, guestinput.getInput(), mUserAgent);
            guestOrderApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
            EcomTokenRequest<EcomOrderContainerSearch> guestSearchTokenRequest = new EcomTokenRequest<>(guestOrderApiRequest);
            sendRequest(event, guestSearchTokenRequest);

            String guestSearchToken = null;

            // A missing code, headers map or header leaves the token null, and the label request
            // is still sent with it.
            if (guestSearchTokenRequest.getCode() != null && guestSearchTokenRequest.getCode().headers != null && guestSearchTokenRequest.getCode().headers.get("x-ecom-order-search-token") != null) {
                guestSearchToken = guestSearchTokenRequest.getCode().headers.get("x-ecom-order-search-token");
            }

            ecomApiRequest = new ShipmentLabelRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, guestSearchToken, event.getOrderId(), event.getShipmentId(), mUserAgent);

        } else {
            // Member path: the label request is built with a null search token.
            ecomApiRequest = new ShipmentLabelRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, null, event.getOrderId(), event.getShipmentId(), mUserAgent);
        }
        ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
        request = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, request);
        EcbOrderGetShipmentLabelResponse ecomEvent = new EcbOrderGetShipmentLabelResponse(event.getId(), request.getCode(),
                request.getResult());

        sendResponse(event, ecomEvent);
    }


    public void visitRadon(EciCartSubmitInput event) {
        RadonApiRequest<?, ?, EcomShoppingCartSubmissionResponse> ecomApiRequest = null;

        // An endless-aisle payload, when present, takes precedence. Otherwise the cart is
        // submitted with the input's other payment payload, which may itself be null.
        if (event.getEndlessAislePayload() != null) {
            ecomApiRequest = new RadonApiCartsSubmitCartPostRequest(event.getCartId(), event.getEndlessAislePayload());
        } else {
            ecomApiRequest = new RadonApiCartsSubmitCartPostRequest(event.getCartId(), event.getSPayPayload());
        }

        ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
        ecomApiRequest.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomShoppingCartSubmissionResponse>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

        sendRequest(event, tokenRequest);
        RadonResponsePayload<EcomShoppingCartSubmissionResponse> output = tokenRequest.getResult();
        // The unwrapped submission response, or null, goes out with the status code.
        EcomShoppingCartSubmissionResponse response2 = getResultFromRadonResponse(output);
        EcbCartSubmitResponse ecomEvent = new EcbCartSubmitResponse(event.getId(), tokenRequest.getCode(),
                response2);

        sendResponse(event, ecomEvent);
    }

    public void visitRadon(EciCartRemovePromoInput eciCartRemovePromoInput) {
        // DeleteCouponCode removes the coupon from the cart and returns the resulting V4 cart. Its
        // status is read from getCode after execute.
        DeleteCouponCode deleteCouponCode = new DeleteCouponCode(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 shoppingCart = deleteCouponCode.execute(eciCartRemovePromoInput.getCartId(), eciCartRemovePromoInput.getCouponCode());
        EcbCartRemovePromoResponseV4 resultEvent = new EcbCartRemovePromoResponseV4(eciCartRemovePromoInput.getId(), deleteCouponCode.getCode(), shoppingCart);
        sendResponse(eciCartRemovePromoInput, resultEvent);
    }

    public void visitRadon(EciCartDeleteInput event) {
        EcbCartDeleteResponse ecomEvent = null;
        RadonApiRequest ecomApiRequest = null;
        // With a Radon V1 config the V1 delete request takes only the cart id. Any other version
        // uses the V4 request, which also takes the country read from ConfigStore at call time.
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            ecomApiRequest = new RadonApiDeleteShoppingCartRequest(event.getCartId());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomApiStatus>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomApiStatus> output = tokenRequest.getResult();
            EcomApiStatus response = getResultFromRadonResponse(output);
            // Both branches post the same event type with the unwrapped status object, so
            // listeners see one result shape whatever the Radon version.
            ecomEvent = new EcbCartDeleteResponse(event.getId(), tokenRequest.getCode(), response);
        } else {
            ecomApiRequest = new RadonApiDeleteShoppingCartRequestV4(event.getCartId(), ConfigStore.getInstance().getString("country", ""));
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomApiStatus>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomApiStatus> output = tokenRequest.getResult();
            EcomApiStatus response = getResultFromRadonResponse(output);
            ecomEvent = new EcbCartDeleteResponse(event.getId(), tokenRequest.getCode(), response);
        }

        sendResponse(event, ecomEvent);
    }

    public void visit(EciOrderPayMethodEncryptedInput event) {
        EcomTokenRequest<?> tokenRequest = null;
        BusResponse ecomEvent = null;
        if (mSDKVersion.equals(API_VERSION_V3)) {
            // Sets an order's payment method using the V3 request.
            JwtApiRequest<?, ?, EcomOrderContainer> ecomApiRequest = new OrderPayMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, event.getOrderId(), event.getBody(), mUserAgent);
            ecomApiRequest.setJwToken(event.jwt == null ? null : event.jwt.token);
            tokenRequest = new EcomTokenRequest<>(ecomApiRequest);
            sendRequest(event, tokenRequest);
            EcomOrderContainer ecomOrderContainer;
            // On success, the order is re-read from Radon so the event carries the server's
            // current order. If that re-read gives null, this response's own container is used.
            if (isSuccess(tokenRequest.getCode())) {
                ecomOrderContainer = getOrderFromRadon(event.getOrderId());
                if (ecomOrderContainer == null) {
                    ecomOrderContainer = ((EcomTokenRequest<EcomOrderContainer>) tokenRequest).getResult();
                }
            } else {
                ecomOrderContainer = ((EcomTokenRequest<EcomOrderContainer>) tokenRequest).getResult();
            }
            ecomEvent = new EcbOrderPayMethodResponse(event.getId(), tokenRequest.getCode(), ecomOrderContainer);

            sendResponse(event, ecomEvent);
        }
    }

    public void visit(EciCartAddInputV4 eciCartAddInputV4) {

        // A single add is turned into a composite-add input, carrying the cart id, parent line
        // item id, V4 body and start time, so one AddCartFlow path serves both handlers. The last
        // argument is passed as null.
        EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input =
                new EciCartAddCompositeLineItemsV4Input(
                        eciCartAddInputV4.getCartId(),
                        eciCartAddInputV4.getParentLineItemId(),
                        eciCartAddInputV4.getBodyV4(),
                        eciCartAddInputV4.getmStartTimeMs(),
                        null);

        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        // The flow's status is read from getCode after execute, and the resulting V4 cart goes out
        // in an add response rather than a composite response.
        EcomShoppingCart4 shoppingCart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        EcbCartAddResponseV4 resultEvent = new EcbCartAddResponseV4(eciCartAddInputV4.getId(), addCartFlow.getCode(), shoppingCart);
        sendResponse(eciCartAddInputV4, resultEvent);
    }

    public void visitRadon(EciCartRefreshInput event) {
        RadonApiRequest ecomApiRequest = null;
        // With a Radon V1 config the V1 refresh request and V1 cart model are used. Any other
        // version uses the V4 request with the current country and the V4 cart.
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            // The paypal status from the input is sent with the refresh. The value is passed
            // through without checks.
            ecomApiRequest = new RadonApiShoppingCartsRefreshPostRequest(event.getCartId(), event.getPaypalStatus());
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomShoppingCart> output = tokenRequest.getResult();
            EcomShoppingCart response = getResultFromRadonResponse(output);
            EcbCartRefreshResponse ecomEvent = new EcbCartRefreshResponse(event.getId(), tokenRequest.getCode(),
                    response);

            sendResponse(event, ecomEvent);
        } else {
            ecomApiRequest = new RadonApiShoppingCartsRefreshPostRequestV4(event.getCartId(), event.getPaypalStatus(), ConfigStore.getInstance().getString("country", ""));
            ecomApiRequest.setUserAgent(mUserAgent);
            ecomApiRequest.setJwToken(event.jwt != null ? event.jwt.token : null);
            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> tokenRequest = new EcomTokenRequest<>(ecomApiRequest);

            sendRequest(event, tokenRequest);
            RadonResponsePayload<EcomShoppingCart4> output = tokenRequest.getResult();
            EcomShoppingCart4 response = getResultFromRadonResponse(output);
            EcbCartRefreshResponseV4 ecomEvent = new EcbCartRefreshResponseV4(event.getId(), tokenRequest.getCode(),
                    response);

            sendResponse(event, ecomEvent);
        }
    }

    public void visit(EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input) {
        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        // Runs the composite add directly. The flow's status and V4 cart go out in the composite
        // response event.
        EcomShoppingCart4 shoppingCart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        EcbCartAddCompositeResponseV4 resultEvent = new EcbCartAddCompositeResponseV4(eciCartAddCompositeLineItemsV4Input.getId(), addCartFlow.getCode(), shoppingCart);
        sendResponse(eciCartAddCompositeLineItemsV4Input, resultEvent);
    }

    public void visit(EciApplySamsungFinanceToCart eciApplySamsungFinanceToCart) {
        SFApply sfApply = new SFApply(APP_ID, mAgent, mUserAgent, COOKIES);
        // SFApply applies the input's payment method to the cart and returns the V4 cart. Its
        // status comes from getCode after execute.
        EcomShoppingCart4 ecomShoppingCart4 = sfApply.execute(eciApplySamsungFinanceToCart.getCartId(), eciApplySamsungFinanceToCart.getPaymentMethod());
        EcbSFResponse resultEvent = new EcbSFResponse(eciApplySamsungFinanceToCart.getId(), sfApply.getCode(), ecomShoppingCart4);
        sendResponse(eciApplySamsungFinanceToCart, resultEvent);
    }

    public void visit(EciCartAddPromoInput input) {
        CouponCodeFlow couponCodeFlow = new CouponCodeFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        // The promo body is converted to the V4 payload before the flow runs, because
        // CouponCodeFlow takes the V4 form.
        EcomShoppingCart4 cart = couponCodeFlow.execute(input.getBody().convertToV4Payload(), input.getCartId());
        this.sendResponse(input, new EcbCartAddPromoResponseV4(input.getId(), couponCodeFlow.getCode(), cart));
    }

    public void visit(EciCartGetShippingOptionsInput input) {
        // Ecom shipping options always use the V4 request, whatever mSDKVersion holds. The decoded
        // body is cast to a raw List.
        JwtApiRequest request = new GetShippingOptionsRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetShippingOptionsResponse(input.getId(), tokenRequest.getCode(), (List) tokenRequest.getResult()));
    }

    public void visitRadon(EciFlowAddressCheckInput input) {
        // Radon address check for the input's address. The unwrapped check result, or null, goes
        // out with the status.
        RadonApiRequest request = new RadonApiPurchaseFlowsAddressCheckPostRequest(input.getAddress());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbFlowAddressCheckResponse(input.getId(), tokenRequest.getCode(), (EcomApiPurchaseFlowsAddressCheckResponsePayload) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visitRadon(EciFlowAddShippingInput input) {
        // As the cart handlers above, the radon version picks the cart model: on V1 the V1 request
        // and response types (EcomShoppingCart), on every other version the V4 request wrapper and
        // the V4 response event with EcomShoppingCart4.
        if (radonConfigData.apiVersion.equalsIgnoreCase(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiAddShippingInfoPostRequest(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbFlowAddShippingResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCart) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
        } else {
            RadonApiRequest request = new RadonApiAddShippingInfoPostRequestV4(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbFlowAddShippingResponseV4(input.getId(), tokenRequest.getCode(), (EcomShoppingCart4) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
        }
    }

    public void visitRadon(EciFlowCityStateLookupInput input) {
        // Radon city and state lookup with the original payload types. The unwrapped lookup result
        // is cast to the V1 response payload.
        RadonApiRequest request = new RadonApiPurchaseFlowsCityStateLookupPostRequest(input.getBody());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbFlowCityStateLookupResponse(input.getId(), tokenRequest.getCode(), (EcomPurchaseFlowCityStateLookupResponsePayload) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visitRadon(EciFlowCityStateLookupInputV4 input) {
        // V4 variant of the lookup. It also sends the current country from ConfigStore and unwraps
        // into the V4 response payload.
        RadonApiRequest request = new RadonApiPurchaseFlowsCityStateLookupPostRequestV4(input.getBody(), ConfigStore.getInstance().getString("country", ""));
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbFlowCityStateLookupResponseV4(input.getId(), tokenRequest.getCode(), (EcomPurchaseFlowCityStateLookupResponsePayloadV4) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    public void visit(EciCartGetShippingInput input) {
        JwtApiRequest request;
        // Cart shipping info: V3 request on V3, V1 otherwise. The decoded body is cast to the
        // shipping info payload.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetCartShippingRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetCartShippingRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetShippingResponse(input.getId(), tokenRequest.getCode(), (EcomShippingInfoPayload) tokenRequest.getResult()));
    }

    public void visit(EciCartGetPayInput input) {
        JwtApiRequest request;
        // Cart payment info: V3 request on V3, V1 otherwise. The decoded body is cast to the cart
        // payment payload.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetCartPaymentRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetCartPaymentRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetPayResponse(input.getId(), tokenRequest.getCode(), (EcomCartPaymentPayload) tokenRequest.getResult()));
    }

    public void visit(EciCartSubmitInput input) {
        // The plain V2 submit is used only when the version is not V3 and the user is not an SA
        // user. For example, a V3 config sends the payment-payload submit with V3, and a non-V3 SA
        // user sends it with V2.
        if (!mSDKVersion.equals(API_VERSION_V3) && !input.getIsSAUser()) {
            JwtApiRequest request = new SubmitCartRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbCartSubmitResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCartSubmissionResponse) tokenRequest.getResult()));
        } else {
            JwtApiRequest request;
            if (mSDKVersion.equals(API_VERSION_V3)) {
                // Both versions of this submit carry the payment payload from the input, which the
                // plain submit above does not send.
                request = new SubmitCartSPayRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getSPayPayload(), mUserAgent);
            } else {
                request = new SubmitCartSPayRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), input.getSPayPayload(), mUserAgent);
            }

            request.setJwToken(input.jwt != null ? input.jwt.token : null);
            EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
            this.sendRequest(input, tokenRequest);
            this.sendResponse(input, new EcbCartSubmitResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCartSubmissionResponse) tokenRequest.getResult()));
        }
    }

    public void visitRadon(EciCartDeleteMultipleLineItemsInput event) {
        // DeleteLineItems removes the listed line items under the parent line item and returns the
        // V4 cart. Its status is read from getCode after execute.
        DeleteLineItems deleteLineItems = new DeleteLineItems(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 cart = deleteLineItems.execute(event.getCartId(), event.getLineItemIds(), event.getParentLineItemId());
        this.sendResponse(event, new EcbCartDeleteMultipleLineItemsResponseV4(event.getId(), deleteLineItems.getCode(), cart));

    }

    public void visit(EciCartSetShippingMethodInput input) {
        // Ecom set shipping method always builds the V4 request, whatever mSDKVersion holds.
        JwtApiRequest request = new SetShippingMethodRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartSetShippingMethodResponse(input.getId(), tokenRequest.getCode(), (EcomShoppingCart) tokenRequest.getResult()));
    }

    public void visit(EciCartGetShippingMethodInput input) {
        JwtApiRequest request;
        // Current shipping method: V3 request on V3, V1 otherwise. The decoded body is cast to
        // EcomShippingMethod.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            request = new GetShippingMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            request = new GetShippingMethodRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }

        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(input, tokenRequest);
        this.sendResponse(input, new EcbCartGetShippingMethodResponse(input.getId(), tokenRequest.getCode(), (EcomShippingMethod) tokenRequest.getResult()));
    }

    public void visitRadon(EciValidatePinGetInput eciValidatePinGetInput) {
        // PIN validation against a company id. The whole Radon payload goes into the event without
        // unwrapping, so listeners read its result field themselves.
        RadonApiRequest request = new RadonApiValidatePinPostRequest(eciValidatePinGetInput.getCompanyId(), eciValidatePinGetInput.getPayload());
        request.setUserAgent(mUserAgent);
        request.setJwToken(eciValidatePinGetInput.jwt == null ? null : eciValidatePinGetInput.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(eciValidatePinGetInput, tokenRequest);
        this.sendResponse(eciValidatePinGetInput, new EcbValidatePinResponse(eciValidatePinGetInput.getId(), tokenRequest.getCode(), (RadonResponsePayload) tokenRequest.getResult()));
    }
    public void visitRadon(EciConfigureGetAllStoresGetInput eventIn) {
        // Lists all stores for a company through Radon. The unwrapped store result, or null, goes
        // out with the status.
        RadonApiRequest request = new RadonApiConfigureGetAllStoresPostRequest(eventIn.getCompanyId());
        request.setUserAgent(mUserAgent);
        request.setJwToken(eventIn.jwt == null ? null : eventIn.jwt.token);
        EcomTokenRequest tokenRequest = new EcomTokenRequest(request);
        this.sendRequest(eventIn, tokenRequest);
        this.sendResponse(eventIn, new EcbConfigureGetAllStoresResponse(eventIn.getId(), tokenRequest.getCode(), (EcomInstoreStoreResult) this.getResultFromRadonResponse((RadonResponsePayload) tokenRequest.getResult())));
    }

    /* Updates a line item by re-adding it as a single composite line item. */
    public void visit(EciCartUpdateItemInput eciCartUpdateItemInput) {
        // The single updated line item is put into a one-element list, because the composite-add
        // input takes a list.
        List<EcomCartLineItemPayloadV4> ecomCartLineItemPayloadV4s = new ArrayList<>();
        ecomCartLineItemPayloadV4s.add(eciCartUpdateItemInput.getBodyV4());
        // The start time is passed as 0, and the last argument as null.
        EciCartAddCompositeLineItemsV4Input eciCartAddCompositeLineItemsV4Input = new EciCartAddCompositeLineItemsV4Input(eciCartUpdateItemInput.getCartId(), eciCartUpdateItemInput.getParentLineItemId(), ecomCartLineItemPayloadV4s, 0L, null);
        AddCartFlow addCartFlow = new AddCartFlow(APP_ID, mAgent, mUserAgent, COOKIES);
        EcomShoppingCart4 cart = addCartFlow.execute(eciCartAddCompositeLineItemsV4Input);
        this.sendResponse(eciCartUpdateItemInput, new EcbCartUpdateItemResponseV4(eciCartUpdateItemInput.getId(), addCartFlow.getCode(), cart));
    }

    public void visitRadon(EciCartPreCheckoutInput input) {

        // With a Radon V1 config the pre-checkout uses the V1 request and cart model. Any other
        // version uses the V4 request and EcomShoppingCart4.
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiCartsPreCheckoutPostRequest(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> visitorRequest = new EcomTokenRequest<>(request);

            sendRequest(input, visitorRequest);

            // The unwrapped cart, or null when the payload is missing, goes out with the status
            // code.
            EcomShoppingCart result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartPreCheckoutResponse ecbCartPreCheckoutResponse = new EcbCartPreCheckoutResponse(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartPreCheckoutResponse);
        } else {
            RadonApiCartsPreCheckoutPostRequestV4 request = new RadonApiCartsPreCheckoutPostRequestV4(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);
            EcomShoppingCart4 result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartPreCheckoutResponseV4 ecbCartPreCheckoutResponse = new EcbCartPreCheckoutResponseV4(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartPreCheckoutResponse);
        }
    }

    public void visit(EciCartSPaySoftSubmitInput input) {

        // Soft submit always builds the V2 request. mSDKVersion affects only whether the cart is
        // re-read from Radon afterwards.
        EcomCartSPaySoftSubmitRequest request = new EcomCartSPaySoftSubmitRequest(this.API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomShoppingCart> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        // On V3 the cart is reloaded from Radon; the response's own cart is the fallback.
        EcomShoppingCart result;
        if (isSuccess(visitorRequest.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }

        EcbCartSPaySoftSubmitResponse ecbCartSpaySoftSubmitResponse = new EcbCartSPaySoftSubmitResponse(input.getId(), visitorRequest.getCode(), result);

        sendResponse(input, ecbCartSpaySoftSubmitResponse);
    }

    public void visit(EciCartDeleteItemInput input) {
        // A single line item delete goes through the same DeleteLineItems flow as a bulk delete,
        // using a one-element id list.
        DeleteLineItems deleteLineItems = new DeleteLineItems(APP_ID, mAgent, mUserAgent, COOKIES);

        List<String> lineIds = new ArrayList<>();
        lineIds.add(input.getLineItemId());

        EcomShoppingCart4 result = deleteLineItems.execute(input.getCartId(), lineIds, input.getParentLineItemId());

        EcbCartDeleteItemResponseV4 ecbCartResponse = new EcbCartDeleteItemResponseV4(input.getId(), deleteLineItems.getCode(), result);
        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciCartApplyDiscountInput input) {

        // With a Radon V1 config the discount is applied with the V1 request and cart model. Any
        // other version uses the V4 request and cart.
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiShoppingCartsApplyDiscountRequest(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            // The unwrapped cart, or null, goes out with the status code.
            EcomShoppingCart result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartApplyDiscountResponse ecbCartData = new EcbCartApplyDiscountResponse(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartData);
        } else {
            RadonApiShoppingCartsApplyDiscountRequestV4 request = new RadonApiShoppingCartsApplyDiscountRequestV4(input.getCartId());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload<EcomShoppingCart4>> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcomShoppingCart4 result = getResultFromRadonResponse(visitorRequest.getResult());
            EcbCartApplyDiscountResponseV4 ecbCartData = new EcbCartApplyDiscountResponseV4(input.getId(), visitorRequest.getCode(), result);

            sendResponse(input, ecbCartData);
        }
    }

    public void visit(EciCartDeleteInput input) {
        JwtApiRequest deleteCartRequest;
        // Ecom cart delete: V3 request on V3, the API_VERSION_1 request otherwise. The returned
        // status object goes out unchanged.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            deleteCartRequest = new EcomCartDeleteRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        } else {
            deleteCartRequest = new EcomCartDeleteRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        }
        AuthToken jwTokenInfo = input.jwt;
        deleteCartRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomApiStatus> visitorRequest = new EcomTokenRequest<>(deleteCartRequest);
        sendRequest(input, visitorRequest);

        EcbCartDeleteResponse ecbCartDeleteResponse = new EcbCartDeleteResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbCartDeleteResponse);
    }

    public void visit(EciCartPayMethodEncryptedInput input) {
        JwtApiRequest payMethodPaymentRequest;
        EcomTokenRequest<EcomShoppingCart> visitorRequest;
        // An encrypted payload selects the encrypted pay-method request, with its body cast to the
        // encrypted type. Any other body goes through the plain pay-method request. Both use V3 on
        // V3 and V1 otherwise.
        if (input.getBody() instanceof EcomCartPaymentEncryptedPayload) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodEncryptedRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), (EcomCartPaymentEncryptedPayload) input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodEncryptedRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), (EcomCartPaymentEncryptedPayload) input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        } else {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        }
        sendRequest(input, visitorRequest);

        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        // On a V3 success the cart is re-read from Radon, and this response's cart is the fallback
        // when the re-read yields null. Other versions and failed calls use the response's cart
        // directly.
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciInventoryGetDeliveryServicesInput input) {

        // Radon delivery services query with the input's parameters. The raw Radon payload is
        // passed on without unwrapping.
        RadonApiRequest request = new RadonApiInventoryDeliveryServicesGetRequest(input.getParamsPayload());
        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbInventoryGetDeliveryServicesResponse ecbInventoryGetDeliveryServicesResponse = new EcbInventoryGetDeliveryServicesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbInventoryGetDeliveryServicesResponse);
    }

    public void visitRadon(EciInventoryGetAvailableDeliveryDatesInput input) {

        // Radon available delivery dates for the input's parameters. The request is built before
        // the user agent and JWT are set on it.
        RadonApiRequest request = new RadonApiInventoryAvailableDeliveryDatesGetRequest(input.getParamsPayload());

        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        // The payload is handed on still wrapped, and listeners do the unwrapping.
        EcomTokenRequest<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbInventoryGetAvailableDeliveryDatesResponse ecbInventoryGetAvailableDeliveryDatesResponse = new EcbInventoryGetAvailableDeliveryDatesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbInventoryGetAvailableDeliveryDatesResponse);
    }

    public void visitRadon(EciCartSetDeliveryDateAndRemarksInput input) {

        // With a Radon V1 config the V1 request is used. Otherwise the V4 request is used. Both
        // forward the raw Radon payload without unwrapping, each in its own response event type.
        if (radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            RadonApiRequest request = new RadonApiCartsSetDeliveryDateAndRemarksPutRequest(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcbCartSetDeliveryDateAndRemarksResponse ecbCartSetDeliveryDateAndRemarksResponse = new EcbCartSetDeliveryDateAndRemarksResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
            sendResponse(input, ecbCartSetDeliveryDateAndRemarksResponse);
        } else {
            RadonApiRequest request = new RadonApiCartsSetDeliveryDateAndRemarksPutRequestV4(input.getCartId(), input.getBody());
            request.setUserAgent(mUserAgent);

            AuthToken jwTokenInfo = input.jwt;
            request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

            EcomTokenRequest<RadonResponsePayload> visitorRequest = new EcomTokenRequest<>(request);
            sendRequest(input, visitorRequest);

            EcbCartSetDeliveryDateAndRemarksResponseV4 ecbCartSetDeliveryDateAndRemarksResponse = new EcbCartSetDeliveryDateAndRemarksResponseV4(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
            sendResponse(input, ecbCartSetDeliveryDateAndRemarksResponse);
        }
    }

    public void visit(EciCartPayMethodSamsungPayInput input) {
        JwtApiRequest payMethodPaymentRequest;
        // On V3 the wallet pay-method request uses V3. In every other case the V1 request is used,
        // whether or not the user is an SA user, because both inner and outer fallbacks build V1.
        if (mSDKVersion.equals(API_VERSION_V3) || input.getIsSAUser()) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
        } else {
            payMethodPaymentRequest = new EcomCartPayMethodSamsungPayRequest(EcomAPIVersion.API_VERSION_1.toString(), APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }

        AuthToken jwTokenInfo = input.jwt;
        payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<EcomShoppingCart> visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);

        sendRequest(input, visitorRequest);

        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        // On a V3 success the cart is re-read from Radon, falling back to this response's cart
        // when the re-read is null.
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }

    public void visitRadon(EciOrderGetAvailableDeliveryDatesInput input) {

        // Radon available delivery dates for an existing order. The raw Radon payload is forwarded
        // without unwrapping.
        RadonApiRequest request = new RadonApiOrderAvailableDeliveryDatesGetRequest(input.getOrderId());
        request.setUserAgent(mUserAgent);

        AuthToken jwTokenInfo = input.jwt;
        request.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);

        EcomTokenRequest<RadonResponsePayload<RadonDeliveryDatesAPIResultPayload>> visitorRequest = new EcomTokenRequest<>(request);
        sendRequest(input, visitorRequest);

        EcbOrderGetAvailableDeliveryDatesResponse ecbOrderGetAvailableDeliveryDatesResponse = new EcbOrderGetAvailableDeliveryDatesResponse(input.getId(), visitorRequest.getCode(), visitorRequest.getResult());
        sendResponse(input, ecbOrderGetAvailableDeliveryDatesResponse);
    }

    public void visit(EciCartPayMethodPayPalInput input) {
        JwtApiRequest payMethodPaymentRequest;
        EcomTokenRequest<EcomShoppingCart> visitorRequest;
        // SA users get the SA-user variant of this pay-method request, and other users the
        // standard one. Each uses V3 on V3 and V1 otherwise.
        if (input.getIsSAUser()) {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalSaUserRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalSaUserRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        } else {
            if (mSDKVersion.equals(API_VERSION_V3)) {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            } else {
                payMethodPaymentRequest = new EcomCartPayMethodPayPalRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
            }
            AuthToken jwTokenInfo = input.jwt;
            payMethodPaymentRequest.setJwToken(jwTokenInfo == null ? null : jwTokenInfo.token);
            visitorRequest = new EcomTokenRequest<>(payMethodPaymentRequest);
        }
        sendRequest(input, visitorRequest);

        RetroResponseCode status = visitorRequest.getCode();
        EcomShoppingCart result;
        // On a V3 success the cart is re-read from Radon, with this response's cart as fallback
        // when the re-read is null.
        if (isSuccess(status) && mSDKVersion.equals(API_VERSION_V3)) {
            result = getCartFromRadon(input.getCartId());
            if (result == null) {
                result = visitorRequest.getResult();
            }
        } else {
            result = visitorRequest.getResult();
        }
        EcbCartPayMethodResponse ecbCartResponse = new EcbCartPayMethodResponse(input.getId(), status, result);

        sendResponse(input, ecbCartResponse);
    }

    public void visit(EciCartGetApplicableBillingRecordsInput input) {
        JwtApiRequest request;
        // Billing records that apply to the cart for the input's account provider: V3 request on
        // V3, V1 otherwise. The decoded body is a raw List.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartGetApplicableBillingRecordsRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getAccountProvider(), mUserAgent);
        } else {
            request = new CartGetApplicableBillingRecordsRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getAccountProvider(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetApplicableBillingRecordsResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }
    public void visitRadon(EciOrderSetDeliveryDateAndRemarksInput input) {
        // Sets delivery date and remarks on an order through Radon. The raw payload is forwarded
        // without unwrapping.
        RadonApiRequest request = new RadonApiOrderSetDeliveryDateAndRemarksPutRequest(input.getOrderId(), input.getBody());
        request.setUserAgent(mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload> ecomRequest = new EcomTokenRequest<>(request);

        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbOrderSetDeliveryDateAndRemarksResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }
    public void visit(EciCartAddExistingBillingRecordInput input) {
        JwtApiRequest request;
        // Adds an existing billing record to the cart: V3 request on V3, V1 otherwise.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartAddExistingBillingRecordRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        } else {
            request = new CartAddExistingBillingRecordRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        RetroResponseCode responseCode = ecomRequest.getCode();
        EcomShoppingCart cart;
        // On V3, prefer the cart re-read from Radon and fall back to the response body
        if (isSuccess(responseCode) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = ecomRequest.getResult();
            }
        } else {
            cart = ecomRequest.getResult();
        }
        sendResponse(input, new EcbCartAddExistingBillingRecordResponse(input.getId(), responseCode, cart));
    }
    public void visit(EciCartDeleteBillingRecordInput input) {
        JwtApiRequest request;
        // Removes a billing record from the cart: V3 request on V3, V1 otherwise. The decoded body
        // is a raw List.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartDeleteBillingRecordRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBillingRecordId(), mUserAgent);
        } else {
            request = new CartDeleteBillingRecordRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBillingRecordId(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartDeleteBillingRecordResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartGetPaymentUrlInput input) {
        // Payment URL for a cart, always requested with the V1 version.
        CartGetPaymentUrlRequest request = new CartGetPaymentUrlRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomCartPaymentUrlResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetPaymentUrlResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciOrderGetPublicKeyInput input) {
        if (mSDKVersion.equals(API_VERSION_V3)) {
            // The V3 public key request gets null for its fifth constructor argument. The body is
            // read as raw bytes instead of being decoded into a model.
            OrderGetPublicKeyRequest request = new OrderGetPublicKeyRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, null, mUserAgent);
            request.setJwToken(input.jwt == null ? null : input.jwt.token);
            EcomTokenRequest<ResponseBody> ecomRequest = new EcomTokenRequest<>(request);
            sendRequest(input, ecomRequest);
            String publicKey = null;
            try {
                // The bytes are turned into text with the platform's default charset. A null
                // result or a read error is caught, leaving publicKey null, and the event is still
                // sent with the status code.
                publicKey = new String(ecomRequest.getResult().bytes());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            sendResponse(input, new EcbOrderGetPublicKeyResponse(input.getId(), ecomRequest.getCode(), publicKey));
        }
    }

    public void visit(EciCartRefreshInput input) {
        JwtApiRequest request;
        // Ecom cart refresh: V3 request on V3, V1 otherwise. The paypal status from the input goes
        // with it.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new CartRefreshRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getPaypalStatus(), mUserAgent);
        } else {
            request = new CartRefreshRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), input.getPaypalStatus(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartRefreshResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetInput input) {
        // Fetches the purchase flow named by mFlowId with the V1 request.
        JwtApiRequest request = new FlowGetRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetActiveInput input) {
        // Active purchase flows for the template, base SKU and carrier given in the input, with
        // the V1 request. The decoded body is a raw List.
        JwtApiRequest request = new FlowGetActiveRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getTemplateId(), input.getBaseSkuId(), input.getCarrier(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<List> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetActiveResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciSupFlowCreateInput input) {
        // Creates a purchase flow from the input body with the V1 request. The result is posted as
        // a flow-create response, the same event type used by the ecom flow create handler.
        JwtApiRequest request = new SupFlowCreateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getBody(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowCreateResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartGetFlowInput input) {
        // Cart attached to the flow named by mFlowId, fetched with the V1 request.
        JwtApiRequest request = new CartGetFlowRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbCartGetFlowResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCartSetFinancePlanInput input) {
        JwtApiRequest jwtApiRequest;
        // Sets the cart's finance plan: V3 request on V3, V2 otherwise.
        if (mSDKVersion.equals(API_VERSION_V3)) {
            jwtApiRequest = new CartSetFinancePlanRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        } else {
            jwtApiRequest = new CartSetFinancePlanRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, input.getCartId(), input.getBody(), mUserAgent);
        }
        jwtApiRequest.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> request = new EcomTokenRequest<>(jwtApiRequest);
        sendRequest(input, request);
        EcomShoppingCart cart;
        // On a V3 success the cart is re-read from Radon, with this response's cart as fallback
        // when the re-read gives null.
        if (isSuccess(request.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = request.getResult();
            }
        } else {
            cart = request.getResult();
        }
        sendResponse(input, new EcbCartSetFinancePlanResponse(input.getId(), request.getCode(), cart));
    }

    public void visit(EciEcomFlowCreateInput input) {
        // Creates a purchase flow with the V2 request. Only the shared client fields and the JWT
        // are sent; the input supplies no body.
        EcomFlowCreateRequest request = new EcomFlowCreateRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomPurchaseFlowResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowCreateResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowAddressCheckInput input) {
        // Ecom address check for the input's address, always with the V1 request.
        FlowAddressCheckRequest request = new FlowAddressCheckRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getAddress(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomApiPurchaseFlowsAddressCheckResponsePayload> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowAddressCheckResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciCloneCart input) {
        // The clone request is always built with V3. mSDKVersion controls only the Radon re-read
        // after it.
        CloneCartRequest request = new CloneCartRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        EcomShoppingCart cart;
        // On a V3 success the cart at input.getCartId() is re-read from Radon, falling back to
        // this response's cart when the re-read is null.
        if (isSuccess(ecomRequest.getCode()) && mSDKVersion.equals(API_VERSION_V3)) {
            cart = getCartFromRadon(input.getCartId());
            if(null == cart) {
                cart = ecomRequest.getResult();
            }
        } else {
            cart = ecomRequest.getResult();
        }
        sendResponse(input, new EcbCloneCartResponse(input.getId(), ecomRequest.getCode(), cart));
    }

    public void visit(EciFlowAddShippingInput input) {
        JwtApiRequest request;
        // Adds shipping to the flow's cart: V3 request on V3, V1 otherwise. Both pass mFlowId with
        // the cart id.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new FlowAddShippingRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, input.getCartId(), mFlowId, input.getBody(), mUserAgent);
        } else {
            request = new FlowAddShippingRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, input.getCartId(), mFlowId, input.getBody(), mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomShoppingCart> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowAddShippingResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetShippingAddressInput input) {
        // Shipping address stored on the flow named by mFlowId, fetched with the V1 request.
        JwtApiRequest request = new FlowGetShippingAddressRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mFlowId, mUserAgent);
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<EcomBaseAddress> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        sendResponse(input, new EcbFlowGetShippingAddressResponse(input.getId(), ecomRequest.getCode(), ecomRequest.getResult()));
    }

    public void visit(EciFlowGetFinanceServicePublicKeyInput input) {
        JwtApiRequest request;
        // On V3 this request is built with the V1 version, and every other config uses V2. The key
        // body is read as raw bytes below.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            request = new FlowGetFinanceServicePublicKeyRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent);
        } else {
            request = new FlowGetFinanceServicePublicKeyRequest(API_VERSION_V2, APP_ID, mAgent, COOKIES, mUserAgent);
        }
        request.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<ResponseBody> ecomRequest = new EcomTokenRequest<>(request);
        sendRequest(input, ecomRequest);
        String publicKey = null;
        try {
            // The bytes are turned into text with the platform's default charset. A null body or
            // read error is caught, leaving the key null, and the event is still posted.
            publicKey = new String(ecomRequest.getResult().bytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        sendResponse(input, new EcbFlowGetFinanceServicePublicKeyResponse(input.getId(), ecomRequest.getCode(), publicKey));
    }

    public void visit(EciFlowSubmitTDBankCreditApplicationInput eci) {
        EcomCreditApplication creditAppResponse = null;
        // On V3 the V3 request type is used, built with the V1 version string, and its decoded
        // body is sent as is. Other configs use the V2 request, whose answer is nested and
        // unwrapped below.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            SubmitTdBankCreditApplicationV3Request req = new SubmitTdBankCreditApplicationV3Request(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
            EcomTokenRequest<EcomCreditApplication> ecr = new EcomTokenRequest<EcomCreditApplication>(req);

            sendRequest(eci, ecr);

            EcbFlowSubmitTDBankCreditApplicationResponse eco = new EcbFlowSubmitTDBankCreditApplicationResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
            sendResponse(eci, eco);
        } else {
            SubmitTdBankCreditApplicationRequest req = new SubmitTdBankCreditApplicationRequest(API_VERSION_V2,
                    APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplicationResponse> ecr = new EcomTokenRequest<EcomCreditApplicationResponse>(req);
            sendRequest(eci, ecr);
            try {
                // The credit application is several levels deep in the response. A null at any
                // level throws, and the empty catch below turns that into a null result that still
                // goes out with the status code.
                creditAppResponse = ecr.getResult().tdBankFinance.tdBankCreditApplication.response.creditApplicationResponse;
            } catch (Exception e) {
                // any missing nested part leaves the result null
            }

            EcbFlowSubmitTDBankCreditApplicationResponse eco = new EcbFlowSubmitTDBankCreditApplicationResponse(eci.getId(), ecr.getCode(),
                creditAppResponse);
            sendResponse(eci, eco);
        }
    }

    public void visit(EciFlowLinkExistingTDBankCreditAccountInput eci) {
        EcomCreditApplication creditAppResponse = null;
        // On V3 the V3 request type is used, built with the V1 version string, and its result is
        // sent directly. Other configs use the V2 request and unwrap a nested response.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            LinkExistingTdBankAccountV3Request req = new LinkExistingTdBankAccountV3Request(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplication> ecr = new EcomTokenRequest<EcomCreditApplication>(req);

            sendRequest(eci, ecr);

            EcbFlowLinkExistingTDBankCreditAccountResponse eco = new EcbFlowLinkExistingTDBankCreditAccountResponse(eci.getId(), ecr.getCode(),
                    ecr.getResult());
            sendResponse(eci, eco);
        } else {
            LinkExistingTdBankAccountRequest req = new LinkExistingTdBankAccountRequest(API_VERSION_V2,
                    APP_ID, mAgent, COOKIES, mFlowId, eci.getBody(), mUserAgent);
            req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

            EcomTokenRequest<EcomCreditApplicationResponse> ecr = new EcomTokenRequest<EcomCreditApplicationResponse>(req);
            sendRequest(eci, ecr);
            try {
                // Same nested unwrap as the credit application handler, but through the
                // existing-account branch of the response. A null anywhere along the path leaves
                // the result null.
                creditAppResponse = ecr.getResult().tdBankFinance.tdBankExistingAccount.response.creditApplicationResponse;
            } catch (Exception e) {
                // any missing nested part leaves the result null
            }

            EcbFlowLinkExistingTDBankCreditAccountResponse eco = new EcbFlowLinkExistingTDBankCreditAccountResponse(eci.getId(), ecr.getCode(),
                    creditAppResponse);
            sendResponse(eci, eco);
        }
    }

    public void visit(EciFlowCityStateLookupInput eci) {
        JwtApiRequest req;
        // Ecom city and state lookup: V3 request on V3, V1 otherwise.
        if(mSDKVersion.equals(API_VERSION_V3)) {
            req = new CityStateLookupRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        } else {
            req = new CityStateLookupRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
        EcomTokenRequest<EcomPurchaseFlowCityStateLookupResponsePayload> ecr = new EcomTokenRequest<EcomPurchaseFlowCityStateLookupResponsePayload>(req);

        sendRequest(eci, ecr);

        EcbFlowCityStateLookupResponse eco = new EcbFlowCityStateLookupResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciFlowPostalCodeLookupInput eci) {
        // Postal code lookup always uses the V4 request. The decoded body is a raw List.
        JwtApiRequest req = new PostalCodeLookupRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);
        EcomTokenRequest<List> ecr = new EcomTokenRequest<List>(req);

        sendRequest(eci, ecr);

        EcbPDPPostalCodeLookupResponse eco = new EcbPDPPostalCodeLookupResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

	public void visit(EciReferralStatusInput eci) {
        // Referral status for the signed-in user with the V1 request. Only the shared client
        // fields and the JWT are sent.
        ReferralStatusRequest req = new ReferralStatusRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mUserAgent);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomReferralStatusResultPayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbReferralStatusResponse eco = new EcbReferralStatusResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciReferralSendInviteInput eci) {
        ConfigStore.getInstance().getString("country", "");

        // The invite payload takes the user id and user name from the input before the V1 request
        // is built around it.
        EcomReferralSendInviteRequestPayload payload = new EcomReferralSendInviteRequestPayload();
        payload.userId = eci.userId;
        payload.userName = eci.userName;
        ReferralSendInviteRequest req = new ReferralSendInviteRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomReferralSendInviteResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbReferralSendInviteResponse eco = new EcbReferralSendInviteResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityAddShippingAddressInput eci) {
        JwtApiRequest req;

        // The choice comes from the "radon_api_version_prefix" config key, compared with "v1"
        // ignoring case, not from radonConfigData. A missing key defaults to empty, which selects
        // the V4 request.
        boolean isRadonV1 = ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1") ? true : false;
        if (isRadonV1) {
            req = new AddShippingAddressV1Request(API_VERSION_V1, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        } else {
            req = new AddShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityAddShippingAddressResponse eco = new EcbIdentityAddShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityDeleteShippingAddressInput eci) {
        JwtApiRequest req;
        // With a Radon V1 config the V1 request is built with radonConfigData.apiVersion itself as
        // its version string. Any other config uses the V4 request.
        if(radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            req = new DeleteShippingAddressV1Request(radonConfigData.apiVersion, APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);
        } else {
            req = new DeleteShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);
        }

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomApiStatus> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityDeleteShippingAddressResponse eco = new EcbIdentityDeleteShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityUpdateShippingAddressInput eci) {
        JwtApiRequest req;
        // Same version rule as the delete handler: the V1 request gets radonConfigData.apiVersion
        // as its version, and other configs get the V4 request.
        if(radonConfigData.apiVersion.equals(API_VERSION_V1)) {
            req = new UpdateShippingAddressV1Request(radonConfigData.apiVersion, APP_ID, mAgent, COOKIES, eci.getAddrId(), eci.getBody(), mUserAgent);
        } else {
            req = new UpdateShippingAddressV4Request(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getAddrId(), eci.getBody(), mUserAgent);
        }
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityUpdateShippingAddressResponse eco = new EcbIdentityUpdateShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }
    public void visit(EciIdentityGetShippingAddressInput eci) {
        // Fetches one stored shipping address by id with the V1 request.
        GetShippingAddressRequest req = new GetShippingAddressRequest(API_VERSION_V1,
                APP_ID, mAgent, COOKIES, eci.getAddrId(), mUserAgent);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomIdentityAddressResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityGetShippingAddressResponse eco = new EcbIdentityGetShippingAddressResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciIdentityAddWishlistInput eci) {
        // Adds wishlist entries with the V4 request. The input body is echoed into the event so
        // listeners know which entries the returned list reflects.
        JwtApiRequest req = new AddWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, eci.getBody(), mUserAgent);
        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<List> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbIdentityAddWishlistResponse eco = new EcbIdentityAddWishlistResponse(eci.getId(), ecr.getCode(),
                ecr.getResult(), eci.getBody());
        sendResponse(eci, eco);
    }


    /***********************************
     * onlineauth
     *************************************/
    public void visit(EciOtpInitInput eci) {
        // The OTP init payload is filled from the input's user id, app id and client id before the
        // V1 request is built.
        EcomOtpInitRequestPayload payload = new EcomOtpInitRequestPayload();
        payload.userId = eci.getUserId();
        payload.app = eci.getAppId();
        payload.client = eci.getClientId();

        OtpInitRequest req = new OtpInitRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpInitResponse> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpInitResponse eco = new EcbOtpInitResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciOtpSendInput eci) {
        // Sends an OTP to the input's phone number, tagged with its app and client, using the V1
        // request.
        EcomOtpSendRequestPayload payload = new EcomOtpSendRequestPayload();
        payload.phoneNumber = eci.phoneNumber;
        payload.app = eci.mApp;
        payload.client = eci.mClient;

        OtpSendRequest req = new OtpSendRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpSendResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpSendResponse eco = new EcbOtpSendResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciOtpValidateInput eci) {
        // The validation payload pairs the phone number with the entered OTP. The identity id is
        // passed separately to the request constructor.
        EcomOtpValidateRequestPayload payload = new EcomOtpValidateRequestPayload();
        payload.phoneNumber = eci.phoneNumber;
        payload.otp = eci.otp;

        OtpValidateRequest req = new OtpValidateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload, eci.identityId);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomOtpValidateResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbOtpValidateResponse eco = new EcbOtpValidateResponse(eci.getId(), ecr.getCode(),
                ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciTransactionForExchangeInput eci) {
        // The IMEI goes in a nested device-info object that is attached to the payload with the
        // device id, SKU, offer id and postal code.
        EcomTrnsactionForExchangeImei deviceInfo = new EcomTrnsactionForExchangeImei();
        deviceInfo.imei = eci.imei;

        EcomTransactionIdForExchangeRequestpayload payload = new EcomTransactionIdForExchangeRequestpayload();
        payload.deviceId = eci.deviceId;
        payload.sku = eci.sku;
        payload.offerId = eci.offerId;
        payload.postalCode = eci.postalCode;
        payload.deviceInfo = deviceInfo;

        TransactionForExchangeRequest req = new TransactionForExchangeRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);

        req.setJwToken((eci.jwt != null) ? eci.jwt.token : null);

        EcomTokenRequest<EcomExchangeResponsePayload> ecr = new EcomTokenRequest<>(req);

        sendRequest(eci, ecr);

        EcbTransactionForExchangeResponse eco = new EcbTransactionForExchangeResponse(eci.getId(), ecr.getCode(), ecr.getResult());
        sendResponse(eci, eco);
    }

    public void visit(EciUmbrellaTnCInput event) {
        // Terms and conditions request with the V1 version, passing the input's display value. The
        // decoded body is a typed list of items.
        UmbrellaTnCRequest readInput = new UmbrellaTnCRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, event.display);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<List<EcomUmbrellaTnCResponsePayloadItem>> request = new EcomTokenRequest<List<EcomUmbrellaTnCResponsePayloadItem>>(readInput);
        sendRequest(event, request);
        sendResponse(event, new EcbUmbrellaTnCResponse(event.getId(), request.getCode(), request.getResult()));
    }

    public void visit(EciRedemptionOtpInitInput event) {
        // The redemption OTP payload copies phone number, IMEI and promotion ids. The device model
        // is passed to the request constructor rather than put in the payload.
        EcomRedemptionOtpInitRequestPayload input = new EcomRedemptionOtpInitRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        String deviceModel = event.deviceModel;
        RedemptionOtpInitRequest redemptionOtpInitInput = new RedemptionOtpInitRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        redemptionOtpInitInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomRedemptionOtpInitResponsePayload> redemptionOtpInitRequest = new EcomTokenRequest<EcomRedemptionOtpInitResponsePayload>(redemptionOtpInitInput);

        sendRequest(event, redemptionOtpInitRequest);
        sendResponse(event, new EcbRedemptionOtpInitResponse(event.getId(), redemptionOtpInitRequest.getCode(), redemptionOtpInitRequest.getResult()));
    }

    public void visit(EciRedemptionOtpValidateInput event) {
        // As the redemption OTP init, plus the OTP the user entered.
        EcomRedemptionOtpValidateRequestPayload input = new EcomRedemptionOtpValidateRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        input.otp = event.otp;
        String deviceModel = event.deviceModel;
        RedemptionOtpValidateRequest redemptionOtpValidateInput = new RedemptionOtpValidateRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        redemptionOtpValidateInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomCheckPromoEligibilityResponsePayload> request = new EcomTokenRequest<EcomCheckPromoEligibilityResponsePayload>(redemptionOtpValidateInput);

        sendRequest(event, request);
        // The result is posted as an eligibility response with the card id and the flag true. The
        // plain eligibility check below posts the same event type with false, so listeners tell
        // the two apart by that flag.
        sendResponse(event, new EcbRedemptionCheckEligibilityResponse(event.getId(), request.getCode(), request.getResult(), event.cardId, true));
    }

    public void visit(EciRedemptionCheckEligibilityInput event) {
        // The eligibility payload copies phone number, IMEI and promotion ids. The device model
        // goes to the request constructor.
        EcomRedemptionCheckEligibilityRequestPayload input = new EcomRedemptionCheckEligibilityRequestPayload();
        input.phoneNumber = event.phoneNumber;
        input.imei = event.imei;
        input.promotionIds = event.promoIdList;
        String deviceModel = event.deviceModel;
        RedemptionCheckEligibilityRequest checkEligibilityInput = new RedemptionCheckEligibilityRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, deviceModel, input, mUserAgent);
        checkEligibilityInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomCheckPromoEligibilityResponsePayload> checkEligibilityRequest = new EcomTokenRequest<EcomCheckPromoEligibilityResponsePayload>(checkEligibilityInput);

        sendRequest(event, checkEligibilityRequest);
        sendResponse(event, new EcbRedemptionCheckEligibilityResponse(event.getId(), checkEligibilityRequest.getCode(), checkEligibilityRequest.getResult(), event.cardId, false));

    }

    public void visit(EciSyndicateProductsInput event) {
        // Requests syndicated product data for the input's SKUs with the V1 request.
        EcomSyndicateProductsRequestpayload rpayload = new EcomSyndicateProductsRequestpayload();
        rpayload.skus = event.sku;
        SyndicateProductsRequest syndicatepayload = new SyndicateProductsRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, rpayload);
        syndicatepayload.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<EcomSyndicateResponsePayload> request = new EcomTokenRequest<EcomSyndicateResponsePayload>(syndicatepayload);
        sendRequest(event, request);
        sendResponse(event, new EcbSyndicateProductsResponse(event.getId(), request.getCode(), request.getResult()));

    }

    public void visit(EciSyndicateProductsGfeInput event) {
        // As the plain syndicate request, plus the live finance info flag from the input. Both
        // handlers post the same response event type.
        EcomSyndicateProductsGfeRequestpayload rpayload = new EcomSyndicateProductsGfeRequestpayload();
        rpayload.skus = event.sku;
        rpayload.getLiveFinanceInfo = event.getLiveFinanceInfo;
        SyndicateProductsGfeRequest syndicatepayload = new SyndicateProductsGfeRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, rpayload);
        syndicatepayload.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomSyndicateResponsePayload> request = new EcomTokenRequest<EcomSyndicateResponsePayload>(syndicatepayload);
        sendRequest(event, request);
        sendResponse(event, new EcbSyndicateProductsResponse(event.getId(), request.getCode(), request.getResult()));
    }

    public void visit(EciDecodeJwtProductInput event) {
        EcomDeecodeJwtRequestPayload payload = new EcomDeecodeJwtRequestPayload();
        // The token to decode comes from JwtMediator, not from the input. The input's own jwt only
        // authorizes the call.
        payload.jwt = JwtMediator.getJwt();
        DecodeJwtRequest dacodeJwt = new DecodeJwtRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        dacodeJwt.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomDecodeJwtResponsePayload> request = new EcomTokenRequest<EcomDecodeJwtResponsePayload>(dacodeJwt);
        sendRequest(event, request);
        EcbDecodeJwtResponse readEvent = new EcbDecodeJwtResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    public void visit(EciOtpVerifyInput event) {
        EcomOtpVerifyRequestPayload payload = new EcomOtpVerifyRequestPayload();
        payload.userId = event.getUserId();
        payload.otp = event.getOtp();
        // The payload gets the device's unique app id, the account's unique user id, and a signing
        // time in milliseconds since the epoch. These are set before the signature is computed
        // from payload.toString().
        payload.uniqueAppId = DeviceUtils2.getUniqueAppId();
        payload.uniqueUserId = AccountMediator.getInstance().getUniqueUserId();
        payload.signedAt = String.valueOf(System.currentTimeMillis());
        try {
            // The signature is generated for the current KryptonStartClientEndPoint environment.
            // Any failure sets an empty signature and logs it, and the V3 verify request is still
            // sent.
            String signature = SignatureGenerator.generate(null, payload.toString(), KryptonStartClientEndPoint.getEnvironment());
            payload.eComSignature = signature;
        } catch (Exception e) {
            payload.eComSignature = "";
            Logger.v(LOG_TAG, "EcomOtpVerifyRequestPayload Signature generation failed");
        }
        OtpVerifyRequest readInput = new OtpVerifyRequest(API_VERSION_V3, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomOtpVerifyResponse> request = new EcomTokenRequest<EcomOtpVerifyResponse>(readInput);
        sendRequest(event, request);
        EcbOtpVerifyResponse readEvent = new EcbOtpVerifyResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    public void visit(EciOtpNumberVerifyInput event) {
        // Verifies a phone number OTP with the V1 request. The result is posted as the same verify
        // response event type that OTP verify uses.
        EcomOtpNumberVerifyRequestPayload payload = new EcomOtpNumberVerifyRequestPayload();
        payload.userId = event.getUserId();
        payload.otp = event.getOtp();
        OtpNumberVerifyRequest input = new OtpNumberVerifyRequest(API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, payload);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomOtpVerifyResponse> request = new EcomTokenRequest<EcomOtpVerifyResponse>(input);
        sendRequest(event, request);
        EcbOtpVerifyResponse readEvent = new EcbOtpVerifyResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    public void visit(EciIdentityDeleteWishlistInput event) {

        // Deletes the listed wishlists with the V4 request. The list is echoed into the event so
        // listeners know which entries the status refers to.
        DeleteWishlistRequest readInput = new DeleteWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, event.getWishlists(), mUserAgent);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<EcomApiStatus> request = new EcomTokenRequest<EcomApiStatus>(readInput);
        sendRequest(event, request);

        EcbIdentityDeleteWishlistResponse readEvent = new EcbIdentityDeleteWishlistResponse(event.getId(), request.getCode(), request.getResult(), event.getWishlists());
        sendResponse(event, readEvent);
    }

    public void visit(EciIdentityGetWishlistInput event) {
        // Fetches the user's wishlists with the V4 request. The fifth constructor argument is
        // passed as null.
        GetWishlistRequest readInput = new GetWishlistRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, null, mUserAgent);
        readInput.setJwToken(event.jwt == null ? null : event.jwt.token);
        EcomTokenRequest<List<EcomWishlist>> request = new EcomTokenRequest<List<EcomWishlist>>(readInput);
        sendRequest(event, request);
        EcbIdentityGetWishlistResponse readEvent = new EcbIdentityGetWishlistResponse(event.getId(), request.getCode(), request.getResult());

        sendResponse(event, readEvent);
    }


    public void visit(EciIdentityGetShippingAddressesInput event) {

        // The address list uses the V1 request when the Radon config is V1, and the V4 request for
        // any other Radon version.
        String version = radonConfigData.apiVersion.equals(EcomAPIVersion.API_VERSION_1.toString()) ? EcomAPIVersion.API_VERSION_1.toString() : EcomAPIVersion.API_VERSION_4.toString();
        GetShippingAddressesRequest input = new GetShippingAddressesRequest(version, APP_ID, mAgent, COOKIES, mUserAgent);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<List<EcomIdentityAddressResponsePayload>> request = new EcomTokenRequest<List<EcomIdentityAddressResponsePayload>>(input);
        sendRequest(event, request);
        EcbIdentityGetShippingAddressesResponse readEvent = new EcbIdentityGetShippingAddressesResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    public void visit(EciSubscriptionCancelInput event) {
        // Cancels a subscription with the V3 request when mSDKVersion is V3, and V2 otherwise.
        String version = mSDKVersion.equals(EcomAPIVersion.API_VERSION_3.toString()) ? EcomAPIVersion.API_VERSION_3.toString() : EcomAPIVersion.API_VERSION_2.toString();
        SubscriptionCancelRequest input = new SubscriptionCancelRequest(version, APP_ID, mAgent, COOKIES, event.getSubscriptionId(), event.getInput(), mUserAgent);
        input.setJwToken(event.jwt == null ? null : event.jwt.token);

        EcomTokenRequest<EcomSubscriptionParentPayload> request = new EcomTokenRequest<EcomSubscriptionParentPayload>(input);
        sendRequest(event, request);
        EcbSubscriptionCancelResponse readEvent = new EcbSubscriptionCancelResponse(event.getId(), request.getCode(), request.getResult());
        sendResponse(event, readEvent);
    }

    public void visit(EciConfiguratorServiceabilityInput event) {
        List<SkuServiceabilityMap> skuMap = event.getSkuMap();
        List<ServiceabilitySkuQuantity> list = new ArrayList<ServiceabilitySkuQuantity>();
        // Each SKU/quantity entry is copied into the request model in the original order. For
        // example, two map entries become two quantity items. A null map gives an empty list, not
        // a null one.
        if (skuMap != null) {
            for (SkuServiceabilityMap sku : skuMap) {
                ServiceabilitySkuQuantity value = new ServiceabilitySkuQuantity(sku.getSku(), sku.getQuantity());
                list.add(value);
            }
        }
        ServiceabilityRequestPayload input = new ServiceabilityRequestPayload(event.getSkus(), event.getPostalCode(), list);
        // Uses the V4 request and passes the live-data flag both to the request and into the
        // response event. No JWT is set on this request.
        ServiceabilityRequest request = new ServiceabilityRequest(API_VERSION_V4, APP_ID, mAgent, COOKIES, mUserAgent, input, event.isLiveDataRequest());
        EcomTokenRequest<EcomServiceabilityResponsePayload[]> ecomRequest = new EcomTokenRequest<EcomServiceabilityResponsePayload[]>(request);
        sendRequest(event, ecomRequest);
        EcbKRServiceabilityResponse response = new EcbKRServiceabilityResponse(event.getId(), ecomRequest.getCode(), ecomRequest.getResult(), event.isLiveDataRequest());
        sendResponse(event, response);
    }

    public void visit(StartClientEvent startClientEvent) {

        // Point the ecom and radon clients at the configured servers
        String host = ConfigStore.getInstance().getString("ecom_api_server", null);
        int port = ConfigStore.getInstance().getInt("ecom_api_port", -1);


        EcomServerConfig.setServer(host, port);

        String radonhost = ConfigStore.getInstance().getString("radon_api_server", null);
        int radonport = ConfigStore.getInstance().getInt("radon_api_port", -1);
        Logger.e(TAG, "radonServer = " + radonhost + " radonPort = " + radonport);
        // The Radon server is set only when a non-empty host is configured. Otherwise
        // RadonServerConfig keeps whatever it held before.
        boolean isNotEmpty = !EcomFlowGate.isEmpty(radonhost);
        if (isNotEmpty) {
            RadonServerConfig.setServer(radonhost, radonport);
        }
        // Posted after both servers are configured, so listeners for this event can rely on the
        // servers being set.
        mEventProcessor.postEvent(new EcomVisitorInitializedEvent());
    }

    public void visit(EciCartAddInput event) {
    }

    public void visit(EciFlowGetExistingCreditApplicationsInput event) {
    }

    public void visit(EciSubscriptionGetInput event) {
    }

    public void visitRadon(EciCartGetPublicKeyInput event) {
    }

    public void visitRadon(EciCartGetProviderInfoInput event) {
    }
}
