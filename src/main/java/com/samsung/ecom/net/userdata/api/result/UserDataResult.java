/*
 * Common JSON shape of user-data replies, which Gson maps from the "message", "status" and "data"
 * keys. Subclasses fix T and use Void when a reply has no payload.
 */
package com.samsung.ecom.net.userdata.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDataResult<T> {
    @SerializedName("message")
    @Expose
    private String mMessage;
    @SerializedName("status")
    @Expose
    private Boolean mStatus;
    @SerializedName("data")
    @Expose
    private T mData;

    public UserDataResult(String message, Boolean status, T data) {
        mMessage = message;
        mStatus = status;
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Returns a boxed Boolean, which is null when no status was set; unboxing it directly would
     * then throw.
     */
    public Boolean isStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "UserDataResult{" +
                "mMessage='" + mMessage + '\'' +
                ", mStatus=" + mStatus +
                ", mData=" + mData +
                '}';
    }
}
