/*
 * Applies CtaViewModelModuleConfig to a DI scope, which installs the CTA view-model bindings.
 */
package com.zendevia.cta

import com.zendevia.di.scope.DiScope

internal object CtaFeatureScopeConfig : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        scope.module(CtaViewModelModuleConfig)
    }
}
