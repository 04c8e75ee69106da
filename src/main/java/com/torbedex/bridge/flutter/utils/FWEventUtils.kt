/*
 * Builds Flutter method-channel payloads for SDK init, video feed, story block, live stream,
 * playback and shopping events, and sends each one through the shared dispatchEvent. Every send
 * method puts together a string-keyed map, or null, and passes it with an enum's value as the Dart
 * method name. When the channel is null, nothing is sent. The two extension builders at the end
 * flatten playback and live-stream detail models into maps, leaving out blank strings and null
 * values. Methods that take a MethodChannel.Result pass it on, so the Dart reply comes back to the
 * native caller. The object holds no state.
 */
package com.torbedex.bridge.flutter.utils

import com.zendevia.common.product.Product
import com.torbedex.bridge.models.FWLiveStreamEventDetailsModel
import com.torbedex.bridge.models.FWLiveStreamMessageDetailsModel
import com.torbedex.bridge.models.FWVideoFeedItemDetailsModel
import com.torbedex.bridge.models.FWVideoPlaybackDetails
import com.torbedex.bridge.models.enums.FWEventName
import com.torbedex.bridge.models.enums.FWFeedViewEventName
import com.torbedex.bridge.models.enums.FWSDKInitSubEventName
import com.torbedex.bridge.models.enums.FWStoryBlockEventName
import com.torbedex.bridge.models.enums.FWVideoShoppingEventName
import com.torbedex.bridge.utils.FWLogUtils
import io.flutter.plugin.common.MethodChannel

internal object FWEventUtils {
    /**
     * SDK init events
     */
    fun sendSdkInitEvent(methodChannel: MethodChannel?) {
        // Success sends an empty map, not null, so the Dart handler for SDKInit always gets an
        // argument map on success.
        dispatchEvent(methodChannel, FWEventName.SDKInit.value, hashMapOf())
    }

    fun sendInitFailedEvent(methodChannel: MethodChannel?, reason: String?) {
        // Failure uses the same SDKInit method name as success. The Dart side tells them apart by
        // the nested "error" map, named with the InitFailed sub-event. A null reason falls back to
        // "initFailed".
        val err = mapOf("error" to mapOf(
            "name" to FWSDKInitSubEventName.InitFailed.value,
            "reason" to (reason ?: "initFailed")
        ))

        FWLogUtils.d { err.toString() }
        dispatchEvent(methodChannel, FWEventName.SDKInit.value, err)
    }

    /**
     * Single dispatchEvent function for all events
     */
    fun dispatchEvent(methodChannel: MethodChannel?,
                      eventName: String?,
                      eventMap: Map<String, Any?>?,
                      result: MethodChannel.Result? = null) {
        // Because of the safe call, a null channel means no invocation and the result is never
        // called back. A null result makes the call one-way, so any Dart reply is dropped.
        methodChannel?.invokeMethod(eventName, eventMap, result)
    }

    /**
     * VideoFeedView events
     */
    fun sendVideoFeedLoadFailedEvent(methodChannel: MethodChannel?, name: String?, reason: String?, action: String) {
        // A null name or reason is replaced with "VideoFeedLoadFailed". The action string is
        // passed through unchanged.
        val err = mapOf(
            "name" to (name ?: "VideoFeedLoadFailed"),
            "reason" to (reason ?: "VideoFeedLoadFailed"),
            "action" to action
        )
        FWLogUtils.d { err.toString() }
        // Failures go out under the VideoFeedLoadFinished method name.
        // sendVideoFeedLoadFinishedEvent sends null arguments for success, so a non-null map on
        // this name marks a failure.
        dispatchEvent(methodChannel, FWFeedViewEventName.VideoFeedLoadFinished.value, err)
    }
    fun sendVideoFeedLoadFinishedEvent(methodChannel: MethodChannel?) {
        dispatchEvent(methodChannel, FWFeedViewEventName.VideoFeedLoadFinished.value, null)
    }
    fun sendVideoFeedGetFeedIdEvent(methodChannel: MethodChannel?, feedId: String?) {
        dispatchEvent(methodChannel, FWFeedViewEventName.VideoFeedGetFeedId.value, mapOf("feedId" to feedId))
    }
    fun sendVideoFeedClickEvent(methodChannel: MethodChannel?, info: FWVideoFeedItemDetailsModel) {
        // Index and duration default to 0 when null. All other fields are passed as they are and
        // may be null, unlike the playback builder, which drops empty fields.
        val data = mapOf("info" to info.run { mapOf(
            "index" to (index ?: 0),
            "id" to id,
            "duration" to (duration ?: 0),
            "source" to source,
            "title" to title,
            "playlistGroup" to playlistGroup,
            "playlist" to playlist,
            "channel" to channel,
            "feedId" to feedId,
            "videoType" to videoType,
            "liveStreamStatus" to liveStreamStatus,
            "dynamicContentParameters" to dynamicContentParameters
        )})
        dispatchEvent(methodChannel, FWEventName.VideoFeedClick.value, data)
    }
    fun sendVideoFeedEmptyEvent(methodChannel: MethodChannel?) {
        dispatchEvent(methodChannel, FWFeedViewEventName.VideoFeedEmpty.value, null)
    }


