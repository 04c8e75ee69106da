/*
 * Turns the custom_search_terms array into a list of keyword entries.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonCustomSearch {
    @SerializedName("custom_search_terms")
    public List<KryptonCustomSearchKeyword> terms;
}
