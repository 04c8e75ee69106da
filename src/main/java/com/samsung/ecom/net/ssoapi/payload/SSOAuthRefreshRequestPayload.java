/*
 * Request body that carries an existing JWT to be exchanged for a fresh one.
 */
package com.samsung.ecom.net.ssoapi.payload;

public class SSOAuthRefreshRequestPayload {
    public String jwt;
}