    /**
     * FWEventName
     */
    fun sendLiveStreamLinkInteractionClickEvent(
        methodChannel: MethodChannel?, title: String?, url: String?, info: FWLiveStreamEventDetailsModel?
    ) {
        // A null info model turns into an empty map through toLiveStreamEventMap, so "info" is
        // always a map and never null.
        dispatchEvent(methodChannel, FWEventName.LiveStreamLinkInteractionClick.value, hashMapOf(
            "url" to url,
            "title" to title,
            "info" to info.toLiveStreamEventMap()
        ))
    }
    fun sendVideoPlaybackEvent(
        methodChannel: MethodChannel?,
        eventName: String,
        info: FWVideoPlaybackDetails?
    ) {
        // The method name is always VideoPlayback. The specific playback sub-event travels in the
        // "eventName" key.
        dispatchEvent(methodChannel, FWEventName.VideoPlayback.value, hashMapOf(
            "eventName" to eventName,
            "info" to info.toVideoPlaybackMap()
        ))
    }
    fun sendLiveStreamEvent(methodChannel: MethodChannel?, eventName: String, info: FWLiveStreamEventDetailsModel?) {
        dispatchEvent(methodChannel, FWEventName.LiveStream.value, hashMapOf(
            "eventName" to eventName,
            "info" to info.toLiveStreamEventMap()
        ))
    }
    fun sendLiveStreamChatEvent(methodChannel: MethodChannel?, eventName: String, message: FWLiveStreamMessageDetailsModel?, liveStream: FWLiveStreamEventDetailsModel?) {
        // Only non-blank message fields are sent
        val messageMap = HashMap<String, Any?>()
        // The message itself may be null. In that case all three checks fail and an empty map is
        // sent under "message".
        if (!message?.messageId.isNullOrBlank()) {
            messageMap["messageId"] = message?.messageId
        }
        if (!message?.username.isNullOrBlank()) {
            messageMap["username"] = message?.username
        }
        if (!message?.text.isNullOrBlank()) {
            messageMap["text"] = message?.text
        }
        dispatchEvent(methodChannel, FWEventName.LiveStreamChat.value, hashMapOf(
            "eventName" to eventName,
            "message" to messageMap,
            "liveStream" to liveStream.toLiveStreamEventMap()
        ))
    }

    /**
     * FWVideoShoppingEventName
     */
    fun sendCustomCtaClickEvent(
        methodChannel: MethodChannel?, url: String?, info: FWVideoPlaybackDetails?
    ) {
        // The url is sent as it is, possibly null, while the product-related events below swap a
        // null url for an empty string.
        dispatchEvent(methodChannel, FWEventName.CustomCTAClick.value, mapOf(
            "url" to url,
            "video" to info.toVideoPlaybackMap()
        ))
    }

