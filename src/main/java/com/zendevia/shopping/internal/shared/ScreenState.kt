/*
 * Describes one screen: its type, whether opening animates, and an optional title.
 */
package com.zendevia.shopping.internal.shared

data class ScreenState(
    val type: ScreenType,
    val openWithAnimation: Boolean,
    val title: String?
)
