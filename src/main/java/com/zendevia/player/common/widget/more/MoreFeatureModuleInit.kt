/*
 * Registers MoreOptionsViewHelper with the DI module, using MoreOptionsViewHelperProvider to
 * construct it when resolved.
 */
package com.zendevia.player.common.widget.more

import com.zendevia.di.module.DiModule

internal object MoreFeatureModuleInit : (DiModule) -> Unit {

    override fun invoke(diModule: DiModule) {
        diModule.singleProvide(
            MoreOptionsViewHelper::class.java,
            "",
            MoreOptionsViewHelperProvider
        )
    }
}
