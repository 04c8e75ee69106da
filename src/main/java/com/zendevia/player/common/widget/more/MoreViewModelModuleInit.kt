/*
 * Registers a MoreViewModelTypeFactory in the module's factory map, keyed for MoreViewViewModel,
 * so that view model can be built later.
 */
package com.zendevia.player.common.widget.more

import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal object MoreViewModelModuleInit : (DiModule) -> Unit {

    override fun invoke(diModule: DiModule) {
        diModule.factories[createKey("", MoreViewViewModel::class.java)] =
            MoreViewModelTypeFactory(diModule)
    }
}
