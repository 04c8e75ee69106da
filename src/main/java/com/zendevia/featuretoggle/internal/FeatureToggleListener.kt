package com.zendevia.featuretoggle.internal

import com.zendevia.featuretoggle.Toggle

/**
 * The remote source of toggles. (Kotlin, not Java: its one member is a suspend function.)
 */
interface FeatureToggleListener {
    /** The remote toggles; empty when the request fails. */
    suspend fun fetchToggles(): Set<Toggle>
}
