/*
 * Pairs an image URL with its description text in one value.
 */
package com.samsung.shop.adapters.epds

data class SmallImage(
    val desc: String,
    val url: String
)
