/*
 * Holds the result object of an order response; result stays null if the key is absent.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderResponse {

    public EcomOrderResponse() {

    }

    @SerializedName("result")
    public EcomOrderResult result;

}
