/*
 * Drives PollViewModel on Robolectric's main looper with a repository written inline, so each test
 * controls which poll events arrive and records every vote sent. The view model is built from
 * ObservePollUseCase and SendPollInteractionUseCase over that one repository. After each step the
 * main looper is idled, so the collection and vote work run before uiState is read.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.os.Looper
import com.zendevia.common.Interaction
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.poll.domain.usecase.SendPollInteractionUseCase
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PollViewModelTest {

    @Test
    fun aVoteIsSentForTheTappedOptionAndShownAsSelected() {
        val poll = Interaction.Poll("poll-1", "Colour?", listOf(Interaction.Poll.PollOption("Red"), Interaction.Poll.PollOption("Blue")))
        // Records each (poll id, option text) pair that reaches the repository, so the test can
        // check which option was sent and count the sends.
        val votes = mutableListOf<Pair<String, String>>()
        val repository = object : PollEventsRepository {
            // A single Launched event puts poll-1 on screen once the view model collects.
            override suspend fun observeEvents(): Flow<PollEvent?> = flowOf(PollEvent.Poll.Launched(poll))
            override suspend fun pollInteract(id: String, selectedOption: String): SendPollInteractionResult {
                votes += id to selectedOption
                return SendPollInteractionResult.Success
            }
        }
        val viewModel = PollViewModel(
            false,
            ObservePollUseCase(repository),
            SendPollInteractionUseCase("ls-1", repository, PlayerLogger("Interaction", "Poll"))
        )
        // Lets the work started at construction run, so the prompt is read after the Launched
        // event has been handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Colour?", viewModel.uiState.value.prompt)

        // Index 1 is the second option, Blue, so the repository should receive poll-1 with Blue.
        viewModel.onPollOptionClicked(1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("poll-1" to "Blue"), votes)
        // Selection follows the tapped index: Red stays false and Blue becomes true.
        assertEquals(listOf(false, true), viewModel.uiState.value.options.map { it.isSelected })
        // A second tap after the vote sends nothing more.
        viewModel.onPollOptionClicked(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, votes.size)
    }

    @Test
    fun aPollLaunchedWhileTheLastResultsAreShownStaysOpen() {
        val ended = Interaction.Poll("poll-1", "Colour?", listOf(Interaction.Poll.PollOption("Red")))
        val next = Interaction.Poll("poll-2", "Size?", listOf(Interaction.Poll.PollOption("Small")))
        val repository = object : PollEventsRepository {
            override suspend fun observeEvents(): Flow<PollEvent?> = flow {
                emit(PollEvent.Poll.Ended(ended))
                // The next poll comes after the results collapsed (3 s), before they would go (4 s).
                delay(3_500)
                emit(PollEvent.Poll.Launched(next))
            }
            override suspend fun pollInteract(id: String, selectedOption: String) = SendPollInteractionResult.Success
        }
        val viewModel = PollViewModel(
            false,
            ObservePollUseCase(repository),
            SendPollInteractionUseCase("ls-1", repository, PlayerLogger("Interaction", "Poll"))
        )
        // Five seconds of looper time passes both the launch at 3.5 s and the 4 s point at which
        // the ended poll's results would go. Any prompt other than Size? here means that later
        // removal also closed the new poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals("Size?", viewModel.uiState.value.prompt)
    }
}
