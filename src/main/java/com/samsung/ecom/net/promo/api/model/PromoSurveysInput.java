/*
 * Wraps a questions array of PromoSurveyQuestionInput id pairs; PromoPromotionInformation nests it
 * under the surveys key.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoSurveysInput implements OptionalAttribute {
    @SerializedName("questions")
    @Optional
    private final List<PromoSurveyQuestionInput> mQuestions;

    public PromoSurveysInput(List<PromoSurveyQuestionInput> questions) {
        this.mQuestions = questions;
    }

    public List<PromoSurveyQuestionInput> getQuestions() {
        return mQuestions;
    }

    @Override
    public String toString() {
        return "PromoSurveysInput{" +
            "questions=" + mQuestions +
            '}';
    }

    /**
     * Gson creates the object through this, so questions stays null unless the JSON has that key.
     */
    private PromoSurveysInput() {
        this(null);
    }
}
