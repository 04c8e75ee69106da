package com.zendevia.feed.internal

import kotlinx.coroutines.withTimeoutOrNull

internal class AdsFetchWithTimeout(
    private val repository: FeedRepositoryImpl,
) {

    /**
     * Fetches the ADs until the timeout period is over or a success response is obtained
     *
     * @return True if success response is obtained in the timeout period, False otherwise
     * */
    suspend fun load(): Boolean {
        // Seconds become milliseconds, so 5 gives 5000; with no configured value it waits 10000
        // ms.
        val timeoutDurationInMillis =
            repository.adOption.adsFetchTimeoutInSeconds
                ?.times(1000L)
                ?: 10000L

        // On timeout, insertions already stored stay in pendingInsertions, but the result is
        // false.
        return withTimeoutOrNull(timeoutDurationInMillis) {
            repository.adsRepository.createRmnBetweenAdVideosFrom().forEach { (index, ad) ->
                repository.pendingInsertions[index] = ad
            }
            true
        } ?: false
    }
}
