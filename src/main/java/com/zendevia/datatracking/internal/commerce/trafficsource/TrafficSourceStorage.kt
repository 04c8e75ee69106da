/*
 * Serializes the traffic source list to JSON under one key and reads it back, both on the IO
 * dispatcher. An empty list removes the key instead of being written, and unreadable JSON is
 * cleared as well, so reading a missing or dropped value yields an empty list.
 */
package com.zendevia.datatracking.internal.commerce.trafficsource

import com.zendevia.datatracking.commerce.trafficsource.TrafficSource
import com.zendevia.datatracking.internal.log.DataTrackingLogger
import com.zendevia.gson.Gson
import com.zendevia.gson.JsonSyntaxException
import com.zendevia.gson.reflect.TypeToken
import com.zendevia.storage.KeyValueStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists traffic sources as JSON in [KeyValueStorage].
 */
internal class TrafficSourceStorage(
    private val keyValueStorage: KeyValueStorage,
    private val gson: Gson,
    private val logger: DataTrackingLogger
) {

    companion object {
        private const val TRAFFIC_SOURCES_KEY = "traffic_sources"
    }

    suspend fun getTrafficSources(): List<TrafficSource> = withContext(Dispatchers.IO) {
        val trafficSources = keyValueStorage.getString(TRAFFIC_SOURCES_KEY)
        // An empty stored string means nothing is saved, so parsing is skipped.
        if (trafficSources.isEmpty()) {
            return@withContext emptyList()
        }
        try {
            // The TypeToken keeps the element type that erasure would lose, so Gson builds
            // TrafficSource objects rather than generic maps.
            val trafficSourceListTypeToken = object : TypeToken<List<TrafficSource>>() {}.type
            gson.fromJson<List<TrafficSource>>(trafficSources, trafficSourceListTypeToken)
        } catch (e: JsonSyntaxException) {
            // Corrupted data is dropped so it is not parsed again
            logger.w("Failed to parse traffic sources: ${e.message}")
            keyValueStorage.clearValue(TRAFFIC_SOURCES_KEY)
            emptyList()
        }
    }

    suspend fun set(trafficSources: List<TrafficSource>) {
        withContext(Dispatchers.IO) {
            if (trafficSources.isEmpty()) {
                keyValueStorage.clearValue(TRAFFIC_SOURCES_KEY)
            } else {
                keyValueStorage.setValue(TRAFFIC_SOURCES_KEY, gson.toJson(trafficSources))
            }
        }
    }
}
