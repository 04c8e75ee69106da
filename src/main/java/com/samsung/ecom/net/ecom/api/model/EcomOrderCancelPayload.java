/*
 * Cancellation data for an order line: the line item id, rejection code and reason, cancellation
 * date, cancelled and remaining quantities, and a discount-check flag.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class EcomOrderCancelPayload {

    /**
     * Marked with the project's Optional annotation, as is the rejection reason. No other field
     * here carries that mark.
     */
    @SerializedName("line_item_id")
    @Optional
    public String mLineItemId;

    @SerializedName("rejection_code")
    public String mRejectionCode;

    @SerializedName("rejection_reason")
    @Optional
    public String mRejectionReason;

    @SerializedName("cancellation_date")
    public String mCancellationDate;

    /**
     * The primitive ints and the boolean default to 0 and false when a key is missing. Absence
     * therefore cannot be told apart from a real zero or false.
     */
    @SerializedName("cancelled_quantity")
    public int mCancelledQuantity;

    @SerializedName("remaining_quantity")
    public int mRemainingQuantity;

    @SerializedName("check_for_discount")
    public boolean mCheckForDiscount;

    @Override
    public String toString() {
        // This text serves logging only. Gson parsing never reads it.
        return "OrderContainer{" +
                "mLineItemId=" + mLineItemId +
                ", mRejectionCode='" + mRejectionCode + '\'' +
                ", mRejectionReason='" + mRejectionReason + '\'' +
                ", mCancellationDate='" + mCancellationDate + '\'' +
                ", mCancelledQuantity='" + mCancelledQuantity + '\'' +
                ", mRemainingQuantity='" + mRemainingQuantity + '}';
    }
}
