/*
 * Errors form their own sealed group, with an empty feed as the only case.
 */
package com.zendevia.player.common

/**
 * Outcome of loading feed elements for the player.
 */
internal sealed interface PlayerFeedElementRepositoryResult {
    object Success : PlayerFeedElementRepositoryResult

    sealed interface Error : PlayerFeedElementRepositoryResult {
        object EmptyFeed : Error
    }
}
