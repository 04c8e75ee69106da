/*
 * Supplies, through a suspending call, the commerce tracking config that this package's code
 * reads.
 */
package com.zendevia.datatracking.internal.commerce

import com.zendevia.environmentsettings.CommerceTrackingConfig

/** The commerce tracking settings of the environment. */
internal interface CommerceEnvironment {
    suspend fun getCommerceTrackingConfig(): CommerceTrackingConfig
}
