/*
 * Pairs one question string with its answer string, each under a matching JSON key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomSecretQuestionAnswer {

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;
}
