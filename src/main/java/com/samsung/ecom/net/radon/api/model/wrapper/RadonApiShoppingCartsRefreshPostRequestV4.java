/*
 * Asks the cart service to refresh one cart by id and yields an EcomShoppingCart4. The cart id is
 * registered as a path param and also passed straight to refreshShoppingCartV4, together with the
 * country code, API version, headers and the optional refresh payload.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.model.RadonCartRefreshPayload;
import com.samsung.ecom.net.radon.api.request.common.RadonApiNoRetryRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;

import com.samsung.ecom.net.radon.api.CartOrderService;

import retrofit2.Call;

public class RadonApiShoppingCartsRefreshPostRequestV4 extends RadonApiNoRetryRequest<RadonCartRefreshPayload, EcomShoppingCart4> {
    final String cartId;
    String countryCode;

    public RadonApiShoppingCartsRefreshPostRequestV4(String cartId, String refreshToken, String countryCode) {
        // A null refresh token produces a null input rather than a payload wrapping null, so
        // mInput is null and that null is what reaches refreshShoppingCartV4.
        super(refreshToken != null ? new RadonCartRefreshPayload(refreshToken) : null);
        this.cartId = cartId;
        this.countryCode = countryCode;
    }


    @Override
    protected void initPathParams() {
        addPathParam("cartId", cartId);
    }

    @Override
    protected Call<RadonResponsePayload<EcomShoppingCart4>> getRetrofitCall(CartOrderService eCommerceService) {
        // The country code is forwarded exactly as the constructor received it, as the first
        // argument.
        return eCommerceService.refreshShoppingCartV4(this.countryCode, getApiVersion(), getHeaders(), cartId, this.mInput);
    }
}
