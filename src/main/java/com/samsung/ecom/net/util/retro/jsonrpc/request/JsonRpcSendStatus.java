package com.samsung.ecom.net.util.retro.jsonrpc.request;

import com.samsung.ecom.net.util.EcomFlowGate;

/**
 * Similar to the retrofit Response object - but not identical.
 * Contains enumerations pertaining to {@link JsonRpcRequest#send()}.
 */
public enum JsonRpcSendStatus {

    /**
     * Successful server response. {@link JsonRpcRequest} should have
     * non-null result OR non-null error object.
     */
    SUCCESS("Successful server response. " + JsonRpcRequest.class.getSimpleName()
            + " should have non-null result OR non-null error object"),

    /**
     * JSON-RPC server url has not yet been initialized.<br/>
     * {@link JsonRpcRequest} result object and error object will be null.
     */
    FAIL_NULL_URL("JSON-RPC server url has not yet been initialized.\n" + JsonRpcRequest.class.getSimpleName()
            + " result object and error object will be null"),

    /**
     * These constants have no built-in description, so getDescription() falls back to name() until
     * setDescription() is called.
     */
    FAIL_UNKNOWN_HOST_OR_NO_NETWORK,

    FAIL_EXCEPTION_PARSING_SERVER_RESPONSE,

    /**
     * JSON parsing did not match any expected fields.
     */
    FAIL_NOTHING_PARSED_FROM_SERVER_RESPONSE("JSON parsing did not match any expected fields."),

    /**
     * Server error.
     */
    FAIL_SERVER_ERROR,

    /**
     * {@link SignedRequest} was unable to generate the signature.
     */
    FAIL_UNABLE_TO_SIGN(SignedRequest.class.getSimpleName() + " was unable to generate the signature."),

    /**
     * {@link AuthRequest} encountered a null access token.
     */
    FAIL_NULL_ACCESS_TOKEN(AuthRequest.class.getSimpleName() + " encountered a null access token."),
    /**
     * The ordinals of these constants are used as JsonRpcError codes by send(), so keep their
     * order.
     */
    ;


    private String mDescription;


    JsonRpcSendStatus() {
    }

    JsonRpcSendStatus(String description) {
        mDescription = description;
    }


    /**
     * Returns name() when the description is null or empty.
     */
    public String getDescription() {
        if (EcomFlowGate.isNullOrEmpty(mDescription))
            return name();
        else
            return mDescription;
    }

    /**
     * Enum constants are singletons, so this change is global and persists across requests and
     * threads.
     */
    public void setDescription(String description) {
        mDescription = description;
    }


}
