// Stand-in for the push SDK's PushBaseHelper (com.moengage pushbase, not served by the registry):
// the controller the rich-push timers call. It finds an instance by the payload's "moe_app_id"
// (the default one without it), keeps the payload of each timer notification handed to it (by
// instance and campaign id, until it is dismissed), shows a kept campaign again through the
// notification manager (built by the tree's NotificationBuilder, under the campaign id as tag)
// and removes the notifications of a campaign whose timer ran out.
package com.moengage.pushbase.internal

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import core.SdkInstance
import core.internal.SdkInstanceManager
import payload.NotificationPayload
import push.notification.NotificationBuilder
import push.notification.NotificationUtils
import java.util.concurrent.ConcurrentHashMap

class PushBaseHelper private constructor() {

    private val payloads = ConcurrentHashMap<String, NotificationPayload>()

    private fun key(sdkInstance: SdkInstance, campaignId: String) = sdkInstance.instanceMeta.instanceId + "/" + campaignId

    fun getSdkInstance(payload: Bundle): SdkInstance? =
        SdkInstanceManager.getInstanceOrDefault(payload.getString("moe_app_id"))

    /** The stored payload of a shown campaign, null when none is kept. */
    fun getCampaignPayload(context: Context, sdkInstance: SdkInstance, campaignId: String): Bundle? =
        payloads[key(sdkInstance, campaignId)]?.payload

    /** Shows a kept campaign's notification again, with [payload] as its bundle. */
    fun reNotify(context: Context, payload: Bundle) {
        val sdkInstance = getSdkInstance(payload) ?: return
        val tag = NotificationUtils.getNotificationTag(payload)
        val kept = payloads[key(sdkInstance, tag)] ?: return
        val notification = NotificationBuilder(
            context, sdkInstance,
            NotificationPayload(payload, kept.channelId, kept.text, kept.imageUrl, kept.actionButtons, kept.addOnFeatures)
        ).buildNotification().build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val id = manager.activeNotifications.firstOrNull { it.tag == tag }?.id ?: tag.hashCode()
        manager.notify(tag, id, notification)
    }

    /** Removes the notifications of a campaign whose timer ran out, and forgets its payload. */
    fun dismissNotification(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
        val tag = NotificationUtils.getNotificationTag(payload)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.activeNotifications.filter { it.tag == tag }.forEach { manager.cancel(tag, it.id) }
        payloads.remove(key(sdkInstance, tag))
    }

    /** A timer notification's payload is kept here until it is dismissed; its expiry alarm is set by the caller. */
    fun updateNotificationExpiry(context: Context, sdkInstance: SdkInstance, payload: NotificationPayload, expiryTime: Long) {
        payloads[key(sdkInstance, payload.getCampaignId())] = payload
    }

    companion object {
        private val controller = PushBaseHelper()

        @JvmStatic
        fun getController(): PushBaseHelper = controller
    }
}
