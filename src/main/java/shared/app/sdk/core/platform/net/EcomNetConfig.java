/*
 * Takes every endpoint from the base URL of the Retrofit instance held by EcomServerConfig. That
 * instance is read again on each call, so a later setServer change shows up at once.
 */
package shared.app.sdk.core.platform.net;

import com.samsung.ecom.net.ecom.EcomServerConfig;

import retrofit2.Retrofit;

/**
 * Base URLs of the ecom, syndicate and profile endpoints used by EcomAsyncComponent. All three
 * are the server set with EcomServerConfig.setServer; null until it is set.
 */
public final class EcomNetConfig {

    private EcomNetConfig() {
    }

    public static String getEcomEndpoint() {
        Retrofit retrofit = EcomServerConfig.getRetrofit();
        // baseUrl is an HttpUrl, and its string form is the full URL.
        return retrofit == null ? null : retrofit.baseUrl().toString();
    }

    public static String getSyndicateEndpoint() {
        return getEcomEndpoint();
    }

    public static String getProfileEndpoint() {
        return getEcomEndpoint();
    }
}
