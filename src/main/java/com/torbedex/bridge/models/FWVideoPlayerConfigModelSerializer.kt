/*
 * Writes an FWVideoPlayerConfigModel back to a JSONObject using the same key strings as
 * FWVideoPlayerConfigModelDeserializer. toJson puts each top-level field and serializes
 * ctaButtonStyle and both delay models through the two member extension functions. It delegates
 * the other nested models to their own serializers. Because org.json's put removes the key when
 * given null, a null value is left out of the output rather than written as JSON null, and the
 * deserializer then reads it back as unset.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWCtaDelayType
import com.torbedex.bridge.models.enums.FWPlayerStyle
import com.torbedex.bridge.models.enums.FWVideoCompleteAction
import com.torbedex.bridge.models.enums.FWVideoPlayerCTAWidth

import org.json.JSONObject

object FWVideoPlayerConfigModelSerializer {
    private const val PLAYER_STYLE_KEY = "playerStyle"
    private const val VIDEO_COMPLETE_ACTION_KEY = "videoCompleteAction"
    private const val SHOW_SHARE_BUTTON_KEY = "showShareButton"
    private const val CTA_BUTTON_STYLE_KEY = "ctaButtonStyle"
    private const val SHOW_MUTE_BUTTON_KEY = "showMuteButton"
    private const val SHOW_PLAYBACK_BUTTON_KEY = "showPlaybackButton"
    private const val SHOW_BRANDING_KEY = "showBranding"
    private const val CTA_DELAY_KEY = "ctaDelay"
    private const val CTA_HIGHLIGHT_DELAY_KEY = "ctaHighlightDelay"
    private const val SHARE_BASE_URL_KEY = "shareBaseURL"
    private const val CTA_WIDTH_KEY = "ctaWidth"
    private const val ENABLE_PIP_KEY = "enablePictureInPicture"
    private const val SHOW_VIDEO_DETAIL_TITLE_KEY = "showVideoDetailTitle"
    private const val BUTTON_CONFIGURATION_KEY = "buttonConfiguration"
    private const val VIDEO_PLAYER_LOGO_CONFIGURATION_KEY = "videoPlayerLogoConfiguration"
    private const val COUNT_DOWN_TIMER_CONFIGURATION_KEY = "countdownTimerConfiguration"
    private const val ACTION_BUTTON_STYLE_KEY = "actionButtonStyle"
    private const val CANCEL_BUTTON_STYLE_KEY = "cancelButtonStyle"
    /**
     * Writes showFullScreenIcon under enableFullScreen, matching the key the deserializer reads.
     */
    private const val SHOW_FULL_SCREEN_ICON = "enableFullScreen"
    private const val ENABLE_AUTOPLAY = "enableAutoplay"
    private const val ENABLE_AUTOPAUSE = "enableAutopause"
    private const val ENABLE_SMALL_SIZE_IN_COMPACT = "enableSmallSizeInCompact"

    private const val BACKGROUND_COLOR_KEY = "backgroundColor"
    private const val FONT_SIZE_KEY = "fontSize"
    private const val TEXT_COLOR_KEY = "textColor"
    private const val SHAPE_KEY = "shape"
    private const val TYPE_KEY = "type"
    private const val VALUE_KEY = "value"

    /**
     * Returns null for a null model. Enum fields are written with each enum's toValue, so the text
     * must be something the matching from accepts for the value to survive a round trip.
     */
    fun toJson(model: FWVideoPlayerConfigModel?): JSONObject? {
        return model?.let {
            JSONObject().apply {
                put(PLAYER_STYLE_KEY, FWPlayerStyle.toValue(model.playerStyle))
                put(VIDEO_COMPLETE_ACTION_KEY, FWVideoCompleteAction.toValue(model.videoCompleteAction))
                put(SHOW_SHARE_BUTTON_KEY, model.showShareButton)
                // Resolves to the member extension below, so a null ctaButtonStyle drops the key.
                put(CTA_BUTTON_STYLE_KEY, model.ctaButtonStyle.toJson())
                put(SHOW_MUTE_BUTTON_KEY, model.showMuteButton)
                put(SHOW_PLAYBACK_BUTTON_KEY, model.showPlaybackButton)
                put(SHOW_BRANDING_KEY, model.showBranding)
                // Both delay fields use the same FWCtaDelayModel extension and therefore the same
                // inner type and value keys.
                put(CTA_DELAY_KEY, model.ctaDelay.toJson())
                put(CTA_HIGHLIGHT_DELAY_KEY, model.ctaHighlightDelay.toJson())
                put(SHARE_BASE_URL_KEY, model.shareBaseUrl)
                put(CTA_WIDTH_KEY, FWVideoPlayerCTAWidth.toValue(model.ctaWidth))
                put(ENABLE_PIP_KEY, model.enablePictureInPicture)
                put(SHOW_VIDEO_DETAIL_TITLE_KEY, model.showVideoDetailTitle)
                // Each nested serializer's result is put as it is, so a null result leaves the key
                // out.
                put(BUTTON_CONFIGURATION_KEY,
                    FWPlayerButtonConfigurationSerializer.toJson(model.buttonConfiguration))
                put(VIDEO_PLAYER_LOGO_CONFIGURATION_KEY,
                    FWVideoPlayerLogoConfigurationModelSerializer.toJson(model.videoPlayerLogoConfiguration))
                put(COUNT_DOWN_TIMER_CONFIGURATION_KEY,
                    FWCountdownTimerConfigurationModelSerializer.serialize(model.countdownTimerConfiguration))
                put(ACTION_BUTTON_STYLE_KEY,
                    FWActionButtonSerializer.serialize(model.actionButtonStyle))
                put(CANCEL_BUTTON_STYLE_KEY,
                    FWActionButtonSerializer.serialize(model.cancelButtonStyle))
                put(SHOW_FULL_SCREEN_ICON, model.showFullScreenIcon)
                put(ENABLE_AUTOPLAY, model.enableAutoPlay)
                put(ENABLE_AUTOPAUSE, model.enableAutoPause)
                put(ENABLE_SMALL_SIZE_IN_COMPACT, model.enableSmallSizeInCompact)
            }
        }
    }

    /**
     * Member extension on a nullable receiver, visible only inside this object or where it is in
     * scope; it returns null for a null style. Inside apply, this means the JSONObject, so
     * this@toJson is needed to reach the style's own fields.
     */
    fun FWVideoPlayerConfigModel.FWCtaButtonStyleModel?.toJson(): JSONObject? {
        return this?.let {
            JSONObject().apply {
                put(BACKGROUND_COLOR_KEY, this@toJson.backgroundColor)
                put(FONT_SIZE_KEY, this@toJson.fontSize)
                put(TEXT_COLOR_KEY, this@toJson.textColor)
                put(SHAPE_KEY, FWShape.toValue(this@toJson.shape))
            }
        }
    }

    fun FWVideoPlayerConfigModel.FWCtaDelayModel?.toJson(): JSONObject? {
        return this?.let {
            JSONObject().apply {
                put(TYPE_KEY, FWCtaDelayType.toValue(this@toJson.type))
                // value is a nullable Double: null omits the key, and org.json's put throws
                // JSONException for a NaN or infinite number.
                put(VALUE_KEY, this@toJson.value)
            }
        }
    }
}
