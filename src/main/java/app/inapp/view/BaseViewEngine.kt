/*
 * Provides shared logic for in-app view engines, which supply the context, campaign payload and
 * view configuration. setContainerMargin keeps the content container clear of system bars in
 * landscape, and recordFailureReason reports why a campaign failed. The margin work runs later,
 * inside a window-insets listener on the current activity's decor view, so it repeats each time
 * insets are dispatched rather than once at the call.
 */
package app.inapp.view

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.moengage.inapp.internal.ActivityTracker
import core.SdkInstance
import model.CampaignPayload
import models.Padding
import models.ViewConfig
import inapp.delivery.stats.InAppModule
import utils.isLandscape

internal abstract class BaseViewEngine(
    open val context: Context,
    open val campaignPayload: CampaignPayload,
    open val viewCreationMeta: ViewConfig,
) {
    /**
     * Prefix for every log message from this class.
     */
    private val tag = "InApp_8.6.0_BaseViewEngine"

    /**
     * Sets the inApp container margin if device is landscape mode
     * In other case it has no effect
     * containerLayout: View with the inApp content
     */
    internal fun setContainerMargin(sdkInstance: SdkInstance, containerLayout: RelativeLayout) {
        // This try covers only the checks and the listener installation; the lambda body runs
        // later during insets dispatch, outside it, and a Throwable caught here is logged, not
        // rethrown.
        try {
            sdkInstance.logger.log {
                "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta"
            }
            if (!isLandscape(context)) {
                sdkInstance.logger.log {
                    "$tag setContainerMargin(): Setting Margin not required in Portrait Mode"

                }
                return
            }
            // Without a current activity there is no window to attach the listener to, so no
            // margin is set.
            val activity = ActivityTracker.getCurrentActivity()
            if (activity == null) {
                sdkInstance.logger.log {
                    "$tag setContainerMargin() : Activity is null, returning"
                }
                return
            }

            val window = activity.window
            val view = window.decorView

            // Setting a listener on the decor view replaces any listener previously set on that
            // same view.
            ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
                val systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // Create Padding Object
                val padding = when {
                    // The right bar is checked first, so when both sides report insets the side
                    // padding goes on the right; a bar only on the left with sidePadding 24 gives
                    // margins left 24, top topPadding, right 0, bottom 0.
                    systemBars.right > 0 -> {
                        Padding(
                            left = 0,
                            right = viewCreationMeta.sidePadding,
                            top = viewCreationMeta.topPadding,
                            bottom = 0
                        )
                    }

                    systemBars.left > 0 -> {
                        Padding(
                            left = viewCreationMeta.sidePadding,
                            right = 0,
                            top = viewCreationMeta.topPadding,
                            bottom = 0
                        )
                    }

                    else -> {
                        Padding(
                            left = 0,
                            right = 0,
                            top = viewCreationMeta.topPadding,
                            bottom = 0
                        )
                    }
                }

                // Update container Margin
                (containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    padding.left,
                    padding.top,
                    padding.right,
                    padding.bottom
                )
                // If the container's layout params are not margin params, the safe cast skips the
                // update, yet this still logs the computed padding.
                sdkInstance.logger.log {
                    "$tag setContainerMargin(): Updated InApp Container Margin dimensions : $padding"
                }
                // Apply insets to the view
                ViewCompat.onApplyWindowInsets(view, insets)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                logLevel = 1,
                t,
                message = {
                    "$tag setContainerMargin(): "
                }
            )
        }
    }

    /**
     * Records the reason against the payload through the delivery logger of the stats controller
     * belonging to the given sdkInstance.
     */
    fun recordFailureReason(
        payload: CampaignPayload,
        reason: String,
        sdkInstance: SdkInstance,
    ) {
        InAppModule
            .getStatsController(sdkInstance)
            .deliveryLogger.updateStatForPayload(payload, reason)
    }
}
