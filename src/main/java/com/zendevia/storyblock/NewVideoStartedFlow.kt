package com.zendevia.storyblock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an upstream flow so that, through NewVideoStartedCollector, collectors receive only
 * NewVideoStartedPlaying actions.
 */
private class NewVideoStartedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NewVideoStartedCollector(collector))
    }
}
