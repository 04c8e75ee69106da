/*
 * Maps a feed element id to a pair of that element's id and its status payload value. It returns
 * null when the repository has no element for the id or the element is not a Streamable.
 */
package com.zendevia.storyblock.internal

import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.player.common.PlayerFeedElementRepository

internal class StreamableStatusMapper(
    private val repository: PlayerFeedElementRepository
) : (String) -> Pair<String, String>? {
    override fun invoke(id: String): Pair<String, String>? {
        return (repository.getFeedElementById(id) as? Streamable)?.let {
            // The first value is taken from the element found, not from the id argument.
            it.id to it.status.toPayloadValue()
        }
    }

}
