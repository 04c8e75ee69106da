/*
 * Stores a wishlist id and builds a bodiless call that answers with a list of wishlists.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;

import java.util.List;

import retrofit2.Call;

/**
 * Fetches the user's wishlist; a wishlist id, when given, goes along as a query parameter.
 * <p>GET {version}/identity/wishlists</p>
 */
public class GetWishlistRequest extends EcomApiRequest<Void, List<EcomWishlist>> {
    /**
     * Passed through to the service unchanged, with no check or default here, so a null from the
     * caller reaches the service method.
     */
    private final String wishlistId;

    public GetWishlistRequest(String apiVersion, String appId, String agent, String cookies, String wishlistId, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, null);
        this.wishlistId = wishlistId;
    }

    @Override
    protected Call<List<EcomWishlist>> getRetrofitCall(EcomService service) {
        return service.getWishlist(mApiVersion, getHeaders(), wishlistId);
    }
}