    fun sendCustomProductCardTapEvent(
        methodChannel: MethodChannel?, url: String?, productId: String?, unitId: String?, info: FWVideoPlaybackDetails?
    ) {
        // A null url becomes "" so Dart always receives a string here. productId and unitId may
        // still be null.
        dispatchEvent(methodChannel, FWVideoShoppingEventName.CustomProductCardTap.value, hashMapOf(
            "url" to (url ?: ""),
            "productId" to productId,
            "unitId" to unitId,
            "video" to info.toVideoPlaybackMap()
        ))
    }
    fun sendProductClickEvent(
        methodChannel: MethodChannel?, url: String?, productId: String?, unitId: String?, info: FWVideoPlaybackDetails?
    ) {
        dispatchEvent(methodChannel, FWVideoShoppingEventName.ProductClick.value, hashMapOf(
            "url" to (url ?: ""),
            "productId" to productId,
            "unitId" to unitId,
            "video" to info.toVideoPlaybackMap()
        ))
    }
    fun sendCtaButtonClickEvent(
        methodChannel: MethodChannel?,  productId: String?, unitId: String?, url: String?, info: FWVideoPlaybackDetails?,
        callbackId: String?, result: MethodChannel.Result?
    ) {
        // Unlike the other product events, url is not defaulted here. The result is forwarded so
        // the Dart reply reaches the native caller, and callbackId goes out unchanged alongside
        // the ids.
        dispatchEvent(methodChannel, FWVideoShoppingEventName.CtaButtonClick.value, hashMapOf(
            "productId" to productId,
            "unitId" to unitId,
            "url" to url,
            "callbackId" to callbackId,
            "video" to info.toVideoPlaybackMap()
        ), result)
    }
    fun sendUpdateProductDetailsEvent(methodChannel: MethodChannel?, products: List<Product>?, info: FWVideoPlaybackDetails?, result: MethodChannel.Result?) {
        // Only product ids are sent, and a null list becomes an empty list. For example, two
        // products with ids "a" and "b" give productIds ["a", "b"].
        dispatchEvent(methodChannel, FWVideoShoppingEventName.UpdateProductDetails.value, hashMapOf(
            "productIds" to (products?.map { it.id } ?: arrayListOf()),
            "video" to info.toVideoPlaybackMap()
        ), result)
    }
    fun sendCustomLinkButtonClickEvent(
        methodChannel: MethodChannel?, url: String?, productId: String?, unitId: String?, info: FWVideoPlaybackDetails?
    ) {
        dispatchEvent(methodChannel, FWVideoShoppingEventName.CustomLinkButtonClick.value, hashMapOf(
            "url" to (url ?: ""),
            "productId" to productId,
            "unitId" to unitId,
            "video" to info.toVideoPlaybackMap()
        ))
    }
    fun sendClickCartIconEvent(methodChannel: MethodChannel?, info: FWVideoPlaybackDetails?) {
        dispatchEvent(methodChannel, FWVideoShoppingEventName.ClickCartIcon.value, hashMapOf(
            "video" to info.toVideoPlaybackMap()
        ))
    }
    fun sendCustomShareUrlEvent(
        methodChannel: MethodChannel?, url: String, videoInfo: FWVideoPlaybackDetails?, result: MethodChannel.Result?
    ) {
        // The url is non-null by its signature. The result carries Dart's answer back to the
        // caller that asked for the share URL.
        dispatchEvent(methodChannel, FWEventName.CustomShareURL.value, hashMapOf(
            "url" to url,
            "video" to videoInfo.toVideoPlaybackMap()
        ), result)
    }

