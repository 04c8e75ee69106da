package com.sec.android.milksdk.core.net.ecom;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationInfo;
import com.samsung.ecom.net.ecom.api.model.EcomCarrierActivationStatusInfo;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.ecom.api.model.EcomShipmentLabelPayload;
import com.samsung.ecom.net.ecom.api.request.EcomCarrierActivateRequest;
import com.samsung.ecom.net.ecom.api.request.EcomCarrierActivateStatusRequest;
import com.samsung.ecom.net.ecom.api.request.EcomGetCouponsRequest;
import com.samsung.ecom.net.ecom.api.request.EcomGuestSearchPostRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderCancelLineItemRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderCancelRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderGetRequest;
import com.samsung.ecom.net.ecom.api.request.EcomOrderReturnLineItemPostRequest;
import com.samsung.ecom.net.radon.api.model.RadonPromotionEligibilityResultPayload;
import com.samsung.ecom.net.radon.api.request.RadonApiCheckPromotionEligibility;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestDiscountApplyPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestReturnOrderPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiGuestSearchPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiOrderCancelLineItemPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonOrderShipmentLabelGetRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.event.EcbCheckPromotionEligibilityResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbGetCouponsResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelLineItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCarrierActivateResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCarrierActivateStatusResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderDiscountApplyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetShipmentLabelResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGuestSearchResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderRefundResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderReturnLineItemPostResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciCheckPromotionEligibilityInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGetCouponsInput;
import com.sec.android.milksdk.core.net.ecom.event.EciGuestOrderRefundInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelLineItemInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCarrierActivateInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCarrierActivateStatusInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderDiscountApplyInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetShipmentLabelInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGuestSearchInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderReturnLineItemInput;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.net.EventBusVisitor;

