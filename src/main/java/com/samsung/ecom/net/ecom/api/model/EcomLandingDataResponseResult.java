/*
 * Groups landing entries into three lists, one per JSON section. Any list whose key is missing
 * stays null rather than empty.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomLandingDataResponseResult {

    @SerializedName("pre_reserve_data")
    public List<EcomLandingDataResponseModel> pre_reserve_data;

    @SerializedName("referral_landing_data")
    public List<EcomLandingDataResponseModel> referral_landing_data;

    @SerializedName("umbrella_landing_page")
    public List<EcomLandingDataResponseModel> umbrella_landing_page;
}
