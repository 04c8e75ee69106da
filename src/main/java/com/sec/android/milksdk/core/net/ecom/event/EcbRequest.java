package com.sec.android.milksdk.core.net.ecom.event;

import com.sec.android.milksdk.core.net.BusRequest;

/**
 * Request event on the bus; the payload is always an EcbInput subtype.
 */
public class EcbRequest extends BusRequest<EcbInput> {
    
    public EcbRequest(EcbInput obj) {
        super(obj);
    }
}
