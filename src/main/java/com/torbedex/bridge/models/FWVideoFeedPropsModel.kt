package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWVideoFeedMode
import com.torbedex.bridge.models.enums.FWVideoFeedSource

/** A video feed view's creation parameters from Dart: where its videos come from, its layout and configurations. */
data class FWVideoFeedPropsModel(
    val source: FWVideoFeedSource? = null,
    val id: String? = null,
    val playlistId: String? = null,
    val dynamicContentParams: Map<String, List<String>>? = null,
    val hashtag: String? = null,
    val skus: List<String>? = null,
    val shareUrl: String? = null,
    val singleContentId: String? = null,
    val feedMode: FWVideoFeedMode? = null,
    val videoFeedConfig: FWVideoFeedConfigModel? = null,
    val videoPlayerConfig: FWVideoPlayerConfigModel? = null,
    val adConfiguration: FWAdConfigurationModel? = null,
    val marginRight: Double? = null,
    val analyticsSection: String? = null,
    val analyticsCategory: String? = null,
    val analyticsId: String? = null,
    val analyticsEnabled: Boolean? = null
)
