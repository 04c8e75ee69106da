/*
 * Input that carries the parameters for a user-data delete call on the bus.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.params.UserDataDeleteParams;

public class UdiDeleteInput extends UdbInput<UserDataDeleteParams> {
    public UdiDeleteInput(UserDataDeleteParams body) {
        super(body);
    }
}
