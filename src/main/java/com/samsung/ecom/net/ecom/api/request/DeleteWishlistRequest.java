/*
 * Removes wishlist entries, given as a list of EcomWishlistDelete and sent as the body of a
 * DELETE, and returns an API status.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomApiStatus;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete;

import java.util.List;

import retrofit2.Call;

/**
 * Removes items from the user's wishlist.
 * <p>DELETE {version}/identity/wishlists</p>
 */
public class DeleteWishlistRequest extends EcomApiRequest<List<EcomWishlistDelete>, EcomApiStatus> {
    /**
     * The list is used as the input exactly as passed; an empty or null list is not checked here.
     */
    public DeleteWishlistRequest(String apiVersion, String appId, String agent, String cookies, List<EcomWishlistDelete> wishlists, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, wishlists);
    }

    @Override
    protected Call<EcomApiStatus> getRetrofitCall(EcomService service) {
        return service.deleteWishlist(mApiVersion, getHeaders(), mInput);
    }
}
