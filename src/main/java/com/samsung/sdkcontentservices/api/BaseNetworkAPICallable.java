package com.samsung.sdkcontentservices.api;

import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.net.NetHttp;

import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Template for one HTTP request. A subclass supplies onExecute to perform the request and
 * processResponse to turn a successful response into a result. call combines them, turns a non-2xx
 * response into PlatformException, and wraps every failure in BaseApiException, which is what
 * BaseNetworkAPI passes to its listener's error callback.
 */
public abstract class BaseNetworkAPICallable<T> implements Callable<T> {

    /**
     * Field initializers run before the constructor body, so mNetHttp is already set when
     * injectDependencies runs.
     */
    protected NetHttp mNetHttp = CSModuleFactory.get().netHttp;

    public BaseNetworkAPICallable() {
        // Runs during superclass construction, before the subclass's own field initializers, so an
        // override must not rely on those fields.
        injectDependencies();
    }

    protected abstract void injectDependencies();

    protected abstract Response<T> onExecute() throws Exception;

    protected abstract T processResponse(Response<T> response) throws Exception;

    @Override
    public final T call() throws Exception {
        try {
            Response<T> response = onExecute();
            // A null response skips the status check and is passed to processResponse, so
            // subclasses must accept null.
            if (response != null) {
                // Retrofit treats codes 200 through 299 as successful.
                if (response.isSuccessful()) {
                    return processResponse(response);
                } else {
                    ResponseBody errorBody = response.errorBody();
                    // For example, a 404 becomes PlatformException(404, body bytes, message),
                    // which the catch below wraps in BaseApiException; the listener then gets it
                    // with the PlatformException as its cause.
                    throw new PlatformException(response.code(), errorBody != null ? errorBody.bytes() : null,
                            response.message(), null);
                }
            } else {
                return processResponse(null);
            }
        } catch (RuntimeException e) {
            // Each kind of throwable is wrapped the same way, so even a BaseApiException thrown by
            // processResponse ends up nested inside a new one.
            throw new BaseApiException(e);
        } catch (Exception e) {
            throw new BaseApiException(e);
        } catch (Throwable e) {
            throw new BaseApiException(e);
        }
    }

}
