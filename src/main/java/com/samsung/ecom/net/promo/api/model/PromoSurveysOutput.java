/*
 * Holds one promo survey read from JSON: a description, a required flag and a list of question
 * objects. Gson maps each field from its @SerializedName key, and each is marked @Optional. The
 * constructor only stores its arguments and the getters return them as they are, so nulls and the
 * caller's own list pass straight through.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

public class PromoSurveysOutput implements OptionalAttribute {
    @SerializedName("description")
    @Optional
    private final String mDescription;
    @SerializedName("required")
    @Optional
    private final Boolean mIsRequired;
    @SerializedName("questions")
    @Optional
    private final List<PromoSurveyQuestionOutput> mQuestions;

    public PromoSurveysOutput(String description, Boolean isRequired, List<PromoSurveyQuestionOutput> questions) {
        this.mDescription = description;
        this.mIsRequired = isRequired;
        this.mQuestions = questions;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public List<PromoSurveyQuestionOutput> getQuestions() {
        return this.mQuestions;
    }

    /**
     * Returns a boxed Boolean, so the result can be null as well as true or false, and callers
     * must check before unboxing.
     */
    public Boolean isRequired() {
        return this.mIsRequired;
    }

    @Override
    public String toString() {
        // Question objects are printed through their own toString, inside the list's brackets.
        return "PromoSurveysOutput{description='" + this.mDescription + "', isRequired=" + this.mIsRequired + ", questions=" + this.mQuestions + '}';
    }
}
