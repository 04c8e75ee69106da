/*
 * Holds a RadonCartProviderInfo2 in providerInfo, which starts null because the constructor only
 * hands the transaction id to EcommResultEvent.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.radon.api.model.RadonCartProviderInfo2;

/** A result event that EcommManager posts back with the transaction id of the request. */
public class ProviderInfoResultEvent extends EcommResultEvent {
    public RadonCartProviderInfo2 providerInfo;

    public ProviderInfoResultEvent(Long transactionId) {
        super(transactionId);
    }
}
