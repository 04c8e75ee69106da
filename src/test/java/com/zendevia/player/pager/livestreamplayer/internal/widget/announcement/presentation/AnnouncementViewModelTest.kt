/*
 * Drives AnnouncementViewModel over the live announcement repository, with a MutableStateFlow as
 * the event source. It collects UI actions on the main dispatcher and idles the Robolectric looper
 * after each event. It checks that a pin shows its text, that a reset re-sending the same pin
 * emits no new action, and that an unpin hides the announcement and emits exactly one
 * ResetAnimation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

import android.os.Looper
import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.announcement.data.AnnouncementRepositoryLiveImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnouncementViewModelTest {

    @Test
    fun aPinnedAnnouncementIsShownAndRestartsTheTickerUntilItIsUnpinned() {
        // The flow starts out holding a pin, so the first collection delivers it without any
        // emission from the test.
        val events = MutableStateFlow<LivestreamAnnouncementEvent>(LivestreamAnnouncementEvent.AnnouncementEvent.Pin("Sale ends at 9"))
        val source = object : LivestreamAnnouncementDataSource {
            override val announcementEventFlow = events
        }
        val viewModel = AnnouncementViewModel(AnnouncementRepositoryLiveImpl(source))
        val actions = mutableListOf<AnnouncementUiAction>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { viewModel.uiActionFlow.collect { actions += it } }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals(AnnouncementUiState(isVisible = true, text = "Sale ends at 9"), viewModel.uiStateFlow.value)
        // Counts the actions caused by the initial pin, so the later assertions look only at what
        // follows.
        val resetsSoFar = actions.size

        // A reset re-sending the same text keeps the running ticker.
        events.value = LivestreamAnnouncementEvent.ResetEvent(LivestreamAnnouncementEvent.AnnouncementEvent.Pin("Sale ends at 9"))
        // ResetEvent does not equal the current Pin value, so the StateFlow does emit it; the
        // unchanged count shows that the same text caused no reset action.
        looper.idle()
        assertEquals(resetsSoFar, actions.size)
        events.value = LivestreamAnnouncementEvent.AnnouncementEvent.Unpin
        looper.idle()
        assertFalse(viewModel.uiStateFlow.value.isVisible)
        assertEquals(listOf(AnnouncementUiAction.ResetAnimation), actions.drop(resetsSoFar))
        scope.cancel()
    }
}
