/*
 * Wraps one OkHttp call in a retry loop that sends the same request down the chain until a
 * response comes back or the attempts run out.
 */
package com.samsung.ecom.net.util.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Re-sends a request that failed with an IOException (no response at all), up to maxRetries more
 * times, waiting intervalMs between attempts. HTTP error responses are returned as they are.
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetries;
    private final long intervalMs;

    public RetryInterceptor(int maxRetries, long intervalMs) {
        this.maxRetries = maxRetries;
        this.intervalMs = intervalMs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException lastError = null;
        // With maxRetries 2 and intervalMs 500 the request is tried up to three times, with two
        // 500 ms waits between the tries.
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(intervalMs);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag lets code further up the stack see the
                    // interruption; the last IOException is thrown instead of trying again.
                    Thread.currentThread().interrupt();
                    throw lastError;
                }
            }
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                lastError = e;
            }
        }
        throw lastError;
    }
}
