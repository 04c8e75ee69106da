/*
 * Evaluation result that adds the details object to RTBaseResult.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

public class RTEvaluationData extends RTBaseResult {

    @SerializedName("details")
    public RTEvaluationDetails details;

    /**
     * Leaves details null.
     */
    public RTEvaluationData(int httpStatusCode, String error, String errorDescription) {
        super(httpStatusCode, error, errorDescription);
    }
}
