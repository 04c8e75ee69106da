/*
 * Immutable value holding one image URL, with equality and hashing based on that URL.
 */
package com.zendevia.shopping.internal.productdetails.imagepager

internal data class ImageItem(val imageUrl: String)
