/*
 * Card brands whose constant names equal their wire strings, so renaming a constant alone would
 * not change the JSON. Any other brand string reads as null.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public enum EcomCreditCardType {
    @SerializedName("AmericanExpress")
    AmericanExpress,
    @SerializedName("DinersClub")
    DinersClub,
    @SerializedName("Discover")
    Discover,
    @SerializedName("JCB")
    JCB,
    @SerializedName("MasterCard")
    MasterCard,
    @SerializedName("Visa")
    Visa
}
