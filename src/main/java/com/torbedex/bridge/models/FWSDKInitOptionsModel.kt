/*
 * Carries an optional user ID and an optional player launch behavior for initialization.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWPlayerLaunchBehavior

data class FWSDKInitOptionsModel(
    val userId: String? = null,
    val videoLaunchBehavior: FWPlayerLaunchBehavior? = null
)
