/*
 * Two public flags saying whether device registration or EULA acceptance is still needed.
 */
package com.samsung.sdkcontentservices.api.authentication.response;

import java.io.Serializable;

public class NextAuthStepsResult implements Serializable {

    protected static final long serialVersionUID = NextAuthStepsResult.class.getName().hashCode();

    public boolean requireDeviceRegistration;

    public boolean requireEulaAcceptance;
}
