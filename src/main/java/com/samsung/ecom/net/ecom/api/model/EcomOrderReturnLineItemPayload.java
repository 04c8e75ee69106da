/*
 * Return request for one line item, adding the line item id, label format and quantity to the
 * rejection fields inherited from EcomOrderReturnPayload.
 */
package com.samsung.ecom.net.ecom.api.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderReturnLineItemPayload extends EcomOrderReturnPayload {

    // Gson writes each constant by its serialized name; an unrecognised value read from JSON
    // becomes null.
    public enum Format {
        @SerializedName("PNG") PNG,
        @SerializedName("PDF") PDF
    }

    @SerializedName("line_item_id")
    public String mLineItemId;

    @SerializedName("shipping_label_format")
    public Format mShippingLabelFormat;

    @SerializedName("quantity")
    public int mQuantity;

    public EcomOrderReturnLineItemPayload() {

    }

    // Debug text covering the line item id, both inherited rejection fields and quantity; the
    // label format is not printed.
    @NonNull
    @Override
    public String toString() {

        return "OrderContainer{" +
            "mLineItemId=" + mLineItemId +
            ", mRejectionCode='" + mRejectionCode + '\'' +
            ", mRejectionReason='" + mRejectionReason + '\'' +
            ", quantity='" + mQuantity +
            '}';
    }
}
