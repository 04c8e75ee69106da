/*
 * Wraps a single channel code string in an immutable value with generated equality.
 */
package com.samsung.shop.adapters.epds

data class ChannelInfo(
    val channel_code: String
)
