/*
 * Submit-cart request combining user, device, encrypted pay info and rewards data; it can be
 * passed wherever a SubmitCartPayload is accepted.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartSubmitPayload implements SubmitCartPayload {
    @SerializedName("user_info")
    public EcomCartUserInfo userInfo;
    @SerializedName("device_info")
    public EcomCartDeviceInfo deviceInfo;
    @SerializedName("samsung_pay_info")
    public EcomSamsungPayEncryptedInfo samsungPayInfo;
    /**
     * The JSON key is "cart_info", even though the field name differs.
     */
    @SerializedName("cart_info")
    public EcomCartSamsungRewardsInfoPayload samsungRewardsInfo;

}
