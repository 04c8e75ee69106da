package com.zendevia.uikit.util.impressions

import com.zendevia.di.functions.module

/** The impression trackers and their timer. */
val impressionsModule = module(ImpressionsModuleInit)
