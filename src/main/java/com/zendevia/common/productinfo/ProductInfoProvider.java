/*
 * Three separate getters, so the tracking version and the product version can be reported
 * independently.
 */
package com.zendevia.common.productinfo;

/**
 * Name and versions of the SDK, sent with tracking and log requests.
 */
public interface ProductInfoProvider {
    String getProductName();

    String getProductTrackVersion();

    String getProductVersion();
}
