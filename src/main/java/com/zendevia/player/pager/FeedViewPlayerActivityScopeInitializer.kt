/*
 * Sets up a DiModule for a player activity: it registers the activity, a cached
 * ViewModelProvider.Factory keyed on PlayerActivityViewModel, and, when a global flag asks to
 * remember the user's audio state, an AudioStateObservable seeded from the user's mute choice.
 */
package com.zendevia.player.pager

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.internal.PlayerActivityViewModel
import kotlin.jvm.functions.Function1

internal class FeedViewPlayerActivityScopeInitializer(
    private val activity: Activity,
) : Function1<DiModule, Unit> {
    override fun invoke(module: DiModule) {
        module.singleProvide<Activity> {
            activity
        }
        // Written straight into the factories map under an empty qualifier and the
        // PlayerActivityViewModel class, so that key yields a ViewModelProvider.Factory rather
        // than the view model itself.
        module.factories.put(
            createKey("", PlayerActivityViewModel::class.java),
            object : TypeFactory<ViewModelProvider.Factory> {
                // The view model factory is built on first use and reused afterwards
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    factory?.let { return it }
                    val created = object : ViewModelProvider.Factory {
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            // Ignores modelClass and always returns a PlayerActivityViewModel cast
                            // to T; its arguments are resolved from this module when Android calls
                            // create.
                            return PlayerActivityViewModel(
                                module.provide(),
                                module.provide(),
                                module.provide<PipObservable>(),
                            ) as T
                        }
                    }
                    factory = created
                    return created
                }
            },
        )

        // Read from the global scope rather than this module; when false, this module adds no
        // AudioStateObservable entry.
        val rememberUserState: Boolean = GlobalDiScope.provide("REMEMBER_USER_AUDIO_STATE_QUALIFIER")
        if (rememberUserState) {
            module.singleProvide<AudioStateObservable> {
                // Mute-on-launch comes from GlobalAudioManager.userMuteState rather than the
                // MUTE_ON_LAUNCH_QUALIFIER value used by AudioStateObservableProvider.
                AudioStateObservable(
                    muteOnLaunch = module.provide<GlobalAudioManager>().userMuteState,
                    globalAudioManager = module.provide(),
                    embedInstanceId = module.provide("embedInstanceId"),
                )
            }
        }
    }
}
