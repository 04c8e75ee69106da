/*
 * Tests the V2 question widget against a fake livestream question channel. Highlight events flow
 * through a MutableStateFlow that the test replaces to simulate the host. Answers are recorded by
 * questionInteract, and the answered state is kept by QuestionAnsweredDataStore on real key-value
 * storage. Main-looper idling with idleFor steps through the send, sent and close delays. The
 * first test checks that an answered question is not reopened. The second checks that a new
 * highlight during sending keeps the widget open on the new question.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import android.os.Looper
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.VideoType
import com.zendevia.channelconn.LivestreamEntity.QuestionEntity
import com.zendevia.channelconn.question.LivestreamQuestion
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionInteractResult
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryLiveImpl
import com.zendevia.storage.KeyValueStorageFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Questions, V2 player: a question the host highlights opens, the typed answer goes out
 * over the livestream channel, "sent" shows and the widget closes; the answered question is not
 * offered again when highlighted once more.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionViewModelV2Test {

    @Test
    fun anAnsweredQuestionIsSentOnceAndNotOfferedAgain() {
        // Starts with q1 already highlighted, so the widget opens as soon as the view model
        // collects.
        val highlights = MutableStateFlow<LivestreamQuestionHighlightEvent>(
            LivestreamQuestionHighlightEvent.SingleEvent.Highlighted(QuestionEntity("q1"))
        )
        val sent = mutableListOf<Triple<String, String, String?>>()
        val channel = object : LivestreamQuestionDataSource {
            // The only known question. New questions never arrive because newQuestionFlow is
            // empty.
            override val initialQuestionsFlow = MutableStateFlow(listOf(LivestreamQuestion("q1", "Favourite colour?", false)))
            override val newQuestionFlow = emptyFlow<LivestreamQuestion>()
            override val questionHighlightEventFlow = highlights
            // Records (id, answer, email) for each send and always succeeds.
            override suspend fun questionInteract(id: String, answer: String, email: String?): LivestreamQuestionInteractResult {
                sent += Triple(id, answer, email)
                return LivestreamQuestionInteractResult.Success
            }
        }
        val viewModel = viewModelOn(channel)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals("Favourite colour?", viewModel.uiState.value.questionPrompt)
        assertTrue(viewModel.uiState.value.isAnswerInputVisible)

        viewModel.onKeyboardVisibilityChanged(true)
        // Surrounding spaces are trimmed, so "Blue" is what gets sent, with no email.
        viewModel.onAnswerChanged("  Blue ")
        looper.idle()
        assertTrue(viewModel.uiState.value.isSendEnable)
        viewModel.onSendClicked()
        looper.idle()
        assertTrue(viewModel.uiState.value.isSending)
        assertEquals(listOf(Triple("q1", "Blue", null)), sent)

        // After 2 s the widget shows the sent state, and after another 2.5 s it is hidden.
        looper.idleFor(Duration.ofMillis(2_000))
        assertTrue(viewModel.uiState.value.isSent)
        looper.idleFor(Duration.ofMillis(2_500))
        assertFalse(viewModel.uiState.value.isVisible)

        // Assigning a new value makes the StateFlow emit. A reset of the already answered q1 must
        // neither reopen the widget nor send again.
        highlights.value = LivestreamQuestionHighlightEvent.ResetEvent(QuestionEntity("q1"))
        looper.idle()
        assertFalse(viewModel.uiState.value.isVisible)
        assertEquals(1, sent.size)
    }

    @Test
    fun aQuestionHighlightedWhileAnAnswerIsSendingStaysOpen() {
        val highlights = MutableStateFlow<LivestreamQuestionHighlightEvent>(
            LivestreamQuestionHighlightEvent.SingleEvent.Highlighted(QuestionEntity("q1"))
        )
        val channel = object : LivestreamQuestionDataSource {
            override val initialQuestionsFlow = MutableStateFlow(
                listOf(LivestreamQuestion("q1", "Favourite colour?", false), LivestreamQuestion("q2", "Favourite size?", false))
            )
            override val newQuestionFlow = emptyFlow<LivestreamQuestion>()
            override val questionHighlightEventFlow = highlights
            override suspend fun questionInteract(id: String, answer: String, email: String?) =
                LivestreamQuestionInteractResult.Success
        }
        val viewModel = viewModelOn(channel)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        viewModel.onKeyboardVisibilityChanged(true)
        viewModel.onAnswerChanged("Blue")
        viewModel.onSendClicked()
        looper.idle()

        // The host highlights the next question while the first answer is still being sent.
        highlights.value = LivestreamQuestionHighlightEvent.SingleEvent.Highlighted(QuestionEntity("q2"))
        // Five seconds is longer than the 2 s + 2.5 s it took to close after sending in the first
        // test, yet the widget must stay open and show q2's prompt.
        looper.idleFor(Duration.ofMillis(5_000))
        assertTrue(viewModel.uiState.value.isVisible)
        assertEquals("Favourite size?", viewModel.uiState.value.questionPrompt)
    }

    /**
     * Builds the view model with the real repository, the answered-question store and the use
     * cases around the given channel, all for livestream "ls-1".
     */
    private fun viewModelOn(channel: LivestreamQuestionDataSource): QuestionViewModelV2 {
        val app = RuntimeEnvironment.getApplication()
        val repository = QuestionEventsRepositoryLiveImpl(channel, QuestionAnsweredDataStore(KeyValueStorageFactory.create(app)))
        return QuestionViewModelV2(
            VideoInfo(
                "ls-1", "Lamp show", 0.0, null, null, null, false, false, emptyList(), "channel", null, null, "feed-1",
                VideoType.Livestream.Live
            ),
            ObserveQuestionUseCase(repository),
            SendQuestionAnswerUseCase("ls-1", repository, PlayerLogger("Interaction", "Question")),
            LivestreamImpl(LivestreamUsernameStorage(KeyValueStorageFactory.create(app))),
        )
    }
}
