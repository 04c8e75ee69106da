/*
 * Lazily builds one shared holder of the authentication, products and networking modules. It fills
 * them by dependency injection and then initializes each one once.
 */
package com.samsung.sdkcontentservices.module;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.module.auth.Authentication;
import com.samsung.sdkcontentservices.module.net.NetHttp;
import com.samsung.sdkcontentservices.module.product.Products;

import javax.inject.Inject;

public class CSModuleFactory {

    private static CSModuleFactory INSTANCE;

    @Inject
    public Authentication authentication;

    @Inject
    public Products products;

    @Inject
    public NetHttp netHttp;

    protected CSModuleFactory() {
        // Injection must run first because the three fields stay null until the injector sets
        // them, and the initialize calls below use them.
        CoreApplication.INJECTOR.inject(this);
        authentication.initialize();
        products.initialize();
        netHttp.initialize();
    }

    public static CSModuleFactory get() {
        // The instance is created on the first call, and later calls return the same one.
        if (INSTANCE == null) {
            INSTANCE = new CSModuleFactory();
        }
        return INSTANCE;
    }
}
