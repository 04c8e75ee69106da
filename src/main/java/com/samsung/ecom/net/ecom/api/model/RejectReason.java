/*
 * Package-private code and message pair describing a rejection.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

class RejectReason
{
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @Override
    public String toString()
    {
        // Quotes the code but not the message; a missing value prints as null.
        return RejectReason.class.getSimpleName() + "{" +
                "code='" + code + '\'' +
                ", message=" + message +
                '}';
    }
}
