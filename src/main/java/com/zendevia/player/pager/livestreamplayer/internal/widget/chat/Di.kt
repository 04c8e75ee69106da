/*
 * Builds the dependency module for the livestream chat feature by adding one entry per chat view
 * model to the module's factories map. Each entry is a TypeFactory whose build returns a
 * ViewModelProvider.Factory. That provider-factory's create pulls the view model's collaborators
 * from the container through provide, and only when a view model is actually requested. The player
 * version passed in is captured by every closure: it decides which emoji view model is registered,
 * and it is handed straight to ChatInputViewModel. Every lookup uses an empty qualifier except the
 * replay flag.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji.EmojisViewModelV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input.ChatInputViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage.PinMessageViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

// Each view model is registered as a cached ViewModelProvider.Factory under the view model's key.
@Suppress("UNCHECKED_CAST")
internal fun livestreamChatFeatureScopedModule(version: PlayerVersion = PlayerVersion.V1): DiModule = module {

    // The entry is keyed with an empty qualifier, so a lookup must use createKey("",
    // ChatMessagesViewModel::class.java) to reach it.
    factories[createKey("", ChatMessagesViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        // Holds the first provider-factory built. It starts null and is set once by the also block
        // below, so later builds reuse it.
        private var factory: ViewModelProvider.Factory? = null

        // paramsHolder is not read, so every call yields the same provider-factory whatever
        // parameters are passed.
        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            // Returns the cached instance early, so the second and later build calls skip creating
            // a new anonymous object.
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is not consulted, and the result is always a ChatMessagesViewModel
                 * cast to T. The four dependencies are looked up again on each create call, each
                 * with a new empty ParametersHolder. The replay flag's key pairs the
                 * LIVESTREAM_IS_REPLAY_QUALIFIER qualifier with Boolean::class.javaObjectType,
                 * which is java.lang.Boolean rather than the primitive boolean class, so it
                 * matches a boxed Boolean registered under that name.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ChatMessagesViewModel(
                        provide<Streamable>(createKey("", Streamable::class.java), ParametersHolder()),
                        provide<ChatMessagesRepository>(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
                        provide<Boolean>(createKey("LIVESTREAM_IS_REPLAY_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder()),
                        provide<TimeHelper>(createKey("", TimeHelper::class.java), ParametersHolder())
                    ) as T
            }.also { factory = it }
        }
    }
    // This entry follows the same caching pattern as the chat messages entry and differs only in
    // what create assembles.
    factories[createKey("", ChatInputViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                /**
                 * The captured version is the first constructor argument, so a module built with
                 * the default gives V1 to every ChatInputViewModel it creates. The other six
                 * arguments are resolved by key at create time.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ChatInputViewModel(
                        version,
                        provide<VideoInfo>(createKey("", VideoInfo::class.java), ParametersHolder()),
                        provide<UsernameRepository>(createKey("", UsernameRepository::class.java), ParametersHolder()),
                        provide<ChatMessagesRepository>(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
                        provide<LivestreamLogger>(createKey("", LivestreamLogger::class.java), ParametersHolder()),
                        provide<HostAppAnalyticsReporter>(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder()),
                        provide<LivestreamImpl>(createKey("", LivestreamImpl::class.java), ParametersHolder())
                    ) as T
            }.also { factory = it }
        }
    }
    // Only one emoji view model is registered per module. For V2 the key is EmojisViewModelV2, and
    // for any other version it is EmojisViewModel, so a request for the other class finds no entry
    // in this module.
    if (version == PlayerVersion.V2) {
        factories[createKey("", EmojisViewModelV2::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            private var factory: ViewModelProvider.Factory? = null

            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                return object : ViewModelProvider.Factory {
                    /**
                     * Takes the same five dependencies as the V1 emoji view model, plus
                     * LivestreamImpl as a sixth.
                     */
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        EmojisViewModelV2(
                            provide<VideoInfo>(createKey("", VideoInfo::class.java), ParametersHolder()),
                            provide<UsernameRepository>(createKey("", UsernameRepository::class.java), ParametersHolder()),
                            provide<ChatMessagesRepository>(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
                            provide<LivestreamLogger>(createKey("", LivestreamLogger::class.java), ParametersHolder()),
                            provide<HostAppAnalyticsReporter>(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder()),
                            provide<LivestreamImpl>(createKey("", LivestreamImpl::class.java), ParametersHolder())
                        ) as T
                }.also { factory = it }
            }
        }
    } else {
        factories[createKey("", EmojisViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            private var factory: ViewModelProvider.Factory? = null

            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                return object : ViewModelProvider.Factory {
                    /**
                     * Unlike the V2 variant, this create resolves no LivestreamImpl.
                     */
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        EmojisViewModel(
                            provide<VideoInfo>(createKey("", VideoInfo::class.java), ParametersHolder()),
                            provide<UsernameRepository>(createKey("", UsernameRepository::class.java), ParametersHolder()),
                            provide<ChatMessagesRepository>(createKey("", ChatMessagesRepository::class.java), ParametersHolder()),
                            provide<LivestreamLogger>(createKey("", LivestreamLogger::class.java), ParametersHolder()),
                            provide<HostAppAnalyticsReporter>(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder())
                        ) as T
                }.also { factory = it }
            }
        }
    }
    // Registered whatever the version, and its create needs only the chat messages repository.
    factories[createKey("", PinMessageViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            // As in the other entries, the cache check comes before construction, so the object
            // built on the first call is the one returned on every later call.
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PinMessageViewModel(
                        provide<ChatMessagesRepository>(createKey("", ChatMessagesRepository::class.java), ParametersHolder())
                    ) as T
            }.also { factory = it }
        }
    }
}
