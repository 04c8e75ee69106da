/*
 * Keeps URL query parameters as traffic sources in persistent storage, each with its own expiry
 * time. Reading drops expired entries and writes the rest back, so storage is pruned on every
 * read. Saving reloads the unexpired entries and parses the page URL's query string. It keeps only
 * pairs whose key matches the configured asterisk patterns, stamps each with now plus the
 * configured lifetime and appends them to the stored list.
 */
package com.zendevia.datatracking.internal.commerce.trafficsource

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.datatracking.commerce.trafficsource.TrafficSource
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceEnvironment
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.utility.TimeHelper
import java.net.URL
import java.util.concurrent.TimeUnit

internal class StorageTrafficSourceRepository(
    private val commerceSettingsRepository: CommerceEnvironment,
    private val trafficSourceStorage: TrafficSourceStorage,
    private val timeHelper: TimeHelper,
    private val asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher,
    private val trafficSourceListBuilder: TrafficSourceClock,
    private val logger: DataTrackingLogger
) : TrafficSourceRepository {

    override suspend fun getTrafficSources(): List<TrafficSource> {
        return trafficSourceStorage.getTrafficSources()
            .filter { it.expirationTimestamp > timeHelper.nowTimeMillis }
            .also { trafficSourceStorage.set(it) }
    }

    override suspend fun saveTrafficSources(url: String) {
        val commerceConfiguration = commerceSettingsRepository.getCommerceTrackingConfig()
        // Converts the configured lifetime from hours to milliseconds, so 24 hours becomes
        // 86,400,000.
        val timerTrafficSourceTracking =
            TimeUnit.HOURS.toMillis(commerceConfiguration.trafficSourceTrackingExpirationHours.toLong())

        val storedTrafficSources: MutableList<TrafficSource> = trafficSourceStorage.getTrafficSources()
            .filter { it.expirationTimestamp > timeHelper.nowTimeMillis }
            .toMutableList()

        val webPageUrl = URL(url)
        // A URL without a query gives an empty list, and the URL constructor throws
        // MalformedURLException on a string it cannot parse, which reaches the caller.
        val trafficSources = webPageUrl.query?.split("&") ?: emptyList()

        val trafficSourcesFromUrl =
            trafficSources.map { trafficSource ->
                val keyValueParts = trafficSource.split("=")
                val key = keyValueParts.firstOrNull().orEmpty()
                val value = keyValueParts.lastOrNull().orEmpty()

                TrafficSource(
                    key = key,
                    value = value,
                    expirationTimestamp = trafficSourceListBuilder.timeHelper.nowTimeMillis + timerTrafficSourceTracking
                )
            }

        // New entries are appended without merging by key, so a key already stored stays next to
        // the new one, each with its own expiry.
        val mergedTrafficSources = storedTrafficSources + trafficSourcesFromUrl.filter {
            asteriskNotationFilterMatcher.matches(
                text = it.key,
                patterns = commerceConfiguration.trafficSourceTrackingKeys
            )
        }

        logger.v("Save traffic sources: $mergedTrafficSources")

        trafficSourceStorage.set(mergedTrafficSources)
    }
}
