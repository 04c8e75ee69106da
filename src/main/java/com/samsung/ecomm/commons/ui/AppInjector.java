/*
 * Base Application that subclasses must complete by supplying the commons component and setting
 * the shared instance.
 */
package com.samsung.ecomm.commons.ui;

import com.samsung.sdkcontentservices.CoreApplication;

/**
 * The Application base of the app: the content-services SDK application, plus the one instance
 * and the injection graph that the commons UI reaches through it.
 */
public abstract class AppInjector extends CoreApplication {

    /** The running Application; the subclass sets it in its constructor. */
    protected static AppInjector instance;

    /**
     * Supplies the dependency graph that the commons UI injects from.
     */
    public abstract CommonsComponent getCommonsComponent();
}
