/*
 * Tab definitions for the watch try-on screen, with an interaction source that disables tab press
 * feedback.
 */
package ui.vto

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The tabs of the watch try-on screen, in the order WatchVTO lays them out. */
enum class TabType { Device, Option, Band }

/** One tab of the watch try-on screen: its label and which panel it opens. */
data class TabItem(val title: String, val type: TabType)

/** An interaction source that never reports presses, so a tab shows no ripple. */
class NoRippleInteractionSource : MutableInteractionSource {
    /**
     * An empty flow, so collectors never receive presses, focus or hover.
     */
    override val interactions: Flow<Interaction> = emptyFlow()

    /**
     * Drops every interaction instead of forwarding it.
     */
    override suspend fun emit(interaction: Interaction) {}

    /**
     * Reports success so callers never retry, though nothing is delivered.
     */
    override fun tryEmit(interaction: Interaction) = true
}
