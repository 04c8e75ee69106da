package com.samsung.sdkcontentservices;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

import com.samsung.ecomm.ContentServicesConfig;
import com.samsung.ecomm.components.SdkComponent;

/**
 * Test Application for the content-services SDK: starts the SDK the way ECommApp.onCreate does
 * (its header interceptor, a base URL, SdkComponent as the analytics handler class).
 */
public class SdkTestApp extends CoreApplication {

    /** The modules' token gate: SDKComponentModule builds the modules with a placeholder token. */
    public static final String GATE = "SDK Module cannot be instantiated externally. Use Dagger";

    /**
     * Runs initContentServicesSdk and returns what it threw (null if nothing). The graph
     * (INJECTOR) is set before the throw, so what needs no module still works after it.
     */
    public RuntimeException startSdk(String baseUrl) {
        // the app's platform, where the analytics handler's events go
        ApplicationHolder.initialize(this);
        try {
            initContentServicesSdk(new ContentServicesConfig(), baseUrl, SdkComponent.class);
            return null;
        } catch (RuntimeException e) {
            return e;
        }
    }
}
