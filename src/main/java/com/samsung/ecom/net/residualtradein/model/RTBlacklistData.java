/*
 * Blacklist-check result that adds details to RTBaseResult.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

public class RTBlacklistData extends RTBaseResult {

    @SerializedName("details")
    public RTBlacklistDetails details;

    /**
     * Leaves details null.
     */
    public RTBlacklistData(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
