/*
 * Groups campaigns by nudge position, rebuilds the test session meta and test campaign from
 * repository JSON, and draws images into in-app ImageViews. The test lookups chain together:
 * getTestInAppMeta gives the session, and getTestInAppCampaign searches the mapped test list for
 * that session's campaign id. loadImage clips the view to rounded corners scaled by density. It
 * then draws a gif through Glide or sets a bitmap directly. The ImageOptions overload only
 * forwards its border.
 */
package inapp.delivery.stats

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import app.inapp.cache.CampaignListMapper
import app.inapp.cache.InAppRepository
import campaign.InAppCampaign
import inapp.nudge.NudgePosition
import com.bumptech.glide.Glide
import core.SdkInstance
import inapp.test.TestInAppMeta
import models.ImageOptions
import styles.Border
import java.io.File
import org.json.JSONObject

/** Lookups the in-app cache makes when it reloads from the repository; images put into in-app views. */
internal object ImageLoader2 {

    /** Campaigns that have a nudge position, grouped by it. */
    fun campaignsByPosition(campaigns: List<InAppCampaign>): Map<NudgePosition, List<InAppCampaign>> =
        campaigns.filter { it.campaignMeta.position != null }.groupBy { it.campaignMeta.position!! }

    /** The stored test-session meta, or null when no test session is on. */
    fun getTestInAppMeta(repository: InAppRepository): TestInAppMeta? {
        // getString throws JSONException when campaign_id is missing. The session start time
        // defaults to -1 and the attributes to an empty object.
        val json = repository.getTestInAppMeta() ?: return null
        return TestInAppMeta(
            json.getString("campaign_id"),
            json.optLong("session_start_time", -1L),
            json.optJSONObject("attributes") ?: JSONObject()
        )
    }

    /** The test campaign of [testMeta]'s session, or null when there is none. */
    fun getTestInAppCampaign(repository: InAppRepository, testMeta: TestInAppMeta?, mapper: CampaignListMapper): InAppCampaign? {
        val campaignId = testMeta?.campaignId ?: return null
        // The first test campaign with that id wins, and no match gives null.
        return mapper.mapCampaigns(repository.getTestList()).firstOrNull { it.campaignMeta.campaignId == campaignId }
    }

    /**
     * Shows [image] (a Bitmap, or a gif File when [isGif], drawn by Glide) in [imageView], clipped
     * to the rounded corners of [border] when it has a radius.
     */
    @JvmStatic
    fun loadImage(context: Context, sdkInstance: SdkInstance, imageView: ImageView, image: Any, border: Border?, density: Float, isGif: Boolean) {
        sdkInstance.logger.verbose { "InApp_ImageLoader loadImage() : gif: $isGif, border: ${border?.radius}" }
        // For example, radius 8.0 at density 2.5 gives a 20-pixel corner. No border, or a radius
        // of 0, leaves the view unclipped.
        val radius = ((border?.radius ?: 0.0) * density).toFloat()
        if (radius > 0) {
            imageView.outlineProvider = object : ViewOutlineProvider() {
                // Uses the view's size at the time the outline is computed, not a size fixed here.
                override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
            imageView.clipToOutline = true
        }
        if (isGif) {
            // image must be a File for gifs and a Bitmap otherwise, or the cast throws
            // ClassCastException.
            Glide.with(context).asGif().load(image as File).into(imageView)
        } else {
            imageView.setImageBitmap(image as Bitmap)
        }
    }

    @JvmStatic
    fun loadImage(context: Context, sdkInstance: SdkInstance, imageView: ImageView, image: Any, options: ImageOptions, density: Float, isGif: Boolean) =
        loadImage(context, sdkInstance, imageView, image, options.border, density, isGif)
}
