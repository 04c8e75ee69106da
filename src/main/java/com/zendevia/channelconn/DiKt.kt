/*
 * Wires a livestream channel connection into the DI container. Each scoped module builds a
 * websocket controller from injected qualifier strings, then exposes that same controller under
 * its message-observing, message-sending and controller interfaces, so every feature data source
 * reads from and writes to one client. The full module registers singletons on the regular channel
 * for one feed element. The light module builds controllers on demand from factory parameters and
 * caches them per feed element id on the light channel. Two small string helpers at the end build
 * the channel name and socket URL.
 */
package com.zendevia.channelconn

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.heart.LivestreamHeartDataSource
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.MessageSender
import com.zendevia.channelconn.internal.announcement.AnnouncementDataSource
import com.zendevia.channelconn.internal.chat.ChatDataSource
import com.zendevia.channelconn.internal.entity.LivestreamEntityService
import com.zendevia.channelconn.internal.giveaway.GiveawayDataSourceImpl
import com.zendevia.channelconn.internal.heart.LivestreamHeartDataSourceImpl
import com.zendevia.channelconn.internal.link.LivestreamLinkDataSourceImpl
import com.zendevia.channelconn.internal.pinmessage.PinMessageDataSource
import com.zendevia.channelconn.internal.poll.PollDataSource
import com.zendevia.channelconn.internal.product.ProductDataSource
import com.zendevia.channelconn.internal.question.LivestreamQuestionDataSourceImpl
import com.zendevia.channelconn.internal.status.LivestreamStatusDataSourceImpl
import com.zendevia.channelconn.internal.streamer.LivestreamStreamerDataSourceImpl
import com.zendevia.channelconn.internal.username.DefaultUsernameDataSource
import com.zendevia.channelconn.internal.viewcount.DefaultViewerCountDataSource
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.question.LivestreamQuestionDataSource
import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.channelconn.username.LivestreamUsernameDataSource
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.network.websocket.WebSocketClientFactory
import com.zendevia.network.websocket.WebSocketConfig

/**
 * Channel name prefixes: feed element "abc" gives "live_stream:abc" on the regular channel or
 * "live_stream_light:abc" on the light one.
 */
private const val LIVE_STREAM = "live_stream"
private const val LIVE_STREAM_LIGHT = "live_stream_light"

/**
 * DI module that provides the shared [LivestreamUsernameStorage].
 */
val channelConnectionServiceModule = module {
    // Registered as a singleton, so every resolution of LivestreamUsernameStorage from this module
    // returns one instance, built on whatever storage the container provides.
    singleProvide<LivestreamUsernameStorage> {
        LivestreamUsernameStorage(
            storage = provide(),
        )
    }
}

/**
 * Returns the DI module used by the plugin.
 */
fun channelConnectorScopedModule(
    version: PlayerVersion = PlayerVersion.V1
) = module {
    // Builds the one controller for this scope from four qualified values resolved from the
    // container: feed element id, embed instance id, base socket URL and device id.
    singleProvide<LivestreamWebSocketControllerImpl> {
        val feedElementId = provide<String>("feedElementId")
        val embedId = provide<String>("embedInstanceId")
        val baseSocketUrl = provide<String>("WEB_SOCKET_BASE_URL_QUALIFIER")
        val deviceId = provide<String>("DEVICE_ID_QUALIFIER")
        // For base "base" and device "d1", the URL becomes "base?guest_id=d1".
        val socketUrl = createWebSocketUrl(baseSocketUrl, deviceId)
        val channelName = createChannelName(feedElementId, isLightVersion = false)
        val isInCompactStoryBlock = provide<Boolean>("isInCompactStoryBlockQualifier")
        // Inside a compact story block, embed "e1" yields connection id "e1_compact"; otherwise
        // the embed id is used unchanged.
        val config = WebSocketConfig(
            connectionId = if (isInCompactStoryBlock) "${embedId}_compact" else embedId,
            webSocketBaseUrl = socketUrl,
            isDebug = false
        )

        // The client is created for this one channel name, so the controller receives messages
        // only for the regular channel of this feed element.
        val client = WebSocketClientFactory.create(config, channelName)
        LivestreamWebSocketControllerImpl(
            embedInstanceId = embedId,
            usernameStorage = provide(),
            webSocketClient = client
        )
    }
    // The three interface bindings all resolve the singleton above, so observers, senders and
    // controller users share one client. Constructing a controller here would instead create
    // separate clients.
    singleProvide<MessageObservable> { provide<LivestreamWebSocketControllerImpl>() as LivestreamWebSocketControllerImpl }

    singleProvide<MessageSender> { provide<LivestreamWebSocketControllerImpl>() as LivestreamWebSocketControllerImpl }

    singleProvide<LivestreamWebSocketController> { provide<LivestreamWebSocketControllerImpl>() as LivestreamWebSocketControllerImpl }

    // Read-only data sources depend only on MessageObservable; those that also send get
    // MessageSender.
    singleProvide<LivestreamStatusDataSource> { LivestreamStatusDataSourceImpl(messageObservable = provide()) }

    singleProvide<LivestreamViewerCountDataSource> {
        DefaultViewerCountDataSource(messageObservable = provide())
    }

    // Usernames need the sender for outgoing requests and the shared storage resolved by type.
    singleProvide<LivestreamUsernameDataSource> {
        DefaultUsernameDataSource(
            messageObservable = provide(),
            messageSender = provide(),
            usernameStorage = provide()
        )
    }

    singleProvide<LivestreamChatDataSource> {
        ChatDataSource(
            messageObservable = provide(),
            messageSender = provide()
        )
    }

    singleProvide<LivestreamPinMessageDataSource> {
        PinMessageDataSource(
            messageObservable = provide()
        )
    }

    singleProvide<LivestreamHeartDataSource> {
        LivestreamHeartDataSourceImpl(messageObservable = provide())
    }

    // Singleton built on both the observer and the sender, so the data sources below that resolve
    // it share one instance.
    singleProvide<LivestreamEntityService> {
        LivestreamEntityService(
            messageObservable = provide(),
            messageSender = provide()
        )
    }

    // The version comes from the module parameter, V1 by default; poll, question and product data
    // sources receive it.
    singleProvide<LivestreamPollDataSource> {
        PollDataSource(
            version = version,
            messageObservable = provide(),
            livestreamEntityDataSource = provide()
        )
    }

    singleProvide<LivestreamLinkDataSource> {
        LivestreamLinkDataSourceImpl(
            messageObservable = provide(),
            livestreamEntityDataSource = provide()
        )
    }

    singleProvide<LivestreamQuestionDataSource> {
        LivestreamQuestionDataSourceImpl(
            version = version,
            messageObservable = provide(),
            livestreamEntityDataSource = provide()
        )
    }

    singleProvide<LivestreamGiveawayDataSource> {
        GiveawayDataSourceImpl(
            messageObservable = provide(),
            livestreamEntityDataSource = provide()
        )
    }

    // Product parsing additionally resolves a Gson instance from the container.
    singleProvide<LivestreamProductDataSource> {
        ProductDataSource(
            version = version,
            messageObservable = provide(),
            livestreamEntityDataSource = provide(),
            gson = provide()
        )
    }

    singleProvide<LivestreamStreamerDataSource> {
        LivestreamStreamerDataSourceImpl(messageObservable = provide())
    }

    singleProvide<LivestreamAnnouncementDataSource> {
        AnnouncementDataSource(
            messageObservable = provide()
        )
    }
}

