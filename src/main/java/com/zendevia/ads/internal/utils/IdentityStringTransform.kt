/*
 * Holds a function that returns its String argument unchanged.
 */
package com.zendevia.ads.internal.utils

internal object IdentityStringTransform {
    val IDENTITY: (String) -> String = { it }
}
