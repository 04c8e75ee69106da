/*
 * Holds one image URL with its description text.
 */
package com.samsung.shop.adapters.epds

data class LargeImage(
    val desc: String,
    val url: String
)
