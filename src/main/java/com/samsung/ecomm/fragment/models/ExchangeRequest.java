/*
 * A Gson model holding a single title string read from the "title" key.
 */
package com.samsung.ecomm.fragment.models;

import com.google.gson.annotations.SerializedName;

/** The exchange flow's request to the product page: the title it shows. */
public class ExchangeRequest {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
