/*
 * Sends the given list of EcomWishlistUpstream items as a JSON array body and decodes the answer
 * as a list of EcomWishlist entries.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;

import java.util.List;

import retrofit2.Call;

/**
 * Adds items to the user's wishlist and answers the wishlist.
 * <p>POST {version}/identity/wishlists</p>
 */
public class AddWishlistRequest extends EcomApiRequest<List<EcomWishlistUpstream>, List<EcomWishlist>> {
    public AddWishlistRequest(String apiVersion, String appId, String agent, String cookies, List<EcomWishlistUpstream> wishlists, String userAgent) {
        super(apiVersion, appId, agent, cookies, userAgent, wishlists);
    }

    /**
     * getHeaders belongs to EcomApiRequest, which received the app id, agent, cookies and user
     * agent in this class's constructor.
     */
    @Override
    protected Call<List<EcomWishlist>> getRetrofitCall(EcomService service) {
        return service.addWishlist(mApiVersion, getHeaders(), mInput);
    }
}
