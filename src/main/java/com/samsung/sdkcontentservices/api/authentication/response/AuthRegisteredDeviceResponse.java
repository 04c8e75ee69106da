/*
 * Authentication response holding device info, next steps and an OAuth token; only the token has a
 * getter.
 */
package com.samsung.sdkcontentservices.api.authentication.response;

public class AuthRegisteredDeviceResponse {

    protected UserRegisteredDeviceInfo device;

    protected NextAuthStepsResult nextSteps;

    protected String oAuthToken;

    /**
     * Returns the final oAuthToken
     *
     * @return oAuthToken
     */
    public String getoAuthToken() {
        return oAuthToken;
    }

}
