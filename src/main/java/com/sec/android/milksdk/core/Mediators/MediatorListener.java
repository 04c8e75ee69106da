/*
 * Single callback that reports a failed request by its int type, a message and a reason.
 */
package com.sec.android.milksdk.core.Mediators;

public interface MediatorListener {

    void onRequestError(int requestType, String message, String reason);
}
