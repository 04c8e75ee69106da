/*
 * Holds an EcomOrderRefundResult in refundResult; the constructor sets only the transaction id, so
 * refundResult begins null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class RefundResultEvent extends BaseEvent {
    public EcomOrderRefundResult refundResult;

    public RefundResultEvent(Long transactionId) {
        super(transactionId);
    }
}
