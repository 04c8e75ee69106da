package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.util.Prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the signed-in user's auth token (the JWT the ecom calls carry) and hands it to the
 * listeners that ask for it. A request without a token answers with an error; reset drops the
 * token, and a refresh asks the listeners again with what is stored.
 */
public class AuthMediator {

    static final String KEY_JWT = "com.sec.android.milksdk.auth.JWT";

    private static final AuthMediator instance = new AuthMediator();

    private final List<AuthListener> listeners = new CopyOnWriteArrayList<>();
    private final AuthManager.ApiVersions apiVersions = new AuthManager.ApiVersions();
    private volatile AuthToken token;

    public interface AuthListener {
        void onLoginSuccess(Long transactionId);

        void onLoginError(String error, String message, int code, Long transactionId);

        void onAuthTokenSuccess(AuthToken authToken, AuthManager.ApiVersions apiVersions, Long transactionId);

        void onAuthTokenError(String error, Long transactionId);
    }

    public static AuthMediator getInstance() {
        return instance;
    }

    public void addAuthListener(AuthListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAuthListener(AuthListener listener) {
        listeners.remove(listener);
    }

    /** Stores the user's token (also across restarts). */
    public void setAuthToken(String jwt) {
        token = jwt == null ? null : new AuthToken(jwt, java.net.HttpURLConnection.HTTP_OK, null);
        if (jwt == null) {
            Prefs.remove(KEY_JWT);
        } else {
            Prefs.putString(KEY_JWT, jwt);
        }
    }

    public AuthToken getAuthToken() {
        if (token == null) {
            String saved = Prefs.getString(KEY_JWT, null);
            if (saved != null) {
                token = new AuthToken(saved, java.net.HttpURLConnection.HTTP_OK, null);
            }
        }
        return token;
    }

    /** The ecom API version in use. */
    public String getApiVersion() {
        return apiVersions.ecomVersion;
    }

    public void setApiVersions(AuthManager.ApiVersions versions) {
        apiVersions.ecomVersion = versions.ecomVersion;
        apiVersions.radonVersion = versions.radonVersion;
    }

    /** Answers the listeners with the stored token, or with an error when there is none. */
    public void requestAuthToken() {
        Long now = System.currentTimeMillis();
        AuthToken current = getAuthToken();
        for (AuthListener listener : listeners) {
            if (current != null && current.token != null) {
                listener.onAuthTokenSuccess(current, apiVersions, now);
            } else {
                listener.onAuthTokenError("jwt_not_found", now);
            }
        }
    }

    public void refreshAuthToken(boolean force) {
        requestAuthToken();
    }

    public void refreshExpiredToken() {
        requestAuthToken();
    }

    public void resetAuthToken() {
        setAuthToken(null);
    }
}
