/*
 * Keeps one process-wide auth token in memory and in Prefs, and fetches one on demand when neither
 * holds it. getAuthToken first reloads the saved JWT. If that finds nothing, it sends a radon auth
 * request, built from the signed-in account's access token and user id or from the install uuid
 * for a guest, and store() keeps whatever JWT a successful answer carries. requestAuthToken then
 * pushes the result to every registered AuthListener. resetAuthToken keeps the dropped JWT in
 * lastToken, so a later refreshAuthToken can still send it after the in-memory token is gone.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomAuthRefreshRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthRequestPayload;
import com.samsung.ecom.net.ecom.api.model.EcomAuthResponsePayload;
import com.samsung.ecom.net.radon.api.request.RadonApiAuthPostRequest;
import com.samsung.ecom.net.radon.api.request.RadonApiAuthRefreshPostRequest;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.radon.api.response.common.RadonResponsePayload;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.util.Prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the signed-in user's auth token (the JWT the ecom calls carry) and hands it to the
 * listeners that ask for it. Without a stored token, a signed-in account's session is exchanged for
 * one at the radon auth endpoint, and a guest's install id for a guest JWT; a request that gets none
 * answers with an error. Reset drops the
 * token; a refresh trades the last token for a new one at the auth-refresh endpoint.
 */
public class AuthMediator {

    /**
     * Prefs key for the raw JWT string; setAuthToken writes or removes it, and getAuthToken and
     * getStoredToken read it.
     */
    static final String KEY_JWT = "com.sec.android.milksdk.auth.JWT";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AuthMediator instance = new AuthMediator();

