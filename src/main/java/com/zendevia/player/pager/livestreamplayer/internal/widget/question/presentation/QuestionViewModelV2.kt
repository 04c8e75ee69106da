/*
 * Drives a pinned-question widget for a livestream as a single state machine held in a
 * MutableStateFlow. Question events from ObserveQuestionUseCase and view callbacks (touch,
 * collapse, expand, keyboard visibility, text input, submit and send) each read the current State
 * and either replace it or leave it unchanged. Each State value is mapped to a QuestionUiState
 * that the view renders. One-shot commands such as clearing fields or hiding the keyboard travel
 * separately through a SharedFlow. Submitting first lets the livestream's interaction listener
 * cancel, then moves to Sending and runs the send use case in a coroutine that later moves to Sent
 * and back to NoInteraction, but only if the state has not moved elsewhere in the meantime.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction
import com.zendevia.player.common.widget.question.presentation.QuestionUiState
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collaborators come in through the constructor. livestreamImpl is read only for its
 * interactionListener when an answer is submitted, and videoInfo is passed along to that listener.
 */
internal class QuestionViewModelV2(
    private val videoInfo: VideoInfo,
    private val observeQuestionUseCase: ObserveQuestionUseCase,
    private val sendQuestionAnswerUseCase: SendQuestionAnswerUseCase,
    private val livestreamImpl: LivestreamImpl,
) : ViewModel() {

    /**
     * Pauses used by sendQuestionAnswer. After a successful answer without email, the widget stays
     * in Sending for 2000 ms and then in Sent for 2500 ms, 4.5 s in all before it resets. With an
     * email, Sending is left as soon as the result arrives and only the 2500 ms Sent pause
     * applies.
     */
    companion object {
        const val SENDING_DELAY_TIME_MILLIS = 2_000L
        const val SENT_DELAY_TIME_MILLIS = 2_500L
    }

    /**
     * NoInteraction means no question is shown. Every HasInteraction value carries the question
     * plus the current answer and email text, so transitions can copy them forward.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)
    /**
     * Eagerly started, so the mapping runs from construction and the view can read a value at
     * once. The initial QuestionUiState() is the same value NoInteraction maps to, so the first
     * emission changes nothing visible.
     */
    val uiState: StateFlow<QuestionUiState> = state.map { it.toQuestionUiState() }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        QuestionUiState()
    )

    /**
     * No replay and no buffer: emit suspends until every current collector has taken the value,
     * and when no one collects, actions are dropped rather than kept for later.
     */
    private val _uiAction = MutableSharedFlow<QuestionUiAction>()
    /**
     * Delegates to the mutable flow through a property reference, exposing it only as a read-only
     * SharedFlow.
     */
    val uiAction: SharedFlow<QuestionUiAction> by this::_uiAction

    /**
     * Collection runs in viewModelScope, so it lasts as long as the ViewModel and stops when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // Each branch calls the handle overload picked by the smart-cast event type.
            observeQuestionUseCase.invoke().collect { event ->
                when (event) {
                    is QuestionEvent.Question -> handle(event)
                    is QuestionEvent.Reset -> handle(event)
                }
            }
        }
    }

    //region Returns true if view is touched
    fun onCollapsed() {
        // Shadows the property with a snapshot so the branches can smart-cast it and read
        // question; writes below go through this.state. Every expanded or typing state collapses
        // with answer and email emptied, after the view is told to hide the keyboard and clear
        // both fields.
        val state = state.value
        when (state) {
            is State.HasInteraction.Inactive.Expand -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
            }
            is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
            }
            is State.HasInteraction.Active.Answering -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
            }
            is State.HasInteraction.Active.AddingEmail -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
            }
            // Sending and Sent are left alone, so a send in progress and its confirmation are not
            // cut short. NoInteraction and Collapse have nothing to collapse.
            State.NoInteraction,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent,
            is State.HasInteraction.Inactive.Collapse -> {
                // Do nothing
            }
        }
    }

    /**
     * Reopens a collapsed question as Expand (not ExpandWithoutKeyboard) with empty text, telling
     * the view to clear both inputs; every other state is kept as it is.
     */
    fun onExpandQuestion() {
        // update is inline, so the return in the first branch leaves onExpandQuestion without
        // writing a new value.
        state.update {
            when (it) {
                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Inactive.Expand,
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                is State.HasInteraction.Active.Answering,
                is State.HasInteraction.Active.AddingEmail -> {
                    // Do nothing
                    return
                }
                is State.HasInteraction.Inactive.Collapse -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    State.HasInteraction.Inactive.Expand(it.question, "", "")
                }
            }
        }
    }

    /**
     * Returns true when the touch collapsed an open question, so the caller can treat the touch as
     * consumed, and false when nothing changed. Only Answering and AddingEmail also hide the
     * keyboard; those are the states whose UI state marks the keyboard as open.
     */
    fun onTouched(): Boolean {
        val state = this.state.value
        return when (state) {
            State.NoInteraction,
            is State.HasInteraction.Inactive.Collapse,
            is State.HasInteraction.Active.Sending,
            is State.HasInteraction.Active.Sent -> {
                // Nothing is open in these states, so the touch is not consumed.
                false
            }
            is State.HasInteraction.Inactive.Expand -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
                true
            }
            is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
                true
            }
            is State.HasInteraction.Active.Answering -> {
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
                true
            }
            is State.HasInteraction.Active.AddingEmail -> {
                // Here the state is written before the UI actions are queued, while the other
                // branches queue them first.
                this.state.value = State.HasInteraction.Inactive.Collapse(state.question, "", "")
                sendUiAction(QuestionUiAction.HideKeyboard)
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                true
            }
        }
    }
    //endregion

    //region Set Input states

    fun onAnswerChanged(answer: String) {
        // Trimmed before storing. An answer of "  hi  " is kept as "hi", and one made only of
        // spaces becomes empty, which isValidAnswer rejects, disabling Submit and Send.
        val value = answer.trim()
        state.update { state ->
            when (state) {
                // Non-local return out of the inline update: with no question shown there is
                // nothing to hold the text.
                State.NoInteraction -> return
                is State.HasInteraction -> {
                    when (state) {
                        is State.HasInteraction.Active -> {
                            when (state) {
                                is State.HasInteraction.Active.Answering -> {
                                    state.copy(answer = value)
                                }
                                is State.HasInteraction.Active.Sending,
                                is State.HasInteraction.Active.Sent,
                                is State.HasInteraction.Active.AddingEmail -> {
                                    return
                                }
                            }
                        }
                        is State.HasInteraction.Inactive -> {
                            when (state) {
                                is State.HasInteraction.Inactive.Collapse -> {
                                    state.copy(answer = value)
                                }
                                is State.HasInteraction.Inactive.Expand -> {
                                    // The answer kept in Expand is carried into Answering when the
                                    // keyboard opens.
                                    state.copy(answer = value)
                                }
                                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                                    // ExpandWithoutKeyboard leaves the state untouched, so answer
                                    // text arriving there is not stored.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors onAnswerChanged. The trimmed email is stored in AddingEmail and in every Inactive
     * state, and ignored in Answering, Sending and Sent, so the values being sent cannot change.
     */
    fun onEmailChanged(email: String) {
        val value = email.trim()
        state.update { state ->
            when (state) {
                State.NoInteraction -> return
                is State.HasInteraction -> {
                    when (state) {
                        is State.HasInteraction.Active -> {
                            when (state) {
                                is State.HasInteraction.Active.AddingEmail -> {
                                    state.copy(email = value)
                                }
                                is State.HasInteraction.Active.Sending,
                                is State.HasInteraction.Active.Sent,
                                is State.HasInteraction.Active.Answering -> {
                                    return
                                }
                            }
                        }
                        is State.HasInteraction.Inactive -> {
                            when (state) {
                                is State.HasInteraction.Inactive.Collapse -> {
                                    state.copy(email = value)
                                }
                                is State.HasInteraction.Inactive.Expand -> {
                                    state.copy(email = value)
                                }
                                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                                    // Unlike the answer, the email is stored in
                                    // ExpandWithoutKeyboard as well.
                                    state.copy(email = value)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to collapse, which makes the same transitions as onCollapsed but inside
     * state.update.
     */
    fun onCloseQuestionClicked() {
        collapse()
    }

    /**
     * Keyboard changes drive the Active/Inactive split. The keyboard opening in Expand or
     * ExpandWithoutKeyboard starts Answering, and it closing during Answering or AddingEmail
     * collapses the question with both fields cleared.
     */
    fun onKeyboardVisibilityChanged(isKeyboardVisible: Boolean) {
        state.update { state ->
            when (state) {
                State.NoInteraction -> {
                    return
                }
                is State.HasInteraction.Active -> {
                    when (state) {
                        is State.HasInteraction.Active.Answering -> {
                            // Hiding the keyboard while typing drops the answer and email and
                            // collapses the question.
                            if (!isKeyboardVisible) {
                                sendUiAction(QuestionUiAction.ClearAnswer)
                                sendUiAction(QuestionUiAction.ClearEmail)
                                State.HasInteraction.Inactive.Collapse(state.question, "", "")
                            } else {
                                state
                            }
                        }
                        is State.HasInteraction.Active.AddingEmail -> {
                            if (!isKeyboardVisible) {
                                sendUiAction(QuestionUiAction.ClearAnswer)
                                sendUiAction(QuestionUiAction.ClearEmail)
                                State.HasInteraction.Inactive.Collapse(state.question, "", "")
                            } else {
                                state
                            }
                        }
                        is State.HasInteraction.Active.Sending,
                        is State.HasInteraction.Active.Sent -> {
                            return
                        }
                    }
                }
                is State.HasInteraction.Inactive -> {
                    when (state) {
                        is State.HasInteraction.Inactive.Collapse -> {
                            state
                        }
                        is State.HasInteraction.Inactive.Expand -> {
                            // Answer and email are carried into Answering, so text stored while
                            // expanded survives the keyboard opening. The view also receives
                            // InputTimeout on this transition.
                            if (isKeyboardVisible) {
                                sendUiAction(QuestionUiAction.InputTimeout)
                                State.HasInteraction.Active.Answering(state.question, state.answer, state.email)
                            } else {
                                state
                            }
                        }
                        is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                            if(isKeyboardVisible) {
                                sendUiAction(QuestionUiAction.InputTimeout)
                                State.HasInteraction.Active.Answering(state.question, state.answer, state.email)
                            } else {
                                state
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * From Answering, Submit either moves to AddingEmail when the question needs an email or
     * otherwise starts sending right away. Every other state ignores it.
     */
    fun onSubmitClicked() {
        state.update { state ->
            when (state) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Collapse,
                is State.HasInteraction.Inactive.Expand,
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Active.AddingEmail -> {
                    return
                }
                is State.HasInteraction.Active.Answering -> {

                    // The listener can cancel the submission by returning true. With no listener
                    // set, the elvis yields false and the flow continues.
                    val actionCanceled: Boolean = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                        videoInfo,
                        Livestream.QuestionInteraction(state.question.prompt)
                    ) ?: false

                    // On cancel, the return leaves the method, so the state stays Answering and
                    // nothing is sent.
                    if(actionCanceled) {
                        return
                    } else {
                        if (state.question.isEmailRequired) {
                            State.HasInteraction.Active.AddingEmail(state.question, state.answer, state.email)
                        } else {
                            // The send coroutine later compares the state against a Sending built
                            // from the same three values. That value is what this branch returns
                            // as the new state.
                            viewModelScope.launch { sendQuestionAnswer(state) }
                            sendUiAction(QuestionUiAction.HideKeyboard)
                            State.HasInteraction.Active.Sending(state.question, state.answer, state.email)
                        }
                    }
                }
            }
        }
    }

    /**
     * From Answering, Send sends directly when no email is needed; from AddingEmail, it sends the
     * answer together with the email. Both paths ask the listener first and, unless it cancels,
     * hide the keyboard and move to Sending.
     */
    fun onSendClicked() {
        state.update { state ->
            when (state) {
                State.NoInteraction,
                is State.HasInteraction.Inactive.Collapse,
                is State.HasInteraction.Inactive.Expand,
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent -> {
                    return
                }
                is State.HasInteraction.Active.Answering -> {
                    // Questions that need an email must pass through Submit and AddingEmail, so
                    // Send is ignored here.
                    if (state.question.isEmailRequired) return


                    val actionCanceled: Boolean = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                        videoInfo,
                        Livestream.QuestionInteraction(state.question.prompt)
                    ) ?: false

                    if(actionCanceled) {
                        return
                    } else {
                        viewModelScope.launch { sendQuestionAnswer(state) }
                        sendUiAction(QuestionUiAction.HideKeyboard)
                        State.HasInteraction.Active.Sending(state.question, state.answer, state.email)
                    }
                }
                is State.HasInteraction.Active.AddingEmail -> {

                    // The listener is asked again here, so for an email question it is consulted
                    // twice: once on Submit and once on Send.
                    val actionCanceled: Boolean = livestreamImpl.interactionListener?.onUserSubmitAnswerToQuestion(
                        videoInfo,
                        Livestream.QuestionInteraction(state.question.prompt)
                    ) ?: false

                    if(actionCanceled) {
                        return
                    } else {
                        // This launch passes the AddingEmail snapshot, so the overload that sends
                        // the email is the one that runs.
                        viewModelScope.launch { sendQuestionAnswer(state) }
                        sendUiAction(QuestionUiAction.HideKeyboard)
                        State.HasInteraction.Active.Sending(state.question, state.answer, state.email)
                    }
                }
            }
        }
    }
    //endregion

    //region Actions
    private fun handle(question: QuestionEvent.Question) {
        // A pinned question replaces whatever state exists, Sending and Sent included, and opens
        // it expanded without keyboard with empty fields. Unpinning clears everything.
        when (question) {
            is QuestionEvent.Question.Pinned -> {
                sendUiAction(QuestionUiAction.ClearAnswer)
                sendUiAction(QuestionUiAction.ClearEmail)
                state.value = State.HasInteraction.Inactive.ExpandWithoutKeyboard(question.question, "", "")
            }
            is QuestionEvent.Question.UnPinned -> {
                resetStates()
            }
        }
    }

    /**
     * Runs the send for a question without email. The tracking event is queued first, with its
     * last flag false, before the result is known.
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
        // Rebuilt from the values the caller stored as the new state. Data-class equality lets
        // compareAndSet and the checks below recognise it, and any other equal Sending value also
        // matches.
        val sending = State.HasInteraction.Active.Sending(answering.question, answering.answer, answering.email)
        // Email is passed as null here, even when text is stored in the state.
        val result = sendQuestionAnswerUseCase.invoke(answering.question.id, answering.answer, null)
        when (result) {
            SendQuestionAnswerUseCase.Result.Success -> {
                // Sending stays on screen for 2000 ms after success before Sent is shown.
                delay(SENDING_DELAY_TIME_MILLIS)
                val sent = State.HasInteraction.Active.Sent(answering.question, answering.answer, "")
                // If the state changed during the wait, for example because a new question was
                // pinned, compareAndSet fails and the coroutine stops without touching the newer
                // state.
                if (!this@QuestionViewModelV2.state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                // After 2500 ms the widget resets only if Sent is still showing.
                if (state.value == sent) resetStates()
            }
            // Already-answered and failed results both drop back to NoInteraction, again only if
            // the state still equals the Sending value.
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> {
                // Reset states
                if (state.value == sending) resetStates()
            }
        }
    }

    /**
     * Same as the overload above, but it passes the email, sets the tracking flag to true and
     * switches to Sent as soon as the result arrives, with no Sending pause.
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
        val sending = State.HasInteraction.Active.Sending(addingEmail.question, addingEmail.answer, addingEmail.email)
        val result = sendQuestionAnswerUseCase.invoke(addingEmail.question.id, addingEmail.answer, addingEmail.email)
        when (result) {
            SendQuestionAnswerUseCase.Result.Success -> {
                // Unlike the path without email, Sent here keeps the email.
                val sent = State.HasInteraction.Active.Sent(addingEmail.question, addingEmail.answer, addingEmail.email)
                if (!state.compareAndSet(sending, sent)) return
                delay(SENT_DELAY_TIME_MILLIS)
                if (state.value == sent) resetStates()
            }
            SendQuestionAnswerUseCase.Result.AlreadyAnswered,
            is SendQuestionAnswerUseCase.Result.Failed -> {
                // Reset states
                if (state.value == sending) resetStates()
            }
        }
    }

    /**
     * A reset that carries a pinned question re-applies it as if it had just arrived; without one,
     * the widget returns to NoInteraction.
     */
    private fun handle(reset: QuestionEvent.Reset) {
        if (reset.pinnedQuestion != null) {
            reset.pinnedQuestion?.let { question ->
                handle(question)
            }
        } else {
            resetStates()
        }
    }

    /**
     * Collapses any expanded or typing state with empty fields and tells the view to clear both
     * inputs and hide the keyboard. NoInteraction, Collapse, Sending and Sent return early without
     * writing.
     */
    private fun collapse() {
        state.update {
            when (it) {
                State.NoInteraction,
                is State.HasInteraction.Active.Sending,
                is State.HasInteraction.Active.Sent,
                is State.HasInteraction.Inactive.Collapse -> {
                    return
                }
                is State.HasInteraction.Active.Answering -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(it.question, "", "")
                }
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(it.question, "", "")
                }
                is State.HasInteraction.Inactive.Expand -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(it.question, "", "")
                }
                is State.HasInteraction.Active.AddingEmail -> {
                    sendUiAction(QuestionUiAction.ClearAnswer)
                    sendUiAction(QuestionUiAction.ClearEmail)
                    sendUiAction(QuestionUiAction.HideKeyboard)
                    State.HasInteraction.Inactive.Collapse(it.question, "", "")
                }
            }
        }
    }

    /**
     * The state is cleared first, so the widget hides at once. The three actions share one
     * coroutine and so reach collectors in this order.
     */
    private fun resetStates() {
        state.value = State.NoInteraction
        sendUiAction(
            QuestionUiAction.ClearAnswer,
            QuestionUiAction.ClearEmail,
            QuestionUiAction.HideKeyboard
        )
    }
    //endregion

    private fun sendUiAction(vararg uiActions: QuestionUiAction) {
        // Each call starts its own coroutine, so the actions of one call are emitted in order, and
        // emit suspends inside that coroutine rather than in the caller. Order between separate
        // calls depends on how their coroutines are dispatched.
        viewModelScope.launch {
            uiActions.forEach { _uiAction.emit(it) }
        }
    }

    /**
     * Inactive states show a question with no send flow under way, while Active states cover
     * typing, email entry and the send itself. Most when blocks above list each leaf explicitly,
     * so a new state must be added to each of them.
     */
    sealed interface State {
        object NoInteraction : State
        /**
         * Every interacting state has the same three fields, so any transition can rebuild one
         * state from another.
         */
        sealed interface HasInteraction : State {
            val question: Interaction.Question
            val answer: String
            val email: String

            sealed interface Active : HasInteraction {
                override val question: Interaction.Question
                override val answer: String
                override val email: String

                data class Answering(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                data class Sending(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active

                data class Sent(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active
                data class AddingEmail(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Active
            }
            sealed interface Inactive : HasInteraction {
                override val question: Interaction.Question
                override val answer: String
                override val email: String

                data class Collapse(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive

                data class ExpandWithoutKeyboard(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive

                data class Expand(
                    override val question: Interaction.Question,
                    override val answer: String,
                    override val email: String
                ) : Inactive
            }
        }

        /**
         * Maps each state to the flags the view reads; fields not set keep QuestionUiState's
         * defaults. As a member of State, question, answer and email here refer to the smart-cast
         * receiver.
         */
        fun toQuestionUiState(): QuestionUiState {
            return when (this) {
                NoInteraction -> QuestionUiState()
                is State.HasInteraction.Inactive.Collapse -> {
                    QuestionUiState(
                        isVisible = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isCollapsed = true
                    )
                }
                is State.HasInteraction.Inactive.ExpandWithoutKeyboard -> {
                    QuestionUiState(
                        isVisible = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isAnswerInputVisible = true,
                        hasEmail = question.isEmailRequired
                    )
                }
                is State.HasInteraction.Inactive.Expand -> {
                    QuestionUiState(
                        isVisible = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isAnswerInputVisible = true
                    )
                }
                is State.HasInteraction.Active.Answering -> {
                    // Exactly one of Submit and Send is visible: Submit when an email will be
                    // asked for next, Send otherwise. Each is enabled only when the trimmed answer
                    // is non-empty.
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isKeyboardOpen = true,
                        isQuestionPromptVisible = true,
                        questionPrompt = question.prompt,
                        isAnswerInputVisible = true,
                        hasEmail = question.isEmailRequired,
                        isSubmitVisible = question.isEmailRequired,
                        isSubmitEnable = isValidAnswer(answer),
                        isSendVisible = !question.isEmailRequired,
                        isSendEnable = isValidAnswer(answer)
                    )
                }
                is State.HasInteraction.Active.AddingEmail -> {
                    // The question prompt is hidden while the email is entered. Send is enabled
                    // only for an address that passes isValidEmail.
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isKeyboardOpen = true,
                        hasEmail = true,
                        isEmailPromptVisible = true,
                        isEmailInputVisible = true,
                        isSendVisible = true,
                        isSendEnable = isValidEmail(email)
                    )
                }
                is State.HasInteraction.Active.Sending -> {
                    // For email questions the prompt stays hidden, matching the AddingEmail screen
                    // this state follows. Both inputs are read-only and Send is shown but
                    // disabled.
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        isQuestionPromptVisible = !question.isEmailRequired,
                        questionPrompt = question.prompt,
                        isAnswerInputEditable = false,
                        isEmailInputEditable = false,
                        hasEmail = question.isEmailRequired,
                        isSendVisible = true,
                        isSendEnable = false,
                        isSending = true
                    )
                }
                is State.HasInteraction.Active.Sent -> {
                    // Sent shows only the confirmation; hasEmail still follows the question.
                    QuestionUiState(
                        isVisible = true,
                        isActive = true,
                        hasEmail = question.isEmailRequired,
                        isSent = true
                    )
                }
            }
        }

        /**
         * Any non-empty string passes; surrounding whitespace has already been removed by
         * onAnswerChanged.
         */
        private fun isValidAnswer(answer: String): Boolean {
            return answer.isNotEmpty()
        }

        private fun isValidEmail(email: String): Boolean {
            return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

}
