package com.sec.android.milksdk.core.ecomm;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.sec.android.milksdk.auth.event.AuthTokenResultEvent;
import com.sec.android.milksdk.auth.event.LoginStateHolder;
import com.sec.android.milksdk.auth.event.SignedInEvent;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.ecom.request.AssurantWarrantyInfoRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.BillingRecordRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartAddCompositeRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartAddPromoRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartAddRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartCreateRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartDeleteItemRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartDeleteRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartDiscountRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartGetAllRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartGetPayRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartGetShippingOptionsRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartPayMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartRefreshRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartRemovePromoRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartSetDeliveryDateAndRemarksRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartSetShippingMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartSubmitRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartUpdateItemRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CartValidateRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CheckPromotionEligibilityRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.ChildAssurantWarrantyInfoRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CloneCartRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.CreditApplicationRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.DecodeJwtRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.FinancePlanRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.FlowAddressCheckRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.FlowCityStateLookupRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.InventoryAvailableDeliveryDatesRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.InventoryDeliveryServicesRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderAvailableDeliveryDatesRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderCancelRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderDiscountApplyRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderGetAllRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderGetShipmentLabelRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderGuestSearchRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderPayMethodRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OrderRefundRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpInitEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpSendRequest;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpStatusRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpVerifyEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.OtpVerifyRequest;
import com.sec.android.milksdk.core.ecomm.ecom.request.PaymentUrlRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.PostalCodeLookupRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.ProductAvailabilityRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.ProductPriceRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.ProductPromotionRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.PublicKeyRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.RedemptionEligibilityInput;
import com.sec.android.milksdk.core.ecomm.ecom.request.RedemptionOtpInitInput;
import com.sec.android.milksdk.core.ecomm.ecom.request.RedemptionOtpValidateInput;
import com.sec.android.milksdk.core.ecomm.ecom.request.SubscriptionGetRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.SyndicateProductDetailsRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.SyndicateProductsRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.TransactionForExchangeRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.UmbrellaTnCAcceptRequestEvent;
import com.sec.android.milksdk.core.ecomm.ecom.request.UmbrellaTnCRequestEvent;
import com.sec.android.milksdk.core.ecomm.flow.request.CartShippingRequestEvent;
import com.sec.android.milksdk.core.ecomm.flow.request.FlowAddShippingRequestEvent;
import com.sec.android.milksdk.core.ecomm.flow.request.FlowGetActiveRequestEvent;
import com.sec.android.milksdk.core.ecomm.radon.request.ApplyDiscountEvent;
import com.sec.android.milksdk.core.ecomm.radon.request.DeleteMultipleLineItemsEvent;
import com.sec.android.milksdk.core.ecomm.radon.request.DeliveryServicesEvent;
import com.sec.android.milksdk.core.ecomm.radon.request.GetProviderInfoEvent;
import com.sec.android.milksdk.core.ecomm.radon.request.ReturnItemEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddExistingBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartChildAssurantWarrantyInfoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartCreateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteBillingRecordResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartDeleteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPayResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPaymentUrlResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetPublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingOptionsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartPayMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRefreshResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRemovePromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSPaySoftSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetFinancePlanResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateCarrierResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetActiveResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetExistingCreditApplicationsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetFinanceServicePublicKeyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowGetShippingAddressResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowLinkExistingTDBankCreditAccountResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowSubmitTDBankCreditApplicationResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbGetCouponsResponse;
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
import com.sec.android.milksdk.core.net.ecom.event.EcbSFResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSubscriptionGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbSyndicateProductsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbTransactionForExchangeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbUmbrellaTnCResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartApplyDiscountResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartDeleteMultipleLineItemsResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartGetProviderInfoResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbCartSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbInventoryGetDeliveryServicesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderGetAvailableDeliveryDatesResponse;
import com.sec.android.milksdk.core.net.radon.event.EcbOrderSetDeliveryDateAndRemarksResponse;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manager for cart, order, checkout, finance, OTP and redemption traffic. It handles both the
 * request events it must act on and the Ecb response events that answer them, so a request type
 * and its response type are usually both listed in registerEvents.
 */
public class EcommManager extends BaseManager implements
        CartListener

{

    /**
     * Holds the last payment URL response payload; null until one has been stored.
     */
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    /**
     * Id of the cart this manager is working on; null means no cart is known yet.
     */
    private String cartId = null;
    /**
     * A second cart id kept next to cartId; null until set.
     */
    private String secondaryCartId = null;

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
     * False until a cart has been loaded; starts false on every new instance.
     */
    private boolean cartLoaded = false;

    /**
     * Public and not set here, so it stays null until something outside assigns it.
     */
    public BaseAnalyticsHelper analyticsHelper;

    // Event types this manager subscribes to.
    @Override
    protected List<Class<? extends PlatformEvent>> registerEvents() {
        // A fresh list is built on every call, so a caller may change the returned list without
        // changing what a later call returns. Any event class left out of this list is never
        // handled, even if a handler for it exists.
        List<Class<? extends PlatformEvent>> events = new ArrayList<>();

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
        // Soft submit is registered as its own response type, separate from EcbCartSubmitResponse.
        events.add(EcbCartSPaySoftSubmitResponse.class);

        // Flow responses for active flow, address check, shipping and city/state lookup. Only the
        // city/state lookup also has a V4 form.
        events.add(EcbFlowGetActiveResponse.class);
        events.add(EcbFlowAddressCheckResponse.class);
        events.add(EcbFlowAddShippingResponse.class);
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
        events.add(CartRefreshRequestEvent.class);
        events.add(CartValidateRequestEvent.class);
        events.add(CartDiscountRequestEvent.class);
        // The discount response comes from the radon event package, while CartDiscountRequestEvent
        // comes from the ecom request package.
        events.add(EcbCartApplyDiscountResponse.class);

        events.add(CartCreateRequestEvent.class);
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

}
