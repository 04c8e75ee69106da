/*
 * Describes a livestream node read from a GraphQL response and builds the selection that fetches
 * it. Each constructor property has a matching selection in the companion's gqlFragment, and the
 * response is mapped back onto the class by the SerializedName keys, so a new field needs both a
 * property and a selection. Nested models supply their own fragments. The logo settings and share
 * base URL are passed into the logo, share and trailer selections.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName
import com.zendevia.viewoptions.LogoConfig

/**
 * Satisfies NodeRemoteModel through the overridden id. logo is nullable because the query can
 * leave it out altogether when the logo is hidden.
 */
internal data class LivestreamRemoteModel(
    @SerializedName("actionUrl")
    val actionUrl: String,
    @SerializedName("announcement")
    val announcement: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("config")
    val config: LivestreamConfigRemoteModel?,
    @SerializedName("duration")
    val duration: Double?,
    @SerializedName("endedAt")
    val endedAt: String?,
    @SerializedName("id")
    override val id: String,
    @SerializedName("keyMoments")
    val keyMoments: List<KeyMomentRemoteModel>,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("playbackUrl")
    val playbackUrl: String?,
    @SerializedName("products")
    val products: List<ProductRemoteModel>,
    @SerializedName("providerInfo")
    val providerInfo: LivestreamProviderInfoRemoteModel,
    @SerializedName("replay")
    val replay: LivestreamReplayRemoteModel?,
    @SerializedName("replayEnabled")
    val replayEnabled: Boolean,
    @SerializedName("scheduledAt")
    val scheduledAt: String,
    @SerializedName("share")
    val share: ShareRemoteModel,
    @SerializedName("startedAt")
    val startedAt: String?,
    @SerializedName("status")
    val status: LivestreamStatusRemoteModel,
    @SerializedName("subtitles")
    val subtitles: List<SubtitleRemoteModel>,
    @SerializedName("trailer")
    val trailer: VideoRemoteModel
) : NodeRemoteModel {

    companion object {

        /**
         * A function rather than a fixed value like the nested fragments, because its selection
         * depends on the caller's logo settings and share base URL, so each call builds a fresh
         * GqlField.
         */
        fun gqlFragment(logoConfig: LogoConfig, shareBaseUrl: String): GqlField {
            return gqlFragment {
                field("actionUrl")
                field("announcement")
                field("caption")
                fragment("config", LivestreamConfigRemoteModel.gqlFragment)
                field("duration")
                field("endedAt")
                field("id")
                fragment("keyMoments", KeyMomentRemoteModel.gqlFragment)
                // The logo is only requested when the view config shows it
                includeIf(logoConfig.showLogo) {
                    // The same logoConfig that decides whether the logo is requested also supplies
                    // the field's arguments through LogoRemoteModel.gqlParameters.
                    field(
                        name = "logo",
                        parameters = LogoRemoteModel.gqlParameters(logoViewConfig = logoConfig)
                    )
                }
                field("playbackUrl")
                fragment("products", ProductRemoteModel.gqlFragment)
                fragment("providerInfo", LivestreamProviderInfoRemoteModel.gqlFragment)
                fragment("replay", LivestreamReplayRemoteModel.gqlFragment)
                field("replayEnabled")
                field("scheduledAt")
                // share takes arguments built from shareBaseUrl and selects the fields in
                // ShareRemoteModel.gqlFragment.
                mutation(
                    "share",
                    parameters = ShareRemoteModel.gqlParameters(shareBaseUrl = shareBaseUrl),
                    funcDefinition = ShareRemoteModel.gqlFragment
                )
                field("startedAt")
                field("status")
                fragment("subtitles", SubtitleRemoteModel.gqlFragment)
                // The trailer's fragment is built from the same logoConfig and shareBaseUrl, so
                // its logo and share selections follow this livestream's settings.
                fragment("trailer", VideoRemoteModel.gqlFragment(logoConfig, shareBaseUrl))
            }
        }
    }
}
