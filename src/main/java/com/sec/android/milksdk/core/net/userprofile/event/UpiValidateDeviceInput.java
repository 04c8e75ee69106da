/*
 * Binds UpbInput to UserProfileValidateDeviceParams, so getBody returns those params without a
 * cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileValidateDeviceParams;

public class UpiValidateDeviceInput extends UpbInput<UserProfileValidateDeviceParams> {
    public UpiValidateDeviceInput(UserProfileValidateDeviceParams body) {
        super(body);
    }
}