public class EcomVisitor
        extends EventBusVisitor {

    public static String APP_ID = "your-app-id";
    
    protected final String API_VERSION_V1 = EcomAPIVersion.API_VERSION_1.toString();
    protected final String API_VERSION_V2 = EcomAPIVersion.API_VERSION_2.toString();
    protected final String API_VERSION_V3 = EcomAPIVersion.API_VERSION_3.toString();
    /**
     * Compared by equals against API_VERSION_V3 to pick request versions; any other value selects
     * V2.
     */
    protected String mSDKVersion = DEFAULT_API_VERSION_ECOM;
    /**
     * Always null; it is passed as the cookies argument to every Ecom request built here.
     */
    final String COOKIES = null;

    /**
     * Initialised during construction from mAppContext, which therefore has to be set before this
     * field initialiser runs.
     */
    protected final String mAgent = EcomUtil.getAgent(mAppContext);
    protected final String mUserAgent = EcomUtil.getUserAgent(mAppContext);

    public void visitRadon(EciOrderCancelLineItemInput input) {

        // Stays null when no guest input is given or it fails checkGuestInput; the cancel request
        // is then built with a null search token.
        String searchToken = null;
        EciOrderGuestSearchInput eciOrderGuestSearchInput = new EciOrderGuestSearchInput(input.getGuestInput());
        // The guest search runs only when the wrapped input is non-null and passes
        // checkGuestInput, so that an invalid guest never triggers a search call.
        if (eciOrderGuestSearchInput.getInput() != null && checkGuestInput(eciOrderGuestSearchInput.getInput())) {
            RadonApiRequest searchApi = new RadonApiGuestSearchPostRequest(eciOrderGuestSearchInput.getInput());
            searchApi.setUserAgent(mUserAgent);
            searchApi.setJwToken(input.jwt == null ? null : input.jwt.token);
            EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(searchApi);
            // sendRequest must finish before the header is read below; the token from this search
            // feeds the cancel request that follows.
            sendRequest(input, tokReq);
            // The token is read from a response header, not the body (the search request is typed
            // Void). If the code, headers or header is missing, searchToken stays null and the
            // cancel still goes out without it.
            if (tokReq.getCode() != null && tokReq.getCode().headers != null && tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
            }
        }
        Logger.e("debug_robin in visitRadon", "Cancel Line Item has been started");
        // The cancel runs whether or not a token was found, so a failed search still yields a
        // cancel response rather than none.
        RadonApiRequest orderApi = new RadonApiOrderCancelLineItemPostRequest(searchToken, input.getOrderId(), input.getInput());
        orderApi.setUserAgent(mUserAgent);
        orderApi.setJwToken(input.jwt == null ? null : input.jwt.token);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainer>> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);
        Logger.e("debug_robin in visitRadon", "cancel request sent");
        // The Radon payload is unwrapped by getResultFromRadonResponse before being placed in the
        // event.
        sendResponse(input, new EcbOrderCancelLineItemResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));
    }
    
    /**
     * Order Get Method.
     */

    public void visit(EciOrderGetInput input) {

        JwtApiRequest<EcomOrderContainer> orderApi;
        
        // Any version other than V3 (including the default) falls back to V2. V1 is never chosen
        // here.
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
    	
        // Same rule as order get: V3 only when mSDKVersion equals it exactly, V2 otherwise.
        if (this.mSDKVersion.equals(this.API_VERSION_V3))
        {
        	ver = API_VERSION_V3;
        }
        else
        {
        	ver = API_VERSION_V2;
        }
        	
        // Any exception is logged and swallowed, so the caller gets no response event at all in
        // that case.
        try {
            String searchToken = input.getSearchToken();
            // A caller-supplied search token skips the guest search. Only when it is null is a
            // search run with the guest payload.
            if (searchToken == null) {
                // Get a search token
                EciOrderGuestSearchInput ssPayload = new EciOrderGuestSearchInput(input.getGuestPayload());
                // The search uses the same API version chosen above, so the search and the return
                // call always agree on V2 or V3.
                JwtApiRequest<Void> sapi = new EcomGuestSearchPostRequest(ver, APP_ID, mAgent, COOKIES, ssPayload.getInput(), mUserAgent);
                sapi.setJwToken(input.jwt == null? null:input.jwt.token);
                EcomTokenRequest<Void> tokReq = new EcomTokenRequest<>(sapi);
                sendRequest(input, tokReq);

                if (tokReq.getCode() != null &&
                        tokReq.getCode().headers != null &&
                        tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                    searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
                }
            }
            JwtApiRequest<EcomOrderContainer> orderApi = new EcomOrderReturnLineItemPostRequest(ver, APP_ID, mAgent, COOKIES, searchToken,
                    input.getOrderId(), input.getPayload(), mUserAgent);
            orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
            EcomTokenRequest<EcomOrderContainer> tokReq = new EcomTokenRequest<>(orderApi);
            sendRequest(input, tokReq);
            Logger.log(TAG, "tokReq");

            String lineItemId = null;
            // Only the first line item's id is reported. A null payload or null first entry leaves
            // it null, but an empty list throws IndexOutOfBoundsException, which the catch below
            // swallows.
            if(input.getPayload() != null && input.getPayload().get(0) != null) {
                lineItemId = input.getPayload().get(0).mLineItemId;

            }
            // With guest details, they are echoed back in the response. Without them, the five
            // guest fields are passed as null.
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
            Logger.logException(TAG, "ERROR: " + e.getMessage(), e);
        }
    }

    


    /**
     * Order GuestSearch Method.
     */
    //Order Search post
    public void visitRadon(EciOrderGuestSearchInput input) {
        RadonApiRequest api = new RadonApiGuestSearchPostRequest(input.getInput());
        api.setJwToken(input.jwt == null ? null : input.jwt.token);
        api.setUserAgent(mUserAgent);
        EcomTokenRequest<RadonResponsePayload<EcomOrderContainerSearch>> tokReq = new EcomTokenRequest<>(api);
        sendRequest(input, tokReq);

        // The raw response code is forwarded, so the receiver can tell an HTTP failure from an
        // empty result.
        sendResponse(input, new EcbOrderGuestSearchResponse(input.getId(),
                tokReq.getCode(),
                getResultFromRadonResponse(tokReq.getResult())));
    }

    /**
     * Method to refund the order
     */
	public void visitRadon(EciGuestOrderRefundInput input) {

		RadonApiRequest api;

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

        // An empty payload is sent; the coupon call takes no caller input beyond the JWT.
        EcomGetCouponsRequestPayload inputPayload = new EcomGetCouponsRequestPayload();
        // Coupons always use V1, whatever mSDKVersion says.
        JwtApiRequest<EcomGetCouponsResponsePayload> getCouponsApi = new EcomGetCouponsRequest(this.API_VERSION_V1, APP_ID, mAgent, COOKIES, mUserAgent, inputPayload);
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
        // The country comes from ConfigStore and defaults to an empty string when it is not
        // configured.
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
        // Carrier activation and its status always use V2, whatever mSDKVersion says.
        JwtApiRequest<EcomCarrierActivationInfo> activateApi =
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
        JwtApiRequest<EcomCarrierActivationStatusInfo> activateStatusApi =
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

        String shipmentId = input.getShipmentId();

        // Guest search runs only when valid guest input is given
        if(input.getGuestInput() == null || !checkGuestInput(input.getGuestInput())) {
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
            // The token header is null-checked at each level. On any miss the label request is
            // built with a null token.
            if(tokReq.getCode() != null && tokReq.getCode().headers != null && tokReq.getCode().headers.get("x-ecom-order-search-token") != null) {
                searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");
            }
            orderApi = new RadonOrderShipmentLabelGetRequest(searchToken, input.getOrderId(), shipmentId);
            orderApi.setUserAgent(mUserAgent);
        }

        // The JWT is set once after either branch, so both the tokened and untokened label
        // requests carry it.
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
        // Whole-order cancel always uses V1 and passes the external reference id along with the
        // order id.
        JwtApiRequest<EcomApiStatus> orderApi =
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

    	JwtApiRequest<EcomOrderContainer> orderApi;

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

    		JwtApiRequest<Void> searchApi;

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

			// Unlike the other guest-search paths, this reads the header with no null checks, so a
			// missing response code or headers map throws here and no response event is sent.
			String searchToken = tokReq.getCode().headers.get("x-ecom-order-search-token");

	        if (this.mSDKVersion.equals(this.API_VERSION_V3))
	        {
	        	// This constructor takes the search token before COOKIES, unlike the user-order
	        	// form above, which has no token argument.
	        	orderApi =
	                    new EcomOrderCancelLineItemRequest(this.API_VERSION_V3, APP_ID, this.mAgent, searchToken, this.COOKIES, input.getOrderId(), input.getInput(), this.mUserAgent);
	        }
	        else
	        {
	        	orderApi =
	                    new EcomOrderCancelLineItemRequest(API_VERSION_V2, APP_ID, mAgent, searchToken, COOKIES, input.getOrderId(), input.getInput(), mUserAgent);
	        }

		}
		orderApi.setJwToken(input.jwt == null? null:input.jwt.token);
		EcomTokenRequest<EcomOrderContainer> tokReq = new EcomTokenRequest<>(orderApi);
        sendRequest(input, tokReq);

        sendResponse(input, new EcbOrderCancelLineItemResponse(input.getId(),
                tokReq.getCode(),
                tokReq.getResult()));
    }
    
}
