/*
 * Implementers expose a single DiModule property and nothing else.
 */
package com.zendevia.livestream

import com.zendevia.di.module.DiModule

/**
 * Supplies a livestream player to the SDK: the module it adds to the SDK's DI at init.
 */
interface LivestreamPlayerInitializer {
    val livestreamPlayerModule: DiModule
}
