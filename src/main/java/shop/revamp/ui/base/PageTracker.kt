/*
 * Thin wrapper over the app's analytics singleton. trackEvent tags every event with the page name
 * given at construction, while trackScreen logs only the screen name as a key-value pair.
 */
package shop.revamp.ui.base

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper

/** Sends a page's screen views and page events, tagged with the page name, to the app's analytics. */
class PageTracker(private val pageName: String) {

    fun trackScreen(screenName: String) {
        BaseAnalyticsHelper.getInstance().logKeyValue("ScreenView", screenName)
    }

    fun trackEvent(eventName: String, count: Int) {
        BaseAnalyticsHelper.getInstance().logIntEventAlt(eventName, count, pageName)
    }
}
