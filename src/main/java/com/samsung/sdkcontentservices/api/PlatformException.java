package com.samsung.sdkcontentservices.api;

/**
 * Exception is thrown when response has exception response code
 */
public class PlatformException extends Exception {
    /**
     * The HTTP status code of the failed response.
     */
    public final int code;
    /**
     * The raw error body. It is null when the response had no body.
     */
    public final byte[] errorBody;

    public PlatformException(int code, byte[] errorBody, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.errorBody = errorBody;
    }

    public PlatformError getPlatformError() {
        PlatformError error = null;
        // If there is no body, the result is null. Callers must check for null before use.
        if (this.errorBody != null) {
            com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory gsonConverterFactory = com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory.create();
            // The bytes are decoded with the platform default charset. A body that is not JSON
            // gives a null result.
            try {
                error = gsonConverterFactory.getGson().fromJson(new String(this.errorBody), PlatformError.class);
            } catch (com.google.gson.JsonParseException e) {
                error = null;
            }
        }
        return error;
    }
}
