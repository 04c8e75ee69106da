/*
 * Keeps the poll panel's UI state for a livestream in a StateFlow and changes it from two sources.
 * Poll events from the observe use case are collected from init in viewModelScope and mapped to
 * State copies. UI calls to collapse, expand, hide or vote change the same flow. A vote first goes
 * to the livestream's interaction listener, and the send use case runs only when that listener
 * does not claim it. On a successful send, the chosen option is marked selected.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.R
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PollViewModelV2(
    private val videoInfo: VideoInfo,
    private val observePollUseCase: ObservePollUseCase,
    private val sendPollInteractionUseCase: SendPollInteractionUseCase,
    private val livestreamImpl: LivestreamImpl,
) : ViewModel() {

    /**
     * Defaults describe a hidden, collapsed panel holding an empty poll with no options.
     */
    data class State(
        val isVoteVisible: Boolean = false,
        val isExpanded: Boolean = false,
        val showPollResult: Boolean = false,
        val poll: Interaction.Poll = Interaction.Poll("", "", listOf(), 0)
    ) {
        /**
         * The collapse icon appears only while the panel is expanded in voting mode, so after an
         * Ended event the expanded panel shows the close icon.
         */
        val closeOrCollapseIconRes
            get() = if (isExpanded && !showPollResult) {
                R.drawable.fw_player_common__ic_collapse
            } else {
                R.drawable.fw_player_common__ic_close_dark
            }

        val titleExpanded: CharSequence
            get() = poll.prompt

    }

    /**
     * Starts from the shared initState, the same value a Reset without a launched poll restores.
     */
    private val _stateFlow = MutableStateFlow(initState)
    val stateFlow: StateFlow<State> = _stateFlow.asStateFlow()


    companion object {
        val initState = State()
    }

    init {
        // Collection runs until viewModelScope is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            observePollUseCase().collect {
                handlePollEvent(it)
            }
        }
    }

    private fun handlePollEvent(pollEvent: PollEvent) {
        when (pollEvent) {
            is PollEvent.Poll.Launched -> {
                _stateFlow.update {
                    it.copy(
                        isVoteVisible = true,
                        isExpanded = true,
                        showPollResult = false,
                        poll = pollEvent.poll
                    )
                }
            }

            is PollEvent.Poll.Ended -> {
                // Ended keeps the panel open and expanded but switches it to showing results.
                _stateFlow.update {
                    it.copy(
                        isVoteVisible = true,
                        isExpanded = true,
                        showPollResult = true,
                        poll = pollEvent.poll
                    )
                }
            }

            is PollEvent.Reset -> {
                // A Reset carrying a launched poll re-shows it and leaves showPollResult as it
                // was; with no poll, everything returns to the hidden default.
                val poll = pollEvent.launchedPoll?.poll
                if (poll != null) {
                    _stateFlow.update {
                        it.copy(isVoteVisible = true, isExpanded = true, poll = poll)
                    }
                } else {
                    _stateFlow.value = initState
                }
            }
        }
    }

    fun collapse() {
        // Collapsing does nothing when the panel is already collapsed.
        if (stateFlow.value.isExpanded) {
            _stateFlow.update {
                it.copy(isExpanded = false)
            }
        }
    }

    fun expand() {
        if (!stateFlow.value.isExpanded) {
            _stateFlow.update {
                it.copy(isExpanded = true)
            }
        }
    }

    /**
     * Only visibility changes, so the next poll event sets isVoteVisible true again and reopens
     * the panel.
     */
    fun hidePollPanel() {
        _stateFlow.update {
            it.copy(isVoteVisible = false)
        }
    }

    fun submitVote(prompt: String, pollOption: Interaction.Poll.PollOption) {
        // The vote is sent only if no listener handled the selection itself
        if (livestreamImpl.interactionListener?.onUserSelectOptionForPoll(
                videoInfo,
                Livestream.PollInteraction(prompt)
            )?.not() ?: true
        ) {
            viewModelScope.launch {
                // The poll id is read from state when the coroutine runs, and the option is sent
                // by its text.
                val result =
                    sendPollInteractionUseCase(stateFlow.value.poll.id, pollOption.text)

                // Any result other than Success leaves the state untouched.
                if (result is SendPollInteractionUseCase.Result.Success) {
                    val poll = stateFlow.value.poll
                    val updatedPoll = poll.copy(
                        options = poll.options.map { currentPollOption ->
                            if (currentPollOption == pollOption) {
                                currentPollOption.copy(isSelected = true)
                            } else {
                                currentPollOption
                            }
                        }
                    )
                    _stateFlow.update {
                        it.copy(poll = updatedPoll)
                    }
                }
            }
        }
    }
}
