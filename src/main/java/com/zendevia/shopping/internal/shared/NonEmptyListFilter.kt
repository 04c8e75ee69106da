/*
 * Forwards each non-empty list to the delegate collector and silently drops empty ones.
 */
package com.zendevia.shopping.internal.shared

import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyListFilter<T>(
    private val delegate: FlowCollector<List<T>>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) delegate.emit(value)
    }
}
