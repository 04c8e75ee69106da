/*
 * Registers the picture-in-picture pieces in the dependency module: AndroidPipUtils built from the
 * Context, PipHelper built from AndroidPipUtils, and three interface aliases that resolve to the
 * PipHelper registration.
 */
package com.zendevia.player.common.pip

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.player.common.internal.pip.AndroidPipUtils
import com.zendevia.player.common.internal.pip.PipController
import com.zendevia.player.common.internal.pip.PipHelper

/**
 * This Module declare small set of instances and aliases that are useful for internal needs.
 */
val pipFeatureModule = module {
    singleProvide(domainFactory = { AndroidPipUtils(provide(createKey("", Context::class.java), ParametersHolder())) })
    singleProvide(domainFactory = { PipHelper(provide(createKey("", AndroidPipUtils::class.java), ParametersHolder())) })

    // Aliases
    singleProvide<PipController> { provide(createKey("", PipHelper::class.java), ParametersHolder()) }
    // PipController, PipCommander and PipObservable each look up the PipHelper key rather than
    // building their own object, so callers of all three reach whatever that registration
    // supplies.
    singleProvide<PipCommander> { provide(createKey("", PipHelper::class.java), ParametersHolder()) }
    singleProvide<PipObservable> { provide(createKey("", PipHelper::class.java), ParametersHolder()) }
}
