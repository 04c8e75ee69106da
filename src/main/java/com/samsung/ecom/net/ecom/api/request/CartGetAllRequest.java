/*
 * Builds the GET that returns every cart of the user. It sends no body, so null goes up as the
 * input, and only the common ecom headers travel with it.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;

import java.util.List;

import retrofit2.Call;

/**
 * Lists the user's carts.
 * <p>GET {version}/carts</p>
 */
public class CartGetAllRequest extends EcomApiRequest<Void, List<EcomShoppingCart>> {
    public CartGetAllRequest(String apiVersion, String appId, String agent, String cookies, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
    }

    @Override
    protected Call<List<EcomShoppingCart>> getRetrofitCall(EcomService service) {
        // Headers are built here, when the call is made, so the JWT sent is the one held at that
        // moment and not at construction.
        return service.getCarts(mApiVersion, getHeaders());
    }
}
