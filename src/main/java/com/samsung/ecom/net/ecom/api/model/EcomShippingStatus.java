/*
 * Gson model of one shipment's tracking details: number, URL, delivery date, carrier id, method
 * name and quantity, all kept as strings, so a JSON quantity of 3 is read as "3".
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShippingStatus {

    @SerializedName("tracking_number")
    public String trackingNumber;

    @SerializedName("tracking_url")
    public String trackingUrl;

    @SerializedName("delivery_date")
    public String deliveryDate;

    @SerializedName("fulfillment_carrier_id")
    public String fulfillmentCarrierId;

    @SerializedName("fulfillment_shipping_method_name")
    public String fulfillmentShippingMethodName;

    @SerializedName("quantity")
    public String quantity;
}
