/*
 * Config result that adds the details object to RTBaseResult.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

/**
 * Config details data class
 */

public class RTConfigData extends RTBaseResult {

    @SerializedName("details")
    public RTConfigDetails details;

    /**
     * Leaves details null.
     */
    public RTConfigData(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
