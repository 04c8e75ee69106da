/*
 * Input that carries the parameters for a user-data get call.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.params.UserDataGetParams;

public class UdiGetInput extends UdbInput<UserDataGetParams> {
    public UdiGetInput(UserDataGetParams body) {
        super(body);
    }
}
