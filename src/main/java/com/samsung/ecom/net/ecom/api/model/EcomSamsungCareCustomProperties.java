/*
 * Custom properties of a care plan product: its id, pitch text, tax flags, rank, live demo link
 * and times, and lists of what the plan includes and excludes.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSamsungCareCustomProperties {

    @SerializedName("samsung_care_product_id")
    public String samsungCareProductId;

    @SerializedName("sales_pitch")
    public String salesPitch;

    /**
     * Boxed Booleans that are null when absent.
     */
    @SerializedName("tax_applied")
    public Boolean taxApplied;

    @SerializedName("vat_reversal")
    public Boolean vatReversal;

    /**
     * Rank arrives as a string, so sorting it as text places "10" before "9".
     */
    @SerializedName("rank")
    public String rank;

    @SerializedName("live_demo_url")
    public String liveDemoUrl;

    @SerializedName("live_demo_start_time")
    public String liveDemoStartTime;

    @SerializedName("live_demo_end_time")
    public String liveDemoEndTime;

    @SerializedName("plan_inclusions")
    public List<String> planInclusions;

    @SerializedName("plan_exclusions")
    public List<String> planExclusions;

}
