package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

/**
 * Flexible typing for the timestamp parameter which
 * is different in different contexts.
 *
 * @param <TimestampType> the class type to be used
 *                        for the timestamp.
 */
public class SignedParams<TimestampType>
        implements OptionalAttribute {

    @Expose
    @SerializedName("method")
    @Optional
    public String method = null;

    /**
     * Not optional, so "timestamp" is written as null when unset. That only happens before sign()
     * runs or if getTime() returns null.
     */
    @Expose
    @SerializedName("timestamp")
    public TimestampType timestamp = null;

    @Expose
    @SerializedName("appid")
    @Optional
    public String appId = null;


    //----------------------
    // MISC
    //----------------------


    @Override
    public String toString() {
        return "SignedParams{" +
                "method='" + method + '\'' +
                ", timestamp=" + timestamp +
                ", appId='" + appId + '\'' +
                '}';
    }
}
