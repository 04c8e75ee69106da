/*
 * Another no-op () -> Unit; it behaves the same as EmptyAction.
 */
package com.zendevia.cta.internal

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
