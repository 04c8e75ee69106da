package com.samsung.sdkcontentservices.api;

/**
 * Checked exception that the network layer uses to carry any failure, usually with the underlying
 * throwable as its cause.
 */
public class BaseApiException extends Exception {

    public BaseApiException() {
        // The cast picks the String constructor; a bare null would match both the String and the
        // Throwable overloads.
        this((String) null);
    }

    public BaseApiException(String detailMessage) {
        this(detailMessage, null);
    }

    public BaseApiException(Throwable throwable) {
        this(null, throwable);
    }

    public BaseApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
