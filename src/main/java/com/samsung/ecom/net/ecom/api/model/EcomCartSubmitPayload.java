package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Rewards data is sent under the JSON key "cart_info", not under a rewards-named key.
 */
public class EcomCartSubmitPayload implements SubmitCartPayload {
    @c("user_info")
    public EcomCartUserInfo userInfo;
    @c("device_info")
    public EcomCartDeviceInfo deviceInfo;
    @c("samsung_pay_info")
    public EcomSamsungPayEncryptedInfo samsungPayInfo;
    @c("cart_info")
    public EcomCartSamsungRewardsInfoPayload samsungRewardsInfo;

}
