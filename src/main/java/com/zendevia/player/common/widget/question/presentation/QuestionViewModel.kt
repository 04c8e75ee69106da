/*
 * Runs a pinned-question widget as a state machine. Events from ObserveQuestionUseCase set or
 * clear the pinned question, and the view's callbacks (answer and email edits, keyboard
 * visibility, touches, send and submit clicks) move the private State between NoInteraction,
 * Inactive, Answering, AddingEmail, Sending and Sent. toQuestionUiState maps each State to a
 * QuestionUiState, which is published on uiState, while one-shot view commands such as clearing
 * inputs or hiding the keyboard go out on uiAction. A send launches a coroutine that reports
 * tracking and calls SendQuestionAnswerUseCase. If the state is still the Sending value it
 * expects, the coroutine shows Sent for a fixed delay and then resets.
 */
package com.zendevia.player.common.widget.question.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class QuestionViewModel(
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase
) : ViewModel() {

    /**
     * Every transition goes through this flow. The send coroutines compare against it to tell
     * whether a newer event has replaced the state they started from.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)
    /**
     * Started eagerly, so a value is ready before any collector subscribes. The initial
     * QuestionUiState() is the same value that NoInteraction maps to, so the first emission
     * matches the starting state.
     */
    val uiState = state
        .map { it.toQuestionUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, QuestionUiState())

    /**
     * Created with no replay, so an action emitted while nothing collects uiAction is dropped and
     * not delivered later.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    val uiAction: SharedFlow<QuestionUiAction> = _uiAction

    init {
        viewModelScope.launch {
            // Collected for the life of viewModelScope. Events are handled in arrival order, and
            // each one overwrites whatever state the user had reached.
            observeQuestionUseCase.invoke().collect { event ->
                when (event) {
                    is QuestionEvent.Question -> handle(event)
                    is QuestionEvent.Reset -> handle(event)
                }
            }
        }
    }

    private fun handle(question: QuestionEvent.Question) {
        // Pinned always starts a fresh Inactive state with an empty answer and email, even while a
        // send is in progress. The pending send then sees that the state changed and leaves it
        // alone.
        when (question) {
            is QuestionEvent.Question.Pinned ->
                state.value = State.HasInteraction.Inactive(question.question, "", "")
            is QuestionEvent.Question.UnPinned ->
                resetStates()
        }
    }

    private fun handle(reset: QuestionEvent.Reset) {
        // A Reset carries the currently pinned question, if any, so that question is replayed
        // through the same Pinned and UnPinned handling.
        if (reset.pinnedQuestion != null) {
            handle(reset.pinnedQuestion)
        } else {
            resetStates()
        }
    }

    /**
     * Email path of a send, started by onSendClicked from AddingEmail. The tracking action goes
     * out before the network call, and its fourth argument is true here and false in the
     * answer-only overload.
     */
    private suspend fun sendQuestionAnswer(addingEmail: State.HasInteraction.Active.AddingEmail) {
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    addingEmail.question.id,
                    addingEmail.answer,
                    addingEmail.question.isEmailRequired,
                    true
                )
            )
        )
        // Rebuilt from the same three fields that onSendClicked used, so data-class equality lets
        // it match the state that call stored.
        val sending = State.HasInteraction.Active.Sending(addingEmail.question, addingEmail.answer, addingEmail.email)
        when (sendQuestionAnswerUseCase.invoke(addingEmail.question.id, addingEmail.answer, addingEmail.email)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                val sent = State.HasInteraction.Active.Sent(addingEmail.question, addingEmail.answer, addingEmail.email)
                // compareAndSet compares with equals. If an event has replaced Sending while the
                // request ran, the Sent view is skipped and the newer state is kept.
                if (!state.compareAndSet(sending, sent)) return
                // The thank-you view shows for SENT_DELAY_TIME_MILLIS (3000 ms) before the widget
                // returns to NoInteraction and the inputs are cleared, unless the state has moved on.
                delay(SENT_DELAY_TIME_MILLIS)
                // Resets only if nothing changed the state during the delay. For example, a new
                // Pinned question that arrives one second into the delay stays in place.
                if (state.value == sent) resetStates()
            }
            // Both outcomes return straight to NoInteraction with no Sent screen, and again only
            // if the state still equals this Sending value.
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> if (state.value == sending) resetStates()
        }
    }

    /**
     * Answer-only path, taken by onSendClicked for questions that do not require an email.
     */
    private suspend fun sendQuestionAnswer(answering: State.HasInteraction.Active.Answering) {
        sendUiAction(
            QuestionUiAction.NotifyQuestionAnswered(
                QuestionAnswerTracking(
                    answering.question.id,
                    answering.answer,
                    answering.question.isEmailRequired,
                    false
                )
            )
        )
        val sending = State.HasInteraction.Active.Sending(answering.question, answering.answer, answering.email)
        // The use case gets null for the email here, whatever the state's email field holds.
        when (sendQuestionAnswerUseCase.invoke(answering.question.id, answering.answer, null)) {
            SendQuestionAnswerUseCase.Result.Success -> {
                // On this path Sent carries an empty email, unlike in the email overload, so it
                // must be rebuilt the same way for the equality check below.
                val sent = State.HasInteraction.Active.Sent(answering.question, answering.answer, "")
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                if (state.value == sent) resetStates()
            }
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> if (state.value == sending) resetStates()
        }
    }

    /**
     * This runs on an unpin, on a Reset with no pinned question, and after a send outcome that
     * no newer state has replaced.
     * Clearing the view's inputs keeps a stale answer or email from reappearing on the next
     * question.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(QuestionUiAction.ClearAnswer, QuestionUiAction.ClearEmail, QuestionUiAction.HideKeyboard)
    }

    /**
     * All actions of one call are emitted one after another, in the given order, within a single
     * coroutine. For example, resetStates emits ClearAnswer, then ClearEmail, then HideKeyboard.
     */
    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        viewModelScope.launch {
            uiActions.forEach { _uiAction.emit(it) }
        }
    }

    fun onAnswerChanged(answer: String) {
        // Trimmed before it is stored, so "  hi " is kept as "hi", and an answer of only spaces
        // becomes empty and fails isValidAnswer.
        val trimmedAnswer = answer.trim()
        state.update { currentState ->
            when (currentState) {
                // Answering and Inactive store the edit. Because Inactive keeps the text, it is
                // still there when the keyboard reopens into Answering. All other states ignore
                // the edit.
                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.AddingEmail -> currentState
                is State.HasInteraction.Active.Answering -> currentState.copy(answer = trimmedAnswer)
                is State.HasInteraction.Inactive -> currentState.copy(answer = trimmedAnswer)
            }
        }
    }

    fun onEmailChanged(email: String) {
        val trimmedEmail = email.trim()
        state.update { currentState ->
            when (currentState) {
                // Answering ignores email edits; the email is stored only in AddingEmail or
                // Inactive.
                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.Answering -> currentState
                is State.HasInteraction.Active.AddingEmail -> currentState.copy(email = trimmedEmail)
                is State.HasInteraction.Inactive -> currentState.copy(email = trimmedEmail)
            }
        }
    }

    fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
        state.update { currentState ->
            when (currentState) {
                // Hiding the keyboard collapses Answering or AddingEmail to Inactive and keeps the
                // answer and email.
                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> currentState
                is State.HasInteraction.Active.Answering -> when (isKeyboardVisible) {
                    false -> State.HasInteraction.Inactive(currentState.question, currentState.answer, currentState.email)
                    else -> currentState
                }
                is State.HasInteraction.Active.AddingEmail -> when (isKeyboardVisible) {
                    false -> State.HasInteraction.Inactive(currentState.question, currentState.answer, currentState.email)
                    else -> currentState
                }
                is State.HasInteraction.Inactive -> when (isKeyboardVisible) {
                    // Showing the keyboard from Inactive always reopens Answering. A user who was
                    // on the email step returns to the answer step, with the email still stored.
                    true -> State.HasInteraction.Active.Answering(currentState.question, currentState.answer, currentState.email)
                    else -> currentState
                }
            }
        }
    }

    /**
     * Only two states start a send: Answering for a question without a required email, and
     * AddingEmail. The move to Sending happens in the same update that launches the sender.
     */
    fun onSendClicked() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> currentState
                is State.HasInteraction.Active.Answering -> when (currentState.question.isEmailRequired) {
                    // An answer that needs an email goes through onSubmitClicked instead
                    true -> return
                    else -> {
                        // The launched coroutine's sendQuestionAnswer later compares against the
                        // Sending value returned below.
                        viewModelScope.launch {
                            sendQuestionAnswer(currentState)
                        }
                        sendUiAction(QuestionUiAction.HideKeyboard)
                        State.HasInteraction.Active.Sending(currentState.question, currentState.answer, currentState.email)
                    }
                }
                is State.HasInteraction.Active.AddingEmail -> {
                    viewModelScope.launch {
                        sendQuestionAnswer(currentState)
                    }
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Active.Sending(currentState.question, currentState.answer, currentState.email)
                }
            }
        }
    }

    /**
     * Moves Answering to AddingEmail without sending. The answer is not checked here; only the
     * Submit button's isSubmitEnable reflects whether it is valid.
     */
    fun onSubmitClicked() {
        state.update { currentState ->
            when (currentState) {
                State.NoInteraction,
                is State.HasInteraction.Inactive,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.AddingEmail -> currentState
                is State.HasInteraction.Active.Answering ->
                    State.HasInteraction.Active.AddingEmail(currentState.question, currentState.answer, currentState.email)
            }
        }
    }

    /**
     * Returns true when the touch closed an editing state (Answering or AddingEmail becomes
     * Inactive and the keyboard is hidden). Returns false when there was nothing to close.
     */
    fun onTouched(): Boolean =
        when (val currentState = state.value) {
            State.NoInteraction,
            is State.HasInteraction.Inactive,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent -> false
            is State.HasInteraction.Active.Answering -> {
                state.value = State.HasInteraction.Inactive(currentState.question, currentState.answer, currentState.email)
                sendUiAction(QuestionUiAction.HideKeyboard)
                true
            }
            is State.HasInteraction.Active.AddingEmail -> {
                state.value = State.HasInteraction.Inactive(currentState.question, currentState.answer, currentState.email)
                sendUiAction(QuestionUiAction.HideKeyboard)
                true
            }
        }

    sealed interface State {

        /**
         * Each branch sets only the flags it needs, and the rest take QuestionUiState's defaults.
         * Inactive shows just the prompt, even though the answer and email stay in state. In
         * Answering, a question that requires an email shows Submit, and any other shows Send.
         */
        fun toQuestionUiState(): QuestionUiState =
            when (this) {
                State.NoInteraction -> QuestionUiState()
                is State.HasInteraction.Inactive ->
                    QuestionUiState(
                        isVisible = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt
                    )
                is State.HasInteraction.Active.Answering ->
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isAnswerInputVisible = true,
                        hasEmail = question.isEmailRequired,
                        isSubmitVisible = question.isEmailRequired,
                        isSubmitEnable = answer.isValidAnswer(),
                        isSendVisible = !question.isEmailRequired,
                        isSendEnable = answer.isValidAnswer()
                    )
                is State.HasInteraction.Active.AddingEmail ->
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        hasEmail = true,
                        isEmailPromptVisible = true,
                        isEmailInputVisible = true,
                        isSendVisible = true,
                        isSendEnable = email.isValidEmail()
                    )
                is State.HasInteraction.Active.Sending ->
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isAnswerInputEditable = false,
                        isEmailInputEditable = false,
                        isSendVisible = true,
                        isSendEnable = false, // Always disabled
                        isSending = true
                    )
                is State.HasInteraction.Active.Sent ->
                    // Represents the static "Thank you" state
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isSent = true
                    )
            }

        /**
         * Only non-emptiness is required. Because onAnswerChanged trims its input, an answer of
         * spaces counts as empty and disables both Submit and Send in Answering.
         */
        private fun String.isValidAnswer(): Boolean = this.isNotEmpty()

        /**
         * Empty strings are rejected before the platform pattern runs. AddingEmail's Send button
         * is enabled only when this check passes.
         */
        private fun String.isValidEmail(): Boolean =
            this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

        object NoInteraction : State

        /**
         * Each state that has a question carries the answer and email, so both survive moves
         * between the subtypes below.
         */
        sealed interface HasInteraction : State {

            val question: Interaction.Question
            val answer: String
            val email: String

            /**
             * The question is shown but not being edited. This state is reached on Pinned, on a
             * keyboard hide, or on a touch while editing.
             */
            data class Inactive(
                override val question: Interaction.Question,
                override val answer: String,
                override val email: String
            ) : HasInteraction

            /**
             * Every Active subtype maps to a QuestionUiState with isActive set.
             */
            sealed interface Active : HasInteraction {

                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                data class AddingEmail(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * The equality of this data class matters: the send coroutines match on it with
                 * compareAndSet and ==.
                 */
                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                /**
                 * Held for SENT_DELAY_TIME_MILLIS after a successful send, then replaced by
                 * NoInteraction unless another state took over first.
                 */
                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active
            }
        }
    }

    companion object {
        /**
         * Both sendQuestionAnswer overloads wait this long in Sent before resetting.
         */
        const val SENT_DELAY_TIME_MILLIS = 3000L
    }
}
