/*
 * Tests the giveaway widget from a launched giveaway through to the viewer being entered. A fake
 * events repository emits one Launched event and records every answer sent. A fake username
 * repository supplies the chat name that goes with the answer. The test drives the view model with
 * user actions and advances Robolectric's paused main looper, using idleFor to step virtual time
 * through the sending, sent and entered states.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.VideoType
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.common.Interaction
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.giveaway.domain.usecase.SendGiveawayAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.storage.KeyValueStorageFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GiveawayViewModelTest {

    @Test
    fun anEnteredEmailIsSubmittedWithTheChatNameAndTheViewerEndsUpEntered() {
        // The single giveaway the fake repository launches. Its id and title are checked against
        // the submitted answer and the prompt.
        val giveaway = Interaction.Giveaway("g-1", "Win a lamp", "*", null, null)
        val answers = mutableListOf<Triple<String, String, String>>()
        val giveaways = object : GiveawayEventsRepository {
            // observeEvents emits only this one Launched event and then completes.
            override suspend fun observeEvents(): Flow<GiveawayEvent> = flowOf(GiveawayEvent.Giveaway.Launched(giveaway))
            // Records each submission as (giveaway id, email, name) and always reports success.
            override suspend fun sendGiveawayAnswer(id: String, email: String, name: String): SendGiveawayAnswerResult {
                answers += Triple(id, email, name)
                return SendGiveawayAnswerResult.Success
            }
        }
        val usernames = object : UsernameRepository {
            override val usernameStateFlow: StateFlow<String> = MutableStateFlow("Ann")
            // This getter throws if it is read, so the test fails if the view model ever reads
            // this flow.
            override val usernameEventStateFlow: StateFlow<LivestreamUsername> get() = error("not used")
            override suspend fun updateUsername(username: String) = UpdateUsernameResult.Success
            override fun destroy() = Unit
        }
        val videoInfo = VideoInfo(
            "ls-1", "Lamp show", 0.0, null, null, null, false, false, emptyList(), "channel", null, null, "feed-1",
            VideoType.Livestream.Live
        )
        val viewModel = GiveawayViewModel(
            videoInfo,
            ObserveGiveawayUseCase(giveaways),
            SendGiveawayAnswerUseCase("ls-1", giveaways, PlayerLogger("Interaction", "Giveaway")),
            usernames,
            LivestreamImpl(LivestreamUsernameStorage(KeyValueStorageFactory.create(RuntimeEnvironment.getApplication())))
        )
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the collectors started by the view model, so the launched giveaway reaches the UI
        // state.
        looper.idle()
        assertTrue(viewModel.uiState.value.isVisible)
        assertEquals("Win a lamp", viewModel.uiState.value.giveawayPrompt)

        viewModel.onExpandClicked()
        // An invalid address keeps submit disabled.
        viewModel.onEmailChanged("not-an-email")
        looper.idle()
        assertFalse(viewModel.uiState.value.isSubmitEnable)
        // Surrounding spaces do not stop submission, and the answer is recorded without them (see
        // the assertion on answers).
        viewModel.onEmailChanged(" ann@example.com ")
        looper.idle()
        assertTrue(viewModel.uiState.value.isSubmitEnable)

        viewModel.onSubmitClicked()
        looper.idle()
        // Right after submit, the state is sending and the answer has already reached the
        // repository.
        assertTrue(viewModel.uiState.value.isSending)
        assertEquals(listOf(Triple("g-1", "ann@example.com", "Ann")), answers)
        // After 2 s of virtual time the widget shows the sent state.
        looper.idleFor(Duration.ofMillis(2_000))
        assertTrue(viewModel.uiState.value.isSent)
        // After another 10 s (12 s after submit in total) the viewer shows as entered, under the
        // name taken from the username repository.
        looper.idleFor(Duration.ofSeconds(10))
        assertTrue(viewModel.uiState.value.isEntered)
        assertEquals("Ann", viewModel.uiState.value.nickName)
    }
}
