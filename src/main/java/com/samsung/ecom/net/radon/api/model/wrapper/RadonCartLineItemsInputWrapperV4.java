/*
 * V4 request body pairing line items with a coupon code, written by Gson under line_items and
 * coupon_code.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;

import java.util.List;

public class RadonCartLineItemsInputWrapperV4 {
    @SerializedName("line_items")
    public List<EcomCartLineItemPayloadV4> lineItems;

    @SerializedName("coupon_code")
    public String couponCode;
}
