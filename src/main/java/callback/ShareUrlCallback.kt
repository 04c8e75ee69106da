package callback

import com.zendevia.analyticsevents.VideoInfo

/**
 * The host app's hook that may replace the share URL of the current video before the share
 * chooser opens; answering null keeps the original URL.
 */
interface ShareUrlCallback : suspend (String, VideoInfo?) -> String?
