package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecomm.api.krypton.model.KryptonGetProductsByCreditLineResponsePayload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the auth listeners of the app (the auth component first) what the auth backend answered:
 * the token result, the API versions and the minimum app version, and the credit-line products.
 */
public class AuthManager {

    private static final AuthManager instance = new AuthManager();

    private final List<EcomMediatorListener> listeners = new CopyOnWriteArrayList<>();

    /** The ecom and radon API versions the backend speaks. */
    public static class ApiVersions {
        public String ecomVersion;
        public String radonVersion;
    }

    public interface EcomMediatorListener {
        void onAuthTokenResult(String result, Long apiName);

        void onGetAPIVersionEventSuccess(ApiVersions result, int code, Long apiName);

        void onGetProductsByCreditLineSuccess(KryptonGetProductsByCreditLineResponsePayload result, Long apiName);
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public void addListener(EcomMediatorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EcomMediatorListener listener) {
        listeners.remove(listener);
    }

    public void notifyAuthTokenResult(String result, Long apiName) {
        for (EcomMediatorListener listener : listeners) {
            listener.onAuthTokenResult(result, apiName);
        }
    }

    /** minVersion: the lowest app version code the backend still serves. */
    public void notifyApiVersions(ApiVersions result, int minVersion, Long apiName) {
        for (EcomMediatorListener listener : listeners) {
            listener.onGetAPIVersionEventSuccess(result, minVersion, apiName);
        }
    }
}
