package com.adobe.marketing.mobile;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the marketing-cloud SDK (its aars are not served; the marketing service is not rebuilt), under the
 * names that adobe.bridge calls: the SDK's core. It keeps what the app hands it (application, wrapper,
 * log level, registered extensions, configuration id, lifecycle state) and sends nothing anywhere.
 */
public final class Z_2 {
    static Application application;
    static t0_2 wrapperType;
    static Y_2 logLevel;
    static final List<Class<?>> extensions = new ArrayList<>();
    static String configurationId;
    static boolean lifecycleRunning;

    private Z_2() {
    }

    /** The application the SDK runs in. */
    public static void q(Application app) {
        application = app;
    }

    /** The platform wrapper that calls the SDK. */
    public static void t(t0_2 type) {
        wrapperType = type;
    }

    /** The log level. */
    public static void r(Y_2 level) {
        logLevel = level;
    }

    /** Registers the extensions; the callback runs once they are registered. */
    public static void n(List<Class<?>> classes, a_2<Object> callback) {
        for (Class<?> extension : classes) {
            if (!extensions.contains(extension)) {
                extensions.add(extension);
            }
        }
        if (callback != null) {
            callback.a(null);
        }
    }

    /** The configuration (app) id the SDK reads its remote settings under; none are fetched here. */
    public static void d(String appId) {
        configurationId = appId;
    }

    /** A lifecycle session starts (with optional extra data). */
    public static void m(Map<String, String> additionalData) {
        lifecycleRunning = true;
    }

    /** The lifecycle session pauses. */
    public static void l() {
        lifecycleRunning = false;
    }

    public static String getConfigurationId() {
        return configurationId;
    }

    public static List<Class<?>> getExtensions() {
        return new ArrayList<>(extensions);
    }

    public static boolean isLifecycleRunning() {
        return lifecycleRunning;
    }
}
