/*
 * Invoked with a DI scope, installs the countdown module's bindings into it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import com.zendevia.di.scope.DiScope

internal object CountDownFeatureScopeInit : (DiScope) -> Unit {
    override fun invoke(scope: DiScope) {
        scope.module(CountDownModuleInit)
    }
}
