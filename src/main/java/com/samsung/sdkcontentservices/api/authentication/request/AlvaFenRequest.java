/*
 * Carries the data sent for an authentication request: user GUID, an access token, a primary
 * email, the device identifiers and a list of emails. Callers either pass all five values to the
 * constructor or use the nested Builder, whose build call forwards its collected values to that
 * constructor. The Builder has setters only for the GUID, the token and the device identifiers. So
 * primaryEmail and emails stay null on a built request unless they are set afterwards on the
 * request itself.
 */
package com.samsung.sdkcontentservices.api.authentication.request;

import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.utils.DeviceUtils;

import java.util.List;

public class AlvaFenRequest {

    DeviceIdentifiers deviceIdentifiers;

    List<String> emails;

    String primaryEmail;

    String saAccessToken;

    String userGuid;

    /**
     * Parameter order is userGuid, token, primary email, identifiers, emails, which differs from
     * the field order. Builder.build passes arguments by position, so swapping the two String
     * parameters here would still compile but would mix up values.
     */
    public AlvaFenRequest(String userGuid, String saAccessToken, String primaryEmail,
            DeviceIdentifiers deviceIdentifiers, List<String> emails) {
        super();
        this.userGuid = userGuid;
        this.saAccessToken = saAccessToken;
        this.primaryEmail = primaryEmail;
        this.deviceIdentifiers = deviceIdentifiers;
        this.emails = emails;
    }

    public DeviceIdentifiers getDeviceIdentifiers() {
        return deviceIdentifiers;
    }

    /**
     * Returns the stored list reference, so changes the caller makes to it show up in this
     * request.
     */
    public List<String> getEmails() {
        return emails;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getSaAccessToken() {
        return saAccessToken;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setDeviceIdentifiers(DeviceIdentifiers deviceIdentifiers) {
        this.deviceIdentifiers = deviceIdentifiers;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public void setSaAccessToken(String saAccessToken) {
        this.saAccessToken = saAccessToken;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    /**
     * Every Builder field starts null, and each setter returns this for chaining. build may be
     * called at any time; any field not set passes through as null.
     */
    public static class Builder {

        DeviceIdentifiers deviceIdentifiers;

        List<String> emails;

        String primaryEmail;

        String saAccessToken;

        String userGuid;

        public AlvaFenRequest build() {
            return new AlvaFenRequest(userGuid, saAccessToken, primaryEmail, deviceIdentifiers, emails);
        }

        public Builder setDeviceIdentifiers(DeviceIdentifiers deviceIdentifiers) {
            this.deviceIdentifiers = deviceIdentifiers;
            return this;
        }

        /**
         * Stores into userGuid; the setter names here do not match the field names they fill.
         */
        public Builder setGUID(String userGuid) {
            this.userGuid = userGuid;
            return this;
        }

        public Builder setSSOAuthToken(String saAccessToken) {
            this.saAccessToken = saAccessToken;
            return this;
        }

        /**
         * This no-argument overload fills the identifiers from DeviceUtils.createDeviceIdentifiers
         * instead of taking a value from the caller. Whichever of the two setDeviceIdentifiers
         * overloads runs last decides the value.
         */
        public Builder setDeviceIdentifiers() {
            this.deviceIdentifiers = DeviceUtils.createDeviceIdentifiers();
            return this;
        }
    }
}
