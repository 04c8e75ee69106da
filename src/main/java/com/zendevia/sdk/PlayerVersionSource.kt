package com.zendevia.sdk

import com.zendevia.common.player.PlayerVersion

/**
 * The value of playerVersion is read at the time the provider is invoked,
 * so the current value is always returned.
 */
internal object PlayerVersionSource : () -> PlayerVersion {
    /**
     * Converts FireworkIoc's playerVersion at call time rather than capturing it.
     */
    override fun invoke(): PlayerVersion {
        return with(FireworkIoc) { playerVersion.toPlayerVersion() }
    }
}
