package com.sec.android.milksdk.core.ecomm;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.cart.event.CancelRetryEvent;
import com.sec.android.milksdk.core.ecomm.cart.event.CartMessageEvent;
import com.sec.android.milksdk.core.ecomm.cart.event.RedemptionOtpInitEvent;
import com.sec.android.milksdk.core.ecomm.cart.event.RetroErrorEvent;
import com.sec.android.milksdk.core.ecomm.flow.event.RetryMessageEvent;
import com.sec.android.milksdk.core.ecomm.order.event.RefundResultEvent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRedemptionOtpInitResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralSendInviteResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbReferralStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV3Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddInputV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddPromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartCreateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartDeleteItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetShippingOptionsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartSetShippingMethodInput;
import com.sec.android.milksdk.core.net.ecom.event.EciCartUpdateItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciFlowAddShippingInput;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetStatusResponseEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralSendInviteResponseEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.Logger;
import shop.app.sdk.base.AppResourceIds;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EcommManager extends BaseManager implements CartListener 
{
	private final static String TAG;
	private static EcommManager instance = null;
	private EcbInput pendingInput = null;
	private Long pendingRequestId = null;
	private boolean addToCartPending = false;
	/**
	 * Maps a retried request id to the id of the request it replaces. A concurrent map is used
	 * because entries are read and removed from the resend path.
	 */
	protected Map<Long, Long> requestIdMap = new ConcurrentHashMap<>();
	public BaseAnalyticsHelper analyticsHelper;

	AuthLogger eventLogger;
	AuthMediator mediator;

	private Map<String, RadonCartProviderInfo2> cartProviderInfos = new HashMap<String, RadonCartProviderInfo2>();
	private Map<EcomFlowTemplate, String> flowTemplateNames = new HashMap<EcomFlowTemplate, String>();
	private PurchaseFlowActions callbackHolder = new PurchaseFlowActions();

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
			Method m = (Method) input.getClass().getMethod("getCartId");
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
				getCallbackHolder().addShippingInfo(input.getCartId(), (EcomShippingInfoPayload) input.getBody().shippigInfo, (ResultCallback) responseCallback);
			}
			else if (this.pendingInput instanceof EciCartGetInput)
			{
				EciCartGetInput input = (EciCartGetInput)this.pendingInput;
				getEHelper().getCart(input.getCartId(), (ResultCallback) responseCallback);
			}
			else if (this.pendingInput instanceof EciCartAddInput)
			{
				EciCartAddInput input = (EciCartAddInput)this.pendingInput;
				String cEventDetail = analyticsHelper.getCachedEventDetail(pendingRequestId);
				String cEventName = analyticsHelper.getCachedEventName(pendingRequestId);
				cEventDetail = cEventDetail == null ? "Retry" : cEventDetail;
				cEventName = cEventName != null ? "Retry" : cEventName;
				getEHelper().addToCart(input.getCartId(), findFlowTemplateForCartId(input.getCartId()), input.getBody(), input.getParentLineItemId(), (ResultCallback) responseCallback, cEventName, cEventDetail, originalId, null);
			}
			else if (this.pendingInput instanceof EciCartAddInputV4)
			{
				EciCartAddInputV4 input = (EciCartAddInputV4)this.pendingInput;
				String cEventDetail = analyticsHelper.getCachedEventDetail(pendingRequestId);
				String cEventName = analyticsHelper.getCachedEventName(pendingRequestId);
				cEventDetail = cEventDetail == null ? "Retry" : cEventDetail;
				cEventName = cEventName != null ? "Retry" : cEventName;
				getEHelper().addToCart(input.getCartId(), findFlowTemplateForCartId(input.getCartId()), input.getBodyV4(), input.getParentLineItemId(), (ResultCallback) responseCallback, cEventName, cEventDetail, originalId, null);
			}
			else if (this.pendingInput instanceof EciCartUpdateItemInput)
			{
				EciCartUpdateItemInput input = (EciCartUpdateItemInput)this.pendingInput;
				// The config prefix decides the update format: exactly "v1", ignoring case, sends
				// the older body, and anything else, including a missing value, sends the V4 body.
				if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1"))
				{
					getEHelper().updateCartItem(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), input.getBody(), (ResultCallback) responseCallback, originalId);
				}
				else
				{
					getEHelper().updateCartItemV4(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), input.getBodyV4(), (ResultCallback) responseCallback, originalId);
				}
			}
			else if (this.pendingInput instanceof EciCartDeleteItemInput)
			{
				EciCartDeleteItemInput input = (EciCartDeleteItemInput)this.pendingInput;
				getEHelper().deleteCartItem(input.getCartId(), input.getLineItemId(), input.getParentLineItemId(), (ResultCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartGetShippingOptionsInput)
			{
				EciCartGetShippingOptionsInput input = (EciCartGetShippingOptionsInput)this.pendingInput;
				getEHelper().getShippingOptions(input.getCartId(), (ShippingCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartSetShippingMethodInput)
			{
				EciCartSetShippingMethodInput input = (EciCartSetShippingMethodInput)this.pendingInput;
				getEHelper().setShippingMethod(input.getCartId(), input.getBody(), (ResultCallback) responseCallback, originalId);
			}
			else if (this.pendingInput instanceof EciCartAddPromoInput)
			{
				EciCartAddPromoInput input = (EciCartAddPromoInput)this.pendingInput;
				getEHelper().addPromoCode(input.getCartId(), input.getBody().promoCode, (ResultCallback) responseCallback, originalId);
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
}
