/*
 * Registers the cached close factory under an unqualified CloseViewModel key and hands it this
 * module for lookups.
 */
package com.zendevia.player.common.widget.close

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal val CloseFeatureModule: DiModule.() -> Unit = {
    factories.put(createKey("", CloseViewModel::class.java), CachedCloseViewModelFactory(module = this))
}
