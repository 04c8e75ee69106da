/*
 * Holds a trade-in id and three amounts, each nested as an object with a single text field.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Exchange (trade-in) transaction: its id and the estimated discount.
 */
public class EcomExchangeResponsePayload {
    @SerializedName("id")
    public String id;

    @SerializedName("estimated_discount")
    public EstimatedDiscount estimatedDiscount;

    /** Amounts of the exchange offer, each as text. */
    public static class EstimatedDiscount {
        @SerializedName("exchange_value")
        public Amount exchangeValue;

        @SerializedName("exchange_discount")
        public Amount exchangeDiscount;

        @SerializedName("total")
        public Amount total;
    }

    /**
     * Wraps a single amount string that callers parse themselves; it is shared by all three
     * estimated-discount values.
     */
    public static class Amount {
        @SerializedName("amount")
        public String amount;
    }
}
