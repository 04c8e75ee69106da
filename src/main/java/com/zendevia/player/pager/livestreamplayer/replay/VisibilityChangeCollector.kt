package com.zendevia.player.pager.livestreamplayer.replay

import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected visible element id to the fragment's handler.
internal class VisibilityChangeCollector(private val fragment: ReplayFragment) :
    FlowCollector<String> by FlowCollector(fragment::handleVisibilityChanged)
