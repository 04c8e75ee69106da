/*
 * One question of a survey. The question string, the type, whether it is mandatory, the success
 * and failure messages, images, tooltip and answer options all come from fixed JSON keys.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RTQuestions {
    
    /**
     * Known values of type. The field is a plain String, so other values can still arrive and must
     * be compared with equals.
     */
    public static final String TYPE_CHOICE = "choice";
    public static final String TYPE_BLACKLIST_CHECK = "blacklist_check";
    public static final String TYPE_BATTERY_CHECK = "battery_check";
    public static final String TYPE_LOCK_CHECK = "lock_check";

    @SerializedName("qId")
    public int qid;

    @SerializedName("question")
    public String question;

    @SerializedName("type")
    public String type;

    /**
     * A missing mandatory key reads as false.
     */
    @SerializedName("mandatory")
    public boolean mandatory;

    @SerializedName("success_message")
    public String successMsg;

    @SerializedName("failure_message")
    public String failureMsg;

    @SerializedName("image_URL")
    public String imageUrl;

    @SerializedName("icon_URL")
    public String iconUrl;

    @SerializedName("tooltip")
    public String tooltip;

    /**
     * Read from the key answers. Each option's aId is what RTAnswer sends back.
     */
    @SerializedName("answers")
    public List<RTAnswerOptions> answerOptions;
}
