/*
 * A platform manager with no events, signals or state of its own. Its only work is the static
 * app-id lookups, which read ConfigStore on every call, so a changed setting is seen at once.
 */
package com.sec.android.milksdk.auth;

import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.List;

/**
 * The auth settings manager the app registers at start. It holds the app id the account (SSO)
 * requests carry: the primary one, and a secondary one for the alternate region, from the config
 * settings "auth_app_id" / "auth_secondary_app_id". The real ids are not part of the source:
 * unset, they are the placeholder "YOUR_APP_ID" (as in AuthConfig).
 */
public class AuthSettings extends BaseManager {

    public AuthSettings() {
        super("AuthSettings");
    }

    /**
     * Static, so callers read the id without holding the registered manager; an unset key yields
     * the same fallback string as the secondary id.
     */
    public static String getPrimaryAppId() {
        return ConfigStore.getInstance().getString("auth_app_id", "YOUR_APP_ID");
    }

    public static String getSecondaryAppId() {
        return ConfigStore.getInstance().getString("auth_secondary_app_id", "YOUR_APP_ID");
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return null;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    /**
     * Always returns true: there is nothing to set up.
     */
    @Override
    public boolean onInitialize() {
        return true;
    }
}
