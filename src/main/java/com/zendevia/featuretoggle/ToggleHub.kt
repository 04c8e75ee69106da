/*
 * Exposes boolean flags by name with a fallback default, a suspending init, and all toggles.
 */
package com.zendevia.featuretoggle

interface ToggleHub {

    suspend fun init()

    fun getFlag(toggleName: String, defaultValue: Boolean = false): Boolean

    val allFlags: Set<Toggle>
}
