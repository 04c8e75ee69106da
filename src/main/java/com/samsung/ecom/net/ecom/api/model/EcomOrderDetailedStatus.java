/*
 * Status detail for an order. It holds three single statuses, for fraud, validation and payment.
 * It also holds five string-keyed maps for trade-in, cancellation, fulfillment, return and carrier
 * activation status. A map whose key is absent from the JSON stays null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

@SuppressWarnings({"SpellCheckingInspection", "unused"})
public class EcomOrderDetailedStatus {

    @SerializedName("fraud")
    public EcomOrderStatus fraud;

    @SerializedName("validation")
    public EcomOrderStatus validation;

    @SerializedName("payment")
    public EcomOrderStatus payment;

    @SerializedName("trade_in")
    public HashMap<String, EcomOrderTradeInStatus> tradeIn;

    @SerializedName("cancellation")
    public HashMap<String, EcomOrderLineItemCancellationStatus> cancellation;

    @SerializedName("fulfillment")
    public HashMap<String, EcomOrderLineItemFulfillmentStatus> fulfillment;

    @SerializedName("returns")
    public HashMap<String, EcomOrderLineItemReturnStatus> returns;

    // The field name differs from its JSON key carrier_info. Renaming the field keeps parsing
    // intact, but changing the annotation value does not.
    @SerializedName("carrier_info")
    public HashMap<String, EcomCarrierActivationStatus> carrierActivationStatus;

}
