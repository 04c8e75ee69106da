/*
 * Dagger module that keeps the application context of whatever context it is given.
 */
package com.samsung.ecomm.di;

import android.content.Context;

import dagger.Module;

/**
 * Dagger module of the app-wide objects, built from the caller's context. The context itself is
 * bound by the SDK module of the app component; the bindings of this module come with the classes
 * that are injected from it.
 */
@Module
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        // Taking the application context means an activity passed in is not retained by the
        // module; a null context throws here.
        this.context = context.getApplicationContext();
    }

    /** The second argument is passed as null by every caller; nothing reads it. */
    public ApplicationModule(Context context, Object unused) {
        this(context);
    }

    /** The application context the module was built from (for the hand-written components). */
    public Context getContext() {
        return context;
    }
}
