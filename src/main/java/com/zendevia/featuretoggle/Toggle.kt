/*
 * Pairs a toggle key with its boolean state, compared by value.
 */
package com.zendevia.featuretoggle

public data class Toggle(
    val key: String,
    val value: Boolean
)
