/*
 * Holds one shared set of four OkHttp interceptors behind a singleton that is created on first
 * use. Setters store an interceptor, getters return it unchanged, and any slot never set stays
 * null. RetrofitServer reads these slots only once, when it first builds its shared client.
 * Interceptors must therefore be set through getInstance() before that point; later changes never
 * reach the client that is already built.
 */
package com.samsung.ecom.net.util.retro;

import com.samsung.ecom.net.util.okhttp.LoggingInterceptor;

import okhttp3.Interceptor;

/**
 * Singleton holder of the OkHttp interceptors used when building HTTP clients
 */
public class RetrofitInterceptorFactory implements  IRetrofitInterceptorFactory
{
    @Override
    public Interceptor getDebugInterceptor() { return debugInterceptor; }

    @Override
    public Interceptor getDefaultHeaderInterceptor()
    {
        // Prints to standard out on every call, so this line appears each time the shared client
        // is built.
        System.out.println("Setting Default Header Interceptor to:"+ defaultHeaderInterceptor);
        return defaultHeaderInterceptor;
    }

    @Override
    public LoggingInterceptor getHttpLoggingInterceptor() { return httpLoggingInterceptor; }

    @Override
    public Interceptor getTimingInterceptor() { return timingInterceptor; }

    public void setDebugInterceptor(Interceptor debugInterceptor) {
        this.debugInterceptor = debugInterceptor;
    }

    /**
     * Storing null here empties the slot, and the client then skips the default header
     * interceptor.
     */
    public void setDefaultHeaderInterceptor(Interceptor newDefaultHeaderInterceptor)
    {
        System.out.println("getting Default Header Interceptor:"+ newDefaultHeaderInterceptor);
        this.defaultHeaderInterceptor = newDefaultHeaderInterceptor;
    }

    public void setHttpLoggingInterceptor(LoggingInterceptor httpLoggingInterceptor) {
        this.httpLoggingInterceptor = httpLoggingInterceptor;
    }

    public void setTimingInterceptor(Interceptor timingInterceptor) {
        this.timingInterceptor = timingInterceptor;
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RetrofitInterceptorFactory getInstance() {
        if (instance==null) instance = new RetrofitInterceptorFactory();
        return instance;
    }

    private Interceptor debugInterceptor;
    private  Interceptor defaultHeaderInterceptor;
    private LoggingInterceptor httpLoggingInterceptor;
    private  Interceptor timingInterceptor;

    /**
     * Package-visible, so code in this package can read it or replace it directly.
     */
    static RetrofitInterceptorFactory instance;
}
