/*
 * Builds a ToggleHub by wiring three repositories into DefaultToggleHub: a default-values one
 * built from the Android Context, a local one over key-value storage, and a remote one over HTTP.
 * Each private helper constructs one repository and returns it as an internal interface type, so
 * create only assembles them. The factory holds no state, so each create call builds a new hub
 * with new repositories.
 */
package com.zendevia.featuretoggle

import android.content.Context

import com.zendevia.featuretoggle.internal.DefaultToggleHub
import com.zendevia.featuretoggle.internal.FeatureToggleListener
import com.zendevia.featuretoggle.internal.FeatureToggleLogWriter
import com.zendevia.featuretoggle.internal.FeatureToggleSource
import com.zendevia.featuretoggle.internal.FeatureToggleValue
import com.zendevia.featuretoggle.internal.HttpRemoteToggleRepository
import com.zendevia.featuretoggle.internal.RawDefaultToggleRepository
import com.zendevia.featuretoggle.internal.StorageToggleRepository
import com.zendevia.network.http.HttpClient
import com.zendevia.storage.KeyValueStorage

object ToggleHubFactory {

    private fun createDefaultToggleRepository(context: Context): FeatureToggleValue {
        return RawDefaultToggleRepository(context)
    }

    private fun createLocalToggleRepository(keyValueStorage: KeyValueStorage): FeatureToggleSource {
        // Each local repository gets its own newly created log writer.
        return StorageToggleRepository(keyValueStorage, FeatureToggleLogWriter())
    }

    private fun createRemoteToggleRepository(
        httpClient: HttpClient,
        oauthAppId: String
    ): FeatureToggleListener {
        return HttpRemoteToggleRepository(httpClient, oauthAppId)
    }

    fun create(
        context: Context,
        httpClient: HttpClient,
        keyValueStorage: KeyValueStorage,
        oauthAppId: String
    ): ToggleHub {
        return DefaultToggleHub(
            defaultToggleRepository = createDefaultToggleRepository(context),
            localToggleRepository = createLocalToggleRepository(keyValueStorage),
            remoteToggleRepository = createRemoteToggleRepository(httpClient, oauthAppId)
        )
    }
}
