package com.sec.android.milksdk.core.net.ecom.event;

import milk.core.net.base.bus.event.common.message.model.BusRequest;

/**
 * Request event on the bus; the payload is always an EcbInput subtype.
 */
public class EcbRequest extends BusRequest<EcbInput> {
    
    public EcbRequest(EcbInput obj) {
        super(obj);
    }
}
