/*
 * A no-op () -> Unit, for places that require a callback but need no action.
 */
package com.zendevia.cta.internal

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
