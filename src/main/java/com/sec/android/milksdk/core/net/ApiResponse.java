/*
 * Wraps the outcome of a blocking Retrofit call in one value that the caller checks instead of
 * catching exceptions; of is the public way into execute.
 */
package com.sec.android.milksdk.core.net;

/**
 * The outcome of one call of the referral and SSO clients: the HTTP code (-1 when no answer came)
 * with either the parsed body or an error message.
 */
public class ApiResponse<T> {

    public int code;
    public T result;
    public String errorMessage;

    public ApiResponse(int code, T result, String errorMessage) {
        this.code = code;
        this.result = result;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return errorMessage;
    }

    public boolean isSuccessful() {
        // A 2xx code alone is not enough: a 204 answer with no body leaves result null, so
        // isSuccessful returns false.
        return code >= 200 && code < 300 && result != null;
    }

    /** Runs the call and wraps what came back; never throws. */
    static <T> ApiResponse<T> execute(retrofit2.Call<T> call) {
        try {
            retrofit2.Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return new ApiResponse<>(response.code(), response.body(), null);
            }
            // A non-2xx answer keeps its HTTP code but carries the status message as the error and
            // no body.
            return new ApiResponse<>(response.code(), null, response.message());
        } catch (Exception e) {
            // Any thrown exception, network failures included, becomes code -1 with the
            // exception's class name and message joined by a space.
            return new ApiResponse<>(-1, null, e.getClass().getName() + " " + e.getMessage());
        }
    }

    /** For the clients of the sub-packages. */
    public static <T> ApiResponse<T> of(retrofit2.Call<T> call) {
        return execute(call);
    }
}
