/*
 * Builds, without sending, the request task that fetches the SDK init payload for one domain, and
 * leaves starting the task to the caller. The API key is read from SdkConfigLoader.config inside
 * the supplier lambda, each time that lambda runs, and not when create is called.
 */
package app.request;

import app.network.NetworkManager;
import app.prefs.ExceptionWrapper;
import app.prefs.HttpRequest2;
import app.sdkconfig.SdkConfigLoader;

import com.renvivel.common.network.RequestTask;

import org.json.JSONObject;

import sdk.model.InitResponse;

/**
 * Builds the SDK init request of one domain.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /**
     * GET {domain}/service/sdk/init with the base params, the API key of the config and the
     * preview flag; the body is parsed into an InitResponse. An error status (400 and up) comes
     * with no body and gives no InitResponse: SdkInitHandler.parseInitResponse turns its code
     * into the error.
     */
    public static RequestTask.Builder<InitResponse> create(final String domain, final boolean preview) {
        return new RequestTask.Builder<>(() -> {
            final HttpRequest2 request = new HttpRequest2(domain + "/service/sdk/init");
            NetworkManager.addBaseParams(request);
            request.put("apikey", SdkConfigLoader.config.apiKey);
            request.put("preview", String.valueOf(preview));
            return request;
        }, body -> {
            try {
                // An empty body maps to null instead of reaching JSONObject, where it would throw
                // a JSONException.
                return body.isEmpty() ? null : new InitResponse(new JSONObject(body));
            } catch (Exception e) {
                // A malformed non-empty body is not swallowed: its exception leaves through
                // ExceptionWrapper.propagate.
                throw ExceptionWrapper.propagate(e);
            }
        });
    }
}
