/*
 * Reads the account-server service ids from ConfigStore, one lookup per call, with a fixed
 * fallback when a key is unset.
 */
package com.sec.android.milksdk.auth;

import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * The service id the app is registered under at the account server (production and staging),
 * from the config settings "auth_service_id" / "auth_staging_service_id". The real ids are not
 * part of the source: unset, they are the placeholder "YOUR_APP_ID".
 */
public final class AuthConfig {

    /**
     * Private so the class is never instantiated; it has only static lookups.
     */
    private AuthConfig() {
    }

    public static String getServiceId() {
        return ConfigStore.getInstance().getString("auth_service_id", "YOUR_APP_ID");
    }

    public static String getStagingServiceId() {
        return ConfigStore.getInstance().getString("auth_staging_service_id", "YOUR_APP_ID");
    }
}
