/*
 * Pairs a question id with a chosen answer id under the JSON keys qId and aId; PromoSurveysInput
 * holds a list of these.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

public class PromoSurveyQuestionInput implements OptionalAttribute {
    @SerializedName("qId")
    @Optional
    private final Integer mQuestionId;

    @SerializedName("aId")
    @Optional
    private final Integer mAnswerId;


    public PromoSurveyQuestionInput(Integer questionId, Integer answerId) {
        this.mQuestionId = questionId;
        this.mAnswerId = answerId;
    }

    /**
     * Returns the answer id, not the answer text, and getQuestion likewise returns the question
     * id.
     */
    public Integer getAnswer() {
        return mAnswerId;
    }

    public Integer getQuestion() {
        return mQuestionId;
    }

    @Override
    public String toString() {
        return "PromoSurveyQuestionInput{" +
            "questionId=" + mQuestionId +
            ", answerId=" + mAnswerId +
            '}';
    }

    /**
     * No-arg constructor for Gson; both ids stay null if their keys are absent.
     */
    private PromoSurveyQuestionInput() {
        this(null, null);
    }
}
