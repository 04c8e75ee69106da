/*
 * Adds a Status enum whose constants map to the JSON strings Active, InActive and Archived; all
 * cart fields are inherited.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomShoppingCart extends EcomShoppingCart2 {

    public enum Status {
        @SerializedName("Active")
        ACTIVE,

        @SerializedName("InActive")
        INACTIVE,

        @SerializedName("Archived")
        ARCHIVED

    }



}
