/*
 * Bus request that carries a user-data input; the second constructor also takes an explicit
 * request id.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.sec.android.milksdk.core.net.BusRequest;

public class UdbRequest extends BusRequest<UdbInput> {
    public UdbRequest(UdbInput input) {
        super(input);
    }

    public UdbRequest(UdbInput input, Long id) {
        super(input, id);
    }
}
