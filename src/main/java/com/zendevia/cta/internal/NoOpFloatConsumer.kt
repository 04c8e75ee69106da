/*
 * A (Float) -> Unit that discards its value, for callers that require a Float consumer.
 */
package com.zendevia.cta.internal

internal object NoOpFloatConsumer : (Float) -> Unit {
    override fun invoke(value: Float) = Unit
}
