/*
 * Builds a GlobalAudioManager from a Context fetched out of the same DI module and
 * TorbeDexConfig's muteOnLaunch, read at each invocation.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.GlobalAudioManager

internal class GlobalAudioManagerProvider(
    private val module: DiModule,
    private val config: TorbeDexConfig
) : (ParametersHolder) -> GlobalAudioManager {
    override fun invoke(parameters: ParametersHolder): GlobalAudioManager {
        // The caller's parameters are not forwarded; the Context lookup gets a fresh
        // ParametersHolder.
        val context = module.provide<Context>(createKey("", Context::class.java), ParametersHolder())
        val muteOnLaunch = config.muteOnLaunch
        return GlobalAudioManager(context, muteOnLaunch)
    }
}
