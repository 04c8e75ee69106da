package com.zendevia.cta.internal

import kotlinx.coroutines.flow.FlowCollector

// Maps each incoming state to its button state before passing it downstream.
internal class CtaStateMappingCollector(
    private val downstream: FlowCollector<CtaButtonState>
) : FlowCollector<CtaState> {
    /**
     * Each state is mapped and emitted in order, suspending until downstream accepts it.
     */
    override suspend fun emit(value: CtaState) {
        downstream.emit(value.toViewState())
    }
}
