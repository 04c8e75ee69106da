/*
 * A function object whose invocation does nothing at all.
 */
package com.zendevia.player.player.internal.factory

internal object GetExoPlayerAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
