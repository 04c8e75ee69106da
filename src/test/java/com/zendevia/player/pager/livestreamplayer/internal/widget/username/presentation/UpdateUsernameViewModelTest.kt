/*
 * Tests the username dialog of the livestream player. A fake repository refuses the name "taken"
 * with a message. Any other name is accepted and published through the repository's username flow,
 * which the view model reads back as the current name. The test opens the dialog, saves, and
 * checks the dialog state after each result. A picture-in-picture fake lets the test switch PiP
 * mode by assigning its flow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation

import android.os.Looper
import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase.UpdateUsernameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateUsernameViewModelTest {

    @Test
    fun aRefusedNameShowsTheServerMessageAndAnAcceptedOneClosesTheDialog() {
        // The fake writes accepted names here, so the view model sees the change the same way it
        // would see a real update.
        val names = MutableStateFlow("guest")
        val requested = mutableListOf<String>()
        val repository = object : UsernameRepository {
            override val usernameStateFlow: StateFlow<String> = names
            override val usernameEventStateFlow: StateFlow<LivestreamUsername> get() = error("not used")
            override suspend fun updateUsername(username: String): UpdateUsernameResult {
                requested += username
                // Refused names are still recorded in requested, but names keeps its value.
                if (username == "taken") return UpdateUsernameResult.Failed("Name already taken")
                names.value = username
                return UpdateUsernameResult.Success
            }
            override fun destroy() = Unit
        }
        val pip = pip()
        val viewModel = viewModelOn(repository, pip)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        viewModel.onUpdateClicked()
        viewModel.onUsernameTextChanged("taken")
        // Save becomes enabled from the typed text alone, before any request is made.
        assertTrue(viewModel.uiStatesFlow.value.dialogState.isSaveEnabled)
        // The text is passed again when saving, and the request uses this argument.
        viewModel.onDialogSaveClicked("taken")
        looper.idle()
        // The failure's message is shown, and the dialog stays open for another try.
        assertEquals("Name already taken", viewModel.uiStatesFlow.value.dialogState.errorMessage)
        assertTrue(viewModel.uiStatesFlow.value.dialogState.isVisible)

        // The name is trimmed before the request, as the recorded "Ann" shows.
        viewModel.onDialogSaveClicked("  Ann ")
        looper.idle()
        val state = viewModel.uiStatesFlow.value
        assertEquals(listOf("taken", "Ann"), requested)
        assertFalse(state.dialogState.isVisible)
        // After a successful change, the update entry is no longer offered.
        assertFalse(state.isUpdateVisible)
        assertEquals("Ann", state.dialogState.currentUsername)

        // Entering picture-in-picture hides a reopened dialog.
        viewModel.onUpdateClicked()
        // Switching the fake into PiP mode, then draining the looper, closes the dialog.
        pip.isInPipModeStateFlow.value = true
        looper.idle()
        assertFalse(viewModel.uiStatesFlow.value.dialogState.isVisible)
    }

    @Test
    fun aReopenedDialogStartsWithSaveDisabled() {
        val repository = object : UsernameRepository {
            override val usernameStateFlow: StateFlow<String> = MutableStateFlow("guest")
            override val usernameEventStateFlow: StateFlow<LivestreamUsername> get() = error("not used")
            override suspend fun updateUsername(username: String) = UpdateUsernameResult.Success
            override fun destroy() = Unit
        }
        // No looper idling is done here, so only synchronous state changes are checked.
        val viewModel = viewModelOn(repository, pip())

        viewModel.onUpdateClicked()
        viewModel.onUsernameTextChanged("Ann")
        viewModel.onDialogCancelClicked()
        // The reopened dialog's field is empty again.
        viewModel.onUpdateClicked()
        assertFalse(viewModel.uiStatesFlow.value.dialogState.isSaveEnabled)
    }

    /**
     * Each call returns a new fake whose PiP flow starts as false.
     */
    private fun pip() = object : PipObservable {
        override val isInPipModeStateFlow = MutableStateFlow(false)
        override var contentId: String? = null
        override val embedInstanceId: String? = null
        override fun isInPipMode(embedInstanceId: String?) = false
        override fun isPipAllowed() = false
    }

    private fun viewModelOn(repository: UsernameRepository, pip: PipObservable) =
        UpdateUsernameViewModel(repository, UpdateUsernameUseCase("ls-1", repository, LivestreamLogger("test")), pip)
}
