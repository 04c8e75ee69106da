package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.player.pager.livestreamplayer.internal.replay.ReplayViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected view model action to the fragment's handler.
internal class ViewModelActionCollector(private val fragment: ReplayFragment) :
    FlowCollector<ReplayViewModel.Action> by FlowCollector(fragment::handleViewModelAction)
