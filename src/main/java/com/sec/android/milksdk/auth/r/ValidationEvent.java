/*
 * Only the transaction id is kept; the builder carries nothing and the constructor ignores it.
 */
package com.sec.android.milksdk.auth.r;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/** The user closed the validation page of a transaction without finishing it. */
public class ValidationEvent extends PlatformEvent {

    public ValidationEvent(ValidationBuilder builder, Long transactionId) {
        super(transactionId);
    }

    public static class ValidationBuilder {
    }
}
