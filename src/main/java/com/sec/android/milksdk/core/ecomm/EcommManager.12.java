package com.sec.android.milksdk.core.ecomm;
import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomAddShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomApiPurchaseFlowsAddressCheckResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomBaseAddress;
import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentUrlResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromotionEligibilityRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCreditApplicationPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlanPayload;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPDPPostalCodeLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupRequestPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomSSNPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountEncryptedPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountPayload;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankTermsAndConditions;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.model.RadonSetDeliveryDateAndRemarksParamsPayload;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.ShippingAddressHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddress;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciApplySamsungFinanceToCart;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetFinancePlanInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCheckPromotionEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddressCheckInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowCityStateLookupInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetExistingCreditApplicationsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowGetFinanceServicePublicKeyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowLinkExistingTDBankCreditAccountInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowPostalCodeLookupInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowSubmitTDBankCreditApplicationInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralSendInviteInput;
import com.sec.android.milksdk.core.net.ecom.event.EciReferralStatusInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartDeleteMultipleLineItemsInput;
import com.sec.android.milksdk.core.net.radon.event.EciCartSetDeliveryDateAndRemarksInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import shop.sdk.api.core.net.crypto.util.PayloadEncryptor;
import com.sec.android.milksdk.core.net.EcbRequestBase;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcommManager extends BaseManager implements CartListener {

    private static final String TAG = EcommManager.class.getSimpleName();
    AuthMediator mediator;
    EventMediator mediator2;
    private long lastEventTime;
    private boolean cartFlag = false;
    private boolean checkoutFlag = false;
    private EcomShippingInfoPayload shippingInfo = null;
    private EcbInput pendingInput = null;
    private EcomCartPaymentUrlResponsePayload paymentUrlResponse = null;
    private String savedCartId = null;
    private String encryptionKey = null;
    private String secondaryKey = null;
    private String activeCartId = null;
    private boolean addToCartPending = false;
    private BaseRequestEvent currentEvent = null;
    private int counter = 0;
    private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap<>();
    private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<>();
    private boolean cartLoaded = false;

    private PurchaseFlowActions callbackHolder = new PurchaseFlowActions();
    private CartActions cartActions = new CartActions();
    public BaseAnalyticsHelper analyticsHelper;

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
                        request.setTag(callback);
                        mEventProcessor.post(request);
                    }
                } else {
                    EcbRequestBase<EcbInput> request = new EcbRequest(input);
                    request.setTag(callback);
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

                ShippingAddress shippingAddress = ShippingAddressHelper.getInstance().getShippingAddress(shippingAddressId);

                // An id that matches no stored address sends nothing yet still returns true, so
                // true here means the arguments were accepted, not that a request went out.
                if (shippingAddress != null) {
                    EcomShippingInfoPayload shippingInfo = ShippingAddressHelper.getInstance().toShippingInfoPayload(shippingAddress);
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
                    ShippingAddressHelper.getInstance().markAddressUsed(shippingAddressId);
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
                    creditApplicationPayload.creditApplication.tdBankCreditApplicationPiiEncrypted = PayloadEncryptor.encrypt(ssnJson, encryptionKey);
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
                    encryptedPayload.tdBankExistingAccountEncrypted = PayloadEncryptor.encrypt(accountPayloadJson, encryptionKey);
                } catch (Exception e) {
                    // Any encryption error ends the call with false and nothing is sent.
                    Logger.f(TAG, "Error while encrypting", e);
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
            request.setTag(callback);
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

    private class CartActions {

        private EcomBillingInfo billingInfo = null;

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

    private static enum ResultType {
        Success,
        Failure,
        Retry,
        Pending
        ;
    }
}
