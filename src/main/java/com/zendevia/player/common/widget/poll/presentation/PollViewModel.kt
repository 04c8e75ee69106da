package com.zendevia.player.common.widget.poll.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing poll lifecycle state and interactions.
 *
 * This ViewModel tracks the current state of a poll (answering, results/tally, or no interaction),
 * exposes UI state to the view, and emits actions for user interactions.
 *
 * @param isPermanent When true, the results are not dismissed automatically after they have been collapsed.
 */
internal class PollViewModel(
    private val isPermanent: Boolean,
    private val observePollUseCase: ObservePollUseCase,
    private val sendPollInteractionUseCase: SendPollInteractionUseCase
) : ViewModel() {

    companion object {
        const val COLLAPSE_DELAY_TIME_MILLIS = 3000L
        const val DISMISS_DELAY_TIME_MILLIS = 1000L
    }

    /**
     * Represents the current state of the poll.
     */
    sealed interface State {

        // No active poll
        object NoInteraction : State

        sealed interface HasInteraction : State {
            val poll: Interaction.Poll

            data class Answering(
                override val poll: Interaction.Poll
            ) : HasInteraction

            data class Sending(
                override val poll: Interaction.Poll,
                val selectedIndex: Int
            ) : HasInteraction

            data class Sent(
                override val poll: Interaction.Poll,
                val selectedIndex: Int? = null
            ) : HasInteraction

            data class Tally(
                override val poll: Interaction.Poll,
                val isCollapsed: Boolean = false
            ) : HasInteraction
        }

        fun toPollUiState(): PollUiState = when (this) {
            // The default PollUiState represents the hidden widget.
            NoInteraction -> PollUiState()
            is HasInteraction.Answering -> PollUiState(
                isVisible = true,
                prompt = poll.prompt,
                options = poll.options.toPollOptionUiStates()
            )
            is HasInteraction.Sending -> PollUiState(
                isVisible = true,
                prompt = poll.prompt,
                options = poll.options.toPollOptionUiStates(selectedIndex = selectedIndex)
            )
            is HasInteraction.Sent -> PollUiState(
                isVisible = true,
                prompt = poll.prompt,
                options = poll.options.toPollOptionUiStates()
            )
            is HasInteraction.Tally -> PollUiState(
                isVisible = true,
                isTally = true,
                options = poll.options.toPollOptionUiStates(),
                total = poll.total,
                isCollapsed = isCollapsed
            )
        }

        private fun List<Interaction.Poll.PollOption>.toPollOptionUiStates(
            selectedIndex: Int? = null
        ): List<PollOptionUiState> {
            return mapIndexed { index, option ->
                val isSelected = if (selectedIndex != null) {
                    // An explicit index, used while Sending, overrides the poll's own flags so the
                    // tapped option shows as selected before the server confirms.
                    selectedIndex == index
                } else {
                    option.isSelected
                }
                PollOptionUiState(
                    text = option.text,
                    isSelected = isSelected,
                    tally = option.tally
                )
            }
        }
    }

    /**
     * Sealed class representing the possible actions that can emerge from a user interaction.
     */
    sealed class Action {
        /**
         * If a user selects a poll option, this action event is emitted after the response is sent.
         *
         * @property interactionId The id of the answered poll.
         * @property selectedOption The text of the selected poll option.
         */
        data class PollAnswered(
            val interactionId: String,
            val selectedOption: String
        ) : Action()
    }

    private val state = MutableStateFlow<State>(State.NoInteraction)
    private var collapseJob: Job? = null

    /**
     * No replay or buffer: emit suspends until collectors receive it, and an action emitted with
     * no collector is lost.
     */
    private val _actions = MutableSharedFlow<Action>()

    /**
     * Flow of one-time actions triggered by user interactions (i.e. poll option selection).
     */
    val actions: SharedFlow<Action> by ::_actions

    /**
     * Current UI state derived from the internal state.
     */
    val uiState: StateFlow<PollUiState> = state
        .map { it.toPollUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = PollUiState()
        )

    init {
        viewModelScope.launch {
            observePollUseCase()
                .collect { event ->
                    when (event) {
                        is PollEvent.Poll -> handle(event)
                        is PollEvent.Reset -> handle(event)
                    }
                }
        }
    }

    private fun handle(pollEvent: PollEvent.Poll) {
        when (pollEvent) {
            is PollEvent.Poll.Launched -> {
                val isAnswered = pollEvent.poll.isAnswered()
                // A poll that arrives with an option already selected skips Answering. This means
                // a repeat launch cannot be answered twice from this client.
                state.value = if (!isAnswered) {
                    State.HasInteraction.Answering(pollEvent.poll)
                } else {
                    State.HasInteraction.Sent(pollEvent.poll)
                }
            }

            is PollEvent.Poll.Ended -> {
                // Ended always shows an expanded tally, replacing any Answering, Sending or Sent
                // state, including one waiting on a send result.
                state.value = State.HasInteraction.Tally(pollEvent.poll)
                startAutoCollapse()
            }
        }
    }

    private fun handle(resetEvent: PollEvent.Reset) {
        // A reset that carries a launched poll is replayed as that poll event. Otherwise the
        // widget is hidden.
        resetEvent.launchedPoll?.also { launchedPoll ->
            handle(launchedPoll)
        } ?: run {
            resetStates()
        }
    }

    /**
     * Checks if any option of the poll has already been selected.
     */
    private fun Interaction.Poll.isAnswered(): Boolean {
        return options.any { it.isSelected }
    }

    /**
     * Resets the internal state to NoInteraction.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
    }

    /**
     * Sends the selected option to the backend.
     *
     * On success, a pending Sending state becomes Sent with the selected option marked.
     * On failure or if the poll was already answered, the state is reset.
     *
     * @param optionIndex The index of the selected poll option.
     */
    private suspend fun sendPollAnswer(answering: State.HasInteraction.Answering, optionIndex: Int) {
        val poll = answering.poll

        // The index comes from the view. An index outside options throws here, inside the launched
        // coroutine.
        val optionName = poll.options[optionIndex].text
        val result = sendPollInteractionUseCase(
            poll.id,
            optionName
        )
        if (result is SendPollInteractionUseCase.Result.Success) {
            state._updateState { currentState ->
                when (currentState) {
                    State.NoInteraction,
                    is State.HasInteraction.Answering,
                    is State.HasInteraction.Sent,
                    // Only a pending Sending state is confirmed.
                    is State.HasInteraction.Tally -> {
                        // The non-local return exits sendPollAnswer and leaves the state
                        // unchanged. This happens when a reset, a new launch or an Ended event
                        // replaced Sending while the request was in flight.
                        return
                    }
                    is State.HasInteraction.Sending -> {
                        // If the sending path is successful, set the status to "Sent" state with correct state of poll and option index.
                        val answeredPoll = poll.copy(
                            options = poll.options.mapIndexed { i, option ->
                                option.copy(isSelected = i == optionIndex)
                            }
                        )
                        // selectedIndex is kept so the UI still knows the chosen option. The
                        // rebuilt poll also marks it, so a later Launched event for the same poll
                        // would map to Sent through isAnswered.
                        State.HasInteraction.Sent(answeredPoll, optionIndex)
                    }
                }
            }
        } else {
            // Any other result leaves the state as Sending.
            when (result) {
                is SendPollInteractionUseCase.Result.AlreadyAnswered,
                is SendPollInteractionUseCase.Result.Failed -> {
                    // Already answered or failed: reset the flow.
                    resetStates()
                }
                else -> Unit
            }
        }
    }

    /**
     * Starts an auto-collapse timer that triggers after a fixed delay once poll results ([State.HasInteraction.Tally])
     * are visible. On timer expiration:
     * - If the state is not [State.HasInteraction.Tally] (answering/sending/sent) → no-op.
     * - Attempts to set isCollapsed = true and only proceeds if still Tally.
     * - If !isPermanent and still Tally after collapsing → waits for an additional dismiss delay
     *   then resets the state to NoInteraction if it is still that collapsed Tally.
     *
     * Cancels any previously queued auto-collapse job before scheduling a new one.
     *
     * Guarantees:
     * - Does not interfere with Answering/Sending/Sent states.
     * - Auto-dismissal path only executes when isPermanent == false.
     */
    private fun startAutoCollapse() {
        // Only one timer is live at a time. Restarting from expand or prompt taps pushes the
        // collapse a full 3000 ms past the last tap.
        collapseJob?.cancel()

        collapseJob = viewModelScope.launch {
            delay(COLLAPSE_DELAY_TIME_MILLIS)
            state._updateState { currentState ->
                when (currentState) {
                    is State.HasInteraction.Answering,
                    is State.HasInteraction.Sending,
                    is State.HasInteraction.Sent,
                    State.NoInteraction -> null
                    is State.HasInteraction.Tally -> currentState.copy(isCollapsed = true)
                }
            }.onSuccess {
                // Re-checked after the collapse because, between the CAS and this line, a new
                // event could have replaced Tally. Permanent polls stay collapsed and are never
                // dismissed here.
                if (!isPermanent && state.value is State.HasInteraction.Tally) {
                    // The dismiss runs 1000 ms after the 3000 ms collapse, so a non-permanent
                    // result disappears about 4 s after Ended. If the user expands or toggles in
                    // that window, startAutoCollapse cancels this job, and the reset never
                    // happens.
                    delay(DISMISS_DELAY_TIME_MILLIS)
                    state.compareAndSet(it, State.NoInteraction)
                }
            }
        }
    }

    /**
     * Called when a user has requested to expand the results. The auto-collapse timer is restarted.
     */
    fun onExpandRequested() {
        state._updateState { currentState ->
            when (currentState) {
                is State.HasInteraction.Answering,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent,
                State.NoInteraction -> null
                is State.HasInteraction.Tally -> {
                    // Starting the timer here, inside a lambda that may retry, is harmless because
                    // startAutoCollapse cancels the previous job first.
                    startAutoCollapse()
                    currentState.copy(isCollapsed = false)
                }
            }
        }
    }

    /**
     * Called when a user selects a poll option.
     *
     * If currently answering, this method:
     * - Initiates sending the selection asynchronously,
     * - Emits an [Action.PollAnswered] action once sending has finished,
     * - Transitions to [State.HasInteraction.Sending].
     */
    fun onPollOptionClicked(index: Int) {
        state._updateState { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent,
                is State.HasInteraction.Tally -> null
                is State.HasInteraction.Answering -> {
                    // This launch sits inside an update lambda that may be retried, so a lost race
                    // could start more than one send. The action is emitted after sendPollAnswer
                    // returns, whatever its result, including AlreadyAnswered and Failed.
                    viewModelScope.launch {
                        sendPollAnswer(currentState, index)

                        _actions.emit(
                            Action.PollAnswered(currentState.poll.id, currentState.poll.options[index].text)
                        )
                    }
                    State.HasInteraction.Sending(
                        poll = currentState.poll,
                        selectedIndex = index
                    )
                }
            }
        }
    }

    /**
     * Called when a user taps the poll prompt(title) in order to toggle collapse state.
     */
    fun onPromptClicked() {
        state._updateState { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Answering,
                is State.HasInteraction.Sending,
                is State.HasInteraction.Sent -> null
                is State.HasInteraction.Tally -> {
                    startAutoCollapse()
                    // Both directions restart the timer, so a manual collapse still leads to the
                    // automatic dismiss when the poll is not permanent.
                    currentState.copy(isCollapsed = !currentState.isCollapsed)
                }
            }
        }
    }

    /**
     * Only update the inner state, if [update] method returns value - the state is atomically set in the state flow.
     */
    private inline fun MutableStateFlow<State>._updateState(update: (State) -> State?): Result<State> {
        // Compare-and-set retry loop: if another update lands between reading and writing, the
        // lambda runs again on the newer state. Side effects inside the lambda can therefore run
        // more than once.
        while (true) {
            val prevState = value
            // A null from the lambda means the transition is not allowed from this state. Nothing
            // is written, and the caller gets a failure it can inspect with onSuccess.
            val nextState = update(prevState) ?: return Result.failure(IllegalStateException("Invalid state"))
            if (compareAndSet(prevState, nextState)) {
                return Result.success(nextState)
            }
        }
    }
}
