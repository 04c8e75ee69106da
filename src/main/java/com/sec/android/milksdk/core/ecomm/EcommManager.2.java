package com.sec.android.milksdk.core.ecomm;

import android.content.Intent;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.auth.event.AuthEvent;
import com.sec.android.milksdk.auth.event.SignedInEvent;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.ecomm.api.event.AddCompositeItemsByVersionRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddCompositeItemsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddExistingBillingRecordRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddOrderPaymentRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddOrderPaymentResponse;
import com.sec.android.milksdk.core.ecomm.api.event.AddPayPalPaymentRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddPaymentRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddPaymentResponse;
import com.sec.android.milksdk.core.ecomm.api.event.AddPromoCodeRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddPromoCodeV4Request;
import com.sec.android.milksdk.core.ecomm.api.event.AddPromoEvent;
import com.sec.android.milksdk.core.ecomm.api.event.AddPromoV4Event;
import com.sec.android.milksdk.core.ecomm.api.event.AddSamsungPayPaymentRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AddToCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ApplicableBillingRecordsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ApplicableBillingRecordsResponse;
import com.sec.android.milksdk.core.ecomm.api.event.ApplyDiscountRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ApplyFinanceRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AssurantWarrantyRequest;
import com.sec.android.milksdk.core.ecomm.api.event.AssurantWarrantyResponse;
import com.sec.android.milksdk.core.ecomm.api.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.api.event.CartEvent;
import com.sec.android.milksdk.core.ecomm.api.event.CartUpdateEvent;
import com.sec.android.milksdk.core.ecomm.api.event.ChildAssurantWarrantyRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ChildAssurantWarrantyResponse;
import com.sec.android.milksdk.core.ecomm.api.event.ClearCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.CreateCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.DecodeJwtRequestEvent;
import com.sec.android.milksdk.core.ecomm.api.event.DeleteCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.DeleteChildLineItemsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.DeleteLineItemsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.DeliveryDatesRequest;
import com.sec.android.milksdk.core.ecomm.api.event.DeliveryServicesRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ExchangeTransactionRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ExistingCreditApplicationsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ExistingCreditApplicationsResponse;
import com.sec.android.milksdk.core.ecomm.api.event.GetCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.ecomm.api.event.LinkTdBankAccountRequest;
import com.sec.android.milksdk.core.ecomm.api.event.LinkTdBankAccountResponse;
import com.sec.android.milksdk.core.ecomm.api.event.OrderDeliveryDatesRequest;
import com.sec.android.milksdk.core.ecomm.api.event.OtpInitRequest;
import com.sec.android.milksdk.core.ecomm.api.event.OtpSendRequest;
import com.sec.android.milksdk.core.ecomm.api.event.OtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.api.event.OtpVerificationRequest;
import com.sec.android.milksdk.core.ecomm.api.event.OtpVerifyRequest;
import com.sec.android.milksdk.core.ecomm.api.event.PostalCodeValidationRequest;
import com.sec.android.milksdk.core.ecomm.api.event.PreCheckoutRequest;
import com.sec.android.milksdk.core.ecomm.api.event.PromotionEligibilityRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ProviderInfoRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ProviderInfoResponse;
import com.sec.android.milksdk.core.ecomm.api.event.RedemptionEligibilityRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RedemptionOtpInitRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RedemptionOtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RefreshCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RemoveBillingRecordRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RemoveBillingRecordResponse;
import com.sec.android.milksdk.core.ecomm.api.event.RemoveFromCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.RemovePromoCodeRequest;
import com.sec.android.milksdk.core.ecomm.api.event.ResetCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SamsungPaySoftSubmitRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SamsungPaySoftSubmitResponse;
import com.sec.android.milksdk.core.ecomm.api.event.SetBillingInfoRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetBillingInfoResponse;
import com.sec.android.milksdk.core.ecomm.api.event.SetCartDeliveryDateRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetCartDeliveryDateResponse;
import com.sec.android.milksdk.core.ecomm.api.event.SetCartEnabledRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetCartEnabledSignal;
import com.sec.android.milksdk.core.ecomm.api.event.SetFinancePlanRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetFinancePlanResponse;
import com.sec.android.milksdk.core.ecomm.api.event.SetOrderDeliveryDateRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetOrderDeliveryDateResponse;
import com.sec.android.milksdk.core.ecomm.api.event.SetShippingMethodRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SetShippingMethodResponse;
import com.sec.android.milksdk.core.ecomm.api.event.ShippingOptionsEvent;
import com.sec.android.milksdk.core.ecomm.api.event.ShippingOptionsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SubmitCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SyndicateProductsGfeRequest;
import com.sec.android.milksdk.core.ecomm.api.event.SyndicateProductsRequest;
import com.sec.android.milksdk.core.ecomm.api.event.TdBankCreditApplicationRequest;
import com.sec.android.milksdk.core.ecomm.api.event.TdBankCreditApplicationResponse;
import com.sec.android.milksdk.core.ecomm.api.event.TrackedAddToCartRequest;
import com.sec.android.milksdk.core.ecomm.api.event.UmbrellaTnCRequest;
import com.sec.android.milksdk.core.ecomm.api.event.UpdateLineItemRequest;
import com.sec.android.milksdk.core.ecomm.order.event.ApplyDiscountEvent;
import com.sec.android.milksdk.core.ecomm.order.event.OrderCancelRequest;
import com.sec.android.milksdk.core.ecomm.order.event.OrderDetailRequest;
import com.sec.android.milksdk.core.ecomm.order.event.OrderListRequest;
import com.sec.android.milksdk.core.ecomm.order.event.OrderQueryRequest;
import com.sec.android.milksdk.core.ecomm.order.event.OrderShippingLabelRequest;
import com.sec.android.milksdk.core.ecomm.order.event.OrderShippingLabelResponse;
import com.sec.android.milksdk.core.ecomm.purchase.event.AddShippingInfoRequest;
import com.sec.android.milksdk.core.ecomm.purchase.event.AddressCheckRequest;
import com.sec.android.milksdk.core.ecomm.purchase.event.AddressCheckResponse;
import com.sec.android.milksdk.core.ecomm.purchase.event.CityStateLookupRequest;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.util.Logger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.IntentActions;

