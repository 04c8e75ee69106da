/*
 * Request body listing the order line items to return, mapped by Gson to the JSON key line_items.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ecom.api.model.EcomOrderReturnLineItemPayload;

import java.util.List;

public class RadonOrderReturnLineItemsInputWrapper {
    @SerializedName("line_items")
    public List<EcomOrderReturnLineItemPayload> lineItems;
}
