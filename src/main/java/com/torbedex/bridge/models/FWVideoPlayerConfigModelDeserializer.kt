/*
 * Turns a JSON object of video player settings into an FWVideoPlayerConfigModel, field by field,
 * leaving absent keys as null so callers can tell unset from false or empty. fromJson reads the
 * top-level keys itself. It passes ctaButtonStyle to ctaButtonStyleFromJson and both delay objects
 * to ctaDelayFromJson, and hands the other nested objects, fetched with optJSONObject, to their
 * own deserializers. The key strings mirror FWVideoPlayerConfigModelSerializer, so both objects
 * must change together for JSON written by one to be read by the other.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWCtaDelayType
import com.torbedex.bridge.models.enums.FWPlayerStyle
import com.torbedex.bridge.models.enums.FWVideoCompleteAction
import com.torbedex.bridge.models.enums.FWVideoPlayerCTAWidth

import org.json.JSONObject

object FWVideoPlayerConfigModelDeserializer {
    /**
     * Top-level keys of the player configuration object; each string must equal its twin in
     * FWVideoPlayerConfigModelSerializer, or a written value is read back as unset.
     */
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
     * The JSON key is enableFullScreen, although the model property it fills is
     * showFullScreenIcon.
     */
    private const val SHOW_FULL_SCREEN_ICON = "enableFullScreen"
    private const val ENABLE_AUTOPLAY = "enableAutoplay"
    private const val ENABLE_AUTOPAUSE = "enableAutopause"
    private const val ENABLE_SMALL_SIZE_IN_COMPACT = "enableSmallSizeInCompact"

    /**
     * These keys are read inside the nested ctaButtonStyle and delay objects, not at the top
     * level.
     */
    private const val BACKGROUND_COLOR_KEY = "backgroundColor"
    private const val FONT_SIZE_KEY = "fontSize"
    private const val TEXT_COLOR_KEY = "textColor"
    private const val SHAPE_KEY = "shape"
    private const val TYPE_KEY = "type"
    private const val VALUE_KEY = "value"

    /**
     * Returns null for a null input and otherwise builds the model in one expression. Boolean keys
     * check has before optBoolean, so a missing key gives null, while a present value that
     * org.json can't read as a boolean gives false. Enum keys become null when missing or blank:
     * for example, "playerStyle": " " yields a null playerStyle without calling
     * FWPlayerStyle.from. shareBaseURL has no blank check, so "" stays an empty string.
     * optJSONObject gives null for a missing key or a non-object value, and that null is what the
     * nested deserializers receive.
     */
    fun fromJson(responseJson: JSONObject?): FWVideoPlayerConfigModel? {
        return responseJson?.let { json ->
            FWVideoPlayerConfigModel(
                playerStyle = (if (json.has(PLAYER_STYLE_KEY)) json.optString(
                    PLAYER_STYLE_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWPlayerStyle.from(it) },
                videoCompleteAction = (if (json.has(VIDEO_COMPLETE_ACTION_KEY)) json.optString(
                    VIDEO_COMPLETE_ACTION_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWVideoCompleteAction.from(it) },
                showShareButton = if (json.has(SHOW_SHARE_BUTTON_KEY)) json.optBoolean(SHOW_SHARE_BUTTON_KEY) else null,
                ctaButtonStyle = ctaButtonStyleFromJson(json.optJSONObject(CTA_BUTTON_STYLE_KEY)),
                showMuteButton = if (json.has(SHOW_MUTE_BUTTON_KEY)) json.optBoolean(SHOW_MUTE_BUTTON_KEY) else null,
                showPlaybackButton = if (json.has(SHOW_PLAYBACK_BUTTON_KEY)) json.optBoolean(SHOW_PLAYBACK_BUTTON_KEY) else null,
                showBranding = if (json.has(SHOW_BRANDING_KEY)) json.optBoolean(SHOW_BRANDING_KEY) else null,
                ctaDelay = ctaDelayFromJson(json.optJSONObject(CTA_DELAY_KEY)),
                ctaHighlightDelay = ctaDelayFromJson(json.optJSONObject(CTA_HIGHLIGHT_DELAY_KEY)),
                shareBaseUrl = if (json.has(SHARE_BASE_URL_KEY)) json.optString(SHARE_BASE_URL_KEY) else null,
                ctaWidth = (if (json.has(CTA_WIDTH_KEY)) json.optString(
                    CTA_WIDTH_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWVideoPlayerCTAWidth.from(it) },
                enablePictureInPicture = if (json.has(ENABLE_PIP_KEY)) json.optBoolean(ENABLE_PIP_KEY) else null,
                showVideoDetailTitle = if (json.has(SHOW_VIDEO_DETAIL_TITLE_KEY)) json.optBoolean(
                    SHOW_VIDEO_DETAIL_TITLE_KEY) else null,
                buttonConfiguration = FWPlayerButtonConfigurationDeserializer.fromJson(json.optJSONObject(
                    BUTTON_CONFIGURATION_KEY)),
                videoPlayerLogoConfiguration = FWVideoPlayerLogoConfigurationModelDeserializer.fromJson(
                    json.optJSONObject(VIDEO_PLAYER_LOGO_CONFIGURATION_KEY)),
                countdownTimerConfiguration = FWCountdownTimerConfigurationModelDeserializer.deserialize(
                    json.optJSONObject(COUNT_DOWN_TIMER_CONFIGURATION_KEY)),
                actionButtonStyle = FWActionButtonDeserializer.deserialize(
                    json.optJSONObject(ACTION_BUTTON_STYLE_KEY)),
                cancelButtonStyle = FWActionButtonDeserializer.deserialize(
                    json.optJSONObject(CANCEL_BUTTON_STYLE_KEY)),
                showFullScreenIcon = if (json.has(SHOW_FULL_SCREEN_ICON)) json.optBoolean(
                    SHOW_FULL_SCREEN_ICON) else null,
                enableAutoPlay = if (json.has(ENABLE_AUTOPLAY)) json.optBoolean(
                    ENABLE_AUTOPLAY) else null,
                enableAutoPause = if (json.has(ENABLE_AUTOPAUSE)) json.optBoolean(
                    ENABLE_AUTOPAUSE) else null,
                enableSmallSizeInCompact = if (json.has(ENABLE_SMALL_SIZE_IN_COMPACT)) json.optBoolean(
                    ENABLE_SMALL_SIZE_IN_COMPACT) else null,
            )
        }
    }

    /**
     * Unlike the other nested readers, this never returns null. A missing or non-object
     * ctaButtonStyle yields a default FWCtaButtonStyleModel, so a model built by fromJson always
     * has a ctaButtonStyle.
     */
    fun ctaButtonStyleFromJson(ctaButtonStyleJson: JSONObject?): FWVideoPlayerConfigModel.FWCtaButtonStyleModel {
        if (ctaButtonStyleJson == null) return FWVideoPlayerConfigModel.FWCtaButtonStyleModel()
        // fontSize uses optInt, so 14.7 becomes 14 and a non-numeric value becomes 0. Like the
        // enums, shape is null when missing or blank.
        return FWVideoPlayerConfigModel.FWCtaButtonStyleModel(
            backgroundColor = if (ctaButtonStyleJson.has(BACKGROUND_COLOR_KEY)) ctaButtonStyleJson.optString(
                BACKGROUND_COLOR_KEY) else null,
            fontSize = if (ctaButtonStyleJson.has(FONT_SIZE_KEY)) ctaButtonStyleJson.optInt(FONT_SIZE_KEY) else null,
            textColor = if (ctaButtonStyleJson.has(TEXT_COLOR_KEY)) ctaButtonStyleJson.optString(
                TEXT_COLOR_KEY) else null,
            shape = (if (ctaButtonStyleJson.has(SHAPE_KEY)) ctaButtonStyleJson.optString(
                SHAPE_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWShape.from(it) }
        )
    }

    /**
     * Shared by ctaDelay and ctaHighlightDelay. Like ctaButtonStyleFromJson, it returns a default
     * model instead of null when the object is missing.
     */
    fun ctaDelayFromJson(ctaDelayJson: JSONObject?): FWVideoPlayerConfigModel.FWCtaDelayModel {
        if (ctaDelayJson == null) return FWVideoPlayerConfigModel.FWCtaDelayModel()
        // isNull is true both for a missing value key and for JSON null, so either gives null.
        // Otherwise optDouble converts numbers and numeric strings, so 3 becomes 3.0, and it
        // returns NaN for text such as "soon".
        return FWVideoPlayerConfigModel.FWCtaDelayModel(
            type = (if (ctaDelayJson.has(TYPE_KEY)) ctaDelayJson.optString(
                TYPE_KEY) else null)?.takeIf { it.isNotBlank() }?.let { FWCtaDelayType.from(it) },
            value = if (ctaDelayJson.isNull(VALUE_KEY)) null else ctaDelayJson.optDouble(VALUE_KEY)
        )
    }
}
