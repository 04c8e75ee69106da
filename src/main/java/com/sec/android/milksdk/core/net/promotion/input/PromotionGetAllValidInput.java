/*
 * Holds one flag, forceRefresh, read through isForceRefresh(). The no-argument constructor sets it
 * to true; the other constructor takes it from the caller.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.net.promotion.base.PromotionInput;

public class PromotionGetAllValidInput extends PromotionInput<Void> {
    private boolean forceRefresh;

    public PromotionGetAllValidInput() {
        super(null);
        this.forceRefresh = true;
    }

    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    public PromotionGetAllValidInput(boolean forceRefresh) {
        super(null);
        this.forceRefresh = forceRefresh;
    }
}
