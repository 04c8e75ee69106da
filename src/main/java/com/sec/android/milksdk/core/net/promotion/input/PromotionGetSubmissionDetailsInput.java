/*
 * Input for fetching submission details, with one immutable flag that requests a forced status
 * update. The no-argument constructor delegates to the boolean constructor with false, so the flag
 * defaults to off.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

public class PromotionGetSubmissionDetailsInput extends PromotionInput<Void> {
    private final boolean mIsForceUpdateStatus;

    public PromotionGetSubmissionDetailsInput() {
        this(false);
    }

    public boolean isForceUpdateStatus() {
        return this.mIsForceUpdateStatus;
    }

    @Override
    public String toString() {
        return "PromotionGetSubmissionDetailsInput{, mIsForceUpdateStatus=" + this.mIsForceUpdateStatus + '}';
    }

    public PromotionGetSubmissionDetailsInput(boolean isForceUpdateStatus) {
        super(null);
        this.mIsForceUpdateStatus = isForceUpdateStatus;
    }
}
