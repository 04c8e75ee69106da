/*
 * Installs the CTA bindings into a DI module: the CtaViewModel factory provider and a
 * factoryProvide binding for CtaAnimationManager.
 */
package com.zendevia.cta

import com.zendevia.cta.internal.CtaAnimationManager
import com.zendevia.cta.internal.CtaViewModel
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal object CtaViewModelModuleConfig : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        // Writes straight into the factories map, so registering again under the same key replaces
        // the earlier provider.
        module.factories[createKey("", CtaViewModel::class.java)] = CtaViewModelFactoryProvider(module = module)
        module.factoryProvide(
            CtaAnimationManager::class.java,
            "",
            CtaAnimationManagerProvider(module = module)
        )
    }
}
