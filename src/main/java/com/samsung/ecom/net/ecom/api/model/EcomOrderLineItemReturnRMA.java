/*
 * One rma entry: shipping labels, shipping method, tracking info per key, item counts per key and
 * a status.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnRMA {

    /**
     * Values for comparison with shippingMethod. Parsing never applies them, so any string the
     * server sends is kept as is.
     */
    public static final String SHIPPING_GROUND = "ground";
    public static final String SHIPPING_FREIGHT = "freight";
    @SerializedName("label")
    public List<EcomOrderLineItemReturnRMALabel> label;
    @SerializedName("shipping_method")
    public String shippingMethod;
    /**
     * This key is camelCase, unlike the snake_case keys around it, so it must stay exactly as
     * written.
     */
    @SerializedName("trackingInfo")
    public HashMap<String, EcomOrderLineItemReturnRMATrackingInfo> trackingInfo;
    @SerializedName("items")
    public HashMap<String, Integer> items;
    @SerializedName("status")
    public String status;
}
