package com.samsung.ecomm.util;

import android.content.Context;

/** Holds the application context for app code that runs without one; set at the end of start. */
public final class ApplicationUtils {

    private static Context appContext;

    private ApplicationUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
