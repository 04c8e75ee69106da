/*
 * A result event that hands the transaction id to its PlatformEvent parent.
 */
package com.sec.android.milksdk.core.ecomm;

import com.sec.android.milksdk.core.platform.PlatformEvent;

/**
 * A result posted back on the bus for one request: success flag, the server's status and, on a
 * failure, its error code, message and reason.
 */
public class EcomResponseEvent extends PlatformEvent {

    /**
     * Defaults to false; errorCode stays null when no code is set.
     */
    public boolean success;
    public Integer errorCode;
    public String errorMsg;
    public String errorReason;
    public String status;

    public EcomResponseEvent(Long transactionId) {
        super(transactionId);
    }
}
