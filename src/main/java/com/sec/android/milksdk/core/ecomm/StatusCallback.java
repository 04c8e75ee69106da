/*
 * Declares one success callback with no arguments on top of BaseCallStatus.
 */
package com.sec.android.milksdk.core.ecomm;

/** A call status that is told when the call succeeded; the answer itself is not handed over. */
public interface StatusCallback extends BaseCallStatus {
    void onSuccess();
}
