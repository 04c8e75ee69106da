/*
 * Describes one video ad as received from the remote feed, with each property bound to a
 * serialized key by its SerializedName annotation. Almost every field is nullable or defaulted, so
 * a partial payload still yields an object. toAdsVideo then decides which gaps are fatal (a
 * missing id or file URL) and which get fallback values.
 */
package com.zendevia.common.remote

import com.zendevia.common.video.VideoPoster
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.gson.annotations.SerializedName

/**
 * Posters are read from either video_posters or videoPosters. Variant, hashtags, subtitles and
 * products are non-null with empty defaults, so the mapper uses them directly; interactions stays
 * nullable and is filtered there.
 */
data class VideoAdBean(

    @SerializedName("encoded_id")
    val id: String? = "",
    @SerializedName("file_url")
    val fileUrl: String? = "",
    @SerializedName("vast_tag")
    val vastTag: String? = "",
    @SerializedName("video_type")
    val videoType: String? = "",
    @SerializedName("caption")
    val caption: String? = "",
    @SerializedName("variant")
    val variant: String = "",
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = "",
    @SerializedName("shares_count")
    val sharesCount: Int? = 0,
    @SerializedName("is_liked")
    val isLiked: Boolean? = false,
    @SerializedName(value = "video_posters", alternate = ["videoPosters"])
    val posters: List<VideoPoster>? = null,
    @SerializedName("action_type")
    val actionType: String? = null,
    @SerializedName("action_type_translation")
    val actionTypeTranslation: String? = null,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("track_url")
    val actionTrackUrl: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("engagements_url")
    val engagementsUrl: String? = null,
    @SerializedName("duration")
    val duration: Double? = null,
    @SerializedName("interactions")
    val interactions: List<Interaction>? = emptyList(),
    @SerializedName("hashtags")
    val hashtags: List<String> = emptyList(),
    @SerializedName("video_subtitles")
    val subtitles: List<VideoSubtitle> = emptyList(),
    @SerializedName("products")
    val products: List<ProductBean> = emptyList(),
    @SerializedName("web_share_url")
    val webShareUrl: String? = null,
    @SerializedName("creator")
    val creator: CreatorBean? = null
)
