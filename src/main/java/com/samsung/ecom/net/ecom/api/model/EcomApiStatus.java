/*
 * Holds one flag mapped from the "success" key, so a missing key leaves it false; toString renders
 * it as EcomApiStatus{success=true}.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a call that returns no data (e.g. deleting a cart, an order or a wishlist item).
 */
public class EcomApiStatus {
    @SerializedName("success")
    public boolean isSuccess;

    @Override
    public String toString() {
        return "EcomApiStatus{" + "success=" + isSuccess + "}";
    }
}
