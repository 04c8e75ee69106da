/*
 * Inspection state of a traded-in device: identifier strings, a classification and a set of
 * boolean checks. Every boolean defaults to false when its key is missing, so an absent check
 * cannot be told apart from one reported as false.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({ "unused" })
public class EcomOrderTradeInState {

    public EcomOrderTradeInState() {

    }

    // imei, device and sku are strings taken from the JSON unchanged.
    @SerializedName("imei")
    public String imei;

    @SerializedName("device")
    public String device;

    @SerializedName("sku")
    public String sku;

    @SerializedName("visual_spotless")
    public boolean visualSpotless;

    @SerializedName("classification")
    public String classification;

    @SerializedName("us_version")
    public boolean usVersion;

    @SerializedName("is_locks_not_disabled")
    public boolean isLocksNotDisabled;

    @SerializedName("find_my_iphone_disabled")
    public boolean findMyIPhoneDisabled;

    @SerializedName("physical_damage")
    public boolean physicalDamage;

    @SerializedName("normal_wear_tear")
    public boolean normalWearTear;

    @SerializedName("has_cracked_camera_lens")
    public boolean hasCrackedCameraLens;

    @SerializedName("cracked_screen")
    public boolean crackedScreen;

    @SerializedName("bricked")
    public boolean bricked;

    // powers_on and bricked are read independently, and nothing here keeps them consistent.
    @SerializedName("powers_on")
    public boolean powersOn;

    @SerializedName("black_list_pass")
    public boolean blackListPass;

    @SerializedName("data_clean")
    public boolean dataClean;

    @SerializedName("inspection_pass")
    public boolean inspectionPass;

}
