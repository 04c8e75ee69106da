/*
 * Request body holding cart line items, carried under the JSON key line_items whatever the Java
 * field is called.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;

import java.util.List;

public class RadonCartLineItemsInputWrapper {
    @SerializedName("line_items")
    public List<EcomCartLineItemPayload> lineItems;
}
