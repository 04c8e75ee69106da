package com.zendevia.cta

import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule

/** The CTA context, shared by every CTA button. */
val ctaFeatureModule: DiModule = module(CtaContextModuleConfig)
