/*
 * An (Int) -> Unit that discards its value, for callers that require an Int consumer.
 */
package com.zendevia.cta.internal

internal object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
