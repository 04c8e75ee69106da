/*
 * The fields carry an m prefix yet serialize under the snake_case keys shown. For example, setting
 * only the order id, email and phone gives a body with exactly those three keys.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Identifies a guest order: order id and email plus one more contact detail (phone, shipping or
 * billing postal code); unset keys are left out.
 */
public class EcomGuestSearchPayload {
    @SerializedName("order_id")
    public String mOrderId;

    @SerializedName("email")
    public String mEmailId;

    @SerializedName("phone")
    public String mPhoneNumber;

    @SerializedName("shipping_postal_code")
    public String mShippingZipCode;

    @SerializedName("billing_postal_code")
    public String mBillingZipCode;
}