    /**
     * FWStoryBlockEventName
     */
    fun sendStoryBlockEmptyEvent(methodChannel: MethodChannel?) {
        dispatchEvent(methodChannel, FWStoryBlockEventName.StoryBlockEmpty.value, null)
    }
    fun sendStoryBlockLoadFailedEvent(methodChannel: MethodChannel?, name: String?, reason: String?) {
        // A null name or reason falls back to "StoryBlockLoadFailed". This mirrors the feed
        // failure event but without an action key.
        val err = mapOf(
            "name" to (name ?: "StoryBlockLoadFailed"),
            "reason" to (reason ?: "StoryBlockLoadFailed")
        )
        FWLogUtils.d { err.toString() }
        // The failure shares the StoryBlockLoadFinished method name with success, which sends
        // null. A non-null map therefore marks a failure.
        dispatchEvent(methodChannel, FWStoryBlockEventName.StoryBlockLoadFinished.value, err)
    }
    fun sendStoryBlockLoadFinishedEvent(methodChannel: MethodChannel?) {
        dispatchEvent(methodChannel, FWStoryBlockEventName.StoryBlockLoadFinished.value, null)
    }
    fun sendStoryBlockGetFeedIdEvent(methodChannel: MethodChannel?, feedId: String?) {
        dispatchEvent(methodChannel, FWStoryBlockEventName.StoryBlockGetFeedId.value, mapOf("feedId" to feedId))

    }
    fun sendStoryBlockPdpVisibilityChangeEvent(methodChannel: MethodChannel?, isOpened: Boolean) {
        // The open or closed state of the product detail page is sent as a boolean under
        // "visible".
        dispatchEvent(methodChannel, FWStoryBlockEventName.StoryBlockPdpVisibilityChange.value, hashMapOf("visible" to isOpened))
    }

    /**
     * Payload builders; blank string fields are left out
     */
    fun FWLiveStreamEventDetailsModel?.toLiveStreamEventMap(): HashMap<String, Any?> {
        // Builds a new map on every call, and a null receiver yields an empty map. For example, id
        // "x" with feedId " " gives {id: x}, because the blank feedId is skipped.
        val map = HashMap<String, Any?>()
        if (!this?.id.isNullOrBlank()) {
            map["id"] = this?.id
        }
        if (!this?.feedId.isNullOrBlank()) {
            map["feedId"] = this?.feedId
        }
        if (!this?.videoType.isNullOrBlank()) {
            map["videoType"] = this?.videoType
        }
        if (!this?.liveStreamStatus.isNullOrBlank()) {
            map["liveStreamStatus"] = this?.liveStreamStatus
        }
        return map
    }

    fun FWVideoPlaybackDetails?.toVideoPlaybackMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        if (!this?.videoId.isNullOrBlank()) {
            map["videoId"] = this?.videoId
        }
        // Duration is included whenever it is non-null, including 0. Only null is left out.
        if (this?.duration != null) {
            map["duration"] = this.duration
        }
        if (!this?.caption.isNullOrBlank()) {
            map["caption"] = this?.caption
        }
        // Badge is also dropped when it holds the literal text "null". equals on a nullable
        // receiver returns false for null instead of throwing.
        if (!this?.badge.isNullOrBlank() && !this?.badge.equals("null")) {
            map["badge"] = this?.badge
        }
        // The nested playerSize map is added only when at least one dimension exists, and it holds
        // only the dimensions that are present. For example, width 300 with a null height gives
        // playerSize {width: 300}.
        if (this?.playerWidth != null || this?.playerHeight != null) {
            val playerSize = HashMap<String, Any?>()
            if (this.playerWidth != null) {
                playerSize["width"] = this.playerWidth
            }
            if (this.playerHeight != null) {
                playerSize["height"] = this.playerHeight
            }
            map["playerSize"] = playerSize
        }
        if (this?.hasCta != null) {
            // The key is written "hasCTA", and false is still sent because only null is skipped.
            map["hasCTA"] = this.hasCta
        }
        if (this?.progress != null) {
            map["progress"] = this.progress
        }
        if (!this?.ctaActionUrl.isNullOrBlank()) {
            // The key is spelled "ctaActionURL", which differs in case from the property name. The
            // Dart side reads this spelling.
            map["ctaActionURL"] = this?.ctaActionUrl
        }
        if (!this?.feedId.isNullOrBlank()) {
            map["feedId"] = this?.feedId
        }
        if (!this?.videoType.isNullOrBlank()) {
            map["videoType"] = this?.videoType
        }
        if (!this?.liveStreamStatus.isNullOrBlank()) {
            map["liveStreamStatus"] = this?.liveStreamStatus
        }
        return map
    }
}
