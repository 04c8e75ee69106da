/*
 * Plan fields shared through inheritance: id, name, description, data cap and monthly rate as
 * strings, plus tags.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EcomPlanIdDataCapMonthlyRateNameDescriptionTagModel {

    @SerializedName("plan_id")
    public String planId;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("data_cap")
    public String dataCap;

    @SerializedName("monthly_rate")
    public String monthlyRate;

    /**
     * Read from the single key tag as a JSON array of strings.
     */
    @SerializedName("tag")
    public String[] tags;

    public EcomPlanIdDataCapMonthlyRateNameDescriptionTagModel() {

    }
}
