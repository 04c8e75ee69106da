/*
 * Submit request body carrying the model, the imei, a timestamp string and the list of answers
 * given.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Submit Payload model class for residual tradein
 */
public class RTSubmitPayload {

    @SerializedName("model")
    public String model;

    @SerializedName("imei")
    public String imei;

    @SerializedName("timestamp")
    public String timestamp;

    /**
     * Each RTAnswer pairs a qId with the chosen aId.
     */
    @SerializedName("answers")
    public List<RTAnswer> answers;
}
