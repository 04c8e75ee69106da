/*
 * Registers CtaContext in a DI module through singleProvide, under the empty qualifier, built by
 * CtaContextProvider.
 */
package com.zendevia.cta

import com.zendevia.cta.internal.CtaContext
import com.zendevia.di.module.DiModule

internal object CtaContextModuleConfig : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.singleProvide(
            CtaContext::class.java,
            "",
            CtaContextProvider(module = module),
        )
    }
}
