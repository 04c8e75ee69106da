/*
 * Stored snapshot of a trade-in evaluation: the model, the answers given, the evaluation details,
 * an order id and a state flag. It is serialized under fixed keys so it can be read back later.
 * isValid joins three checks: isEmpty (missing data), isExpired (clock against expDate) and the
 * state flag. Setting the state to SUBMITTED or BAD makes the cache invalid even while the data is
 * fresh.
 */
package com.samsung.ecom.net.residualtradein.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Class model for caching of details
 */

public class RTCacheData {

    /**
     * Values for mState. Since GOOD is 0, a state key missing from stored JSON reads as GOOD.
     */
    public static final int STATE_GOOD = 0;
    public static final int STATE_SUBMITTED = 1;
    public static final int STATE_BAD = 2;

    @SerializedName("model")
    private String mModel;

    @SerializedName("details")
    private RTEvaluationDetails mDetails;

    @SerializedName("state")
    private int mState;

    @SerializedName("answers")
    private List<RTAnswer> mAnswers;

    @SerializedName("order_id")
    private String mOrderId;

    /**
     * Starts in STATE_GOOD with no order id.
     */
    public RTCacheData(String model, List<RTAnswer> answers, RTEvaluationDetails rtEvaluationDetails) {
        mState = STATE_GOOD;
        mDetails = rtEvaluationDetails;
        mAnswers = answers;
        mModel = model;
        mOrderId = null;
    }

    public List<RTAnswer> getAnswers() {
        return mAnswers;
    }

    public RTEvaluationDetails getDetails() {
        return mDetails;
    }

    public String getModel() {
        return mModel;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public int getState() {
        return mState;
    }

    /**
     * Empty when the model, the details or the details' tradeInSku is null. Null answers do not
     * count.
     */
    public boolean isEmpty() {
        return (mModel == null || mDetails == null || mDetails.tradeInSku == null) ? true : false;
    }

    /**
     * expDate is compared as epoch milliseconds. An expDate of 0 or less never expires, and null
     * details always count as expired. Example: expDate 1000 with the clock at 2000 means expired.
     */
    public boolean isExpired() {

        if (mDetails != null) {
            if (mDetails.expDate > 0 && System.currentTimeMillis() > mDetails.expDate) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: empty, then expired, then whether the state is STATE_GOOD.
     */
    public boolean isValid() {
        return isEmpty() ? false : isExpired() ? false : (mState == STATE_GOOD ? true : false);
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    /**
     * Takes any int, with no check against the three state constants.
     */
    public void setState(int state) {
        mState = state;
    }
}
