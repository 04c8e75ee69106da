package com.sec.android.milksdk.core.ecomm;

import android.content.Intent;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse;
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonInventoryDeliveryServicesResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.residualtradein.model.RTCacheData;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.SubscriptionDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.result.AddPromoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.AddPromoV4ResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ApplicableBillingRecordsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.AssurantWarrantyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CartChangeEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CartRefreshResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CartSetDeliveryResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CartStateEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CartUpdateItemResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ChildAssurantWarrantyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.DecodeJwtResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.DeleteBillingRecordResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.DeliveryServicesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.EcommResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ExchangeTransactionResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ExistingCreditApplicationsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.InventoryDeliveryDatesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.LinkCreditAccountResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OrderDeliveryDatesResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OrderPayMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OrderSetDeliveryResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OtpInitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OtpSendResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OtpValidateResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.OtpVerifyResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.PayMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.PaymentUrlResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ProviderInfoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.RedemptionEligibilityResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.RedemptionOtpInitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.RemovePromoResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.SPaySoftSubmitResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.SetFinancePlanResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.SetShippingMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ShippingAddressResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.ShippingOptionsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.SubmitCreditApplicationResultEvent;
import com.sec.android.milksdk.core.ecomm.event.result.SyndicateProductsResultEvent;
import com.sec.android.milksdk.core.ecomm.order.result.ShipmentLabelResultEvent;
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
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSubmitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateCarrierResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartUpdateItemResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddShippingResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowAddressCheckResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4;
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
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetShippingAddressInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowSubmitTDBankCreditApplicationInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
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
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.CheckoutUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.ProductFamilyUtils;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.IntentActions;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcommManager extends BaseManager implements CartListener {

    private static final String TAG;

    public BaseAnalyticsHelper analyticsHelper;
    AuthLogger eventLogger;
    AuthMediator mediator;
    EventMediator mediator2;

    private long lastEventTime;
    private boolean cartFlagF = false;
    private boolean cartCreated = false;
    private EcomShippingInfoPayload shippingInfo = null;
    private boolean cartCreateOngoing = false;
    private EcbInput myInput = null;

    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String encryptionKey = null;
    private String financePublicKey = null;
    private String encryptionKey2 = null;
    private String cartIdS = null;
    private boolean addToCartPending = false;
    private BaseRequestEvent currentEvent = null;
    private int retryCount = 0;

    private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap<>();

    @SuppressWarnings("unchecked")
    protected void onResponse(PlatformEvent2 event) {

        // Every event routed here is assumed to be an EcbResponse; any other PlatformEvent2
        // subtype fails at this cast.
        EcbResponse response = (EcbResponse) event;

        RetroResponseCode code = (RetroResponseCode) response.getCode();

        // The request tag carries the caller's callback, if any. Whether it is null decides the
        // final branch: callback notification, or posting result events on the bus.
        final BaseCallStatus cb = (BaseCallStatus) response.getTag();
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
        ResultType resultType = resolveResultType(response, code, cb);

        // Delivery-service responses are handled before the general failure branch, because a
        // failure here must be routed to the pending shipping request rather than reported
        // generically. The branch always returns.
        if (event.getName().equals(EcbInventoryGetDeliveryServicesResponse.class.getName()))
        {
            final EcbInventoryGetDeliveryServicesResponse resp = (EcbInventoryGetDeliveryServicesResponse) event;

            DeliveryServicesResultEvent ret = new DeliveryServicesResultEvent(transactionId, (RadonInventoryDeliveryServicesResultPayload) resp.getResult());

            if (resultType == ResultType.Success)
            {
                // A pending shipping or submit request waits for the home delivery check
                if(myInput != null && (myInput instanceof EciFlowAddShippingInput || myInput instanceof EciCartSubmitInput))
                {
                    // When a shipping or submit step was deferred, this check gates it. It resumes
                    // only if home delivery is available for the postal code.
                    if(ret.getPayload().delivery)
                    {
                        // The zip code is remembered from shippingInfo before the deferred step
                        // runs, so later flows can reuse the validated delivery zip.
                        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_APPLIANCE_DELIVERY_ZIP_CODE", shippingInfo.postalCode);

                        continuePendingInput(cb, transactionId, myInput);
                    }
                    else
                    {
                        // Unavailable delivery is reported as a synthetic 409 conflict on the
                        // deferred request, not as a delivery-services failure.
                        RetroResponseCode res = new RetroResponseCode(409, null, "HomeDeliveryNotAvavailable", null);

                        if(myInput instanceof EciFlowAddShippingInput)
                        {
                            sendAddShippingFailure(((EciFlowAddShippingInput) myInput).getCartId(), res, transactionId);
                        }
                        else
                        {
                            sendCartSubmitFailure(((EciCartSubmitInput) myInput).getCartId(), res, transactionId);
                        }
                    }
                    // The deferred input is consumed after either outcome, so it can never be
                    // resumed twice.
                    myInput = null;
                }
                else
                {
                    postSuccess(ret, code);
                }
            }
            else
            {
                // On failure, only a deferred add-shipping request gets a targeted failure. A
                // deferred submit stays in myInput, and the generic delivery-services failure is
                // posted instead.
                if(myInput != null && myInput instanceof EciFlowAddShippingInput)
                {
                    sendAddShippingFailure(((EciFlowAddShippingInput) myInput).getCartId(), code, transactionId);
                    myInput = null;
                }
                else
                postFailure(ret, code);
            }
            return;
        }
        else if (event instanceof EcbInventoryGetAvailableDeliveryDatesResponse) {

            // Inventory delivery dates simply mirror the outcome to the bus and return.
            final EcbInventoryGetAvailableDeliveryDatesResponse resp = (EcbInventoryGetAvailableDeliveryDatesResponse) event;

            InventoryDeliveryDatesResultEvent ret = new InventoryDeliveryDatesResultEvent(transactionId, (RadonDeliveryDatesAPIResultPayload) resp.getResult());


            if (resultType == ResultType.Success) {
                postSuccess(ret, code);
            } else {
                postFailure(ret, code);
            }
            return;

        } else if (event instanceof EcbOrderGetAvailableDeliveryDatesResponse) {

            // Order delivery dates simply mirror the outcome to the bus and return.
            final EcbOrderGetAvailableDeliveryDatesResponse resp = (EcbOrderGetAvailableDeliveryDatesResponse) event;

            OrderDeliveryDatesResultEvent ret = new OrderDeliveryDatesResultEvent(transactionId, (RadonDeliveryDatesAPIResultPayload) resp.getResult());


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
                        sendAddToCartFailure(null, code, transactionId);
                    }
                }
                else if (event instanceof EcbCartAddResponse) {
                    if (code != null) {
                        // A plain add reports an add-to-cart failure. An add made while a pending
                        // add is in progress reports through the pending-add path instead.
                        if (!addToCartPending) {
                            sendAddToCartFailure(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            // The pending code is discarded, so it is not applied after a later
                            // successful add.
                            cartIdS = null;
                            sendPendingAddFailure(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                        }
                    }
                }
                else if (event instanceof EcbCartAddResponseV4) {
                    if (code != null) {
                        if (!addToCartPending) {
                            sendAddToCartFailure(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            cartIdS = null;
                            sendPendingAddFailure(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                        }
                    }
                }
                else if (event instanceof EcbCartAddCompositeResponse) {
                    if (code != null) {
                        // Both composite versions report through the same composite failure, keyed
                        // by the cart id from the request input.
                        sendAddCompositeFailure(((EciCartAddCompositeLineItemsV3Input) ((EcbCartAddCompositeResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartAddCompositeResponseV4) {
                    if (code != null) {
                        sendAddCompositeFailure(((EciCartAddCompositeLineItemsV4Input) ((EcbCartAddCompositeResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartSubmitResponse) {
                    if (code != null) {
                        sendCartSubmitFailure(((EciCartSubmitInput) ((EcbCartSubmitResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteItemResponse) {
                    if (code != null) {
                        sendDeleteItemFailure(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteItemResponseV4) {
                    if (code != null) {
                        sendDeleteItemFailure(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteMultipleLineItemsResponse) {
                    if (code != null) {
                        sendDeleteMultipleFailure(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartDeleteMultipleLineItemsResponseV4) {
                    if (code != null) {
                        sendDeleteMultipleFailure(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponseV4) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartPreCheckoutResponse) {
                    if (code != null) {
                        sendPreCheckoutFailure(((EciCartPreCheckoutInput) ((EcbCartPreCheckoutResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartApplyDiscountResponse) {
                    if (code != null) {
                        sendApplyDiscountFailure(((EciCartApplyDiscountInput) ((EcbCartApplyDiscountResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbCartGetProviderInfoResponse) {
                    if (code != null) {
                        sendProviderInfoFailure(((EciCartGetProviderInfoInput) ((EcbCartGetProviderInfoResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowAddShippingResponse) {

                    if (code != null) {
                        sendAddShippingFailure(((EciFlowAddShippingInput) ((EcbFlowAddShippingResponse) event).getInput()).getCartId(), code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowCityStateLookupResponse) {

                    if (code != null) {
                        sendCityStateLookupFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbFlowCityStateLookupResponseV4) {

                    if (code != null) {
                        sendCityStateLookupV4Failure(code, transactionId);
                    }
                }

                else if (event instanceof EcbPDPPostalCodeLookupResponse) {

                    if (code != null) {
                        sendPostalCodeLookupFailure(code, transactionId);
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
                        sendPromotionEligibilityFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderGetResponse) {

                    if (code != null) {
                        // The order id comes from the request input when there is one; otherwise
                        // the failure carries a null order id.
                        sendOrderGetFailure(code, transactionId, (((EcbOrderGetResponse) event).getInput() != null ? ((EciOrderGetInput) ((EcbOrderGetResponse) event).getInput()).getOrderId() : null));
                    }
                }

                else if (event instanceof EcbOrderGuestSearchResponse) {

                    if (code != null) {
                        sendGuestSearchFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderRefundResponse) {
                    if (code != null) {
                        sendOrderRefundFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderDiscountApplyResponse) {
                    if (code != null) {
                        sendOrderDiscountFailure(code, transactionId);
                    }
                }

                else if (event instanceof EcbOrderGetAllResponse) {
                    if (code != null) {
                        sendOrderGetAllFailure(code, transactionId);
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
                }else if (event instanceof EcbCartSetShippingMethodResponse) {

                    EcommResultEvent beb;
                    SetShippingMethodResultEvent tk=new SetShippingMethodResultEvent(transactionId);
                    {
                        beb = tk;
                        beb.setCartId(((EciCartSetShippingMethodInput) ((EcbCartSetShippingMethodResponse) event).getInput()).getCartId());
                        postFailure(beb, code);
                    }
                }

                else if (event instanceof EcbCartAddPromoResponse) {
                    // During a pending add, promo results feed the pending-add outcome instead of
                    // a promo result event.
                    if (addToCartPending) {
                        // A promo that is already on the cart counts as success for a pending add.
                        // Note that code.error is dereferenced without a null check in this
                        // branch.
                        if (code.error.equals("PromoCodeAlreadyAppliedOnTheCart")) {
                            sendPendingAddSuccess(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            sendPendingAddFailure(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), code, transactionId);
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
                        if (code.error.equals("PromoCodeAlreadyAppliedOnTheCart")) {
                            sendPendingAddSuccess(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            sendPendingAddFailure(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), code, transactionId);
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
                        if (code.error.equals("PromoCodeAlreadyAppliedOnTheCart")) {
                            sendPendingAddSuccess(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), code, transactionId);
                        } else {
                            sendPendingAddFailure(((EciCartRemovePromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), code, transactionId);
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

            List<EcomShoppingCart> shoppingCarts = (List<EcomShoppingCart>) resp.getResult();

            // Each returned cart is merged in turn. An empty or null list only logs, and leaves
            // stored carts untouched.
            if (shoppingCarts != null && shoppingCarts.size() > 0)
            {
                for(EcomShoppingCart eshc:shoppingCarts)
                {
                    updateCart(eshc);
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
            List<EcomShoppingCart4> shoppingCarts = (List<EcomShoppingCart4>) resp.getResult();

            if (shoppingCarts != null && shoppingCarts.size() > 0)
            {
                for(EcomShoppingCart4 eshc:shoppingCarts)
                {
                    updateCartV4(eshc);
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
                || event.getName().equals(EcbCartAddShippingResponse.class.getName())
                || event.getName().equals(EcbCartCreateResponse.class.getName())
                || event.getName().equals(EcbCartCreateResponseV4.class.getName())
                || event.getName().equals(EcbCartUpdateItemResponse.class.getName())
                || event.getName().equals(EcbCartUpdateItemResponseV4.class.getName())
                || event.getName().equals(EcbCartSetShippingMethodResponse.class.getName())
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
            // cart.
            if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")) {
                updateCart((EcomShoppingCart) response.getResult());
            } else {
                updateCartV4((EcomShoppingCart4) response.getResult());
            }

            if (event.getName().equals(EcbCartCreateResponse.class.getName())) {
                // A successful create resets the failure counter.
                retryCount = 0;
                // The cart-created hook fires only when the mediator reports API version 3.
                if (mediator.getApiVersion().equals(EcomAPIVersion.API_VERSION_3.toString()))
                    getEHelper().onCartCreated(((EcomShoppingCart) response.getResult()).cartId, null, null);
            }
            if (event.getName().equals(EcbCartCreateResponseV4.class.getName())) {
                retryCount = 0;
                if (mediator.getApiVersion().equals(EcomAPIVersion.API_VERSION_3.toString()))
                    getEHelper().onCartCreated(((EcomShoppingCart4) response.getResult()).cartId, null, null);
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
                List<EcomOrderContainer> orders = (List<EcomOrderContainer>) resp.getResult();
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
            getOrderManager().onOrdersLoaded(null);
        }
        else if (event instanceof EcbSubscriptionGetResponse) {
            final EcbSubscriptionGetResponse resp = (EcbSubscriptionGetResponse) event;
            List subscription = (List) resp.getResult();
            SubscriptionDbHelper.getInstance().saveSubscriptions(subscription);

        }

        else if (event.getName().equals(EcbOrderGetResponse.class.getName())) {
            final EcbOrderGetResponse resp = (EcbOrderGetResponse) event;

            EcomOrderContainer order = (EcomOrderContainer) resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderDiscountApplyResponse.class
                .getName())) {
            final EcbOrderDiscountApplyResponse resp = (EcbOrderDiscountApplyResponse) event;

            EcomOrderContainer order = (EcomOrderContainer) resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderPayMethodResponse.class
                .getName())) {
            final EcbOrderPayMethodResponse resp = (EcbOrderPayMethodResponse) event;

            EcomOrderContainer order = (EcomOrderContainer) resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderSetDeliveryDateAndRemarksResponse.class
                .getName())) {
            final EcbOrderSetDeliveryDateAndRemarksResponse resp = (EcbOrderSetDeliveryDateAndRemarksResponse) event;

            EcomOrderContainer order = (EcomOrderContainer) resp.getResult();

            if (order != null) {

                CartDbHelper.getInstance().saveOrder(order);
                ApplicationHolder.getInstance().getContext().sendBroadcast(new Intent(IntentActions.ORDERS_UPDATED));
            }
        } else if (event.getName().equals(EcbOrderCancelResponse.class
                .getName())) {
            final EcbOrderCancelResponse resp = (EcbOrderCancelResponse) event;

            EcomApiStatus status = (EcomApiStatus) resp.getResult();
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

            paymentUrlResponse = (EcomCartPaymentUrlResponsePayload) resp.getResult();
            // The payment page URL is the configured base plus the token and an authenticated
            // flag. For example, base "P?s=1", token "abc" and isGuest false give
            // "P?s=1&token=abc&authenticated=true".
            paymentUrlResponse.url = payUrl + "&token=" + ((EcomCartPaymentUrlResponsePayload) resp.getResult()).drAccessToken + "&authenticated=" + String.valueOf(!((EcomCartPaymentUrlResponsePayload) resp.getResult()).isGuest);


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
            getPaymentManager().onPublicKeyReceived();
        } else if (event.getName().equals(EcbOrderGetPublicKeyResponse.class.getName())) {
            Logger.e(TAG, "PUBLICKEY Received Order public key");

            final EcbOrderGetPublicKeyResponse resp = (EcbOrderGetPublicKeyResponse) event;

            encryptionKey2 = resp.getResult();
            if (encryptionKey2 == null) {
                Logger.e(TAG, "PUBLICKEY Received Order public key is NULL");
            }
        } else if (event.getName().equals(EcbCartDeleteResponse.class.getName())) {

            final EcbCartDeleteResponse resp = (EcbCartDeleteResponse) event;

            EcomApiStatus result = (EcomApiStatus) resp.getResult();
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
                orderId = ((EcomShoppingCartSubmissionResponse) resp.getResult()).externalOrderId;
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
                cb2.onSuccess((EcomShoppingCartSubmissionResponse) resp
                        .getResult());
            }

            // Cart state is cleared before the flow is reset. For the ecom template a fresh flow
            // is then started.
            clearCartState(cartId);

            resetFlow(null, getFlowTemplate(cartId));
            if (EcomFlowTemplate.ecom == getFlowTemplate(cartId)) {
                getEHelper().startFlow(null, null, null, null, null, EcomFlowTemplate.ecom);
            }

        } else if (event.getName().equals(EcbFlowAddressCheckResponse.class.getName())) {

            final EcbFlowAddressCheckResponse resp = (EcbFlowAddressCheckResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;

                cb2.onSuccess((EcomApiPurchaseFlowsAddressCheckResponsePayload) resp.getResult());
            }
        } else if (event.getName().equals(EcbFlowCityStateLookupResponse.class.getName())) {
            final EcbFlowCityStateLookupResponse resp = (EcbFlowCityStateLookupResponse) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((EcomPurchaseFlowCityStateLookupResponsePayload) resp.getResult());
            }
        } else if (event.getName().equals(EcbFlowCityStateLookupResponseV4.class.getName())) {
            final EcbFlowCityStateLookupResponseV4 resp = (EcbFlowCityStateLookupResponseV4) event;

            if (cb != null && cb instanceof ResultCallback) {
                ResultCallback cb2 = (ResultCallback) cb;
                cb2.onSuccess((EcomPurchaseFlowCityStateLookupResponsePayloadV4) resp.getResult());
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
                cb2.onSuccess((RadonPromotionEligibilityResultPayload) resp.getResult());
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
            sendCloneCartResult((EcomShoppingCart) response.getResult(), code, transactionId);
        }

            Logger.e(TAG, "CB is null! for event:" + event.getName());

        // With a callback, only StatusCallback is completed here; ResultCallback users were served
        // in the branches above. Without a callback, the outcome is posted as result events.
        if (cb != null) {
            if (cb instanceof StatusCallback) {

                if (event instanceof EcbCartAddResponse) {
                    logCartAdd((EcbCartAddResponse) event);
                } else if (event instanceof EcbCartAddResponseV4) {
                    logCartAddV4((EcbCartAddResponseV4) event);
                }
                Logger.e(TAG, "Calling onSuccess() event = " + event.getName());

                ((StatusCallback) cb).onSuccess();
            }
        } else {
            if (event instanceof EcbCartAddResponse) {
                logCartAdd((EcbCartAddResponse) event);
                if (addToCartPending) {
                    // cartIdS holds a code waiting for the add. It is applied to the new cart once
                    // and then cleared.
                    if (cartIdS != null) {
                        getEHelper().applyPendingCode(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), cartIdS, null, transactionId);
                        cartIdS = null;
                    } else {
                        sendPendingAddSuccess(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), ((EcbCartAddResponse) event).getCode(), transactionId);
                    }
                }
                else{
                    sendAddToCartSuccess(((EciCartAddInput) ((EcbCartAddResponse) event).getInput()).getCartId(), code, transactionId);
                }
            } else if (event instanceof EcbCartAddResponseV4) {
                logCartAddV4((EcbCartAddResponseV4) event);
                if (addToCartPending) {
                    if (cartIdS != null) {
                        getEHelper().applyPendingCode(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), cartIdS, null, transactionId);
                        cartIdS = null;
                    } else {
                        sendPendingAddSuccess(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), ((EcbCartAddResponseV4) event).getCode(), transactionId);
                    }
                }
                else{
                    sendAddToCartSuccess(((EciCartAddInputV4) ((EcbCartAddResponseV4) event).getInput()).getCartId(), code, transactionId);
                }
            }
            else if (event instanceof EcbCartAddCompositeResponse) {
                // The input type decides which composite logging format is used.
                if((((EcbCartAddCompositeResponse) event).getInput()) instanceof EciCartAddCompositeLineItemsInput) {
                    logCompositeAdd((EcbCartAddCompositeResponse) event);
                }
                else{
                    logCompositeAddV3((EcbCartAddCompositeResponse) event);
                }
                sendAddCompositeSuccess(((EcomShoppingCart)((EcbCartAddCompositeResponse) event).getResult()).cartId,code,transactionId);
            }

            else if (event instanceof EcbCartAddCompositeResponseV4) {
                logCompositeAddV4((EcbCartAddCompositeResponseV4) event);
                // A V4 composite add can succeed and still carry an alert on its first line item.
                // That case is reported as a 409 failure using the alert type.
                if(((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts != null && ((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts != null && ((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts.size() > 0
                        && ((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts.get(0).alert_data != null && ((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts.get(0).alert_data.alert_type != null) {
                    RetroResponseCode result = new RetroResponseCode(409, ((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts.get(0).alert_data.alert_type,((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).user_alerts.line_items_alerts.get(0).alert_data.alert_type,null);
                    sendAddCompositeFailure(((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).cartId, result, transactionId);
                }
                else{
                    sendAddCompositeSuccess(((EcomShoppingCart4)((EcbCartAddCompositeResponseV4) event).getResult()).cartId,code,transactionId);
                }

            }
            else if (event instanceof EcbCartCreateResponse) {
                cartCreateOngoing = false;

                EcbCartCreateResponse resp = (EcbCartCreateResponse) event;

                EciCartCreateInput input = (EciCartCreateInput) resp.getInput();

                // Add-to-cart success is reported only when the create request already carried
                // line items.
                if(input!=null&&input.getBody().lineItems!=null&&!input.getBody().lineItems.isEmpty()){
                    logCartCreate(resp);
                    sendAddToCartSuccess(((EcomShoppingCart) resp.getResult()).cartId, code, transactionId);
                }
                // After creation, a deferred input takes precedence. Otherwise a single queued
                // request is dispatched and then dropped.
                if(myInput != null) {
                    processPendingInput(cb);
                }
                else {
                    if(currentEvent != null) {
                        dispatchPendingRequest(currentEvent);
                        currentEvent = null;
                    }
                }
                // Only the v1 create path refreshes carts before marking the cart ready.
                refreshCarts();
                cartCreated = true;
                getEHelper().onCartReady(null);

            } else if (event instanceof EcbCartCreateResponseV4) {
                cartCreateOngoing = false;

                EcbCartCreateResponseV4 resp = (EcbCartCreateResponseV4) event;

                EciCartCreateInput input = (EciCartCreateInput) resp.getInput();

                if(input!=null&&input.getBodyV4() != null && input.getBodyV4().lineItems!=null&&!input.getBodyV4().lineItems.isEmpty()){
                    logCartCreateV4(resp);
                    sendAddToCartSuccess(((EcomShoppingCart4) resp.getResult()).cartId, code, transactionId);
                }
                if(myInput != null) {
                    processPendingInput(cb);
                }
                else {
                    if(currentEvent != null) {
                        dispatchPendingRequest(currentEvent);
                        currentEvent = null;
                    }
                }
                cartCreated = true;
                getEHelper().onCartReady(null);

            } else if (event instanceof EcbCartSubmitResponse) {
                EcbCartSubmitResponse resp = (EcbCartSubmitResponse) event;

                sendCartSubmitSuccess(resp.getResult(), code, transactionId);
            } else if (event instanceof EcbCartDeleteItemResponse) {
                sendDeleteItemSuccess(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteItemResponseV4) {
                sendDeleteItemSuccess(((EciCartDeleteItemInput) ((EcbCartDeleteItemResponseV4) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteMultipleLineItemsResponse) {
                sendDeleteMultipleSuccess(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartDeleteMultipleLineItemsResponseV4) {
                sendDeleteMultipleSuccess(((EciCartDeleteMultipleLineItemsInput) ((EcbCartDeleteMultipleLineItemsResponseV4) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartPreCheckoutResponse) {
                sendPreCheckoutSuccess(((EciCartPreCheckoutInput) ((EcbCartPreCheckoutResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbCartApplyDiscountResponse) {
                sendApplyDiscountSuccess(((EciCartApplyDiscountInput) ((EcbCartApplyDiscountResponse) event).getInput()).getCartId(), code, transactionId);
            } else if (event instanceof EcbFlowAddShippingResponse) {
                Logger.e(TAG, "Sending AddAddressSuccess");
                sendAddShippingSuccess(((EciFlowAddShippingInput) ((EcbFlowAddShippingResponse) event).getInput()).getCartId(), code, transactionId);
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
                sendOrderGetSuccess(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderGuestSearchResponse) {
                EcbOrderGuestSearchResponse resp = (EcbOrderGuestSearchResponse) event;
                // The guest search token comes from a response header and is passed on with the
                // result.
                sendGuestSearchSuccess(code, transactionId, resp.getResult(), code.headers.get("x-ecom-order-search-token"));
            } else if (event instanceof EcbOrderRefundResponse) {
                EcbOrderRefundResponse resp = (EcbOrderRefundResponse) event;
                sendOrderRefundSuccess(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderDiscountApplyResponse) {
                EcbOrderDiscountApplyResponse resp = (EcbOrderDiscountApplyResponse) event;
                sendOrderDiscountSuccess(code, transactionId, resp.getResult());
            } else if (event instanceof EcbOrderGetAllResponse) {
                EcbOrderGetAllResponse resp = (EcbOrderGetAllResponse) event;
                sendOrderGetAllSuccess(code, transactionId, (List) resp.getResult());
            } else if (event instanceof EcbCartRefreshResponse) {
                EcbCartRefreshResponse resp = (EcbCartRefreshResponse) event;
                sendCartRefreshSuccess(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbCartRefreshResponseV4) {
                EcbCartRefreshResponseV4 resp = (EcbCartRefreshResponseV4) event;
                sendCartRefreshV4Success(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbSFResponse) {
                EcbSFResponse resp = (EcbSFResponse) event;
                sendCartRefreshV4Success(code, resp.getResult(), transactionId);
            } else if (event instanceof EcbCartUpdateItemResponse) {
                handleUpdateItem((EcbCartUpdateItemResponse) event, code, transactionId);
            } else if (event instanceof EcbCartUpdateItemResponseV4) {
                handleUpdateItemV4((EcbCartUpdateItemResponseV4) event, code, transactionId);
            } else if (event instanceof EcbCartGetShippingOptionsResponse) {
                handleShippingOptions((EcbCartGetShippingOptionsResponse) event, code, transactionId);
            } else if (event instanceof EcbCartSetShippingMethodResponse) {
                handleSetShippingMethod((EcbCartSetShippingMethodResponse) event, code, transactionId);
            } else if (event instanceof EcbCartAddPromoResponse) {
                if (addToCartPending) {
                    sendPendingAddSuccess(((EciCartAddPromoInput) ((EcbCartAddPromoResponse) event).getInput()).getCartId(), (RetroResponseCode) ((EcbCartAddPromoResponse) event).getCode(), transactionId);
                } else {
                    handleAddPromo((EcbCartAddPromoResponse) event, code, transactionId);
                }
            } else if (event instanceof EcbCartAddPromoResponseV4) {
                if (addToCartPending) {
                    sendPendingAddSuccess(((EciCartAddPromoInput) ((EcbCartAddPromoResponseV4) event).getInput()).getCartId(), (RetroResponseCode) ((EcbCartAddPromoResponseV4) event).getCode(), transactionId);
                } else {
                    handleAddPromoV4((EcbCartAddPromoResponseV4) event, code, transactionId);
                }
            } else if (event instanceof EcbCartRemovePromoResponseV4) {
                if (addToCartPending) {
                    // The remove-promo input is read as an add-promo input here.
                    sendPendingAddSuccess(((EciCartAddPromoInput) ((EcbCartRemovePromoResponseV4) event).getInput()).getCartId(), (RetroResponseCode) ((EcbCartRemovePromoResponseV4) event).getCode(), transactionId);
                } else {
                    handleRemovePromo((EcbCartRemovePromoResponseV4) event, code, transactionId);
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
                    rp3.order = (EcomOrderContainer) ((EcbOrderPayMethodResponse) event).getResult();
                    postSuccess(rp3, code);
                }
            } else if (event instanceof EcbCartGetPaymentUrlResponse) {
                PaymentUrlResultEvent rp3 = new PaymentUrlResultEvent(transactionId);
                // A payment URL response without a body is reported as a failure even though the
                // call succeeded.
                if (((EcbCartGetPaymentUrlResponse) event).getResult() != null) {
                    rp3.accessToken = ((EcomCartPaymentUrlResponsePayload) ((EcbCartGetPaymentUrlResponse) event).getResult()).drAccessToken;
                    rp3.url = ((EcomCartPaymentUrlResponsePayload) ((EcbCartGetPaymentUrlResponse) event).getResult()).url;
                    rp3.guest = ((EcomCartPaymentUrlResponsePayload) ((EcbCartGetPaymentUrlResponse) event).getResult()).isGuest;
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
                bc.application = (EcomCreditApplication) response2.getResult();
                bc.setCartId(((EciFlowSubmitTDBankCreditApplicationInput) response2.getInput()).getBody().cartId);
                postSuccess(bc, code);
            } else if (event instanceof EcbFlowLinkExistingTDBankCreditAccountResponse) {
                LinkCreditAccountResultEvent rc = new LinkCreditAccountResultEvent(transactionId);
                rc.result = ((EcbFlowLinkExistingTDBankCreditAccountResponse) event).getResult();

                postSuccess(rc, code);
            } else if (event instanceof EcbFlowGetShippingAddressResponse) {
                ShippingAddressResultEvent rc = new ShippingAddressResultEvent(transactionId);
                EcbFlowGetShippingAddressResponse response2 = (EcbFlowGetShippingAddressResponse) event;

                rc.address = (EcomBaseAddress) response2.getResult();
                rc.setCartId(((EciFlowGetShippingAddressInput) response2.getInput()).getFlowId());

                postSuccess(rc, code);
            } else if (event instanceof EcbOrderGetShipmentLabelResponse) {
                ShipmentLabelResultEvent rc = new ShipmentLabelResultEvent(transactionId);
                EcbOrderGetShipmentLabelResponse response2 = (EcbOrderGetShipmentLabelResponse) event;

                rc.label = ((EcomShipmentLabelPayload) response2.getResult()).label;
                rc.bol = ((EcomShipmentLabelPayload) response2.getResult()).bol;
                rc.imageFormat = ((EcomShipmentLabelPayload) response2.getResult()).imageFormat;

                postSuccess(rc, code);
            } else if (event instanceof EcbCartGetProviderInfoResponse) {
                ProviderInfoResultEvent rc = new ProviderInfoResultEvent(transactionId);
                EcbCartGetProviderInfoResponse response2 = (EcbCartGetProviderInfoResponse) event;
                rc.providerInfo = (RadonCartProviderInfo2) response2.getResult();
                rc.setCartId(((EciCartGetProviderInfoInput) response2.getInput()).getCartId());
                // The provider info is cached per cart id, and a later response replaces the
                // earlier entry.
                cartProviderInfos.put(((EciCartGetProviderInfoInput) response2.getInput()).getCartId(), rc.providerInfo);
                postSuccess(rc, code);
            } else if (event instanceof EcbCartAssurantWarrantyInfoResponse) {
                EcbCartAssurantWarrantyInfoResponse response2 = (EcbCartAssurantWarrantyInfoResponse) event;
                AssurantWarrantyResultEvent rc = new AssurantWarrantyResultEvent(transactionId);
                for(EcomCompositeCartLineItem clt:((EcomShoppingCart) response2.getResult()).lineItems){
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
                rc.setCartId(((EcomShoppingCart) response2.getResult()).cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbCartChildAssurantWarrantyInfoResponse) {
                EcbCartChildAssurantWarrantyInfoResponse response2 = (EcbCartChildAssurantWarrantyInfoResponse) event;
                ChildAssurantWarrantyResultEvent rc = new ChildAssurantWarrantyResultEvent(transactionId);
                rc.lineItemId = response2.getLineItemId();
                rc.serialNumber = response2.getSerialNumber();
                rc.setCartId(((EcomShoppingCart) response2.getResult()).cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbOrderSetDeliveryDateAndRemarksResponse) {
                EcbOrderSetDeliveryDateAndRemarksResponse response2 = (EcbOrderSetDeliveryDateAndRemarksResponse) event;
                OrderSetDeliveryResultEvent rc = new OrderSetDeliveryResultEvent(transactionId);
                rc.order = (EcomOrderContainer) response2.getResult();
                postSuccess(rc, code);
            } else if (event instanceof EcbCartSetDeliveryDateAndRemarksResponse) {
                EcbCartSetDeliveryDateAndRemarksResponse response2 = (EcbCartSetDeliveryDateAndRemarksResponse) event;
                CartSetDeliveryResultEvent rc = new CartSetDeliveryResultEvent(transactionId);
                rc.cart = (EcomShoppingCart) response2.getResult();
                rc.setCartId(rc.cart.cartId);
                postSuccess(rc, code);
            } else if (event instanceof EcbOtpInitResponse) {
                EcbOtpInitResponse response2 = (EcbOtpInitResponse) event;
                OtpInitResultEvent rc = new OtpInitResultEvent(transactionId);
                rc.statusCode = ((EcomOtpInitResponse) response2.getResult()).statusCode;
                postSuccess(rc, code);
            } else if (event instanceof EcbOtpSendResponse) {
                handleOtpSend((EcbOtpSendResponse) event, code, transactionId);
            } else if (event instanceof EcbOtpValidateResponse) {
                handleOtpValidate((EcbOtpValidateResponse) event, code, transactionId);
            } else if (event instanceof EcbOtpVerifyResponse) {
                EcbOtpVerifyResponse response2 = (EcbOtpVerifyResponse) event;
                OtpVerifyResultEvent rc = new OtpVerifyResultEvent(transactionId);
                rc.statusCode = ((EcomOtpVerifyResponse) response2.getResult()).statusCode;
                rc.jwt = ((EcomOtpVerifyResponse) response2.getResult()).jwt;
                rc.userInfo = ((EcomOtpVerifyResponse) response2.getResult()).userInfo;
                rc.success = true;
                // Posted straight to the event processor with success set explicitly, instead of
                // through postSuccess.
                mEventProcessor.post(rc);
            } else if (event instanceof EcbReferralStatusResponse) {
                handleReferralStatus((EcbReferralStatusResponse) event, code, transactionId);
            } else if (event instanceof EcbReferralSendInviteResponse){
                handleReferralInvite((EcbReferralSendInviteResponse) event, code, transactionId);
            } else if (event instanceof EcbTransactionForExchangeResponse) {
                handleExchangeTransaction((EcbTransactionForExchangeResponse) event, code, transactionId);
            } else if (event instanceof EcbSyndicateProductsResponse) {
                handleSyndicateProducts((EcbSyndicateProductsResponse) event, code, transactionId);
            } else if (event instanceof EcbDecodeJwtResponse) {
                handleDecodeJwt((EcbDecodeJwtResponse) event, code, transactionId);
            } else if (event instanceof EcbGetCouponsResponse) {
                handleCoupons((EcbGetCouponsResponse) event, code, transactionId);
            } else if (event instanceof EcbUmbrellaTnCResponse) {
                handleUmbrellaTnC((EcbUmbrellaTnCResponse) event, code, transactionId);
            } else if (event instanceof EcbRedemptionOtpInitResponse) {
                handleRedemptionOtpInit((EcbRedemptionOtpInitResponse) event, code, transactionId);
            } else if (event instanceof EcbRedemptionCheckEligibilityResponse) {
                handleRedemptionEligibility((EcbRedemptionCheckEligibilityResponse) event, code, transactionId);
            }
        }
    }
}
