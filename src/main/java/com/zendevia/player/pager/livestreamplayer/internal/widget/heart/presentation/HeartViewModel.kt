/*
 * Merges repository heart events and user taps into uiState and a heartsFlow of single-heart
 * emissions. Incoming events emit one heart and may raise the total, and the enabled flag is
 * copied into uiState. Both collectors run in viewModelScope, so they end when the ViewModel is
 * cleared.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.player.PlayerVersion
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class HeartViewModel(
    private val playerVersion: PlayerVersion,
    private val videoInfo: VideoInfo,
    heartRepository: HeartRepository,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    private val _uiState = MutableStateFlow(HeartViewUiState())
    internal val uiState: StateFlow<HeartViewUiState> = _uiState

    private val _heartsFlow: MutableSharedFlow<Int> = SingleEventFlow()
    internal val heartsFlow: SharedFlow<Int> = _heartsFlow

    init {
        heartRepository.heartFlow.filterNotNull()
            .onEach { event ->
                if (event.batchCount > 0) {
                    // Emits one heart per event whatever batchCount is, so a batch of 5 still
                    // emits 1.
                    _heartsFlow.tryEmit(1)
                }
                // Keeps the total from dropping: with 10 shown, an event total of 8 is ignored and
                // one of 12 sets 12.
                if (event.totalCount > 0 && event.totalCount > uiState.value.totalHeartCount) {
                    _uiState.update {
                        it.copy(totalHeartCount = event.totalCount)
                    }
                }
            }.launchIn(viewModelScope)

        viewModelScope.launch {
            heartRepository.heartCountEnabledFlow.filterNotNull().collectLatest { isEnabled ->
                _uiState.update {
                    it.copy(enabledHeartCount = isEnabled)
                }
            }
        }
    }

    fun onHeartClick(onHeartSent: () -> Unit) {
        if (playerVersion != PlayerVersion.V1) {
            // A null listener yields false, so the click goes on to the local path.
            val isLiked = livestreamImpl.interactionListener
                ?.onUserSendLike(videoInfo)
                ?: false

            // A true result ends the click here, with no heart, no count change and no onHeartSent
            // call.
            if (isLiked) return
        }

        _heartsFlow.tryEmit(1)
        // Raises the local total at once, and a later repository total replaces it only if larger.
        _uiState.update { it.copy(totalHeartCount = it.totalHeartCount + 1) }
        onHeartSent.invoke()
    }
}
