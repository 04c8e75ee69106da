/*
 * One given answer, linking a question id to an answer id through the same qId and aId keys used
 * by the question and option classes.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Api class model for answers
 */

public class RTAnswer {

    @SerializedName("qId")
    public int qid;

    @SerializedName("aId")
    public int aid;

    /**
     * Free-form string pairs sent with the answer. The field is null when there are none.
     */
    @SerializedName("extras")
    public HashMap<String,String> extras;
}
