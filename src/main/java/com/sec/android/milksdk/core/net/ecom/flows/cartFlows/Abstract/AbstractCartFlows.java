/*
 * Shared state and helpers for cart flows: the request context strings, the latest cart, a JWT
 * token and a response code. addCoupons sends a promo code request and records its token, code and
 * cart. getCode returns an add-on flow's code when one is present, and this flow's own code
 * otherwise.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.Abstract;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.ecom.api.request.CartPromoCodesRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.samsung.ecom.net.util.retro.request.JwtApiRequest;
import com.sec.android.milksdk.core.net.ecom.EcomTokenRequest;

public class AbstractCartFlows {
    protected String appId;
    protected String agent;
    protected String userAgent;
    protected String cookies;
    private AbstractAddOnsFlow addOnsFlow;
    protected EcomShoppingCart4 cart;
    protected String token;
    protected RetroResponseCode code;

    public AbstractCartFlows(String appId, String agent, String userAgent, String cookies){
        this.appId=appId;
        this.agent=agent;
        this.userAgent=userAgent;
        this.cookies=cookies;
    }

    /**
     * Token, code and cart are read only after send, so they reflect this request. A null result
     * leaves cart null, which makes shouldDecode return false.
     */
    protected void addCoupons(EcomPromoCodePayloadV4 promos, String jwt){
        JwtApiRequest request=new CartPromoCodesRequest("v4",appId,agent,cookies,userAgent,promos,jwt);
        EcomTokenRequest ecomRequest=new EcomTokenRequest<>(request);
        ecomRequest.send();
        token=request.getJwToken();
        code=ecomRequest.getCode();
        cart=(EcomShoppingCart4) ecomRequest.getResult();
    }

    public RetroResponseCode getCode() {
        // The add-on flow's code wins only when that flow exists and has recorded a code;
        // otherwise this flow's own code is returned.
        if(addOnsFlow!=null&&addOnsFlow.getCode()!=null){
            return addOnsFlow.getCode();
        }
        return code;
    }

    protected boolean shouldDecode(){
        return cart!=null;
    }

    protected void decodeJWTToken(){
    }

}
