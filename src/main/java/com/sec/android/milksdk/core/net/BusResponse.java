/*
 * The base of bus answers. The request id is stored as this event's transaction id, and status and
 * result are fixed at construction. The input is attached later, by EventBusVisitor.sendResponse
 * before posting, and getTag reads through it.
 */
package com.sec.android.milksdk.core.net;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/**
 * The answer to one input: the input's id (its transaction id), the call's status (a response
 * code or an error) and the result. The visitor that sends it sets the input it answers.
 */
public abstract class BusResponse<ResultType, StatusType, InputType> extends PlatformEvent {

    private final StatusType mStatus;
    private final ResultType mResult;
    private InputType mInput;

    public BusResponse(long requestId, StatusType status, ResultType result) {
        super(requestId);
        mStatus = status;
        mResult = result;
    }

    /**
     * Returns the transaction id that the constructor received as requestId.
     */
    public long getRequestId() {
        return getTransactionId();
    }

    public StatusType getStatus() {
        return mStatus;
    }

    /**
     * getCode and getError return the same status as getStatus; the different names only suit
     * status types that are codes or errors.
     */
    public StatusType getCode() {
        return mStatus;
    }

    public StatusType getError() {
        return mStatus;
    }

    public ResultType getResult() {
        return mResult;
    }

    public InputType getInput() {
        return mInput;
    }

    public void setInput(InputType input) {
        mInput = input;
    }

    /** The tag of the input this answers (see BusRequest.setTag). */
    public Object getTag() {
        // Null until setInput has run, or when the input is not an EcbRequestBase, so a handler
        // that reads the tag must allow for null.
        return mInput instanceof EcbRequestBase ? ((EcbRequestBase) mInput).getTag() : null;
    }

    @Override
    public String toString() {
        return getClass().getName() + "{requestId=" + getTransactionId() + ", status=" + mStatus + ", result=" + mResult + '}';
    }
}
