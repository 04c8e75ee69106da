/*
 * Wraps any UpbInput as the body of a BusRequest; the raw UpbInput type leaves the input's body
 * type unchecked.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.sec.android.milksdk.core.net.BusRequest;

public class UpbRequest extends BusRequest<UpbInput> {
    public UpbRequest(UpbInput body) {
        super(body);
    }
}
