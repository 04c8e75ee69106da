/*
 * Extends the generic response code with a promo result taken from the JSON "result" field; every
 * constructor delegates to RetroResponseCode, so result stays null unless a converter fills it.
 */
package com.samsung.ecom.net.util.retro.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class  PromoResponseCode extends RetroResponseCode {

    public PromoResponseCode() {}

    public PromoResponseCode(RetroResponseCode code) {
        super(code);
    }

    public PromoResponseCode(int i, String s, String error, String errorMessage) {
        super(i, s, error, errorMessage);
    }

    public PromoResponseCode(int i, String s) {
        super(i, s);
    }

    @SerializedName("result")
    @Optional
    public PromoResult result = null;
}