/**
 * Central dispatcher for cart, checkout, order and OTP request events. Each request is forwarded
 * to the cart, order, inventory or purchase-flow helpers. Most helpers return false when a call
 * cannot be issued; in that case a failure response carrying code -1 is posted here. When a call
 * is accepted, nothing is posted here and the real result arrives later through the helper's own
 * callback path.
 */
public class EcommManager extends BaseManager implements CartListener {
    private static final String TAG;
    public BaseAnalyticsHelper analyticsHelper;
    com.sec.android.milksdk.util.AuthLogger eventLogger;
    AuthMediator mediator;
    EventMediator mediator2;
    private long lastEventTime;
    private boolean cartFlag = false;
    private boolean cartCreated = false;
    private EcomShippingInfoPayload shippingInfo = null;
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String storedCartId = null;
    private String encryptionKey = null;
    private String encryptionKey2 = null;
    private String pendingTrackingId = null;
    /**
     * Set together with pendingTrackingId, and only after an accepted tracked add-to-cart.
     */
    private boolean addToCartPending = false;
    private BaseRequestEvent currentEvent = null;
    private int retryCount = 0;
    /**
     * Provider info per cart, keyed by cart id string.
     */
    private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap();
    /**
     * Name recorded for each flow template.
     */
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap();
    private boolean cartLoaded = false;
    private PurchaseFlowActions callbackHolder = new PurchaseFlowActions();
    private CartActions cartActions = new CartActions();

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
            if (getCartActions().setDeliveryDateAndRemarks(resolveFlowCartId(request),request.getDeliveryDate(), request.getRemarks(), event.getTransactionId())) {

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
                    success = getCartActions().addLineItems(resolveFlowCartId(request), validTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.requestOptions, request.requestContext, request.getTransactionId(), request);
                } else {
                    success = getCartActions().addLineItemsWithoutSku(resolveFlowCartId(request), validTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.getTransactionId(), request);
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
                    success = getCartActions().addLineItems(resolveFlowCartId(request), validTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.requestOptions, request.requestContext, request.getTransactionId(), request);
                } else {
                    success = getCartActions().addLineItemsWithoutSku(resolveFlowCartId(request), validTemplate(request.getFlowTemplate()), lineItems, compositeItemId, null, request.getTransactionId(), request);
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
                notifyTrackedAddToCartFailure(((TrackedAddToCartRequest) event).getCartId(), new RetroResponseCode(-1, "CartApi.addtocart returned false"), event.getTransactionId());
            } else {
                notifyAddToCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.addtocart returned false"), event.getTransactionId());
            }
        } else if (event instanceof AddCompositeItemsRequest) {
            AddCompositeItemsRequest request = (AddCompositeItemsRequest) event;
            // Only an explicit ResultType.Failure is reported. Every other result is treated as
            // accepted.
            if (getCartActions().addLineItemsForBoth(resolveFlowCartId(request), validTemplate(request.getFlowTemplate()), request) == ResultType.Failure) {
                notifyCompositeCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof AddCompositeItemsByVersionRequest) {
            AddCompositeItemsByVersionRequest request = (AddCompositeItemsByVersionRequest) event;
            if (getCartActions().addLineItemsByVersion(resolveFlowCartId(request),validTemplate(request.getFlowTemplate()), request) == ResultType.Failure) {
                notifyCompositeCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof ApplyFinanceRequest) {
            ApplyFinanceRequest request = (ApplyFinanceRequest) event;
            // A finance failure is reported through the composite-cart failure notifier, with the
            // same message text used for composite adds.
            if (!getCartActions().applySamsungFinance(resolveFlowCartId(request),request.financePayload, event.getTransactionId())) {
                notifyCompositeCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.addCompositeToCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof SubmitCartRequest) {
            SubmitCartRequest request = (SubmitCartRequest) event;
            if (getCartActions().submitCart(resolveFlowCartId(request),request.submitPayload, null, request.submitOptions, request.getTransactionId())) {

            } else {
                notifySubmitCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.submit returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteCartRequest) {
            // The request is held as a CartRequest because only the cart id is needed from it.
            CartRequest request = (DeleteCartRequest) event;
            if (getCartActions().deleteCart(resolveFlowCartId(request),null)) {
                // The template is looked up from the id carried on the request, not from the
                // resolved id. An unknown template leaves all stored cart ids untouched.
                EcomFlowTemplate mTemplate = findFlowTemplateForCartId(request.getCartId());
                if (!EcomFlowTemplate.unknown.equals(mTemplate)) {
                    setCartId(null, mTemplate);
                    // When the default ecom cart is deleted, a replacement is created right away
                    // so that the ecom flow keeps a cart. Other templates are only cleared.
                    if (EcomFlowTemplate.ecom == mTemplate) {
                        getCartActions().createCart(null, null, null, null, null, EcomFlowTemplate.ecom);
                    }
                }
            } else {
                notifyDeleteCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteCart returned false"), event.getTransactionId());
            }
        } else if (event instanceof RemoveFromCartRequest) {
            RemoveFromCartRequest request = (RemoveFromCartRequest) event;
            String compositeItemId = null;
            CompositeCartLineItem compositeCartLineItem = request.compositeCartLineItem;
            if ( compositeCartLineItem!=null ) {
                compositeItemId = compositeCartLineItem.getCompositeCartLineItemCompositeCartLineItemId();
            }
            if (getCartActions().deleteLineItem(resolveFlowCartId(request), request.lineItemId, compositeItemId, null, request.getTransactionId())) {

            } else {
                notifyRemoveFromCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.removefromcart returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteLineItemsRequest) {
            DeleteLineItemsRequest request = (DeleteLineItemsRequest) event;
            if (getCartActions().deleteMultipleLineItems(resolveFlowCartId(request),request.getLineItemIds(), null, request.getTransactionId())) {

            } else  {
                notifyDeleteLineItemsFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteMultipleLineItem returned false"), event.getTransactionId());
            }
        } else if (event instanceof DeleteChildLineItemsRequest) {
            DeleteChildLineItemsRequest request = (DeleteChildLineItemsRequest) event;
            if (getCartActions().deleteLineItems(resolveFlowCartId(request),request.parentLineItemId, request.childLineItemIds, event.getTransactionId())) {

            } else  {
                notifyCompositeCartFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.deleteMultipleChildLineItem returned false"), event.getTransactionId());
            }
        } else if (event instanceof PreCheckoutRequest) {
            PreCheckoutRequest request = (PreCheckoutRequest) event;
            if (getCartActions().preCheckout(resolveFlowCartId(request),null, request.getTransactionId())) {

            } else {
                notifyPreCheckoutFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.postPreCheckout returned false"), event.getTransactionId());
            }
        } else if (event instanceof ApplyDiscountRequest) {
            ApplyDiscountRequest request = (ApplyDiscountRequest) event;
            if (getCartActions().applyDiscount(resolveFlowCartId(request),null, request.getTransactionId())) {

            } else  {
                notifyApplyDiscountFailure(request.getCartId(), new RetroResponseCode(-1, "CartApi.applyDiscount returned false"), event.getTransactionId());
            }
        } else if (event instanceof ProviderInfoRequest) {
            ProviderInfoRequest request = (ProviderInfoRequest) event;

            // Only a synchronous refusal posts a ProviderInfoResponse here. On acceptance, the
            // response comes from the async result.
            if (!getCartActions().getProviderInfo(resolveFlowCartId(request), null, request.getTransactionId())) {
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
                success = getCallbackHolder().addShippingAddress(resolveFlowCartId(request), request.savedAddress, null,event.getTransactionId());
            } else if (request.shippingInfo != null) {
                success = getCallbackHolder().addShippingInfo(resolveFlowCartId(request), request.shippingInfo, request.shippingOptions, null,event.getTransactionId());
            }
            if (!success) {
                notifyAddShippingInfoFailure(request.getCartId(), new RetroResponseCode(-1, "purchaseflowapi.addshippinginfo returned false"), event.getTransactionId());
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
        } else if (event instanceof OrderQueryRequest) handleOrderQuery(event);
        else if (event instanceof OrderDetailRequest) handleOrderDetail(event);
        else if (event instanceof OrderListRequest) handleOrderList(event);
        else if (event instanceof ApplyDiscountEvent) handleApplyDiscountEvent(event);
        else if (event instanceof OrderCancelRequest) handleOrderCancel(event);
        else if (event instanceof RefreshCartRequest) {

            RefreshCartRequest request = (RefreshCartRequest) event;
            if(!getCartActions().refreshCartWithSession(resolveFlowCartId(request),null,event.getTransactionId(), request.sessionId)) {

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
                if (getCartActions().updateCartItem(resolveFlowCartId(request),cartItemId, compositeItemId, payload, null,event.getTransactionId())) {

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
                String cartId = resolveFlowCartId(request);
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
            if( getCartActions().setShippingMethod(resolveFlowCartId(request),method2,null, event.getTransactionId()) ){

            } else {
                BaseEvent returnEvent = new SetShippingMethodResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addshippingmethod returned false"));
            }
        } else if (event instanceof ShippingOptionsRequest) {
            CartRequest request = (ShippingOptionsRequest) event;
            if( getCartActions().getShippingOptions(resolveFlowCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new ShippingOptionsEvent(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.getshippingoptions returned false"));
            }
        } else if (event instanceof AddPromoCodeRequest) {
            AddPromoCodeRequest request = (AddPromoCodeRequest) event;
            if( getCartActions().addPromoCode(resolveFlowCartId(request),request.promoCodes, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPromoEvent(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpromocodes returned false"));
            }
        } else if (event instanceof AddPromoCodeV4Request) {
            AddPromoCodeV4Request request = (AddPromoCodeV4Request) event;
            if( getCartActions().addPromoCode(resolveFlowCartId(request),request.promoCodes, null, event.getTransactionId()) ) {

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
            if( getCartActions().addPaymentEncrypted(resolveFlowCartId(request),request.paymentMethod, request.encryptedData, request.keyId, request.billingAddress, null, event.getTransactionId()) ) {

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
            if( getCartActions().addSamsungPayPayment(resolveFlowCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentsamsungpay returned false"));
            }
        } else if (event instanceof AddPayPalPaymentRequest) {
            AddPayPalPaymentRequest request = (AddPayPalPaymentRequest) event;
            if( getCartActions().addPayPalPayment(resolveFlowCartId(request),request.payPalToken, null,event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentpaypal returned false"));
            }
        } else if (event instanceof AddExistingBillingRecordRequest) {
            AddExistingBillingRecordRequest request = (AddExistingBillingRecordRequest) event;
            if( getCartActions().addExistingBillingRecord(resolveFlowCartId(request),request.billingRecordId, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new AddPaymentResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.addpaymentwithexisitingbillingrecord returned false"));
            }
        } else if (event instanceof SamsungPaySoftSubmitRequest) {
            CartRequest request = (SamsungPaySoftSubmitRequest) event;
            if( getCartActions().spaySoftSubmit(resolveFlowCartId(request),null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new SamsungPaySoftSubmitResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.spaysoftsubmit returned false"));
            }
        } else if (event instanceof ApplicableBillingRecordsRequest) {
            ApplicableBillingRecordsRequest request = (ApplicableBillingRecordsRequest) event;
            // An accepted call posts nothing here. The billing records arrive through the async
            // response.
            if( getCartActions().getApplicableBillingRecords(resolveFlowCartId(request), request.paymentMethod, null, event.getTransactionId()) ) {}
            else {
                BaseEvent returnEvent = new ApplicableBillingRecordsResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.getapplicablebillingrecords returned false"));
            }
        } else if (event instanceof RemoveBillingRecordRequest) {
            RemoveBillingRecordRequest request = (RemoveBillingRecordRequest) event;
            if( getCartActions().deleteBillingRecord(resolveFlowCartId(request),request.billingRecordId, null, event.getTransactionId()) ) {

            } else {
                BaseEvent returnEvent = new RemoveBillingRecordResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.removebillingrecord returned false"));
            }
        } else if (event instanceof SetFinancePlanRequest) {
            SetFinancePlanRequest request = (SetFinancePlanRequest) event;
            if( getCartActions().setFinancePlan(resolveFlowCartId(request),request.financePlan, event.getTransactionId()) ) {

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
            if(!getCallbackHolder().submitTdBankCreditApplication(resolveFlowCartId(request),request.applicationData,request.consentInfo, event.getTransactionId())) {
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
            AuthEvent stateChangedEvent = (SignedInEvent) event;

            Logger.e(TAG, "SAModuleStatusChanged received, status = " + ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus());
            // Only status values 2 and 4 trigger the wipe below. Any other status is logged above
            // and then ignored.
            if( ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus() == 2 ||
                ((SignedInEvent.SignedInPayload) stateChangedEvent.getPayload()).getStatus() == 4 ) {

                // Forgets the cart ids for every flow template and the cached shipping info before
                // the databases are cleared. After this, no later request can resolve to a cart
                // from the previous account state.
                setCartId(null, EcomFlowTemplate.all);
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
            if(!getCartActions().addAssurantWarranty(resolveFlowCartId(request),request.lineItemId,request.warrantySku,request.warrantyInfo, event.getTransactionId())) {
                BaseEvent returnEvent = new AssurantWarrantyResponse(event.getTransactionId());
                returnEvent.setCartId(request.getCartId());
                postResultWithCode(returnEvent, new RetroResponseCode(-1, "cartapi.putassurantwarrantyinfo returned false"));
            }
        } else if (event instanceof ChildAssurantWarrantyRequest) {
            ChildAssurantWarrantyRequest request = (ChildAssurantWarrantyRequest) event;
            if(!getCartActions().addChildAssurantWarranty(resolveFlowCartId(request),request.parentLineItemId,request.childLineItemId,request.warrantySku,request.warrantyInfo,event.getTransactionId()) ) {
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
            setCartId(null, findFlowTemplateForCartId(cartId));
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
            setCartId(null,EcomFlowTemplate.ecom);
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
            requestJwtDecode((DecodeJwtRequestEvent) event);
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
}
