/*
 * Builds a ToggleHub through ToggleHubFactory from three dependencies pulled out of the same DI
 * module: Context, HttpClient and KeyValueStorage. It also passes the OAuth app id fixed at
 * construction.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.featuretoggle.ToggleHub
import com.zendevia.featuretoggle.ToggleHubFactory
import com.zendevia.network.http.HttpClient
import com.zendevia.storage.KeyValueStorage

/**
 * Provides instances of ToggleHub.
 */
internal class ToggleHubProvider(
    private val module: DiModule,
    private val oauthAppId: String
) : (ParametersHolder) -> ToggleHub {
    override fun invoke(parameters: ParametersHolder): ToggleHub {
        // Each lookup is keyed by createKey with the type's class and gets a fresh
        // ParametersHolder, so the caller's parameters are never passed on.
        val context = module.provide<Context>(
            createKey("", Context::class.java),
            ParametersHolder()
        )
        val httpClient = module.provide<HttpClient>(
            createKey("", HttpClient::class.java),
            ParametersHolder()
        )
        // The KeyValueStorage lookup runs inline, after the context and HTTP client have already
        // been resolved.
        return ToggleHubFactory.create(
            context,
            httpClient,
            module.provide<KeyValueStorage>(
                createKey("", KeyValueStorage::class.java),
                ParametersHolder()
            ),
            oauthAppId
        )
    }
}
