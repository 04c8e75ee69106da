/*
 * Describes a showroom livestream as Gson maps a GraphQL response onto it, and builds the GraphQL
 * selection that requests it. The companion's gqlFragment has one entry per property and nests the
 * fragments of the child remote models, so the query and the data class must be changed together.
 * The logoConfig and shareBaseUrl passed to gqlFragment also shape the nested video selection.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName
import com.zendevia.viewoptions.LogoConfig

/**
 * Each SerializedName key must match a name selected in gqlFragment below, because the response
 * carries only the fields the query asks for.
 */
internal data class ShowroomLivestreamRemoteModel(
    @SerializedName("caption") val caption: String,
    @SerializedName("announcement") val announcement: String?,
    @SerializedName("endedAt") val endedAt: String?,
    @SerializedName("enforceCustomUsername") val enforceCustomUsername: Boolean,
    @SerializedName("id") override val id: String,
    @SerializedName("keyMoments") val keyMoments: List<KeyMomentRemoteModel>,
    @SerializedName("logo") val logo: String?,
    @SerializedName("playbackUrl") val playbackUrl: String?,
    @SerializedName("products") val products: List<ProductRemoteModel>,
    @SerializedName("providerInfo") val providerInfo: LivestreamProviderInfoRemoteModel,
    @SerializedName("replay") val replay: LivestreamReplayRemoteModel?,
    @SerializedName("replayEnabled") val replayEnabled: Boolean,
    @SerializedName("requiresAccessCode") val requiresAccessCode: Boolean?,
    @SerializedName("scheduledAt") val scheduledAt: String,
    @SerializedName("share") val share: ShareRemoteModel,
    @SerializedName("showroomId") val showroomId: String,
    @SerializedName("startedAt") val startedAt: String?,
    @SerializedName("status") val status: LivestreamStatusRemoteModel,
    @SerializedName("subtitles") val subtitles: List<SubtitleRemoteModel>,
    @SerializedName("videoPosters") val videoPosters: List<VideoPosterRemoteModel>,
    @SerializedName("video") val video: VideoRemoteModel
) : NodeRemoteModel {
    companion object {
        fun gqlFragment(logoConfig: LogoConfig, shareBaseUrl: String): GqlField = gqlFragment {
            field("caption")
            field("announcement")
            field("endedAt")
            field("enforceCustomUsername")
            field("id")
            fragment("keyMoments", KeyMomentRemoteModel.gqlFragment)
            // When showLogo is false, the query leaves out the logo field, so the response has no
            // logo and the property is nullable to allow for that.
            includeIf(logoConfig.showLogo) {
                field("logo", LogoRemoteModel.gqlParameters(logoConfig))
            }
            field("playbackUrl")
            fragment("products", ProductRemoteModel.gqlFragment)
            fragment("providerInfo", LivestreamProviderInfoRemoteModel.gqlFragment)
            fragment("replay", LivestreamReplayRemoteModel.gqlFragment)
            field("replayEnabled")
            field("requiresAccessCode")
            field("scheduledAt")
            // Unlike the other entries, share is requested with arguments built from shareBaseUrl,
            // together with ShareRemoteModel's own selection.
            mutation("share", ShareRemoteModel.gqlParameters(shareBaseUrl), ShareRemoteModel.gqlFragment)
            field("showroomId")
            field("startedAt")
            field("status")
            fragment("subtitles", SubtitleRemoteModel.gqlFragment)
            fragment("videoPosters", VideoPosterRemoteModel.gqlFragment)
            // The video selection gets the same logoConfig and shareBaseUrl, so its shape also
            // depends on both settings.
            fragment("video", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
        }
    }
}
