/*
 * Networking module that builds one Retrofit instance from the loose arguments given to initialize
 * and then hands out service proxies from it. Each NetworkRequestHeaderInterceptor argument is
 * added to the OkHttp client in order, and the last String argument becomes the base URL. A
 * logging interceptor is always added after them, so it sees the headers they add. create depends
 * on initialize having run with a non-empty base URL, since mRetrofit stays null otherwise.
 */
package com.samsung.sdkcontentservices.module.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.samsung.sdkcontentservices.api.retrofit.CustomGsonConverterFactory;
import com.samsung.sdkcontentservices.module.BaseModule;
import com.samsung.sdkcontentservices.utils.Logger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class NetHttp extends BaseModule {

    protected Retrofit mRetrofit;

    @Inject
    public NetHttp(final String name, Context mContext) {
        super(name, mContext);
    }

    @Override
    public void initialize(Object... args) {
        // With null args, nothing is built and mRetrofit keeps its old value, which is null on
        // first use.
        if (args != null) {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

            String baseUrl = "";
            NetworkRequestHeaderInterceptor headerInterceptor = null;

            // Arguments of other types are skipped; with several Strings, each overwrites the
            // previous one, so the last wins.
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof NetworkRequestHeaderInterceptor) {
                    headerInterceptor = (NetworkRequestHeaderInterceptor) args[i];
                    httpClientBuilder.addInterceptor(headerInterceptor);
                }

                if (args[i] instanceof String) {
                    baseUrl = (String) args[i];

                    // Retrofit rejects a base URL without a trailing slash, so "v1" becomes "v1/".
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += "/";
                    }
                }
            }

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            // BODY logging is used only when the app is built debuggable; otherwise logging is
            // off.
            final boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

            httpClientBuilder.addInterceptor(logging);

            // With no String argument, the URL stays empty and no Retrofit instance is built.
            if (!baseUrl.isEmpty()) {
                mRetrofit = new Retrofit.Builder()
                        .addConverterFactory(CustomGsonConverterFactory.create())
                        .client(httpClientBuilder.build())
                        .baseUrl(baseUrl)
                        .build();
            }
        }

        Logger.d("Net module initialized");
    }

    /**
     * Throws NullPointerException if initialize never built mRetrofit.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

}
