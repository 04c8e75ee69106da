/*
 * Declares a suspending lookup of the effective ad settings, which may be null.
 */
package com.zendevia.ads

import com.zendevia.common.ad.AdSettings

internal interface AdSettingsRepository {

    suspend fun getEffectiveAdSettings(): AdSettings?
}
