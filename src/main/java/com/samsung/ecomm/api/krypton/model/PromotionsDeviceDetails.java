/*
 * A brand with the list of its device model entries, each read into a PromotionDeviceModels.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionsDeviceDetails {
    @SerializedName("brand")
    public String brand;
    @SerializedName("models")
    public List<PromotionDeviceModels> models;
}