    /**
     * Copy-on-write, so a listener can add or remove itself from inside a callback while
     * requestAuthToken is iterating, without a ConcurrentModificationException.
     */
    private final List<AuthListener> listeners = new CopyOnWriteArrayList<>();
    private final AuthManager.ApiVersions apiVersions = new AuthManager.ApiVersions();
    /**
     * Null here only means nothing is cached in memory; Prefs may still hold a JWT. It is volatile
     * because setters and readers may run on different threads.
     */
    private volatile AuthToken token;
    /** The token last dropped (refused by a server), which a refresh trades in. */
    private volatile String lastToken;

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
        // A duplicate registration is ignored, so each listener is called once per
        // requestAuthToken.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAuthListener(AuthListener listener) {
        listeners.remove(listener);
    }

    /** Stores the user's token (also across restarts). */
    public void setAuthToken(String jwt) {
        // Every stored token is wrapped with status HTTP_OK (200) and a null third argument. A
        // null jwt clears both the memory copy and the saved copy, so the next getAuthToken runs a
        // fresh exchange.
        token = jwt == null ? null : new AuthToken(jwt, java.net.HttpURLConnection.HTTP_OK, null);
        if (jwt == null) {
            Prefs.remove(KEY_JWT);
        } else {
            Prefs.putString(KEY_JWT, jwt);
        }
    }

    /** Stores the JWT a sign-in answered with. */
    public void saveToken(String jwt) {
        setAuthToken(jwt);
    }

    public AuthToken getAuthToken() {
        // Prefs is read only when memory is empty, for example after a process restart, and the
        // loaded value is then cached in token.
        if (token == null) {
            String saved = Prefs.getString(KEY_JWT, null);
            if (saved != null) {
                token = new AuthToken(saved, java.net.HttpURLConnection.HTTP_OK, null);
            }
        }
        // If nothing was cached and the account is signed in, its session is exchanged for a JWT.
        // If that exchange fails, token stays null and the guest branch below is still skipped,
        // because the account is signed in.
        if (token == null && AccountManager.isAccountSignedIn()) {
            EcomAuthRequestPayload session = new EcomAuthRequestPayload();
            session.accessToken = AccountManager.getAccessToken();
            session.userId = AccountManager.getUserId();
            store(new RadonApiAuthPostRequest(session), null);
        }
        if (token == null && !AccountManager.isAccountSignedIn()) {
            // a guest (before a sign-in): the install's id, with no session, is exchanged for a guest JWT
            EcomAuthRequestPayload guest = new EcomAuthRequestPayload();
            guest.userId = AccountMediator.getInstance().getUuid();
            store(new RadonApiAuthPostRequest(guest), null);
        }
        // Can still be null when the exchange failed or its answer carried no jwt.
        return token;
    }

    /** Sends an auth request (with the given JWT in its auth header, if any) and keeps the JWT it answers. */
    private void store(RadonApiRequest<?, ?, EcomAuthResponsePayload> request, String jwt) {
        // getAuthToken passes null here; refreshAuthToken passes the old JWT.
        request.setJwToken(jwt);
        request.send();
        RadonResponsePayload<EcomAuthResponsePayload> answer = request.getResult();
        // Any failure (no answer, an unsuccessful status, a missing result or a missing jwt)
        // leaves token unchanged rather than clearing it, so a failed refresh keeps the current
        // token.
        if (answer != null && answer.isSuccessful() && answer.result != null && answer.result.jwt != null) {
            setAuthToken(answer.result.jwt);
        }
    }

    /** The ecom API version in use. */
    public String getApiVersion() {
        return apiVersions.ecomVersion;
    }

    public void setApiVersions(AuthManager.ApiVersions versions) {
        // The fields are copied into the existing object instead of replacing it, so the
        // apiVersions reference already handed to listeners in onAuthTokenSuccess sees the new
        // values.
        apiVersions.ecomVersion = versions.ecomVersion;
        apiVersions.radonVersion = versions.radonVersion;
    }

    /** Answers the listeners with the stored token, or with an error when there is none. */
    public void requestAuthToken() {
        // One timestamp serves as the transaction id for every listener in this round.
        // getAuthToken may run a network exchange before the loop starts.
        Long now = System.currentTimeMillis();
        AuthToken current = getAuthToken();
        for (AuthListener listener : listeners) {
            // A token object whose string is null counts as missing and produces the
            // "jwt_not_found" error.
            if (current != null && current.token != null) {
                listener.onAuthTokenSuccess(current, apiVersions, now);
            } else {
                listener.onAuthTokenError("jwt_not_found", now);
            }
        }
    }

    public void refreshAuthToken(boolean force) {
        AuthToken current = token;
        // The live token is preferred; after resetAuthToken has cleared it, lastToken is used
        // instead. With neither, no refresh is sent, and requestAuthToken below falls back to
        // getAuthToken's sign-in or guest exchange.
        String old = current != null ? current.token : lastToken;
        if (old != null) {
            store(new RadonApiAuthRefreshPostRequest(new EcomAuthRefreshRequestPayload()), old);
        }
        // Listeners are answered whether or not the refresh produced a new token.
        requestAuthToken();
    }

    /** Stores the token a sign-in page handed back; with notify, the listeners waiting for a token get it. */
    public void setAuthToken(String jwt, boolean notify) {
        setAuthToken(jwt);
        if (notify) {
            requestAuthToken();
        }
    }

    /** The web pages' names for {@link #requestAuthToken} and {@link #refreshAuthToken}. */
    public void requestToken() {
        requestAuthToken();
    }

    public void refreshToken(boolean force) {
        refreshAuthToken(force);
    }

    /** A page's sign-in: the session's token is fetched again (force: even while it is still valid). */
    public void login(boolean force) {
        refreshAuthToken(force);
    }

    public void refreshExpiredToken() {
        refreshAuthToken(true);
    }

    public void resetAuthToken() {
        // Uses getStoredToken rather than getAuthToken, so a reset never starts a network exchange
        // just to learn which token is being dropped.
        AuthToken current = getStoredToken();
        if (current != null) {
            lastToken = current.token;
        }
        setAuthToken(null);
    }

    private AuthToken getStoredToken() {
        if (token != null) {
            return token;
        }
        String saved = Prefs.getString(KEY_JWT, null);
        // Unlike getAuthToken, this does not cache the Prefs value in token.
        return saved == null ? null : new AuthToken(saved, java.net.HttpURLConnection.HTTP_OK, null);
    }
}
