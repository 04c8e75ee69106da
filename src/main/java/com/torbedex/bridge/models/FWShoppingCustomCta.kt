/*
 * Holds a url, titleKey and title as private, reassignable properties.
 */
package com.torbedex.bridge.models

data class FWShoppingCustomCta (
    private var url: String,
    private var titleKey: String,
    private var title: String
)
