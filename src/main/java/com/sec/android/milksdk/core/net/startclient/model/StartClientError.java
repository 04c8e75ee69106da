package com.sec.android.milksdk.core.net.startclient.model;

/**
 * This class contains the error factors occurred while sending the start client request.
 *
 */
public class StartClientError {
    public int code;
    public String message;

    /**
     * Stores the code and message unchanged.
     */
    public StartClientError(int code, String msg) {
        this.code = code;
        this.message = msg;
    }
}
