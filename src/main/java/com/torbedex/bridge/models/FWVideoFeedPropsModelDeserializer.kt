/*
 * Maps Dart's creation-params JSON onto FWVideoFeedPropsModel. Plain values go through the private
 * string, int and boolean helpers, and nested objects go to their own deserializers. Several keys
 * differ from the field names: channel becomes id, playlist becomes playlistId,
 * hashtagFilterExpression becomes hashtag, productIds becomes skus, url becomes shareUrl,
 * videoOrLiveStreamId becomes singleContentId and mode becomes feedMode.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWVideoFeedMode
import com.torbedex.bridge.models.enums.FWVideoFeedSource
import com.torbedex.bridge.models.enums.FWVideoFeedTitlePosition
import org.json.JSONArray
import org.json.JSONObject

/** Reads a video feed view's creation parameters; absent keys stay null. */
object FWVideoFeedPropsModelDeserializer {

    fun deserialize(responseJson: JSONObject?): FWVideoFeedPropsModel? {
        responseJson ?: return null
        // In dynamicContentParameters, each key maps to its array's strings, and a non-array value
        // maps to an empty list. For example, {"a":["x","y"],"b":5} gives {a=[x, y], b=[]}.
        return FWVideoFeedPropsModel(
            source = FWVideoFeedSource.fromValue(responseJson.string("source")),
            id = responseJson.string("channel"),
            playlistId = responseJson.string("playlist"),
            dynamicContentParams = responseJson.optJSONObject("dynamicContentParameters")?.let { params ->
                params.keys().asSequence().associateWith { key -> params.optJSONArray(key).strings() }
            },
            hashtag = responseJson.string("hashtagFilterExpression"),
            skus = responseJson.optJSONArray("productIds")?.strings(),
            shareUrl = responseJson.string("url"),
            singleContentId = responseJson.string("videoOrLiveStreamId"),
            feedMode = FWVideoFeedMode.fromValue(responseJson.string("mode")),
            videoFeedConfig = responseJson.optJSONObject("videoFeedConfiguration")?.let { deserializeVideoFeedConfig(it) },
            videoPlayerConfig = FWVideoPlayerConfigModelDeserializer.fromJson(responseJson.optJSONObject("videoPlayerConfiguration")),
            adConfiguration = FWAdConfigurationDeserializer.deserialize(responseJson.optJSONObject("adConfiguration")),
            marginRight = if (responseJson.has("marginRight")) responseJson.optDouble("marginRight") else null,
            analyticsSection = responseJson.string("analyticsSection"),
            analyticsCategory = responseJson.string("analyticsCategory"),
            analyticsId = responseJson.string("analyticsId"),
            analyticsEnabled = if (responseJson.has("analyticsEnabled")) responseJson.optBoolean("analyticsEnabled") else null
        )
    }

    /**
     * Reads the feed's style block on its own. title and playIcon are null when their objects are
     * absent, and playIcon's two values are passed in order as hidden, then iconWidth.
     */
    fun deserializeVideoFeedConfig(json: JSONObject): FWVideoFeedConfigModel = FWVideoFeedConfigModel(
        backgroundColor = json.string("backgroundColor"),
        cornerRadius = json.int("cornerRadius"),
        title = json.optJSONObject("title")?.let {
            FWVideoFeedConfigModel.FWTitleModel(
                hidden = it.boolean("hidden"),
                textColor = it.string("textColor"),
                fontSize = it.int("fontSize"),
                numberOfLines = it.int("numberOfLines"),
                fontInfo = FWFontInfoModelDeserializer.deserialize(it.optJSONObject("fontInfo")),
                backgroundColor = it.string("backgroundColor"),
                gradientDrawable = FWGradientDrawableModelDeserializer.deserialize(it.optJSONObject("gradientDrawable"))
            )
        },
        titlePosition = FWVideoFeedTitlePosition.fromValue(json.string("titlePosition")),
        playIcon = json.optJSONObject("playIcon")?.let { FWVideoFeedConfigModel.FWPlayIconModel(it.boolean("hidden"), it.int("iconWidth")) },
        showAdBadge = json.boolean("showAdBadge"),
        enableAutoplay = json.boolean("enableAutoplay"),
        gridColumns = json.int("gridColumns"),
        itemSpacing = json.int("itemSpacing"),
        aspectRatio = if (json.has("aspectRatio")) json.optDouble("aspectRatio") else null
    )

    /**
     * A missing key or JSON null gives null. Other values are coerced to text, so 5 becomes "5".
     */
    private fun JSONObject.string(key: String): String? = if (has(key) && !isNull(key)) optString(key) else null

    /**
     * optInt coerces numbers and numeric strings, so 12.7 becomes 12; text that is not a number
     * becomes 0.
     */
    private fun JSONObject.int(key: String): Int? = if (has(key) && !isNull(key)) optInt(key) else null

    /**
     * optBoolean accepts true or false, or the strings "true" and "false" in any case; any other
     * value becomes false.
     */
    private fun JSONObject.boolean(key: String): Boolean? = if (has(key) && !isNull(key)) optBoolean(key) else null

    /**
     * A null array gives an empty list, because the range is then empty and the this!! inside map
     * never runs.
     */
    private fun JSONArray?.strings(): List<String> = (0 until (this?.length() ?: 0)).map { this!!.optString(it) }
}
