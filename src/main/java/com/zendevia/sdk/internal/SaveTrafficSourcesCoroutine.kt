package com.zendevia.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Saves the traffic sources read from the share URL the player is launched with.
 */
internal class SaveTrafficSourcesCoroutine(
    private val playerLauncher: PlayerLauncher,
    private val shareURL: String
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        playerLauncher.trafficSourceRepository.saveTrafficSources(shareURL)
    }
}
