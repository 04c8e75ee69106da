/*
 * Reads FireworkIoc's launchMode on every call and converts it to a PlayerLaunchMode.
 */
package com.zendevia.sdk

import com.zendevia.player.common.PlayerLaunchMode

internal object PlayerLaunchModeSource : () -> PlayerLaunchMode {
    override fun invoke(): PlayerLaunchMode {
        return with(FireworkIoc) { launchMode.toPlayerLaunchMode() }
    }
}
