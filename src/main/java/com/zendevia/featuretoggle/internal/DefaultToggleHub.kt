/*
 * Resolves flag values from remote toggles first, then locally stored ones, then bundled defaults.
 * init() fills loadedToggles on the IO dispatcher and writes remote or default toggles back to
 * local storage. If allFlags is read before init() has loaded anything, it falls back to local
 * toggles and then defaults. getFlag reads only from allFlags.
 */
package com.zendevia.featuretoggle.internal

import com.zendevia.featuretoggle.Toggle
import com.zendevia.featuretoggle.ToggleHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultToggleHub(
    private val defaultToggleRepository: FeatureToggleValue,
    private val localToggleRepository: FeatureToggleSource,
    private val remoteToggleRepository: FeatureToggleListener,
) : ToggleHub {

    private val loadedToggles = mutableSetOf<Toggle>()

    /**
     * This is evaluated once, so the first read fixes the result. A read before init() finishes
     * keeps the local or default set for good. If loadedToggles was non-empty, that same mutable
     * set is returned.
     */
    override val allFlags: Set<Toggle> by lazy {
        if (loadedToggles.isNotEmpty()) {
            loadedToggles
        } else {
            val localToggle = localToggleRepository.readToggles().toMutableSet()
            if (localToggle.isNotEmpty()) {
                localToggle
            } else {
                defaultToggleRepository.loadToggles().toMutableSet().also {
                    localToggleRepository.saveToggles(it)
                }
            }
        }
    }

    override fun getFlag(toggleName: String, defaultValue: Boolean): Boolean {
        // The first toggle whose key matches wins, and an unknown name gives defaultValue.
        return allFlags.firstOrNull { it.key == toggleName }?.value ?: defaultValue
    }

    override suspend fun init() {
        withContext<Unit>(Dispatchers.IO) {
            val remoteToggles = remoteToggleRepository.fetchToggles()
            // An empty result, which includes a failed fetch, means there is no remote data, so
            // local storage and then defaults are tried.
            if (remoteToggles.isEmpty()) {
                val localToggles = localToggleRepository.readToggles()
                if (localToggles.isNotEmpty()) {
                    loadedToggles.addAll(localToggles)
                } else {
                    defaultToggleRepository.loadToggles().also {
                        localToggleRepository.saveToggles(it)
                        loadedToggles.addAll(it)
                    }
                }
            } else {
                localToggleRepository.saveToggles(remoteToggles)
                loadedToggles.addAll(remoteToggles)
            }
        }
    }
}
