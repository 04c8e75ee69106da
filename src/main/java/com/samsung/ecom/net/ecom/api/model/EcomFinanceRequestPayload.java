/*
 * Sent as {"skus": [...]}. Gson keeps the list order as given, and a null list is omitted.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Finance eligibility request for the skus of a cart.
 */
public class EcomFinanceRequestPayload {
    @SerializedName("skus")
    public List<String> skus;
}
