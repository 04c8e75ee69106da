/*
 * Builds a CtaAnimationManager from three values resolved in the DI module: the CtaContext and two
 * CtaDelay bindings that are told apart only by their qualifier strings.
 */
package com.zendevia.cta

import com.zendevia.cta.internal.CtaAnimationManager
import com.zendevia.cta.internal.CtaContext
import com.zendevia.common.cta.CtaDelay
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class CtaAnimationManagerProvider(
    private val module: DiModule
) : (ParametersHolder) -> CtaAnimationManager {
    override fun invoke(params: ParametersHolder): CtaAnimationManager {
        // Each dependency is looked up with a fresh, empty ParametersHolder, so the two CtaDelay
        // values differ only by their qualifier.
        return CtaAnimationManager(
            module.provide(createKey("", CtaContext::class.java), ParametersHolder()),
            module.provide(createKey("CTA_DELAY_QUALIFIER", CtaDelay::class.java), ParametersHolder()),
            module.provide(createKey("CTA_HIGHLIGHT_DELAY_QUALIFIER", CtaDelay::class.java), ParametersHolder())
        )
    }
}
