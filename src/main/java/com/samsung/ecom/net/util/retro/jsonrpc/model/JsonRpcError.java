/*
 * Holds a JSON-RPC error as a code, a message and an action marked with Optional.
 * JsonRpcRequest.send builds one from an IO failure, where the code is the status ordinal, or from
 * a non-successful HTTP response, where the code is the HTTP status. It can also take one from the
 * parsed response body.
 */
package com.samsung.ecom.net.util.retro.jsonrpc.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;

public class JsonRpcError {

    /**
     * JSON-RPC error code.
     */
    @Expose
    @SerializedName("code")
    public Integer code = 0;

    /**
     * JSON-RPC error message.
     */
    @Expose
    @SerializedName("message")
    public String message = null;

    /**
     * Optional error action.
     */
    @Expose
    @SerializedName("action")
    @Optional
    public String action = null;


    /**
     * Hidden no-args constructor.
     */
    JsonRpcError() {
    }

    public JsonRpcError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Delegates to the two-argument constructor so code and message are set the same way, then
     * sets the action, which otherwise stays null.
     */
    public JsonRpcError(int code, String message, String action) {
        this(code, message);
        this.action = action;
    }

    @Override
    public String toString() {
        return "JsonRpcError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
