package com.zendevia.cta

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** A new scope for one CTA button, holding its view model and animation manager. */
internal fun getCtaFeatureScope(): DiScope = scope(CtaFeatureScopeConfig)
