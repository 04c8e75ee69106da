/*
 * Builds a new warranty-info body from the serial and mobile numbers and PUTs it to a child line
 * item that is addressed through its parent in the nested path. It answers the updated cart. The
 * getters return the child's id and the serial number stored in the body.
 */
package com.samsung.ecom.net.ecom.api.request;

import com.samsung.ecom.net.ecom.EcomService;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartAssurantWarrantyInfo;

import retrofit2.Call;

/**
 * Sets the warranty (Assurant) device info, serial and mobile number, of a child line item (an
 * add-on under a parent line item).
 * <p>PUT {version}/carts/{cartId}/line-items/{parentLineItemId}/line-items/{lineItemId}/warranty-info</p>
 */
public class CartChildAssurantWarrantyInfoRequest extends EcomApiRequest<EcomShoppingCartAssurantWarrantyInfo, EcomShoppingCart> {
    private final String cartId;
    private final String lineItemId;
    private final String parentLineItemId;

    /**
     * The constructor takes lineItemId before parentLineItemId, but the service call takes the
     * parent first, matching the nested path. Swapping the two at a call site targets the wrong
     * item without any error.
     */
    public CartChildAssurantWarrantyInfoRequest(String apiVersion, String appId, String agent, String cookies, String cartId, String lineItemId, String parentLineItemId, String serialNumber, String mobileNumber, String userAgent) {
        // mInput exists only after super, so the serial and mobile numbers are copied into it
        // afterwards.
        super(apiVersion, appId, agent, cookies, userAgent, new EcomShoppingCartAssurantWarrantyInfo());
        mInput.serialNumber = serialNumber;
        mInput.mobileNumber = mobileNumber;
        this.cartId = cartId;
        this.lineItemId = lineItemId;
        this.parentLineItemId = parentLineItemId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public String getSerialNumber() {
        return mInput.serialNumber;
    }

    @Override
    protected Call<EcomShoppingCart> getRetrofitCall(EcomService service) {
        return service.setCartChildWarrantyInfo(mApiVersion, getHeaders(), cartId, parentLineItemId, lineItemId, mInput);
    }
}
