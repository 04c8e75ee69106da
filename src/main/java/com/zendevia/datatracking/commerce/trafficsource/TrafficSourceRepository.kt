/*
 * Saves traffic sources taken from a URL string and reads them back as a list.
 */
package com.zendevia.datatracking.commerce.trafficsource

internal interface TrafficSourceRepository {

    suspend fun saveTrafficSources(urlString: String)
    suspend fun getTrafficSources(): List<TrafficSource>
}
