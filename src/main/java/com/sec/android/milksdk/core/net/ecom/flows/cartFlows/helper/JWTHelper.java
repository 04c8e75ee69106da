/*
 * Decides from a decoded JWT payload whether the user counts as logged in: an OTP login, or a
 * mobile_auth login whose role is sa or cs_agent.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.helper;

import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload;

import java.util.Arrays;

public class JWTHelper {

    public static boolean isLoggedIn(EcomDecodeJwtResponsePayload payload) {
        // A missing payload means not logged in.
        if (payload == null) {
            return false;
        }

        boolean isOtpLogin = payload.login_type.equals("otp");
        boolean isAgentLogin = payload.login_type.equals("mobile_auth") && payload.user_info != null && Arrays.asList(new String[]{"sa", "cs_agent"}).contains(payload.user_info.role);
        return isOtpLogin || isAgentLogin;
    }
}
