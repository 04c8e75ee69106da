package com.zendevia.sdk.internal

/**
 * Saves traffic sources under the session id passed to the player launch.
 */
internal class SaveTrafficSourcesCoroutine(
    private val launcher: PlayerLauncher,
    private val sessionId: String
) {

    suspend operator fun invoke() {
        launcher.trafficSourceRepository.saveTrafficSources(sessionId)
    }
}
