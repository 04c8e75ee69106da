/*
 * Describes one video item from the remote feed and builds the query selection that requests it.
 * The SerializedName keys on the constructor properties match the keys that gqlFragment selects,
 * so a response to that selection fills this model. Callers supply LogoConfig and shareBaseUrl
 * each time they build the selection, and those arguments decide which logo and share parameters
 * are sent.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName
import com.zendevia.viewoptions.LogoConfig

/**
 * Overrides id from NodeRemoteModel. Every property here, logo included, has a matching entry in
 * gqlFragment, so a key added on one side needs the same key on the other.
 */
internal data class VideoRemoteModel(
    @SerializedName("badge")
    val badge: BadgeRemoteModel?,
    @SerializedName("callToAction")
    val callToAction: CallToActionRemoteModel?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("duration")
    val duration: Double?,
    @SerializedName("engagementUrl")
    val engagementUrl: String,
    @SerializedName("hashtags")
    val hashtags: List<String>,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("id")
    override val id: String,
    @SerializedName("interactions")
    val interactions: List<InteractionRemoteModel>,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("products")
    val products: List<ProductRemoteModel>,
    @SerializedName("share")
    val share: ShareRemoteModel,
    @SerializedName("subtitles")
    val subtitles: List<SubtitleRemoteModel>,
    @SerializedName("tags")
    val tags: List<TagRemoteModel>,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String,
    @SerializedName("videoFiles")
    val videoFiles: List<VideoFileRemoteModel>,
    @SerializedName("videoPosters")
    val videoPosters: List<VideoPosterRemoteModel>?,
    @SerializedName("videoType")
    val videoType: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("ctaButtonType")
    val ctaButtonType: String?,
    @SerializedName("creator")
    val creator: CreatorRemoteModel?
) : NodeRemoteModel {
    companion object {
        /**
         * This is a function rather than a stored fragment like the child models' ones, because
         * its output depends on the logo settings and the share base URL passed in.
         */
        fun gqlFragment(
            logoConfig: LogoConfig,
            shareBaseUrl: String
        ): GqlField {
            return gqlFragment {
                field("badge")
                fragment("callToAction", CallToActionRemoteModel.gqlFragment)
                field("caption")
                field("duration")
                field("engagementUrl")
                field("hashtags")
                field("height")
                field("id")
                // interactions is requested as a union, and only its Poll and Question members get
                // their own fields selected through each type's fragment.
                field("interactions") {
                    union {
                        fragment("Poll", InteractionRemoteModel.Poll.gqlFragment)
                        fragment("Question", InteractionRemoteModel.Question.gqlFragment)
                    }
                }
                // When showLogo is false, logo is left out of the selection entirely, so the
                // response carries no logo key.
                includeIf(logoConfig.showLogo) {
                    field("logo", LogoRemoteModel.gqlParameters(logoConfig))
                }
                fragment("products", ProductRemoteModel.gqlFragment)
                // share is requested with parameters derived from shareBaseUrl, and its result is
                // shaped by ShareRemoteModel's fragment.
                mutation("share", ShareRemoteModel.gqlParameters(shareBaseUrl), ShareRemoteModel.gqlFragment)
                fragment("subtitles", SubtitleRemoteModel.gqlFragment)
                fragment("tags", TagRemoteModel.gqlFragment)
                field("thumbnailUrl")
                fragment("videoFiles", VideoFileRemoteModel.gqlFragment)
                fragment("videoPosters", VideoPosterRemoteModel.gqlFragment)
                field("videoType")
                field("width")
                field("ctaButtonType")
                fragment("creator", CreatorRemoteModel.gqlFragment)
            }
        }
    }
}
