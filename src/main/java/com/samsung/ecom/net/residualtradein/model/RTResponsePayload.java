/*
 * Generic wrapper that reads the result key into an RTBaseResult subtype.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

/**
 * Response class for genric details
 */

public class RTResponsePayload<T extends RTBaseResult> {

    @Optional
    @SerializedName("result")
    private T mResult;

    /**
     * Returns null when the response had no result key.
     */
    public T getResult() {
        return mResult;
    }
}
