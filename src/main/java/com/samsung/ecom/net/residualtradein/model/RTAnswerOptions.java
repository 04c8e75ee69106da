/*
 * One answer choice, holding its aId and display text.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

public class RTAnswerOptions {

    @SerializedName("aId")
    public int aid;

    @SerializedName("answer")
    public String answer;
}
