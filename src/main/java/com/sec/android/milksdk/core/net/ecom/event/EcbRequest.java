package com.sec.android.milksdk.core.net.ecom.event;

import com.sec.android.milksdk.core.net.BusRequest;

/**
 * Request event on the bus; the payload is always an EcbInput subtype.
 */
public class EcbRequest extends BusRequest<EcbInput> {
    
    /** The request takes its input's id, which the response to the input carries back. */
    public EcbRequest(EcbInput obj) {
        super(obj, obj.getTransactionId());
    }
}
