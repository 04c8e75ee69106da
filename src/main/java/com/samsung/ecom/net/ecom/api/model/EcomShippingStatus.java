package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Quantity is kept as a string exactly as the JSON sends it.
 */
public class EcomShippingStatus {

    @c("tracking_number")
    public String trackingNumber;

    @c("tracking_url")
    public String trackingUrl;

    @c("delivery_date")
    public String deliveryDate;

    @c("fulfillment_carrier_id")
    public String fulfillmentCarrierId;

    @c("fulfillment_shipping_method_name")
    public String fulfillmentShippingMethodName;

    @c("quantity")
    public String quantity;
}
