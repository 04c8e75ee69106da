/*
 * Stateless static helpers. getJwt delegates to AuthMediator.getAuthToken, so it can start a
 * sign-in or guest token exchange when no token is cached. getSiteId reads the site_id config
 * value.
 */
package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.util.ConfigStore;

/** Static access to the JWT of the signed-in user and to the store's site id. */
public final class JwtMediator {

    private JwtMediator() {
    }

    /** The current JWT, or null when nobody is signed in. */
    public static String getJwt() {
        AuthToken token = AuthMediator.getInstance().getAuthToken();
        // Null whenever AuthMediator could obtain no token, whether for a signed-in account or a
        // guest.
        return token == null ? null : token.token;
    }

    /** The site (store) id of the configured store. */
    public static String getSiteId() {
        // Null when the config holds no site_id.
        return ConfigStore.getInstance().getString("site_id", null);
    }
}