internal fun createChannelName(livestreamId: String, isLightVersion: Boolean): String{
    return when(isLightVersion) {
        true -> "$LIVE_STREAM_LIGHT:$livestreamId"
        false -> "$LIVE_STREAM:$livestreamId"
    }
}

/**
 * guestId is appended as the only query parameter without encoding, so baseUrl is expected to
 * carry no query string of its own.
 */
internal fun createWebSocketUrl(baseUrl: String, guestId: String): String {
    return "$baseUrl?guest_id=$guestId"
}

/**
 * Factory that creates only one instance of the `LivestreamWebSocketController` for every
 * provided `feedElementId` dependency.
 */
val lightChannelConnectorScopedModule: DiModule
    get() = module {
        // Because this is a property getter, each access builds a new module with its own empty
        // map, so the cache is shared only by bindings within one module instance.
        val livestreamWebSocketClientMap = mutableMapOf<String, LivestreamWebSocketControllerImpl>()

        // Factory binding: feedElementId must be passed as a parameter rather than resolved from
        // the container, and a missing value throws IllegalStateException through error().
        factoryProvide<LivestreamWebSocketControllerImpl> { params ->
            val feedElementId: String = params.getOrNull(String::class.java, "feedElementId") as String?
                ?: error("No value found for type ${String::class.java}")
            // A cache hit returns the existing controller, so repeated requests for the same feed
            // element share one client instead of opening another.
            if (livestreamWebSocketClientMap.containsKey(feedElementId)) {
                livestreamWebSocketClientMap.getValue(feedElementId)
            } else {
                val embedId = provide<String>("embedInstanceId")
                val baseSocketUrl = provide<String>("WEB_SOCKET_BASE_URL_QUALIFIER")
                val deviceId = provide<String>("DEVICE_ID_QUALIFIER")
                val socketUrl = createWebSocketUrl(baseSocketUrl, deviceId)
                // Uses the light channel, for example "live_stream_light:abc", and the plain embed
                // id with no compact suffix.
                val channelName = createChannelName(feedElementId, isLightVersion = true)
                val config =
                    WebSocketConfig(connectionId = embedId, webSocketBaseUrl = socketUrl, isDebug = false)
                val client = WebSocketClientFactory.create(config, channelName)
                // Stores the new controller under its feed element id so later calls take the
                // cache branch.
                LivestreamWebSocketControllerImpl(embedId, provide(), client).also {
                    livestreamWebSocketClientMap[feedElementId] = it
                }
            }
        }

        // The params are forwarded because the controller factory reads feedElementId from them;
        // without them, resolution would hit the error above.
        factoryProvide<MessageObservable> { params ->
            provide(createKey("", LivestreamWebSocketControllerImpl::class.java), params)
        }

        factoryProvide<LivestreamWebSocketController> { params ->
            provide(createKey("", LivestreamWebSocketControllerImpl::class.java), params)
        }

        // A new status data source is created on each call, but it observes the cached controller
        // for the given feed element.
        factoryProvide<LivestreamStatusDataSource> { params ->
            LivestreamStatusDataSourceImpl(
                messageObservable = provide(createKey("", MessageObservable::class.java), params)
            )
        }
    }
