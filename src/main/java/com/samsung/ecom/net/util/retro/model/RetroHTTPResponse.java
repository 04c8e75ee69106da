/*
 * Exposes an HTTP reply's status code, reason message and OkHttp headers.
 */
package com.samsung.ecom.net.util.retro.model;

import okhttp3.Headers;

public interface RetroHTTPResponse {

    int getHttpCode();

    String getHttpMessage();

    Headers getHttpHeaders();
}
