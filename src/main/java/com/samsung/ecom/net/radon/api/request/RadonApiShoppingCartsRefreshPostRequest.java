/*
 * Asks CartOrderService to refresh one cart and returns the refreshed EcomShoppingCart, using the
 * no-retry base. A trade-in quote id, when one is given, is wrapped in a RadonCartRefreshPayload
 * that becomes the input; the cart id fills the cartId path parameter and is handed to
 * refreshCart.
 */
package com.samsung.ecom.net.radon.api.request;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.radon.api.model.RadonCartRefreshPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsRefreshPostRequest extends RadonApiNoRetryRequest<RadonCartRefreshPayload, EcomShoppingCart>
{
    final String cartId;

    public RadonApiShoppingCartsRefreshPostRequest(String cartId, String tradeInQuoteId) {
        // Example: passing null for tradeInQuoteId builds no payload, so the base receives null
        // rather than a payload holding a null id.
        super(tradeInQuoteId != null ? new RadonCartRefreshPayload(tradeInQuoteId) : null);
        this.cartId = cartId;
    }

    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart>> getRetrofitCall(CartOrderService service) {
        return service.refreshCart(getApiVersion(), getHeaders(), cartId, mInput);
    }
}
