/*
 * Builds a new warranty-info body from the serial and mobile numbers and PUTs it to one line item
 * of one cart, answering the updated cart. The two getters return the line item id and the serial
 * number held in the body after construction.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartAssurantWarrantyInfo;

import retrofit2.Call;

/**
 * Sets the warranty (Assurant) device info, serial and mobile number, of a cart line item.
 * <p>PUT {version}/carts/{cartId}/line-items/{lineItemId}/warranty-info</p>
 */
public class CartAssurantWarrantyInfoRequest extends EcomApiRequest<EcomShoppingCartAssurantWarrantyInfo, EcomShoppingCart> {
    private final String cartId;
    private final String lineItemId;

    public CartAssurantWarrantyInfoRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String lineItemId, String serialNumber, String mobileNumber, String userAgent) {
        // A new body is created for each request and filled after super, because mInput is only
        // assigned by the super constructor.
        super(apiVersion, appId, agent, cookies, userAgent, new EcomShoppingCartAssurantWarrantyInfo());
        mInput.serialNumber = serialNumber;
        mInput.mobileNumber = mobileNumber;
        this.cartId = cartId;
        this.lineItemId = lineItemId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    /**
     * Reads back from the body, so it returns whatever serial number was passed, null included.
     */
    public String getSerialNumber() {
        return mInput.serialNumber;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartWarrantyInfo(mApiVersion, getHeaders(), cartId, lineItemId, mInput);
    }
}
