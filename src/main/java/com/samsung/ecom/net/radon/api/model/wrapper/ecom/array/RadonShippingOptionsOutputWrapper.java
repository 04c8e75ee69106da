/*
 * Response listing shipping options, which Gson reads from the JSON array named shipping_methods
 * rather than from the Java field name.
 */
package com.samsung.ecom.net.radon.api.model.wrapper.ecom.array;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;

import java.util.List;

public class RadonShippingOptionsOutputWrapper {
    @SerializedName("shipping_methods")
    public List<EcomShippingOptions> shippingMethods;
}
