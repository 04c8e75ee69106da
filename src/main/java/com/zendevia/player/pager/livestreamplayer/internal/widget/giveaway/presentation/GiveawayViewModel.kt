/*
 * Runs the giveaway widget of a livestream player as a state machine. Server giveaway events and
 * user callbacks move one State value, and that value is mapped into a GiveawayUiState for
 * rendering. Two collectors started in init feed the machine: one handles launch, pin, answer,
 * unpin and reset events, and the other keeps the chat username current. Each user callback acts
 * only in the states it accepts and leaves the others untouched. One-off view commands, such as
 * showing the mini view or hiding the keyboard, go out separately through uiAction. A successful
 * submit runs a timed sequence of Sending, then Sent, then Entered on viewModelScope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.util.Patterns
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * livestreamImpl is read only for its interaction listener when an answer is submitted, and
 * videoInfo is only passed to that listener.
 */
internal class GiveawayViewModel(
    private val videoInfo: VideoInfo,
    private val observeGiveawayUseCase: ObserveGiveawayUseCase,
    private val sendGiveawayAnswerUseCase: SendGiveawayAnswerUseCase,
    private val usernameRepository: UsernameRepository,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    /**
     * Holds the latest value from the username repository and stays null until the first emission.
     * Every state that shows a nickname reads it through orEmpty, so null becomes an empty string.
     */
    @VisibleForTesting
    var chatUsername: String? = null

    /**
     * The single source of truth for the widget. Every transition writes here, and uiState is
     * derived from it.
     */
    @VisibleForTesting
    internal val state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Eagerly starts the mapping at construction, so uiState.value follows state even with no
     * collectors. The initial GiveawayUiState() is the same value that NoInteraction maps to.
     */
    val uiState: StateFlow<GiveawayUiState> = state
        .map { it.toGiveawayUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, GiveawayUiState())

    /**
     * Has no replay and no buffer. An action emitted while nothing is collecting is dropped, and
     * emit suspends until the current collectors take it, which is why sendUiAction emits from a
     * launched coroutine.
     */
    @VisibleForTesting
    internal val _uiAction = MutableSharedFlow<GiveawayUiAction>()
    val uiAction: SharedFlow<GiveawayUiAction> by this::_uiAction

    init {
        viewModelScope.launch {
            // Only Giveaway and Reset events are handled, and any other event kind is ignored.
            // Each branch calls a different handle overload through a smart cast.
            observeGiveawayUseCase.invoke().collect { event ->
                if (event is GiveawayEvent.Giveaway) {
                    handle(event)
                } else if (event is GiveawayEvent.Reset) {
                    handle(event)
                }
            }
        }
        viewModelScope.launch {
            // Only an Entered state picks up a changed nickname right away. Answering,
            // AnswerAlreadyResponse and EnteredClosed keep the nickname they were built with until
            // a later transition reads chatUsername again.
            usernameRepository.usernameStateFlow.collectLatest {
                chatUsername = it
                when (val currentState = state.value) {
                    is State.HasInteraction.Active.Entered -> state.value =
                        currentState.copy(nickName = chatUsername.orEmpty())

                    else -> Unit // NO Action
                }
            }
        }
    }

    /**
     * Each server event sets state outright, whatever the current state is. A server event
     * therefore overrides any user step, including a Sending that is in progress.
     */
    private fun handle(event: GiveawayEvent.Giveaway) {
        when (event) {
            is GiveawayEvent.Giveaway.Launched -> {
                // A newly launched giveaway first appears collapsed as the mini view, and the user
                // must expand it to answer.
                sendUiAction(GiveawayUiAction.ShowGiveawayMini)
                state.value = State.HasInteraction.Inactive.Minimize(
                    giveaway = event.giveaway
                )
            }

            is GiveawayEvent.Giveaway.Pinned -> {
                sendUiAction(GiveawayUiAction.HideGiveawayMini)
                sendUiAction(GiveawayUiAction.ClearEmail)
                // Pinning hides the mini view, clears the email field and switches to the winners
                // view.
                state.value = State.HasInteraction.Active.Wined(event.giveaway)
            }

            is GiveawayEvent.Giveaway.Answered -> {
                // A recorded answer shows the entered confirmation, using the nickname known at
                // this moment.
                sendUiAction(GiveawayUiAction.ShowGiveawayMini)
                state.value = State.HasInteraction.Active.Entered(
                    giveaway = event.giveaway,
                    nickName = chatUsername.orEmpty()
                )
            }

            is GiveawayEvent.Giveaway.UnPinned -> {
                resetStates()
            }
        }
    }

    /**
     * A reset that carries a pinned giveaway replays it through handle, so the widget ends on that
     * giveaway's state instead of being cleared. Without a pinned giveaway it clears everything.
     */
    private fun handle(event: GiveawayEvent.Reset) {
        if (event.pinnedGiveaway != null) {
            event.pinnedGiveaway?.let { handle(it) }
        } else {
            resetStates()
        }
    }

    /**
     * Shared by unpin, by an empty reset, by a failed send and by closing the winners view. It
     * returns to NoInteraction and tells the view to clear the email, hide the keyboard and hide
     * the mini view.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(
            GiveawayUiAction.ClearEmail,
            GiveawayUiAction.HideKeyboard,
            GiveawayUiAction.HideGiveawayMini
        )
    }

    /**
     * On success the timeline is 2,000 ms in Sending, then 2,500 ms in Sent, then Entered. That is
     * at least 4,500 ms after the use case returns.
     */
    private suspend fun sendGiveawayAnswer(
        answering: State.HasInteraction.Active.Answering
    ) {
        // This is emitted before the result is known, so it fires for failed and already-answered
        // submissions as well.
        sendUiAction(GiveawayUiAction.NotifyGiveawayAnswered)
        when (sendGiveawayAnswerUseCase.invoke(
            answering.giveaway.id,
            answering.email,
            answering.nickName
        )) {
            SendGiveawayAnswerUseCase.Result.Success -> {
                delay(SENDING_DELAY_TIME_MILLIS)
                // Stops if the giveaway was closed, pinned or replaced during the delay.
                val current = state.value
                if (current !is State.HasInteraction.Active.Sending || current.giveaway != answering.giveaway) return
                val sent = State.HasInteraction.Active.Sent(
                    giveaway = answering.giveaway,
                    email = ""
                )
                state.value = sent
                delay(SENT_DELAY_TIME_MILLIS)
                // Reads chatUsername at this point, so a username that changed during the delays
                // is used. Only replaces the Sent state set above.
                state.compareAndSet(
                    sent,
                    State.HasInteraction.Active.Entered(
                        giveaway = answering.giveaway,
                        nickName = chatUsername.orEmpty()
                    )
                )
            }

            // Keeps the email the user typed and sets the flag, so the form stays open with an
            // already-answered notice. Editing the email then turns the state back into Answering
            // through onEmailChanged.
            SendGiveawayAnswerUseCase.Result.AlreadyAnswered -> {
                state.value = State.HasInteraction.Active.AnswerAlreadyResponse(
                    giveaway = answering.giveaway,
                    email = answering.email,
                    nickName = chatUsername.orEmpty(),
                    isAlreadyResponse = true
                )
            }

            is SendGiveawayAnswerUseCase.Result.Failed -> {
                // A failed send drops the form entirely and returns the widget to NoInteraction.
                resetStates()
            }
        }
    }

    /**
     * Each call launches one coroutine that emits its actions in the order given. Because of the
     * launch, callers that cannot suspend, including lambdas passed to state.update, can still
     * send actions.
     */
    private fun sendUiAction(vararg uiActions: GiveawayUiAction) {
        viewModelScope.launch {
            uiActions.forEach { uiAction ->
                _uiAction.emit(uiAction)
            }
        }
    }

    /**
     * The return inside the inline update is a non-local return: it leaves onCollapse without
     * writing state. Only the two form states collapse to Minimize, and the email is cleared and
     * the keyboard hidden on the way.
     */
    fun onCollapse() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined -> return

                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                }

                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                }
            }
        }
    }

    fun onEmailChanged(email: String) {
        val normalizedEmail = email.trim()
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined -> return

                is State.HasInteraction.Active.AnswerAlreadyResponse -> State.HasInteraction.Active.Answering(
                    giveaway = currentState.giveaway,
                    email = normalizedEmail,
                    nickName = currentState.nickName
                )

                is State.HasInteraction.Active.Answering -> currentState.copy(
                    email = normalizedEmail,
                )
            }
        }
    }

    /**
     * Acts only from Entered. The closed state takes the nickname fresh from chatUsername.
     */
    fun onEnteredCloseClicked() {
        when (state.value) {
            is State.HasInteraction.Active.Entered -> {
                state.value = State.HasInteraction.Active.EnteredClosed(
                    giveaway = (state.value as State.HasInteraction.Active.Entered).giveaway,
                    nickName = chatUsername.orEmpty()
                )
            }

            else -> Unit // NO Action
        }
    }

    /**
     * From Minimize, the form opens with an empty email, and InputTimeout is sent to the view.
     * From EnteredClosed, the entered confirmation is reopened. Every other state is left
     * unchanged.
     */
    fun onExpandClicked() {
        when {
            state.value is State.HasInteraction.Inactive.Minimize -> {
                sendUiAction(GiveawayUiAction.InputTimeout)
                state.value = State.HasInteraction.Active.Answering(
                    giveaway = (state.value as State.HasInteraction.Inactive.Minimize).giveaway,
                    email = "",
                    nickName = chatUsername.orEmpty()
                )
            }

            state.value is State.HasInteraction.Active.EnteredClosed -> {
                state.value = State.HasInteraction.Active.Entered(
                    giveaway = (state.value as State.HasInteraction.Active.EnteredClosed).giveaway,
                    nickName = chatUsername.orEmpty()
                )
            }

            else -> Unit // NO Action
        }
    }

    /**
     * Works like onCollapse, but it also turns EnteredClosed back into Entered. Entered itself is
     * left as it is.
     */
    fun onMinimizeGiveawayClicked() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.Wined -> return

                is State.HasInteraction.Active.EnteredClosed -> State.HasInteraction.Active.Entered(
                    giveaway = currentState.giveaway,
                    nickName = chatUsername.orEmpty()
                )

                is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                }

                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(
                        GiveawayUiAction.ClearEmail,
                        GiveawayUiAction.HideKeyboard,
                        GiveawayUiAction.ShowGiveawayMini
                    )
                    State.HasInteraction.Inactive.Minimize(
                        giveaway = currentState.giveaway
                    )
                }
            }
        }
    }

    /**
     * Only Answering can submit. If the listener returns true, the join is treated as handled by
     * the host: state stays Answering and nothing is sent. A null listener, or a listener
     * returning false, leads to the send.
     */
    fun onSubmitClicked() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Minimize,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Entered,
                is State.HasInteraction.Active.EnteredClosed,
                is State.HasInteraction.Active.Wined,
                is State.HasInteraction.Active.AnswerAlreadyResponse -> return

                is State.HasInteraction.Active.Answering -> {
                    // A giveaway with a null prompt is reported to the listener with an empty
                    // string.
                    if (livestreamImpl.interactionListener?.onUserJoinGiveaway(
                            videoInfo = videoInfo,
                            giveaway = Livestream.GiveawayInteraction(
                                currentState.giveaway.prompt.orEmpty()
                            )
                        ) != true
                    ) {
                        // The launched send checks state after its first delay. It expects the
                        // Sending value that this update installs once the lambda returns.
                        viewModelScope.launch {
                            sendGiveawayAnswer(currentState)
                        }
                        sendUiAction(GiveawayUiAction.HideKeyboard)
                        // Sending carries no nickname. The Entered state reached later reads
                        // chatUsername again at that time.
                        State.HasInteraction.Active.Sending(
                            giveaway = currentState.giveaway,
                            email = currentState.email
                        )
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it has just minimized an open form, so the caller can treat the touch
     * as consumed. In every other state it returns false and changes nothing.
     */
    fun onTouched(): Boolean {
        return when (state.value) {
            State.NoInteraction,
            is State.HasInteraction.Inactive.Minimize,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent,
            is State.HasInteraction.Active.Entered,
            is State.HasInteraction.Active.EnteredClosed,
            is State.HasInteraction.Active.Wined -> false

            is State.HasInteraction.Active.AnswerAlreadyResponse -> {
                sendUiAction(
                    GiveawayUiAction.ClearEmail,
                    GiveawayUiAction.HideKeyboard,
                    GiveawayUiAction.ShowGiveawayMini
                )
                state.value =
                    State.HasInteraction.Inactive.Minimize((state.value as State.HasInteraction.Active.AnswerAlreadyResponse).giveaway)
                true
            }

            is State.HasInteraction.Active.Answering -> {
                sendUiAction(
                    GiveawayUiAction.ClearEmail,
                    GiveawayUiAction.HideKeyboard,
                    GiveawayUiAction.ShowGiveawayMini
                )
                state.value =
                    State.HasInteraction.Inactive.Minimize((state.value as State.HasInteraction.Active.Answering).giveaway)
                true
            }
        }
    }

    /**
     * Resets from any state, not only from Wined.
     */
    fun onWinedCloseClicked() {
        resetStates()
    }

    /**
     * Every HasInteraction state carries its giveaway. Inactive covers only the mini view, while
     * Active covers the variants of the expanded panel.
     */
    sealed interface State {

        object NoInteraction : State

        sealed interface HasInteraction : State {

            val giveaway: Interaction.Giveaway

            sealed interface Inactive : HasInteraction {

                override val giveaway: Interaction.Giveaway

                data class Minimize(
                    override val giveaway: Interaction.Giveaway
                ) : Inactive
            }

            sealed interface Active : HasInteraction {

                override val giveaway: Interaction.Giveaway

                /**
                 * email is the trimmed form input, and nickName is a snapshot taken when this
                 * state was built.
                 */
                data class Answering(
                    override val giveaway: Interaction.Giveaway,
                    val email: String,
                    val nickName: String
                ) : Active

                /**
                 * The shown code creates this state only with isAlreadyResponse set to true.
                 */
                data class AnswerAlreadyResponse(
                    override val giveaway: Interaction.Giveaway,
                    val email: String,
                    val nickName: String,
                    val isAlreadyResponse: Boolean
                ) : Active

                /**
                 * Sending and Sent keep the email but no nickname.
                 */
                data class Sending(
                    override val giveaway: Interaction.Giveaway,
                    val email: String
                ) : Active

                data class Sent(
                    override val giveaway: Interaction.Giveaway,
                    val email: String
                ) : Active

                /**
                 * Entered and EnteredClosed differ only in whether the confirmation panel is open
                 * or closed.
                 */
                data class Entered(
                    override val giveaway: Interaction.Giveaway,
                    val nickName: String
                ) : Active

                data class EnteredClosed(
                    override val giveaway: Interaction.Giveaway,
                    val nickName: String
                ) : Active

                data class Wined(
                    override val giveaway: Interaction.Giveaway
                ) : Active
            }
        }

        /**
         * NoInteraction maps to the defaults. isLaunch is set only for Minimize and the four form
         * states. Entered and EnteredClosed omit the prompt and the terms. For Wined, null winners
         * become an empty list.
         */
        fun toGiveawayUiState(): GiveawayUiState = when (this) {
            NoInteraction -> GiveawayUiState()

            is HasInteraction.Inactive.Minimize -> GiveawayUiState(
                isVisible = true,
                isLaunch = true,
                giveawayPrompt = giveaway.prompt,
                termsAndServices = giveaway.termsAndConditions
            )

            is HasInteraction.Active.Answering -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                isLaunch = true,
                email = email,
                nickName = nickName,
                giveawayPrompt = giveaway.prompt,
                termsAndServices = giveaway.termsAndConditions,
                isSubmitEnable = email.isValidEmail()
            )

            is HasInteraction.Active.AnswerAlreadyResponse -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                isLaunch = true,
                email = email,
                nickName = nickName,
                giveawayPrompt = giveaway.prompt,
                termsAndServices = giveaway.termsAndConditions,
                isSubmitEnable = email.isValidEmail(),
                isAlreadyAnswer = isAlreadyResponse
            )

            is HasInteraction.Active.Sending -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                isLaunch = true,
                email = email,
                giveawayPrompt = giveaway.prompt,
                termsAndServices = giveaway.termsAndConditions,
                isSending = true
            )

            is HasInteraction.Active.Sent -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                isLaunch = true,
                email = email,
                giveawayPrompt = giveaway.prompt,
                termsAndServices = giveaway.termsAndConditions,
                isSent = true
            )

            is HasInteraction.Active.Entered -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                nickName = nickName,
                isEntered = true
            )

            is HasInteraction.Active.EnteredClosed -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                nickName = nickName,
                isEnteredClose = true
            )

            is HasInteraction.Active.Wined -> GiveawayUiState(
                isVisible = true,
                isActive = true,
                isWined = true,
                giveawayPrompt = giveaway.prompt,
                winners = giveaway.winners.orEmpty(),
                giveawayEmoji = giveaway.giveawayCelebrationEmoji,
                isWinnerProcess = giveaway.isWinnerProcess
            )
        }

        /**
         * isNotEmpty short-circuits, so an empty string is rejected before the pattern runs, and
         * submit stays disabled for an empty field.
         */
        private fun String.isValidEmail(): Boolean =
            isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

        private fun String.isValidAnswer(): Boolean = isNotEmpty()
    }

    companion object {

        /**
         * How long the Sending state is held after a successful send before Sent is shown.
         */
        @VisibleForTesting
        const val SENDING_DELAY_TIME_MILLIS: Long = 2_000L

        /**
         * How long Sent is held before the widget moves to Entered, unless state changed in the
         * meantime.
         */
        @VisibleForTesting
        const val SENT_DELAY_TIME_MILLIS: Long = 2_500L
    }
}
