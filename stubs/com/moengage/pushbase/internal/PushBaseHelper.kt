// Stand-in for the push SDK's PushBaseHelper (com.moengage pushbase, not served by the registry):
// the controller the rich-push timers call. It finds an instance by the payload's "moe_app_id"
// (the default one without it), keeps no campaign payloads (so there is nothing to show again)
// and neither posts nor removes notifications.
package com.moengage.pushbase.internal

import android.content.Context
import android.os.Bundle
import core.SdkInstance
import core.internal.SdkInstanceManager
import payload.NotificationPayload

class PushBaseHelper private constructor() {

    fun getSdkInstance(payload: Bundle): SdkInstance? =
        SdkInstanceManager.getInstanceOrDefault(payload.getString("moe_app_id"))

    /** The stored payload of a shown campaign: none are kept here. */
    fun getCampaignPayload(context: Context, sdkInstance: SdkInstance, campaignId: String): Bundle? = null

    /** Shows a campaign's notification again: does nothing here. */
    fun reNotify(context: Context, payload: Bundle) {}

    /** Removes a notification whose timer ran out: does nothing here. */
    fun dismissNotification(context: Context, payload: Bundle, sdkInstance: SdkInstance) {}

    /** Stores when a timer notification runs out: does nothing here. */
    fun updateNotificationExpiry(context: Context, sdkInstance: SdkInstance, payload: NotificationPayload, expiryTime: Long) {}

    companion object {
        private val controller = PushBaseHelper()

        @JvmStatic
        fun getController(): PushBaseHelper = controller
    }
}
