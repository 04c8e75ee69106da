/*
 * Binds UpbInput to UserProfileGetDevicesParams, so getBody returns those params without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileGetDevicesParams;

public class UpiGetDevicesInput extends UpbInput<UserProfileGetDevicesParams> {
    public UpiGetDevicesInput(UserProfileGetDevicesParams body) {
        super(body);
    }
}
