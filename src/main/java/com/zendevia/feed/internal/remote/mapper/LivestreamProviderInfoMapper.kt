/*
 * Converts a livestream provider description from the remote feed into the shared domain type by
 * translating the provider enum name for name. The class keeps no mutable state, so one instance
 * can serve every call.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.livestream.LivestreamProvider
import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.feed.internal.remote.model.LivestreamProviderInfoRemoteModel
import com.zendevia.feed.internal.remote.model.LivestreamProviderRemoteModel

internal class LivestreamProviderInfoMapper(
    private val livestreamProviderMapper: LivestreamProviderMapper
) {

    fun toLivestreamProviderInfo(livestreamProviderInfo: LivestreamProviderInfoRemoteModel): LivestreamProviderInfo {
        return LivestreamProviderInfo(
            name = when (livestreamProviderInfo.name) {
                // Each remote provider constant needs its own branch, because the when is used as
                // a value and has no else. Adding a constant to the remote enum stops compilation
                // until a branch is added here.
                LivestreamProviderRemoteModel.AGORA -> LivestreamProvider.AGORA
                LivestreamProviderRemoteModel.FACEBOOK -> LivestreamProvider.FACEBOOK
                LivestreamProviderRemoteModel.INSTAGRAM -> LivestreamProvider.INSTAGRAM
                LivestreamProviderRemoteModel.IVS -> LivestreamProvider.IVS
                LivestreamProviderRemoteModel.LINE -> LivestreamProvider.LINE
                LivestreamProviderRemoteModel.TIKTOK -> LivestreamProvider.TIKTOK
                LivestreamProviderRemoteModel.TWITCH -> LivestreamProvider.TWITCH
                LivestreamProviderRemoteModel.TWITTER -> LivestreamProvider.TWITTER
                LivestreamProviderRemoteModel.YOUTUBE -> LivestreamProvider.YOUTUBE
            },
            null
        )
    }
}
