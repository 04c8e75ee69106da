/*
 * Request event wrapping a PromotionSubmitInput; as a direct BaseRequestEvent subclass it does not
 * go through the ApplicationHolder registration in KryptonRequestEvent.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

public class SubmitPromotionRequestEvent extends BaseRequestEvent {
    /**
     * Public and mutable; the constructor stores the reference as given, including null.
     */
    public PromotionSubmitInput submitInput;

    //====================================================================================================================
    // PUBLIC - Constructors
    //====================================================================================================================
    public SubmitPromotionRequestEvent(PromotionSubmitInput submitInput) {
        this.submitInput = submitInput;
    }

}
