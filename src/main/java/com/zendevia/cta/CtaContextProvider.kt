/*
 * Creates a CtaContext from the Android Context bound under the empty qualifier in the same DI
 * module.
 */
package com.zendevia.cta

import android.content.Context
import com.zendevia.cta.internal.CtaContext
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class CtaContextProvider(
    private val module: DiModule
) : (ParametersHolder) -> CtaContext {
    override fun invoke(params: ParametersHolder): CtaContext {
        // The Context is resolved with a new, empty ParametersHolder, not with the params passed
        // to invoke.
        return CtaContext(
            module.provide(createKey("", Context::class.java), ParametersHolder())
        )
    }
}
