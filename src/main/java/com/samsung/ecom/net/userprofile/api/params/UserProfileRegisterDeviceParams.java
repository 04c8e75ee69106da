/*
 * Request parameters for registering a device: model code, serial, purchase date, device type and
 * guid. Each is a String stored by the constructor and serialized under the keys mdl_cd, serial,
 * purchase_date, device_type and guid. Unlike most other parameter classes in this package, it has
 * no country field.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public  class UserProfileRegisterDeviceParams extends UserProfileSignedParams {

    /**
     * These keys use underscores, while other request classes here use run-together keys such as
     * granttype, so copy key strings exactly when adding fields.
     */
    @SerializedName("mdl_cd")
    @Expose
    private String mModel;
    @SerializedName("serial")
    @Expose
    private String mSerial;
    @SerializedName("purchase_date")
    @Expose
    private String mPurchaseDate;
    @SerializedName("device_type")
    @Expose
    private String mDeviceType;
    @SerializedName("guid")
    @Expose
    private String mGuid;

    /**
     * No validation or formatting is applied. purchaseDate in particular is kept exactly as the
     * caller's string, so the caller alone decides its format.
     */
    public UserProfileRegisterDeviceParams(String model,
                                           String serial,
                                           String purchaseDate,
                                           String deviceType,
                                           String guid) {
        this.mModel = model;
        this.mSerial = serial;
        this.mPurchaseDate = purchaseDate;
        this.mDeviceType = deviceType;
        this.mGuid = guid;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getModel() {
        return mModel;
    }

    public String getPurchaseDate() {
        return mPurchaseDate;
    }

    public String getSerial() {
        return mSerial;
    }

    @Override
    public String toString() {
        // Lists all five fields, then appends the parent's toString.
        return "UserProfileRegisterDeviceParams{" +
                ", mModel='" + mModel + '\'' +
                ", mSerial='" + mSerial + '\'' +
                ", mPurchaseDate='" + mPurchaseDate + '\'' +
                ", mDeviceType='" + mDeviceType + '\'' +
                ", mGuid='" + mGuid + '\'' +
                "} " + super.toString();
    }
}
