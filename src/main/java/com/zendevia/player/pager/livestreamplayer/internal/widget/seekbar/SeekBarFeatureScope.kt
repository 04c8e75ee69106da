/*
 * Registers the SeekBarViewModel factory provider in a DI scope's module, under the key createKey
 * builds for the SeekBarViewModel class.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar

import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarViewModel

internal val seekBarFeatureScope: DiScope.() -> Unit = {
    module {
        // this@module gives the provider the enclosing module, from which dependencies are
        // resolved later.
        factories.put(
            createKey("", SeekBarViewModel::class.java),
            SeekBarViewModelFactoryProvider(this@module),
        )
    }
}
