/*
 * Binds UpbInput to UserProfileRegisterDeviceParams, so getBody returns those params without a
 * cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileRegisterDeviceParams;

public class UpiRegisterDeviceInput extends UpbInput<UserProfileRegisterDeviceParams> {
    public UpiRegisterDeviceInput(UserProfileRegisterDeviceParams body) {
        super(body);
    }
}
