/*
 * Binds UpbInput to UserProfileSendReportsParams, so getBody returns those params without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileSendReportsParams;

public class UpiSendReportsInput extends UpbInput<UserProfileSendReportsParams> {
    public UpiSendReportsInput(UserProfileSendReportsParams body) {
        super(body);
    }
}
