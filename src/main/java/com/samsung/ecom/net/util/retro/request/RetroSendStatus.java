/*
 * Outcomes of a send; each failure's ordinal, negated, becomes its status code, so reordering the
 * constants changes those codes.
 */
package com.samsung.ecom.net.util.retro.request;

public enum RetroSendStatus {
    SUCCESS,
    FAIL_NULL_URL,
    FAIL_UNKNOWN_NETWORK_ISSUE,
    FAIL_UNKNOWN_HOST,
    FAIL_CANNOT_CONNECT_TO_SERVER,
    FAIL_SERVER_ERROR_NO_JWT_TOKEN,
    FAIL_REQUEST_TIMEOUT,
    FAIL_EXCEPTION_PARSING_SERVER_RESPONSE,
    FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE,
    FAIL_SERVER_ERROR,
}
