package com.sec.android.milksdk.core.ecomm;
import android.util.Pair;
import com.samsung.ecom.net.ecom.api.model.EcomCartCompositeLineItemRewards;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemBase;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemRewards;
import com.samsung.ecom.net.ecom.api.model.EcomCartSamsungRewardsInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomCityStatePair;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowCityStateLookupResponsePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.ecomm.event.model.AddCompositeToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.model.AddPromoEvent;
import com.sec.android.milksdk.core.ecomm.event.model.AddPromoV4Event;
import com.sec.android.milksdk.core.ecomm.event.model.AddToCartEvent;
import com.sec.android.milksdk.core.ecomm.event.model.BaseEvent;
import com.sec.android.milksdk.core.ecomm.event.model.CartOperationEvent;
import com.sec.android.milksdk.core.ecomm.event.model.DecodeJwtRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.model.FlowTemplateEvent;
import com.sec.android.milksdk.core.ecomm.event.model.JwtDecodeEvent;
import com.sec.android.milksdk.core.ecomm.event.model.RedemptionEligibilityEvent;
import com.sec.android.milksdk.core.ecomm.event.model.RemovePromoEvent;
import com.sec.android.milksdk.core.ecomm.event.model.ShippingEvent;
import com.sec.android.milksdk.core.ecomm.event.model.ShippingMethodUpdatedEvent;
import com.sec.android.milksdk.core.ecomm.flow.model.CartFlowEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddPromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRemovePromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartSetShippingMethodResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCloneCartResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbDecodeJwtResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbFlowCityStateLookupResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionCheckEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddPromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciDecodeJwtProductInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EcommManager extends BaseManager implements CartListener {
    private static final String TAG;
    public BaseAnalyticsHelper analyticsHelper;
    AuthMediator mediator;
    private EcbInput lastInput = null;
    private String storedValue = null;
    private String storedExtraValue = null;
    private boolean cartOperationPending = false;
    private Map<EcomFlowTemplate, String> flowTemplateCartIds = new HashMap<>();
    private CartActions cartActions = new CartActions();

    private void postCartOperationResult(String cartId, RetroResponseCode code, Long requestId) {
        // The pending flag is cleared before posting, so a subscriber reacting to the event sees
        // no operation in progress.
        cartOperationPending = false;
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
                flowTemplateCartIds.remove(EcomFlowTemplate.ecom);
                flowTemplateCartIds.remove(EcomFlowTemplate.fincar);
            } else {
                flowTemplateCartIds.remove(template);
            }
        } else {
            // A non-null id replaces any earlier id of the same template.
            flowTemplateCartIds.put(template, cartId);
        }
        FlowTemplateEvent event = new FlowTemplateEvent();
        event.flowState = cartActions.getFlowState(template);
        // The event is posted sticky so that later subscribers still receive the latest flow
        // state.
        mEventProcessor.postSticky(event);
    }

    private void handleCityStateLookupV4(EcbFlowCityStateLookupResponseV4 response, RetroResponseCode code, long requestId) {
        EcomPurchaseFlowCityStateLookupResponsePayloadV4 result = response.getResult();
        if (result != null) {
            // String.valueOf turns a null postal code into the text "null".
            String postalCode = String.valueOf(result.postalCode);
            String state;
            String city;
            // The city is checked for null but the state is not, so a non-null city with a null
            // state throws; an empty state sends nulls for both.
            if (result.city != null && !result.state.isEmpty()) {
                city = result.city;
                state = result.state;
            } else {
                city = null;
                state = null;
            }
            notifyWithFields(code, requestId, city, state, postalCode);
        }
    }

    private void handleSetShippingMethodResponse(EcbCartSetShippingMethodResponse response, RetroResponseCode code, Long requestId) {
        ShippingMethodUpdatedEvent event = new ShippingMethodUpdatedEvent(requestId);
        // Marked successful without a status message, unlike postResult; the result must be an
        // EcomShoppingCart or the cast fails.
        event.success = true;
        event.setCartId(((EcomShoppingCart) response.getResult()).cartId);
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
            EcbInput lastInput = this.lastInput;
            if (!(lastInput instanceof EciCartUpdateItemInput) && !(lastInput instanceof EciCartDeleteItemInput)
                    && !(lastInput instanceof EciCartGetShippingOptionsInput)
                    && !(lastInput instanceof EciCartSetShippingMethodInput)) {
                boolean isAddPromoInput = lastInput instanceof EciCartAddPromoInput;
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
        if (flowTemplateCartIds.get(EcomFlowTemplate.ecom) == null) {
            storeCart(cart);
            postCartResponse(code, cart, requestId);
        } else {
            List carts = cartActions.getShoppingCarts();
            List skuQuantities = new ArrayList<>();
            // Each incoming line item becomes a (sku, quantity) pair, so duplicates of one sku
            // stay as separate pairs.
            Iterator<EcomCompositeCartLineItem> lineItemIterator = cart.lineItems.iterator();
            while (lineItemIterator.hasNext()) {
                EcomCartLineItemBase base = (EcomCompositeCartLineItem) lineItemIterator.next();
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
            List<?> lineItems = buildLineItems(skuQuantities);
            // An empty or null result posts a failed clone event, yet the add call below still
            // runs with that list, so a second clone event may follow from its callback.
            if (lineItems == null || lineItems.isEmpty()) {
                // The clone result event always carries request id 1, not the caller's request id.
                EcbCloneCartResultEvent event = new EcbCloneCartResultEvent(1L, false);
                mEventProcessor.post(event);
            }
            // Items go to the ecom flow cart looked up again here; the callbacks only report the
            // clone outcome and do not store the returned cart.
            cartActions.addItemsToCart(flowTemplateCartIds.get(EcomFlowTemplate.ecom), EcomFlowTemplate.ecom, lineItems, null, new ResultCallback() {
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
}
