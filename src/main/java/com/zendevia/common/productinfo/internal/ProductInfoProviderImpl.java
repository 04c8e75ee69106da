/*
 * Supplies a fixed product name, tracking version and product version for this library. Each
 * getter returns a constant, so the results never change at run time.
 */
package com.zendevia.common.productinfo.internal;

import com.zendevia.common.productinfo.ProductInfoProvider;

public final class ProductInfoProviderImpl implements ProductInfoProvider {
    @Override
    public final String getProductName() {
        return "embed.android.sdk";
    }

    @Override
    public final String getProductTrackVersion() {
        return "v3.0.0";
    }

    @Override
    public final String getProductVersion() {
        return "6.19.1";
    }
}
