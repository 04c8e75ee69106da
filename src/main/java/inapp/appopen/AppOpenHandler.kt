/*
 * On app open, checks whether the stored last refresh time is old enough. If it is, deletes cached
 * HTML asset files, keeping those of HTML campaigns still in the repository, and saves the new
 * refresh time. It then sends pending stats before current stats. Any throwable is logged at level
 * 1 and swallowed, so a failure while clearing the cache also skips both stats sends for that
 * call.
 */
package inapp.appopen

import android.content.Context
import app.inapp.cache.CampaignListMapper
import app.inapp.cache.InAppRepository
import app.inapp.cache.MediaLoader
import inapp.delivery.stats.InAppModule
import enums.CampaignType
import org.json.JSONException
import core.SdkInstance
import utils.TimeUtils

internal class AppOpenHandler(private val context: Context, private val sdkInstance: SdkInstance) {

    private val tag = "InApp_8.6.0_AppOpenHandler"

    private val repository: InAppRepository = InAppModule.getRepository(context, sdkInstance)

    fun onAppOpen() {
        try {
            sdkInstance.logger.log {
                "$tag onAppOpen() : Processing app open"
            }

            val currentTime = TimeUtils.currentMillis()
            if (hasRefreshIntervalPassed(currentTime)) {
                // The refresh time is saved only after the clear returns, so a throw here leaves
                // the old time and the next app open retries.
                clearHtmlAssetsCache()
                repository.setLastRefreshTime(currentTime)
            }

            InAppModule.getStatsController(sdkInstance).sendPendingStats(context)

            InAppModule.getStatsController(sdkInstance).sendStats(context)
        } catch (e: Throwable) {
            // Level 1 is the error level
            sdkInstance.logger.log(1, e) {
                "$tag onAppOpen() : "
            }
        }
    }

    @Throws(JSONException::class)
    fun clearHtmlAssetsCache() {
        sdkInstance.logger.log {
            "$tag clearHtmlAssetsCache() : clearing html assets"
        }

        val campaignMapper = CampaignListMapper()
        val cache = repository.getAllCampaigns()
        val list = campaignMapper.map(cache)
        // For example, cached HTML campaigns a and b plus a non-HTML c give the keep set {a, b}.
        val directoryNameToKeep = list.filter { it.campaignMeta.inAppType == CampaignType.HTML }
            .map { it.campaignMeta.campaignId }

        MediaLoader(context, sdkInstance).deleteFiles(directoryNameToKeep.toSet())
    }

    // True once more than 900 have passed since the last refresh time.
    fun hasRefreshIntervalPassed(currentTime: Long): Boolean {
        // With a last refresh of 1000, a current time of 1900 gives false (1900 < 1900 fails),
        // while 1901 gives true.
        return repository.getLastRefreshTime() + 900L < currentTime
    }

}
