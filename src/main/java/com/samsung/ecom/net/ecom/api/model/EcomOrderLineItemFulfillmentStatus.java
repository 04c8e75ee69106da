/*
 * Counts per fulfillment state for one entry of the fulfillment map, read from capitalised JSON
 * keys rather than snake_case keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomOrderLineItemFulfillmentStatus {
    /**
     * Every count here is a primitive int, so a state absent from the JSON reads as 0.
     */
    @SerializedName("LabelGenerated")
    public int labelGenerated;

    @SerializedName("Shipped")
    public int shipped;

    @SerializedName("InTransit")
    public int inTransit;

    @SerializedName("OutForDelivery")
    public int outForDelivery;

    @SerializedName("Delivered")
    public int delivered;

    @SerializedName("PartiallyDelivered")
    public int partiallyDelivered;

    /**
     * The field is spelled backOrdered while the key is Backordered. The annotation, not the field
     * name, decides which key matches.
     */
    @SerializedName("Backordered")
    public int backOrdered;

    @SerializedName("Refused")
    public int refused;

    @SerializedName("AtHub")
    public int atHub;

    @SerializedName("Installed")
    public int installed;

    @SerializedName("ReplacementInitiated")
    public int replacementInitiated;

    @SerializedName("Preorder")
    public int preorder;

}
