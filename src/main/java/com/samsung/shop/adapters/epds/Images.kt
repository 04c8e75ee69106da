/*
 * Pairs the large and small image of an item.
 */
package com.samsung.shop.adapters.epds

data class Images(
    val large_image: LargeImage,
    val small_image: SmallImage
)
