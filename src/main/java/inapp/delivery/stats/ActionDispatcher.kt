/*
 * Switches on an action's type string. dismiss removes the root view from its parent, navigate
 * starts an ACTION_VIEW intent for the payload's url, and any other type is only logged.
 */
package inapp.delivery.stats

import action.Action
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import core.SdkInstance
import models.CampaignData

/**
 * Runs the actions of an in-app widget on the foreground activity: "dismiss" closes the campaign's
 * view, "navigate" opens the payload's "url"; others (a rating change) are only logged.
 */
internal class ActionDispatcher(private val activity: Activity, private val sdkInstance: SdkInstance) {

    private val tag = "InApp_8.6.0_ActionDispatcher"

    fun execute(rootView: View?, action: Action, campaign: CampaignData) {
        sdkInstance.logger.log { "$tag execute() : campaign ${campaign.campaignId}, $action" }
        // If the root view is null or its parent isn't a ViewGroup, dismiss does nothing.
        when (action.actionType) {
            "dismiss" -> (rootView?.parent as? ViewGroup)?.removeView(rootView)
            "navigate" -> {
                val url = action.payload.optString("url")
                // optString reads a missing url as an empty string, so nothing is started then.
                if (url.isNotEmpty()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> sdkInstance.logger.log { "$tag execute() : nothing to run for ${action.actionType}" }
        }
    }
}
