/*
 * Holds a referenceId, a phoneNumber and a redemptionUrl, all public strings that start null after
 * construction.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ResultEvent extends BaseEvent {
    public String referenceId;
    public String phoneNumber;
    public String redemptionUrl;

    public ResultEvent(Long transactionId) {
        super(transactionId);
    }
}
