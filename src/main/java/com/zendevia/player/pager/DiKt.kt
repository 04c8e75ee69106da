/*
 * Builds the dependency scopes used by the player activity when it is opened from a deep link, a
 * feed view or a story block. Each scope function stacks an inline module of bindings tied to the
 * given Activity on top of shared feature modules. The deep-link scope also binds the embed
 * instance id, view options, an event filter store, a cached view model factory, a livestream
 * lookup proxy and the audio state before adding the wider service modules. The module properties
 * at the end are getters, so every read builds a new module.
 */
package com.zendevia.player.pager

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.ads.AdsServiceScopedModule
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.cta.ctaFeatureModule
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.module.DiModule
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.playerCommonFeatureScopedModule
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockScopedModuleInit
import com.zendevia.player.pager.internal.PlayerActivityViewModel
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerWidgetFeatureModule
import com.zendevia.player.pager.optionmenu.shareFeatureScopedModule
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.viewOptionsScopedModule

internal const val SHOW_FIREWORK_LOGO_QUALIFIER = "SHOW_FIREWORK_LOGO_QUALIFIER"

const val FIRST_NEXT_ITEMS_SIZE = 3

/**
 * The inline module comes first and is followed by sixteen feature modules in a fixed order;
 * bindings such as AudioStateObservable call provide for types like GlobalAudioManager that no
 * inline binding supplies.
 */
fun deepLinkPlayerActivityScope(
    activity: Activity,
    embedInstanceId: String,
    viewOptions: ViewOptions
) = scope {
    module {
        singleProvide<Activity> { activity }
        singleProvide<String>(qualifier = "embedInstanceId") { embedInstanceId }
        singleProvide<ViewOptions> { viewOptions }
        singleProvide<EventFilterDataStore> { EventFilterDataStore() }
        // The view model factory is created on first request and reused afterwards
        factories[createKey("", PlayerActivityViewModel::class.java)] =
            object : TypeFactory<ViewModelProvider.Factory> {
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    // paramsHolder is ignored; once the first factory exists, every later build
                    // returns that same instance.
                    factory?.let { return it }
                    val created = object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>) =
                            PlayerActivityViewModel(
                                feedRepository = provide<FeedRepository>(),
                                hostAppAnalyticsReporter = provide<HostAppAnalyticsReporter>(),
                                pipObservable = provide<PipObservable>()
                            ) as T
                    }
                    factory = created
                    return created
                }
            }
        singleProvide<LivestreamDataProxy> {
            // The repository is resolved once, when the proxy is built, and captured by the lookup
            // lambda.
            val repo = provide<PlayerFeedElementRepository>()
            // For an id whose element is a Streamable the proxy returns that id and its status
            // payload; for an unknown id or a non-streamable element it returns Pair(null, null).
            LivestreamDataProxy {
                (repo.getFeedElementById(id = it) as? Streamable)?.let { streamable ->
                    streamable.id to streamable.status.toPayloadValue()
                } ?: Pair(null, null)
            }
        }
        singleProvide<AudioStateObservable> {
            val manager = provide<GlobalAudioManager>()
            // When the global remember-audio flag is true the user's last mute state wins;
            // otherwise the global mute-on-launch flag decides, so with remember false and
            // mute-on-launch true playback starts muted whatever the user chose before.
            AudioStateObservable(
                muteOnLaunch = if (GlobalDiScope.provide<Boolean>(qualifier = "REMEMBER_USER_AUDIO_STATE_QUALIFIER")) {
                    manager.userMuteState
                } else {
                    GlobalDiScope.provide<Boolean>(qualifier = "MUTE_ON_LAUNCH_QUALIFIER")
                },
                globalAudioManager = provide(),
                embedInstanceId = provide<String>(qualifier = "embedInstanceId")
            )
        }
    }
    module(imageLoaderModule)
    module(feedViewDataScopedModule)
    module(viewOptionsScopedModule)
    module(playerOrchestratorScopedModule)
    module(playerCoreScopedModule)
    module(AdsServiceScopedModule)
    module(dataTrackingServiceScopedModule)
    module(lightChannelConnectorScopedModule)
    module(feedServiceScopedModule)
    module(errorReportingServiceScopedModule)
    module(ctaFeatureModule)
    module(StoryBlockScopedModuleInit)
    module(playerPagerFeatureScopedModule)
    module(shareFeatureScopedModule)
    module(playerCommonFeatureScopedModule)
    module(livestreamPlayerWidgetFeatureModule)
}

/**
 * The feed view scope only adds the Activity, the activity view model factory and the pager,
 * share and common player features.
 */
fun feedViewPlayerActivityScope(activity: Activity) = scope {
    module {
        // The initializer receives the module being built and adds its bindings to it directly.
        FeedViewPlayerActivityScopeInitializer(activity).invoke(this)
    }
    module(playerPagerFeatureScopedModule)
    module(shareFeatureScopedModule)
    module(playerCommonFeatureScopedModule)
}

internal fun storyBlockPlayerActivityScope(activity: Activity) = scope {
    // Unlike the feed view scope, the common feature module is added before the activity bindings,
    // and the pager feature module is not included.
    module(playerCommonFeatureScopedModule)
    module {
        StoryBlockPlayerActivityScopeInit(activity).invoke(this)
    }
    module(livestreamPlayerWidgetFeatureModule)
    module(shareFeatureScopedModule)
}

val feedViewDataScopedModule: DiModule
    get() = module {
        // FeedViewDataChannelIdProvider acts as the factory and reads ViewOptions through this
        // same module each time channelId is resolved.
        singleProvide<String>(qualifier = "channelId", FeedViewDataChannelIdProvider(this))
        // The channel and playlist ids, feed resource and presentation read from the same ViewOptions.
        FeedViewDataScopedModuleInitializer(this)
    }

val playerOrchestratorScopedModule: DiModule
    get() = module(PlayerOrchestratorScopedModule)

val playerPagerFeatureScopedModule: DiModule
    get() = module(PlayerPagerFeatureScopedModuleInit)
