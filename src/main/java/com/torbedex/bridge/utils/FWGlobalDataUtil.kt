/*
 * Public fields hold the ad badge config, the CTA-click flag and the share URL parts; the init
 * result, the init-completed listener and the language-switch behaviour are private, behind setter
 * and getter pairs. Every value lives for the process and changes only when it is set again; the
 * setters take null to clear a value.
 */
package com.torbedex.bridge.utils

import com.torbedex.bridge.models.FWAdBadgeConfigModel
import com.torbedex.bridge.models.FWSdkInitResultModel
import com.torbedex.bridge.models.enums.FWSwitchLanguageBehavior
import com.zendevia.analyticsevents.VideoInfo

/** Settings and state the bridge shares across its views: set from Dart, read when a view is built. */
internal object FWGlobalDataUtil {
    var adBadgeConfig = FWAdBadgeConfigModel()
    var ctaClickHandledByApp = false
    var shareBaseUrl: String? = null
    /**
     * Null means no callback; otherwise it is a suspend function from a string and VideoInfo to a
     * string.
     */
    var shareUrlCallback: (suspend (String, VideoInfo) -> String)? = null
    private var sdkInitResult: FWSdkInitResultModel? = null
    private var sdkInitCompletedListener: (() -> Unit)? = null
    private var switchLanguageBehavior: FWSwitchLanguageBehavior? = null

    fun setSdkInitResult(result: FWSdkInitResultModel?) {
        sdkInitResult = result
    }

    fun getSdkInitResult(): FWSdkInitResultModel? = sdkInitResult

    fun setSdkInitCompletedListener(listener: (() -> Unit)?) {
        sdkInitCompletedListener = listener
    }

    fun getSdkInitCompletedListener(): (() -> Unit)? = sdkInitCompletedListener

    fun setSwitchLanguageBehavior(behavior: FWSwitchLanguageBehavior?) {
        switchLanguageBehavior = behavior
    }

    fun getSwitchLanguageBehavior(): FWSwitchLanguageBehavior? = switchLanguageBehavior
}
