/*
 * Turns link events from the observe use case into UI state for the livestream link widget, and
 * routes link clicks. A coroutine started in init collects each event and overwrites the private
 * state flow. uiState maps every new state to a LinkUiState. A click goes to the host's link click
 * listener when one is set; otherwise it becomes a one-shot OpenUrl action on viewActions.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LinkViewModel(
    observeLinkUseCase: ObserveLinkUseCase,
    private val videoInfo: VideoInfo,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {
    /**
     * Keeps only the latest event's outcome, because every handler replaces the value rather than
     * merging, so a later event discards earlier links.
     */
    private val state = MutableStateFlow<State>(State.NoInteraction)

    /**
     * With eager sharing, the mapping runs from construction, so uiState is current before any
     * view subscribes; LinkUiState() is only the value until the first mapping.
     */
    internal val uiState: StateFlow<LinkUiState> = state.map { it.toLinkUiState() }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        LinkUiState()
    )

    private val _viewActions = SingleEventFlow<LinkAction>()
    /**
     * Delegation exposes the private single-event flow under its read-only SharedFlow type.
     */
    internal val viewActions: SharedFlow<LinkAction> by this::_viewActions

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope and stops when that scope is cancelled.
            observeLinkUseCase().collect { linkEvent ->
                handleLinkEvent(linkEvent)
            }
        }
    }

    private fun handleLinkEvent(linkEvent: LinkEvent) {
        // Any event outside these three kinds reaches else and leaves state unchanged.
        when (linkEvent) {
            is LinkEvent.SingleLink -> handle(linkEvent)
            is LinkEvent.MultipleLink -> handle(linkEvent)
            is LinkEvent.Reset -> handle(linkEvent)
            else -> {}
        }
    }

    //region SingleLink
    private fun handle(linkEvent: LinkEvent.SingleLink) = when (linkEvent) {
        is LinkEvent.SingleLink.Highlighted -> handleLaunched(linkEvent)
        is LinkEvent.SingleLink.UnHighlighted -> handleEnded(linkEvent)
    }

    private fun handleLaunched(linkEvent: LinkEvent.SingleLink.Highlighted) {
        // Wrapping the one link in a list lets single and multiple highlights share the
        // LinksActive state and its mapping.
        state.value = State.HasInteraction.LinksActive(links = listOf(linkEvent.link))
    }

    private fun handleEnded(linkEvent: LinkEvent.SingleLink.UnHighlighted) {
        // Only this one link survives, so after several links were active the UI shows just the
        // un-highlighted link as inactive.
        state.value = State.HasInteraction.LinkInActive(link = linkEvent.link)
    }
    //endregion

    //region MultipleLinks
    private fun handle(linkEvent: LinkEvent.MultipleLink) = when (linkEvent) {
        is LinkEvent.MultipleLink.Highlighted -> handleLaunched(linkEvent)
    }

    private fun handleLaunched(linkEvent: LinkEvent.MultipleLink.Highlighted) {
        state.value = State.HasInteraction.LinksActive(links = linkEvent.links)
    }
    //endregion

    private fun handle(reset: LinkEvent.Reset) {
        // isActive for a reset is derived later from whether highlightLinks is non-empty, not from
        // this state's default isActive of false.
        state.value = State.HasInteraction.LinksReset(links = reset.highlightLinks)
    }

    internal fun onLinkClicked(prompt: String, url: String) {
        // The URL is emitted as OpenUrl only when the safe call yields null, for example when no
        // listener is registered.
        livestreamImpl.linkClickListener?.onLinkClick(prompt, url, videoInfo)
            ?: _viewActions.tryEmit(LinkAction.OpenUrl(url))
    }

    internal sealed interface State {
        object NoInteraction : State

        sealed interface HasInteraction : State {
            /**
             * toLinkUiState never reads this flag; each branch sets the UI's isActive itself.
             */
            val isActive: Boolean

            data class LinksActive(
                val links: List<Interaction.Link> = emptyList(),
                override val isActive: Boolean = true
            ) : HasInteraction

            data class LinksReset(
                val links: List<Interaction.Link> = emptyList(),
                override val isActive: Boolean = false
            ) : HasInteraction

            data class LinkInActive(
                val link: Interaction.Link,
                override val isActive: Boolean = false
            ) : HasInteraction
        }

        /**
         * Example: LinksReset with two links gives isActive true, isClear true and two items,
         * while an empty reset gives isActive false and no items.
         */
        fun toLinkUiState(): LinkUiState = when (this) {
            is State.NoInteraction -> LinkUiState()
            is HasInteraction.LinkInActive -> LinkUiState(
                isActive = false,
                links = listOf(
                    LinkItem(
                        id = link.id,
                        prompt = link.prompt,
                        url = link.url
                    )
                )
            )

            is HasInteraction.LinksActive -> LinkUiState(
                isActive = true,
                links = links.map { link ->
                    LinkItem(
                        id = link.id,
                        prompt = link.prompt,
                        url = link.url
                    )
                }
            )

            is HasInteraction.LinksReset -> LinkUiState(
                isActive = links.isNotEmpty(),
                isClear = true,
                links = links.map { link ->
                    LinkItem(
                        id = link.id,
                        prompt = link.prompt,
                        url = link.url
                    )
                }
            )
        }
    }
}
