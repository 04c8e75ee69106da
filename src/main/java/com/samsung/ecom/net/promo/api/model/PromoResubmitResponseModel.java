/*
 * Holds a resubmission response's code, name and message, read by Gson from the keys code, name
 * and msg.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoResubmitResponseModel implements OptionalAttribute {

    /**
     * Fields are public and not final, so they can be changed after parsing as well as set through
     * the constructor.
     */
    @SerializedName("code")
    public Integer mCode;

    @SerializedName("name")
    public String mName;

    @SerializedName("msg")
    public String mMsg;

    public PromoResubmitResponseModel(Integer code, String name, String msg) {
        this.mCode = code;
        this.mName = name;
        this.mMsg = msg;
    }

    public Integer getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "PromoResubmitResponseModel{" +
            "code=" + mCode +
            ", name=" + mName +
            ", msg='" + mMsg + '\'' +
            '}';
    }

    /**
     * No-arg constructor that Gson creates the object with before it fills the fields.
     */
    private PromoResubmitResponseModel() {
        this(null, null, null);
    }
}
