/*
 * Holds the list of order containers under the orders key; the list is null when the key is
 * missing.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({ "unused" })
public class EcomOrderResult {

    public EcomOrderResult() {

    }

    @SerializedName("orders")
    public List<EcomOrderContainer> orders;

}
