/*
 * Holds the user, client and app ids for starting an otp. The constructor sets them and the
 * getters return them; none is validated and nothing here reassigns them.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOtpInitInput extends EcbInput {
    private String mUserID;
    private String mClient;
    private String mApp;

    public EciOtpInitInput(String userId, String clientId, String appId) {
        mUserID=userId;
        mClient=clientId;
        mApp=appId;
    }

    public String getAppId() {
        return mApp;
    }

    public String getClientId() {
        return mClient;
    }

    public String getUserId() {
        return mUserID;
    }

}
