/*
 * Declares four interceptor getters. RetrofitServer's shared client adds each non-null one in this
 * order: logging, then timing, then default headers, then debug.
 */
package com.samsung.ecom.net.util.retro;

import com.samsung.ecom.net.util.okhttp.LoggingInterceptor;

import okhttp3.Interceptor;

/**
 * Supplies the OkHttp interceptors used when building HTTP clients
 */
public interface IRetrofitInterceptorFactory {
    public Interceptor getDebugInterceptor();
    public Interceptor getDefaultHeaderInterceptor();
    public LoggingInterceptor getHttpLoggingInterceptor();
    public Interceptor getTimingInterceptor();
}
