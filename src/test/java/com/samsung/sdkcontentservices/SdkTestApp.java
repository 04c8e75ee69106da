/*
 * Test Application named in the Robolectric tests' @Config, whose startSdk lets each test start
 * the content-services SDK against its own server URL. It clears the module factory's static
 * INSTANCE by reflection before calling initContentServicesSdk, and hands back any
 * RuntimeException from startup instead of throwing it.
 */
package com.samsung.sdkcontentservices;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

import com.samsung.ecomm.ContentServicesConfig;
import com.samsung.ecomm.components.SdkComponent;

/**
 * Test Application for the content-services SDK: starts the SDK the way ECommApp.onCreate does
 * (its header interceptor, a base URL, SdkComponent as the analytics handler class).
 */
public class SdkTestApp extends CoreApplication {

    /**
     * Runs initContentServicesSdk and returns what it threw (null if nothing). The module factory is a static
     * singleton, kept between the tests of one run: it is dropped first, so that each test's modules come from the
     * graph built here, with this test's base URL.
     */
    public RuntimeException startSdk(String baseUrl) {
        // the app's platform, where the analytics handler's events go
        ApplicationHolder.initialize(this);
        try {
            java.lang.reflect.Field factory = com.samsung.sdkcontentservices.module.CSModuleFactory.class.getDeclaredField("INSTANCE");
            factory.setAccessible(true);
            // INSTANCE is static, so the receiver argument to set is null.
            factory.set(null, null);
            initContentServicesSdk(new ContentServicesConfig(), baseUrl, SdkComponent.class);
            return null;
        } catch (RuntimeException e) {
            return e;
        } catch (ReflectiveOperationException e) {
            // A missing INSTANCE field means the setup itself is broken, so the test fails here
            // instead of getting the error back like an SDK failure.
            throw new AssertionError(e);
        }
    }
}
