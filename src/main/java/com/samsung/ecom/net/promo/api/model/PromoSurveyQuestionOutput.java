/*
 * Holds one survey question as received: its text, type, id, a mandatory flag, its answer options
 * as PromoSurveyAnswer objects, a UI type and a header. Gson fills it from the listed keys.
 * Because no constructor takes zero arguments, Gson by default creates instances without running
 * one, so absent keys leave nulls. The question's qId and each answer's aId are the keys that
 * PromoSurveyQuestionInput carries.
 */
package com.samsung.ecom.net.promo.api.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.List;

/**
 * example:
 *
 * @formatter:off
 * "question": "Premium Questionnaire",
 * "qId": 2,
 * "mandatory": true,
 * "answers": [
 * {
 * "aId": 1,
 * "answer": "Approve"
 * },
 * {
 * "aId": 2,
 * "answer": "Reject"
 * }
 * ]
 * @formatter:on
 */

public class PromoSurveyQuestionOutput implements OptionalAttribute {

    /**
     * A value the type field can hold; this class stores type as given and does not compare it
     * with this constant itself.
     */
    public static final String TYPE_OVERLAY = "overlay_popup";

    @SerializedName("question")
    @Optional
    private final String mQuestion;

    @SerializedName("type")
    @Optional
    private final String mType;

    @SerializedName("qId")
    @Optional
    private final Integer mQuestionId;

    @SerializedName("mandatory")
    @Optional
    private final Boolean mIsMandatory;

    @SerializedName("answers")
    @Optional
    private final List<PromoSurveyAnswer> mAnswers;

    /**
     * Read from ui_type, separate from the type key above.
     */
    @SerializedName("ui_type")
    @Optional
    private final String mUiType;

    @SerializedName("header")
    @Optional
    private final String mHeader;

    /**
     * The parameter named mUiType is stored in the field of the same name; the other arguments map
     * by position.
     */
    public PromoSurveyQuestionOutput(String question, String type, Integer questionId, Boolean isMandatory,
            List<PromoSurveyAnswer> answers, String mUiType, String header) {
        this.mQuestion = question;
        this.mType = type;
        this.mQuestionId = questionId;
        this.mIsMandatory = isMandatory;
        this.mAnswers = answers;
        this.mUiType = mUiType;
        this.mHeader = header;
    }

    public List<PromoSurveyAnswer> getAnswers() {
        return mAnswers;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public Integer getQuestionId() {
        return mQuestionId;
    }

    public String getType() {
        return mType;
    }

    public String getUiType() {
        return mUiType;
    }

    /**
     * Null when mandatory is absent; check it before unboxing.
     */
    public Boolean isMandatory() {
        return mIsMandatory;
    }

    @Override
    public String toString() {
        return "PromoSurveyQuestionOutput{" +
            "question='" + mQuestion + '\'' +
            ", qId=" + mQuestionId +
            ", isMandatory=" + mIsMandatory +
            ", answers=" + mAnswers +
            '}';
    }
}
