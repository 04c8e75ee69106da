package com.samsung.ecom.net.ssoapi.model;

import com.samsung.ecom.net.ssoapi.payload.SSOAuthResponsePayload;

/** The SSO server's answer to an EPP validation: the auth answer's form (epp_verified, jwt, user and store info). */
public class SSOApiResult extends SSOAuthResponsePayload {
}
